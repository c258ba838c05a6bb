// Stand-in for androidx.fragment.app.DialogFragment: show() builds onCreateDialog's dialog and shows it.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public DialogFragment() {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    /**
     * Shows synchronously and ignores tag, unlike the library's fragment transaction.
     */
    public void show(FragmentManager manager, String tag) {
        host = manager.activity;
        dialog = onCreateDialog(null);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
