/*
 * An activity, not a fragment, that lists videos with VideoListAdapter in an SS_MyRecyclerView
 * under a banner ad. The launching intent's "key" extra picks the source: "folder" loads the
 * videos of "folder_path" through VideoLoader and titles the screen with "folder_name", and any
 * other value shows the shared SS_MainActivity.videos list. It registers itself as the list's
 * item-touch listener, yet its touch and action-mode callbacks let everything pass through.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;
import com.valtetro.tiktikplayer.activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.AdSize;
import unnamed.BannerAdView;
import unnamed.VideoItem;
import unnamed.VideoListAdapter;
import unnamed.VideoLoader;

public class SS_Recycler_Videofragment extends AppCompatActivity implements RecyclerView.OnItemTouchListener, ActionMode.Callback {
    private Context context;

    private VideoLoader videoLoader;
    public List<VideoItem> videoList = new ArrayList<>();
    ImageView backButton;

    private VideoListAdapter videoAdapter;
    private SS_MyRecyclerView recyclerView;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_fragment_new);

        FrameLayout bannerLayout = findViewById(R.id.bannerContainer);
        // The banner is built in code rather than in the layout, then loaded below with the unit
        // id held by SplashActivity.
        BannerAdView banner = AdHelper.createBanner(this, AdSize.BANNER);
        // Index 0 makes the banner the container's first child.
        bannerLayout.addView(banner, 0,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        );

        AdHelper.loadBanner(banner, SplashActivity.adUnitId);

        videoLoader = new VideoLoader(this);

        // Getting extras from the launching intent
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with a "key" entry. "folder" is matched case-sensitively,
        // so "Folder" falls to the all-videos branch.
        if (bundle.getString("key").equals("folder")) {
            String folderPath = bundle.getString("folder_path");
            setTitle(bundle.getString("folder_name"));
            videoList = videoLoader.getVideosInFolder(folderPath);
        } else {
            try {
                // The same list object as the home screen's, not a copy, so changes made to it
                // elsewhere show here.
                videoList = SS_MainActivity.videos;
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTitle("All Videos");
        }
        this.context = this;
        // Built only after videoList is chosen; built any earlier, it would wrap the empty initial
        // list.
        videoAdapter = new VideoListAdapter(this, videoList);
        // The cast needs the view with this id in the layout to be an SS_MyRecyclerView.
        this.recyclerView = (SS_MyRecyclerView) findViewById(R.id.recyclerview_is_videos);

        backButton = findViewById(R.id.backmain_my);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.videoAdapter);

        this.recyclerView.setNestedScrollingEnabled(true);
        this.recyclerView.addOnItemTouchListener(this);
}

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Returning false aborts any action mode started with this callback.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // False leaves every touch to the rows and to normal scrolling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
