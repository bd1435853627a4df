/*
 * Reads one album's audio rows from the external MediaStore and maps each row to a Song. The order
 * of columns in the query's projection fixes the cursor indexes used when each Song is built.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valtetro.tiktikplayer.utils.AppPrefs;

import java.util.ArrayList;

public class SongLoader {

    /**
     * The album's songs from MediaStore, in AppPrefs' album song sort order.
     */
    public static ArrayList<Song> getSongsForAlbum(Context context, long albumId) {
        ArrayList<Song> songs = new ArrayList<>();
        // The selection keeps only rows flagged as music and binds the album id as a query
        // argument. The indexes 0 to 5 below depend on the order of this projection.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK},
                MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.ALBUM_ID + "=?",
                new String[] {String.valueOf(albumId)}, AppPrefs.getInstance(context).getAlbumSongSortOrder());
        // The query can return null; in that case an empty list is returned instead of failing.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            songs.add(new Song(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                    cursor.getLong(4), cursor.getInt(5)));
        }
        cursor.close();
        return songs;
    }
}
