/*
 * Binds an artist's albums into a card list and opens an album's detail screen when its card is
 * tapped. Each row shows the title, a song-count label and the album art, and on Lollipop and
 * later gets a shared-element name built from its position. The click handler rebuilds the same
 * name from the holder's position and passes it with the art view to the navigation call, so the
 * art can animate into the detail screen.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.utils.AlbumArtLoader;
import com.valtetro.tiktikplayer.utils.AppUtils;
import com.valtetro.tiktikplayer.utils.NavigationUtils;

import java.util.List;

public class ArtistAlbumAdapter extends RecyclerView.Adapter<ArtistAlbumAdapter.AlbumViewHolder> {

    private Activity activity;
    private List<SongData> albums;
    /**
     * The list is kept by reference; changes made to it later by the caller show up on the next
     * bind.
     */
    public ArtistAlbumAdapter(Activity activity, List<SongData> albums) {
        this.albums = albums;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        SongData album = albums.get(position);
        holder.titleView.setText(album.title);
        // The album's songCount supplies the count for the song-count plural label.
        String songCountLabel = AppUtils.getPluralString(activity, R.plurals.Nsongs, album.songCount);
        holder.detailsView.setText(songCountLabel);
        // The art is looked up by the album's row id.
        AlbumArtLoader.loadAlbumArt(album.rowId, holder.artView);

        // Set transition name
        if (AppUtils.isLollipop())
            holder.artView.setTransitionName("transition_album_art" + position);

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty one instead of failing.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_album, null);
        return new AlbumViewHolder(view);
    }

    /**
     * Inner (non-static) class so that onClick can reach the adapter's activity and album list.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        protected TextView titleView;
        protected TextView detailsView;
        protected ImageView artView;
        protected CardView rootView;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            rootView = (CardView) itemView.findViewById(R.id.root_view);
            titleView = (TextView) itemView.findViewById(R.id.album_title);
            detailsView = (TextView) itemView.findViewById(R.id.album_details);
            artView = (ImageView) itemView.findViewById(R.id.album_art);
            // The whole item view takes the click, not only the card or the art.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
          // getAdapterPosition gives the row's current position both for finding the album and for
          // rebuilding the transition name used in onBindViewHolder.
          NavigationUtils.goToAlbum(activity, albums.get(getAdapterPosition()).rowId,
                    new Pair<>(artView, "transition_album_art" + getAdapterPosition()));
        }
    }
}
