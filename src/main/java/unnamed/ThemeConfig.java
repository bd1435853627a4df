package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valtetro.tiktikplayer.R;

public final class ThemeConfig {
    private ThemeConfig() {
    }

    /**
     * The accent colour of the "dark_theme" key, or else of the light theme.
     */
    public static int getAccentColor(Context context, String key) {
        return ContextCompat.getColor(context, "dark_theme".equals(key) ? R.color.accent_dark : R.color.accent_light);
    }
}
