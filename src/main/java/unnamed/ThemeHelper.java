package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.valtetro.tiktikplayer.R;

public final class ThemeHelper {
    private ThemeHelper() {
    }

    /**
     * Colours the fragment's view for the "dark_theme" key, or else for the light theme.
     */
    public static void applyTheme(Fragment fragment, String key) {
        View view = fragment.getView();
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(),
                    "dark_theme".equals(key) ? R.color.background_dark : R.color.background_light));
        }
    }
}
