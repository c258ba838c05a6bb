// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: there is no action bar, so it only listens.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    }

    public void setDrawerIndicatorEnabled(boolean enable) {
    }

    public void syncState() {
    }

    /**
     * Always false here; the library toggles the drawer and returns true for the home item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
