/*
 * Starts MainActivity with an extra that selects the music screen: ALBUM_ID for an album,
 * ARTIST_ID for an artist's albums, or NOW_PLAYING for the current song. These constants are the
 * keys MainActivity reads. navigateToArtist first turns an artist name into an id by reading the
 * artist_id of a matching song, then opens it through goToArtist.
 */
package com.valtetro.tiktikplayer.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.View;

import com.valtetro.tiktikplayer.activities.MainActivity;

/**
 * Opens the music screens, which MainActivity shows for these extras.
 */
public final class NavigationUtils {
    public static final String ALBUM_ID = "album_id";
    public static final String ARTIST_ID = "artist_id";
    public static final String NOW_PLAYING = "now_playing";
    public static final String TRANSITION_NAME = "transition_name";

    private NavigationUtils() {
    }

    public static void navigateToNowPlaying(Activity activity, boolean withAnimations) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra(NOW_PLAYING, true));
    }

    /**
     * Opens the album with its art as the shared element.
     */
    public static void goToAlbum(Activity activity, long albumId, Pair<View, String> transition) {
        // transition.second is the shared element's name. MainActivity hands it to the album
        // fragment so that both screens use the same name.
        Intent intent = new Intent(activity, MainActivity.class).putExtra(ALBUM_ID, albumId)
                .putExtra(TRANSITION_NAME, transition.second);
        // makeSceneTransitionAnimation needs API 21 or later.
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, transition).toBundle());
    }

    public static void navigateToAlbum(Activity activity, long albumId) {
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra(ALBUM_ID, albumId));
    }

    public static void goToArtist(Context context, long artistId) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra(ARTIST_ID, artistId));
    }

    /**
     * Opens the albums of the artist of that name, whose id MediaStore's songs give.
     */
    public static void navigateToArtist(Activity activity, String artist) {
        // Matching is exact on the ARTIST column. When no song matches, or the query returns null,
        // nothing opens. When several songs match, the first row's id is used.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"artist_id"}, MediaStore.Audio.Media.ARTIST + "=?", new String[] {artist}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                goToArtist(activity, cursor.getLong(0));
            }
            cursor.close();
        }
    }
}
