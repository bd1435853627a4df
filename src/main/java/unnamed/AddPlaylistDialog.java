/*
 * Shows a list whose first entry creates a playlist and whose other entries are the MediaStore
 * playlists, sorted by name. The song ids arrive in the arguments bundle set by newInstance.
 * Picking a playlist appends the songs to it. Picking the first entry opens a second dialog for a
 * name, inserts a new playlist and appends the songs to that one. addToPlaylist numbers the new
 * members after the existing ones.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's playlists under a "New playlist" entry; the songs become members of the one
 * chosen, or of a new playlist with the name typed in.
 */
public class AddPlaylistDialog extends DialogFragment {
    /**
     * Arguments key for the long array of song ids.
     */
    private static final String SONGS = "songs";

    public static AddPlaylistDialog newInstance(long[] songIds) {
        AddPlaylistDialog dialog = new AddPlaylistDialog();
        Bundle args = new Bundle();
        args.putLongArray(SONGS, songIds);
        dialog.setArguments(args);
        return dialog;
    }

    public static AddPlaylistDialog newInstance(Song song) {
        return newInstance(new long[] {song.id});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContentResolver resolver = requireContext().getContentResolver();
        final long[] songIds = getArguments().getLongArray(SONGS);
        // ids lines up with names shifted by one, because names starts with the new-playlist
        // entry.
        final List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add("New playlist");
        Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null,
                MediaStore.Audio.Playlists.NAME);
        while (cursor != null && cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
            names.add(cursor.getString(1));
        }
        if (cursor != null) {
            cursor.close();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Add to playlist")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    // which counts the new-playlist entry as 0, so a playlist sits at ids index
                    // which - 1. For example, tapping the third item (which 2) uses ids.get(1).
                    if (which > 0) {
                        addToPlaylist(resolver, ids.get(which - 1), songIds);
                        return;
                    }
                    final EditText name = new EditText(requireContext());
                    new AlertDialog.Builder(requireContext())
                            .setTitle("New playlist")
                            .setView(name)
                            .setPositiveButton("Create", (d, w) -> {
                                ContentValues values = new ContentValues();
                                // The typed text is stored as the name as it is, even when it is
                                // empty.
                                values.put(MediaStore.Audio.Playlists.NAME, name.getText().toString());
                                Uri playlist = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                                // The Uri returned by insert ends with the new row's id, which
                                // serves as the playlist id.
                                addToPlaylist(resolver, Long.parseLong(playlist.getLastPathSegment()), songIds);
                            })
                            .show();
                })
                .create();
    }

    private static void addToPlaylist(ContentResolver resolver, long playlistId, long[] songIds) {
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor cursor = resolver.query(members, new String[] {MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, null);
        // The current member count is the first free play order, and a null cursor counts as an
        // empty playlist. For example, with 4 members already, two new songs get play orders 4 and
        // 5.
        int base = cursor == null ? 0 : cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
        ContentValues[] rows = new ContentValues[songIds.length];
        for (int i = 0; i < songIds.length; i++) {
            rows[i] = new ContentValues();
            rows[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songIds[i]);
            rows[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + i);
        }
        // A single bulkInsert adds every song row under the playlist's members Uri.
        resolver.bulkInsert(members, rows);
    }
}
