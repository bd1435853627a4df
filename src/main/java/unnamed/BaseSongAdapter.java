package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.MusicPlayer;
import com.valtetro.tiktikplayer.utils.MusicUtils;
import com.valtetro.tiktikplayer.utils.NavigationUtils;

/**
 * An adapter of songs that can drop a row and play its list.
 */
public abstract class BaseSongAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void removeItem(int position) {
    }

    /**
     * Plays ids from position and, if asked, opens the now-playing screen.
     */
    public void playSongs(Activity activity, long[] ids, int position, long sourceId, MusicUtils.SourceType sourceType,
                          boolean shuffle, Song song, boolean navigateNowPlaying) {
        MusicPlayer.playAll(activity, ids, position, sourceId, sourceType, shuffle);
        if (navigateNowPlaying) {
            NavigationUtils.navigateToNowPlaying(activity, true);
        }
    }
}
