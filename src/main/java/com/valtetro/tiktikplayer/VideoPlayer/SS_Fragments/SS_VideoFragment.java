/*
 * An activity that lists videos in a VideoAdapter, each row with a popup menu to delete or share
 * its file. The "key" extra of the launching intent picks the source: "folder" scans "folder_path"
 * with loadVideos into this screen's own list, and any other value uses the shared
 * SS_MainActivity.videos list. The adapter hands each menu tap back with its row position to
 * showVideoMenu, which acts on videoList and refreshes the adapter.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.FileShareHelper;
import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import unnamed.VideoAdapter;
import unnamed.VideoItem;
import unnamed.VideoLoader;

public class SS_VideoFragment extends AppCompatActivity {

    RecyclerView videoRecyclerView;
    VideoAdapter videoAdapter;
    /**
     * Backs both the adapter and the menu's position lookup; in all-videos mode it is the shared
     * list object itself.
     */
    public List<VideoItem> videoList = new ArrayList<>();

    ImageView backButton;

    public SS_VideoFragment() {
    }

    /**
     * The item is fetched when the menu opens, so the chosen action uses that item's path and the
     * position from that moment.
     */
    public void showVideoMenu(final int position, View view) {
        // create instance of PopupMenu
        final VideoItem videoObj = videoList.get(position);
        PopupMenu popupMenu = new PopupMenu(this, view);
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
                        // In folder mode this list is separate from SS_MainActivity.videos, so the
                        // row has to be removed here whatever scanVideos does.
                        videoList.remove(position);
                        SS_MainActivity.scanVideos(SS_VideoFragment.this);
                        videoAdapter.notifyDataSetChanged();
                        return true;
                    case R.id.action_share:
                        FileShareHelper.shareFile(SS_VideoFragment.this, new File(videoObj.getPath()));
                        return true;
                }
                // Any other menu item is still reported as handled.
                return true;
            }
        });
// Showing the popup menu
        popupMenu.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_video_fragment);

        backButton = findViewById(R.id.backmain_my);

        videoRecyclerView = findViewById(R.id.video_recycler);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        VideoLoader videoLoader = new VideoLoader(this);

        // Getting extras from the launching intent
        Bundle bundle = getIntent().getExtras();
        // Only the exact string "folder" takes the folder branch; the extras and their "key" entry
        // must be present.
        if (bundle.getString("key").equals("folder")) {
            String folderPath = bundle.getString("folder_path");
            setTitle(bundle.getString("folder_name"));
            // Fills videoList before the adapter below is built around it.
            loadVideos(folderPath);

            videoAdapter = new VideoAdapter(this, videoList, new VideoAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int position, View view) {
                    showVideoMenu(position, view);
                }
            });
            videoRecyclerView.setAdapter(videoAdapter);
        } else {
            try {
                videoList = SS_MainActivity.videos;
                videoAdapter = new VideoAdapter(this, videoList, new VideoAdapter.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(int position, View view) {
                        showVideoMenu(position, view);
                    }
                });
                videoRecyclerView.setAdapter(videoAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTitle("All Videos");
        }


    }

    /**
     * Appends to videoList without clearing it, so a second call for the same folder lists each
     * video twice. Only files directly inside path are taken and subfolders are not entered.
     */
    public void loadVideos(String path) {
        // Kept lowercase because each file's extension is lowercased before the lookup.
        List<String> extensions = new ArrayList<>();
        extensions.add("mp4");
        extensions.add("mov");
        extensions.add("3gp");
        extensions.add("mkv");

        File targetDir = new File(path);
        // Videos are gathered as a side effect of the filter, which rejects every entry, so the
        // array listFiles returns is empty and goes unused. If path is not a directory or cannot
        // be read, listFiles yields null and nothing is added.
        targetDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isDirectory())
                    return false;
                // Takes the text after the last dot; a name with no dot is used whole. The match
                // is case-insensitive, so "clip.MP4" is listed.
                String ext = file.getName().split("\\.")[file.getName().split("\\.").length - 1];
                if (extensions.contains(ext.toLowerCase())) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.setPath(file.getAbsolutePath());
                    videoItem.setName(file.getName());
                    // Size in whole MiB, truncated at each step: 5,500,000 bytes gives 5371 KiB
                    // and then 5, and any file under 1,048,576 bytes gets 0.
                    videoItem.setSize(file.length() / 1024 / 1024);
                    videoList.add(videoItem);
                }
                return false;
            }
        });
    }


}
