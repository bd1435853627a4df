/*
 * Serves MediaStore audio calls from SQLite tables the tests fill: install registers it under the
 * "media" authority, onCreate makes four tables, and song, album and playlist insert fixture rows.
 * Each ContentProvider call maps its Uri to a table with table, and turns an id in the path into
 * an extra WHERE condition and argument with where and args. openFile returns album art only for
 * ids a test has put into art.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's MediaStore for tests, on an in-memory database: the songs, albums, playlists and album
 * art that a test makes, under content://media/external/audio/.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Album id to image file, filled by tests and read by openFile.
     */
    final Map<Long, File> art = new HashMap<>();
    private SQLiteDatabase db;

    static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts until shutdown closes it.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT,"
                + " artist_id INTEGER, album_id INTEGER, duration INTEGER, track INTEGER, year INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT, artist_id INTEGER,"
                + " numsongs INTEGER, minyear INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    void song(long id, String title, long albumId, long durationMs, int track, int year) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        // title_key is the lower-cased title, so sorting on it ignores case.
        values.put("title_key", title.toLowerCase());
        values.put("artist", "Ann");
        // Every song and album gets artist "Ann" with id 7.
        values.put("artist_id", 7);
        values.put("album_id", albumId);
        values.put("duration", durationMs);
        values.put("track", track);
        values.put("year", year);
        values.put("is_music", 1);
        db.insert("audio", null, values);
        // Registers the song's content Uri with ShadowMediaPlayer, giving its duration and no
        // preparation delay, so a player pointed at it can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
    }

    void album(long id, String title, int songs, int year) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("album", title);
        values.put("artist", "Ann");
        values.put("artist_id", 7);
        values.put("numsongs", songs);
        values.put("minyear", year);
        db.insert("albums", null, values);
    }

    long playlist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Returns the new row id that the INTEGER PRIMARY KEY assigns, so a playlist made later
        // gets a higher id.
        return db.insert("playlists", null, values);
    }

    String members(long playlistId) {
        Cursor cursor = db.rawQuery("SELECT audio_id FROM members WHERE playlist_id = ? ORDER BY play_order",
                new String[] {String.valueOf(playlistId)});
        StringBuilder ids = new StringBuilder();
        while (cursor.moveToNext()) {
            // Commas go only between ids, so members 3, 2, 1 read "3,2,1" and an empty playlist
            // reads "".
            ids.append(ids.length() == 0 ? "" : ",").append(cursor.getLong(0));
        }
        cursor.close();
        return ids.toString();
    }

    // audio/media[/id], audio/albums, audio/playlists[/id/members]
    private static String table(Uri uri) {
        // Segments follow the authority, e.g. external/audio/media/3 gives external, audio, media,
        // 3, and segment 2 picks the table.
        List<String> path = uri.getPathSegments();
        switch (path.get(2)) {
            case "media":
                return "audio";
            case "playlists":
                // Five segments, as in external/audio/playlists/5/members, address a playlist's
                // members; fewer address the playlists table.
                return path.size() == 5 ? "members" : "playlists";
            default:
                // Any other name, such as albums, is used as the table name as it stands.
                return path.get(2);
        }
    }

    private static String where(Uri uri, String selection) {
        List<String> path = uri.getPathSegments();
        // Five segments filter by playlist_id and four by _id, both taken from segment 3; e.g.
        // audio/media/3 with selection "is_music=1" becomes "_id = ? AND (is_music=1)".
        String column = path.size() == 5 ? "playlist_id" : path.size() == 4 ? "_id" : null;
        if (column == null) {
            return selection;
        }
        return column + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 4) {
            return selectionArgs;
        }
        // Makes room for one more argument at the front: arraycopy shifts the caller's arguments
        // right by one, then segment 3 goes first, so ["x"] for .../media/3 becomes ["3", "x"].
        String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        System.arraycopy(args, 0, args, 1, args.length - 1);
        args[0] = path.get(3);
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having; the caller's projection and sort order pass straight to SQLite.
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPathSegments().size() == 5) {
            // Inserting into a playlist's members Uri fills playlist_id from segment 3 of the
            // path.
            values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        }
        // The returned Uri is the request Uri with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The id is the Uri's last segment, looked up in art.
        File file = art.get(ContentUris.parseId(uri));
        if (file == null) {
            // An album without registered art raises FileNotFoundException, which the album screen
            // test relies on for album 11.
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
