/*
 * Recolours every icon of a menu to one solid colour picked from a theme key. It is a single
 * static method and keeps no state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

public final class MenuTintHelper {
    private MenuTintHelper() {
    }

    /**
     * Tints the menu's icons white for the "dark_theme" key, or else black.
     */
    public static void tintMenu(Activity activity, String key, Menu menu) {
        int color = "dark_theme".equals(key) ? Color.WHITE : Color.BLACK;
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate() gives this icon its own drawable state, so the filter does not reach
                // other users of the same drawable resource. SRC_IN keeps the icon's shape and
                // replaces its colours.
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
