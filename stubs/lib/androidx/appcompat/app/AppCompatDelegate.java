// Stand-in for androidx.appcompat.app.AppCompatDelegate: night mode setting is accepted and ignored.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;

    public static void setDefaultNightMode(int mode) {
    }
}
