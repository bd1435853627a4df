/*
 * Applies colours to views: an activity's window background and a floating action button's tint.
 */
package com.valtetro.tiktikplayer.utils;

import android.app.Activity;
import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ColorHelper {
    private ColorHelper() {
    }

    /**
     * Colours the activity's window background.
     */
    public static void applyActivityColor(Activity activity, String themeKey, int color) {
        // The colour goes on the decor view, which sits behind all of the window's content.
        activity.getWindow().getDecorView().setBackgroundColor(color);
    }

    public static void tintFab(FloatingActionButton fab, int color) {
        fab.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
