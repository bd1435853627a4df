/*
 * Lists one directory's subfolders and .mp4 files in a RecyclerView and lets the user open a
 * folder or start playback. onCreateView lists the directory and passes the entries through
 * FileUtils.sortDirectoriesFirst into the files field. The inner FileAdapter reads that same field
 * for rows, counts and clicks. Opening a folder adds a new instance of this fragment for it into
 * R.id.file_manager. Opening a file starts SS_PlayerVideoplayeractivity with every listed path.
 * Interstitial ads are requested when the view is created and again after one closes, and one is
 * shown on clicks at even positions.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Videoplayer.SS_PlayerVideoplayeractivity;
import com.valtetro.tiktikplayer.activities.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdEvent;
import unnamed.AdEventListener;
import unnamed.AdManager;

public class FileListFragment extends Fragment implements AdEventListener
{
    RecyclerView fileList;
    Activity activity;
    File directory;
    /**
     * Replaced in onCreateView by the sorted, filtered list, so folders come before files and
     * adapter positions index into it directly.
     */
    List<File> files = new ArrayList<>();
    FileListFragment subFragment;
    TextView noFilesText;

    /**
     * Takes the folder to list; the given activity is overwritten by getActivity() once the view
     * is created.
     */
    public FileListFragment(Activity activity, File folder) {
        this.activity = activity;
        this.directory = folder;
    }

    /**
     * Used when the system recreates the fragment; onCreateView then takes the host activity and
     * the storage root.
     */
    public FileListFragment() {
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        // Refreshes the host from the attached fragment, since the no-argument constructor leaves
        // it null and the adapter inflates layouts and reads resources through it.
        activity = getActivity();
        // Replaces the process-wide VM policy with one built with no detections enabled, so any VM
        // checks set earlier stop applying.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        SplashActivity.loadInterstitialAd();
        AdManager.setAdListener(this);

        fileList = (RecyclerView) view.findViewById(R.id.file_list);
        noFilesText = (TextView) view.findViewById(R.id.nofiles);
        fileList.setLayoutManager(new LinearLayoutManager(activity));
        // Null only after the no-argument constructor; the listing then starts at the external
        // storage root.
        if (directory == null) {
            directory = new File(Environment.getExternalStorageDirectory() + File.separator);
        }
        // listFiles returns null for an unreadable or missing path or a plain file; that lists
        // nothing.
        File[] listed = directory.listFiles();
        files = Arrays.asList(listed == null ? new File[0] : listed);
        // sortDirectoriesFirst returns a new list, so the fixed-size list from Arrays.asList is
        // not kept; a folder, clip.MP4 and notes.txt become the folder then clip.MP4.
        files = FileUtils.sortDirectoriesFirst(files);
        // A directory holding only non-video files ends up empty here and shows the no-files text
        // instead of the list.
        if (files.size() == 0) {
            noFilesText.setVisibility(View.VISIBLE);
            fileList.setVisibility(View.GONE);
        } else {
            noFilesText.setVisibility(View.GONE);
            fileList.setVisibility(View.VISIBLE);
        }
        FileAdapter adapter = new FileAdapter();
        fileList.setAdapter(adapter);

        return view;
    }

    public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> implements AdEventListener
    {

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(activity).inflate(R.layout.file_recycle, parent, false);
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position)
        {
            holder.nameText.setText(files.get(position).getName());
            // Both branches set both icon views' visibility because holders are recycled; a holder
            // last bound to a folder would otherwise keep its folder icon on a file row.
            if (files.get(position).isDirectory()) {
                holder.iconBackCard.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.iconImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.folder_icon));

                holder.typeText.setText("Folder");
            } else {
                holder.iconImage.setVisibility(View.GONE);
                holder.iconBackCard.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(getContext())
                        .load(files.get(position))
                        .into(holder.secondIcon);
                holder.typeText.setText(getExtension(files.get(position)));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Positions 0, 2 and 4 show an interstitial before the click is handled and
                    // odd positions do not; the code below runs in both cases.
                    if (position % 2 == 0) {
                        AdManager.showInterstitial(SplashActivity.interstitialAd);
                    }
                    if (files.get(position).isDirectory()) {
                        // Passes replace as false, the path in showFragment that also calls
                        // addToBackStack(null).
                        subFragment = new FileListFragment(activity, files.get(position));
                        FileUtils.showFragment(activity, subFragment, R.id.file_manager, false);
                    } else {
                        // Every entry's path is added, folders included, so the index still lines
                        // up with the clicked row: with two folders and a.mp4 at position 2, the
                        // list holds three paths and index 2 is a.mp4.
                        ArrayList<String> stringPaths = new ArrayList<>();
                        for (File file : files) {
                            stringPaths.add(file.getAbsolutePath());
                        }
                        Intent intent = new Intent(getContext(), SS_PlayerVideoplayeractivity.class);
                        intent.putExtra("list", stringPaths);
                        intent.putExtra("index", position);
                        getContext().startActivity(intent);
                    }
                }
            });
        }

        /**
         * Takes the last path segment, then the part after its last dot, so "/x/clip.final.mp4"
         * gives "mp4". Only kept .mp4 files reach here, in the name's own case, such as "MP4".
         */
        private String getExtension(File file) {
            String[] pathParts = file.getPath().split("/");

            String name = pathParts[pathParts.length - 1];
            String[] nameParts = name.split("\\.");
            return nameParts[nameParts.length - 1];
        }

        @Override
        public int getItemCount()
        {
            // Reads the fragment's files field, the same list onBindViewHolder indexes.
            return files.size();
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdLoaded(AdEvent adEvent) {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdFailed(AdEvent adEvent) {

        }

        /**
         * Requests a new interstitial once one closes, the same call the fragment makes.
         */
        @Override
        public void onAdClosed() {
            SplashActivity.loadInterstitialAd();
        }

        @Override
        public void onAdLeftApplication() {

        }

        public class FileViewHolder extends RecyclerView.ViewHolder
        {
            ImageView iconImage, secondIcon;
            TextView nameText, typeText;
            CardView iconBackCard;

            public FileViewHolder(View itemView)
            {
                super(itemView);
                iconImage = (ImageView) itemView.findViewById(R.id.icon);
                iconBackCard = (CardView) itemView.findViewById(R.id.icon2back);
                secondIcon = (ImageView) itemView.findViewById(R.id.icon2);
                nameText = (TextView) itemView.findViewById(R.id.name);
                typeText = (TextView) itemView.findViewById(R.id.type);

            }
        }
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {

    }

    @Override
    public void onAdFailed(AdEvent adEvent) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClosed() {
        // Requests a new interstitial once one closes; onCreateView registers this fragment with
        // AdManager for these events.
        SplashActivity.loadInterstitialAd();
    }
}
