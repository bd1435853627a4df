/*
 * Shows a list of Song items in a RecyclerView, each row with title, duration, track number and a
 * menu button. songIds is a parallel array of song ids that is rebuilt whenever the list is
 * replaced or shrunk, and a row tap plays that whole array from the tapped row. Each bind attaches
 * a fresh SongMenuListener, which reads the adapter's songs, songIds and activity directly.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.utils.MusicUtils;

import java.util.List;

public class SongListAdapter extends BaseSongAdapter<SongListAdapter.SongViewHolder>{

    List<Song> songs;
    Activity activity;
    /**
     * Must stay index-aligned with songs, because playback receives songIds together with a
     * position into it.
     */
    long[] songIds;
    private long sourceId;

    public SongListAdapter(Activity activity, List<Song> songs, long sourceId){
        this.songs = songs;
        this.activity = activity;
        // collectSongIds reads songs, so songs is assigned first; a null list yields an empty
        // array, because getItemCount returns 0.
        this.songIds = collectSongIds();
        this.sourceId = sourceId;
    }

    @Override
    public void removeItem(int position){
        songs.remove(position);
        // Rebuilt after each removal, otherwise positions after the removed row would point at the
        // wrong id.
        songIds = collectSongIds();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing, which collectSongIds also relies on.
        return (songs != null) ? songs.size() : 0;
    }


    public long[] collectSongIds(){
        long[] ids = new long[getItemCount()];
        for(int i = 0; i < getItemCount(); i++){
            ids[i] = songs.get(i).id;
        }
        return ids;
    }
    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.titleView.setText(song.title);
        // duration is divided by 1000 before formatting, so 215000 becomes 215.
        holder.durationView.setText(MusicUtils.formatDuration(activity, song.duration / 1000));
        // A track number of 0 is shown as "-" instead of "0".
        if (song.trackNumber == 0) {
            holder.trackNumberView.setText("-");
        } else {
            holder.trackNumberView.setText(String.valueOf(song.trackNumber));
        }

        bindMenuClick(holder, position);
    }

    private void bindMenuClick(final SongViewHolder holder, final int position) {
        // The listener captures the position as it is at bind time and reads the song only when
        // the menu item is chosen.
        holder.menuButton.setOnClickListener(new SongMenuListener(this, position));
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View mediaView;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // Inflated with a null parent, so the layout is not attached to the RecyclerView at this
        // point.
        mediaView =mInflater.inflate(R.layout.item_album_song, null);
        SongViewHolder svh = new SongViewHolder(mediaView);
        return svh;

    }
    public void setSongs(List<Song> songs){
        this.songs = songs;
        this.songIds = collectSongIds();
    }
    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        protected TextView titleView, durationView, trackNumberView;
        protected ImageView menuButton;
        public SongViewHolder(View itemView){
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.song_title);
            durationView = (TextView)itemView.findViewById(R.id.song_duration);
            trackNumberView = (TextView)itemView.findViewById(R.id.trackNumber);
            menuButton = (ImageView)itemView.findViewById(R.id.popup_menu);
            // The holder is its own click listener for the whole row, while the menu button gets a
            // separate listener in bindMenuClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Handler handler = new Handler();
            Runnable delayed = new Runnable() {
                @Override
                public void run() {
                    // The list, the ids and the position are read when this runs, not at click time.
                    playSongs(activity,songIds,getAdapterPosition(),sourceId, MusicUtils.SourceType.Album, false, songs.get(getAdapterPosition()), true);
                }
            };
            // Playback starts 100 ms after the tap, on the Handler of the thread that handled the
            // click.
            handler.postDelayed(delayed, 100);
        }
    }
}
