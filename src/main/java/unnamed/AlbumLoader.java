/*
 * Reads albums from MediaStore's albums table into SongData records, matched either by album id or
 * by artist id and sorted by album name. Both public lookups go through one query, which binds the
 * value as a selection argument rather than splicing it into the SQL.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums from MediaStore as SongData records, whose rowId is the album id.
 */
public class AlbumLoader {
    private static final String ARTIST_ID = "artist_id";
    /**
     * The column order is the order in which query passes values to SongData: id, album, artist,
     * artist id, song count, first year.
     */
    private static final String[] COLUMNS = {MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM,
            MediaStore.Audio.Albums.ARTIST, ARTIST_ID, MediaStore.Audio.Albums.NUMBER_OF_SONGS,
            MediaStore.Audio.Albums.FIRST_YEAR};

    /**
     * The album, or the empty SongData when MediaStore has no such album.
     */
    public static SongData getAlbum(Context context, long id) {
        List<SongData> albums = query(context, MediaStore.Audio.Albums._ID, id);
        return albums.isEmpty() ? new SongData() : albums.get(0);
    }

    public static List<SongData> getArtistAlbums(Context context, long artistId) {
        return query(context, ARTIST_ID, artistId);
    }

    private static List<SongData> query(Context context, String column, long value) {
        List<SongData> albums = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, COLUMNS,
                column + "=?", new String[] {String.valueOf(value)}, MediaStore.Audio.Albums.ALBUM);
        // A null cursor yields an empty list, which getAlbum turns into an empty SongData.
        if (cursor == null) {
            return albums;
        }
        while (cursor.moveToNext()) {
            albums.add(new SongData(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                    cursor.getInt(4), cursor.getInt(5)));
        }
        cursor.close();
        return albums;
    }
}
