/*
 * Binds a list of VideoItem objects to RecyclerView rows. A tap starts the player activity with
 * every video's path plus the tapped index, so the player receives the whole list. Whether each
 * row's menu button shows depends on whether a listener was given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Videoplayer.SS_PlayerVideoplayeractivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of name, size and thumbnail. A tap plays the list from that row; the menu button, shown
 * only with a listener, hands the row to it.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public interface OnMenuClickListener {
        void onMenuClick(int position, View view);
    }

    private final Context context;
    /**
     * The list is held, not copied. getItemCount and play read it at the moment they run, so a
     * caller's later changes show up once the adapter is notified.
     */
    private final List<VideoItem> videos;
    /**
     * May be null. In that case the menu button is hidden and this listener is never called.
     */
    private final OnMenuClickListener menuListener;

    public VideoAdapter(Context context, List<VideoItem> videos, OnMenuClickListener menuListener) {
        this.context = context;
        this.videos = videos;
        this.menuListener = menuListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.nameText.setText(video.getName());
        // The size is in whole megabytes, so a 10-byte file shows "0 MB" and one of 2 * 1024 *
        // 1024 bytes shows "2 MB".
        holder.sizeText.setText(video.getSize() + " MB");
        Glide.with(context).load(new File(video.getPath())).into(holder.thumbnail);
        holder.menuButton.setVisibility(menuListener == null ? View.GONE : View.VISIBLE);
        // The position is read from the holder at click time rather than captured at bind time, so
        // a row that has moved since binding still reports where it is now. A GONE button cannot
        // be clicked, so a null listener is never reached.
        holder.menuButton.setOnClickListener(v -> menuListener.onMenuClick(holder.getAdapterPosition(), v));
        // Uses the same click-time position as the menu button.
        holder.itemView.setOnClickListener(v -> play(holder.getAdapterPosition()));
    }

    /**
     * Rebuilds the path list from every video in the current order, so index points into the same
     * order the rows show. For example, tapping the third row sends index 2 together with all the
     * paths.
     */
    private void play(int index) {
        ArrayList<String> paths = new ArrayList<>();
        for (VideoItem video : videos) {
            paths.add(video.getPath());
        }
        Intent intent = new Intent(context, SS_PlayerVideoplayeractivity.class);
        // FileManagerTest reads these "list" and "index" extras back to find the tapped file.
        intent.putExtra("list", paths);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Finds the row's four views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView menuButton;
        final TextView nameText;
        final TextView sizeText;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            menuButton = itemView.findViewById(R.id.video_menu);
            nameText = itemView.findViewById(R.id.video_name);
            sizeText = itemView.findViewById(R.id.video_size);
        }
    }
}
