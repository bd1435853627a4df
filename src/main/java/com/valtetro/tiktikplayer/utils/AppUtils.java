/*
 * Small helpers: a plural string lookup, a black-or-white icon colour for a background, and an
 * API-level check.
 */
package com.valtetro.tiktikplayer.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getPluralString(Context context, int pluralsId, int count) {
        // count is passed twice, once to pick the plural form and once as the format argument.
        return context.getResources().getQuantityString(pluralsId, count, count);
    }

    /**
     * Black on a light colour, white on a dark one.
     */
    public static int getIconColor(int backgroundColor) {
        // Luminance runs from 0 to 1, and anything above 0.5 counts as light.
        return ColorUtils.calculateLuminance(backgroundColor) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
