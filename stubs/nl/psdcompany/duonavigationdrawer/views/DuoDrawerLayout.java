package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the DuoNavigationDrawer library's layout: an androidx DrawerLayout whose drawer
 * at the start edge opens and closes without the library's animation.
 */
public class DuoDrawerLayout extends DrawerLayout {
    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openDrawer() {
        openDrawer(GravityCompat.START, false);
    }

    public void closeDrawer() {
        closeDrawer(GravityCompat.START, false);
    }

    public boolean isDrawerOpen() {
        return isDrawerOpen(GravityCompat.START);
    }
}
