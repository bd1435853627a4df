/*
 * Binds a list of VideoFolder entries to rows that show the folder name and a pluralised video
 * count. A tap starts SS_VideoFragment with the folder's path and name and a "key" extra of
 * "folder". The list is kept as passed in, so changes to it appear only after the caller notifies
 * the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_VideoFragment;

import java.util.List;

/**
 * Rows of folder name and video count. A tap lists that folder's videos.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    private final Context context;
    private final List<VideoFolder> folders;

    public FolderAdapter(Context context, List<VideoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        VideoFolder folder = folders.get(position);
        holder.nameText.setText(folder.getName());
        // The count is passed twice, once to choose the plural form and once to fill it in.
        holder.countText.setText(context.getResources().getQuantityString(R.plurals.Nvideos, folder.getVideoCount(), folder.getVideoCount()));
        // The position is read when the row is tapped, not captured at bind time, so it reflects
        // later inserts and removals.
        holder.itemView.setOnClickListener(v -> open(folders.get(holder.getAdapterPosition())));
    }

    private void open(VideoFolder folder) {
        Intent intent = new Intent(context, SS_VideoFragment.class);
        // The key, folder_path and folder_name extras carry what the started screen is given about
        // the folder.
        intent.putExtra("key", "folder");
        intent.putExtra("folder_path", folder.getPath());
        intent.putExtra("folder_name", folder.getName());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Holds the row's two text views, looked up once when the holder is made.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView countText;

        FolderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.folder_name);
            countText = itemView.findViewById(R.id.folder_count);
        }
    }
}
