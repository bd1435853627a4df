package com.valtetro.tiktikplayer.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ThemeKeyHelper {
    private ThemeKeyHelper() {
    }

    /**
     * "dark_theme" when the dark theme preference is on, else "light_theme".
     */
    public static String getThemeKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
