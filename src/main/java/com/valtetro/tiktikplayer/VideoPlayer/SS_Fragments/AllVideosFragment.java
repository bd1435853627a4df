package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.FileShareHelper;
import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeHelper;
import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.VideoLoader;

/**
 * Fragment listing every video, with a delete/share menu on each row. Everything uses the host
 * activity as its Context.
 */
public class AllVideosFragment extends Fragment {
    Context context;
    public List<VideoItem> videoList = new ArrayList<>();
    VideoAdapter videoAdapter;
    RecyclerView videoRecyclerView;

    public AllVideosFragment(Context context) {
        this.context = context;
    }

    /**
     * Used when the system recreates the fragment; onCreate then takes the host activity.
     */
    public AllVideosFragment() {
    }

    /**
     * position must index videoList when called. The same index is used again when an item is
     * clicked.
     */
    public void showVideoMenu(final int position, View view) {
        // create instance of PopupMenu
        final VideoItem videoObj = videoList.get(position);
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Inflating popup menu from video_more.xml file
        popupMenu.getMenuInflater().inflate(R.menu.video_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        File file = new File(videoObj.getPath());
                        file.delete();
                        // A file that is still there keeps its row.
                        if (file.exists())
                            return true;
                        // The entry is removed before scanVideos rebuilds the shared list.
                        videoList.remove(position);
                        SS_MainActivity.scanVideos(context);
                        videoAdapter.notifyDataSetChanged();
                        return true;
                    case R.id.action_share:
                        FileShareHelper.shareFile(context, new File(videoObj.getPath()));
                        return true;
                    default:
                        return true;
                }

            }
        });
// Showing the popup menu
        popupMenu.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_video, container, false);

        videoRecyclerView = v.findViewById(R.id.video_recycler);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        VideoLoader videoLoader = new VideoLoader(context);

        try {
            // The shared list is read only after scanVideos has run. The adapter wraps that same
            // list object, so menu deletions change SS_MainActivity.videos.
            SS_MainActivity.scanVideos(context);
            videoList = SS_MainActivity.videos;
            videoAdapter = new VideoAdapter(context, videoList, new VideoAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int position, View view) {
                    showVideoMenu(position, view);
                }
            });
            videoRecyclerView.setAdapter(videoAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Apply the dark or light theme chosen in the settings
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With no saved setting, the default false applies the light theme.
        if (settings.getBoolean("dark_theme", false)) {
            ThemeHelper.applyTheme(this, "dark_theme");
        } else {
            ThemeHelper.applyTheme(this, "light_theme");
        }
    }
}
