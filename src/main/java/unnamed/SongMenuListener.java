/*
 * Opens the popup_song menu for one row of a SongListAdapter and carries out the chosen action on
 * the song at the row position captured at bind time. Most actions act only on that single song's
 * id. "Play" instead passes the adapter's full songIds with the position as the start index. Every
 * branch returns false.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.tiktikplayer.MusicPlayer;
import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.utils.MusicUtils;
import com.valtetro.tiktikplayer.utils.NavigationUtils;

class SongMenuListener implements View.OnClickListener {
    final int position;
    final SongListAdapter adapter;

    /**
     * position is fixed at construction, so the adapter's list is read again each time an item is
     * clicked.
     */
    SongMenuListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The activity is used as the popup's context and as the start point for navigation,
        // playback and dialogs.
        final android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(adapter.activity, v);
        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.popup_song_goto_album:
                        NavigationUtils.navigateToAlbum(adapter.activity, adapter.songs.get(position).albumId);
                        return false;
                    case R.id.popup_song_goto_artist:
                        NavigationUtils.navigateToArtist(adapter.activity, adapter.songs.get(position).artist);
                        return false;
                    case R.id.popup_song_play:
                        // Queues every id in the adapter, starting at this row, with -1 and
                        // SourceType.NA rather than the album source that a row tap uses.
                        MusicPlayer.playAll(adapter.activity, adapter.songIds, position, -1, MusicUtils.SourceType.NA, false);
                        return false;
                    case R.id.popup_song_play_next:
                        // Wraps the single id in a one-element array, because playNext takes an
                        // array.
                        MusicPlayer.playNext(adapter.activity, new long[]{adapter.songs.get(position).id}, -1, MusicUtils.SourceType.NA);
                        return false;
                    case R.id.popup_song_addto_queue:
                        MusicPlayer.addToQueue(adapter.activity, new long[]{adapter.songs.get(position).id}, -1, MusicUtils.SourceType.NA);
                        return false;
                    case R.id.popup_song_addto_playlist:
                        // The activity must be an AppCompatActivity; otherwise this cast throws
                        // ClassCastException.
                        AddPlaylistDialog.newInstance(adapter.songs.get(position)).show(((AppCompatActivity) adapter.activity).getSupportFragmentManager(), "ADD_PLAYLIST");
                        return false;
                    case R.id.popup_song_share:
                        MusicUtils.shareTrack(adapter.activity, adapter.songs.get(position).id);
                        return false;
                    case R.id.popup_song_delete:
                        // Receives the adapter and the position along with the title and the id.
                        MusicUtils.showDeleteDialog(adapter.activity, adapter.songs.get(position).title, new long[]{adapter.songs.get(position).id}, adapter, position);
                        return false;
                }
                return false;
            }
        });
        // The click listener is set before the menu is inflated and shown.
        popupMenu.inflate(R.menu.popup_song);
        popupMenu.show();
    }
}
