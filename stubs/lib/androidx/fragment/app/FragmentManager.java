// Stand-in for androidx.fragment.app.FragmentManager: only holds the Activity that shows dialog fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
