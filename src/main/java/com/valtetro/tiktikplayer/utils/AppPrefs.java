/*
 * Typed reads and writes of a few settings in the default SharedPreferences. Each getInstance call
 * makes a new wrapper, but the platform caches the preferences object, so wrappers see each
 * other's writes. Setters use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.valtetro.tiktikplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences.
 */
public class AppPrefs {
    private static final String START_TAB = "start_tab";
    private static final String NEEDS_RECREATE = "needs_recreate";
    private static final String ALBUM_SONG_SORT_ORDER = "album_song_sort_order";

    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public int getStartTab() {
        // The tab index is 0 when none has been stored.
        return preferences.getInt(START_TAB, 0);
    }

    public boolean needsRecreate() {
        return preferences.getBoolean(NEEDS_RECREATE, false);
    }

    public void setNeedsRecreate(boolean needsRecreate) {
        preferences.edit().putBoolean(NEEDS_RECREATE, needsRecreate).apply();
    }

    /**
     * The MediaStore sort order of an album's songs; by track number until one is chosen.
     */
    public String getAlbumSongSortOrder() {
        // The stored string is used as a MediaStore sort order, so it must be a valid ORDER BY
        // clause over the audio columns.
        return preferences.getString(ALBUM_SONG_SORT_ORDER, "track, title_key");
    }

    public void setAlbumSongSortOrder(String sortOrder) {
        preferences.edit().putString(ALBUM_SONG_SORT_ORDER, sortOrder).apply();
    }
}
