/*
 * Lists the folders held in SS_MainActivity.folders through a FolderAdapter, with a
 * DuoDrawerLayout side menu opened by the menu icon. The drawer rows start the all-videos screen,
 * the file manager, the app's store page for rating, a plain-text share of that page and the
 * publisher's store page. The all-folders row only closes the drawer, since this screen already
 * shows folders. Back closes an open drawer before it can leave the activity, and the item-touch
 * callbacks do nothing.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.SS_FileManagerActivity;
import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;

import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;

import unnamed.ActivityLauncher;
import unnamed.FolderAdapter;

public class SS_View_foldersfragmnet extends AppCompatActivity implements RecyclerView.OnItemTouchListener {

    private SS_MyRecyclerView folderRecyclerView;
    private Context context;
    private ArrayList<String> folderNames = new ArrayList<>();
    DuoDrawerLayout drawerLayout;
    ImageView menuButton;
    LinearLayout allVideosOption, allFoldersOption, fileManagerOption, rateOption, shareOption, moreOption;

    @Override
    public void onBackPressed() {
        // Back is consumed by the drawer whenever it is open; only otherwise does the default
        // back handling run.
        if(this.drawerLayout.isDrawerOpen()) {
            this.drawerLayout.closeDrawer();
            return;
        }else{
            super.onBackPressed();
        }
    }
    @Override
    public void  onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_folder);


        // Each drawer row closes the drawer as part of its click, so coming back to this screen
        // finds it shut.
        this.drawerLayout = (DuoDrawerLayout) findViewById(R.id.drawer);
        this.menuButton = (ImageView) findViewById(R.id.menu);
        allVideosOption = (LinearLayout) findViewById(R.id.op_all_videos);
        allFoldersOption = (LinearLayout) findViewById(R.id.op_all_folder);
        fileManagerOption = (LinearLayout) findViewById(R.id.op_filemanager);
        rateOption = (LinearLayout) findViewById(R.id.op_rate);
        shareOption = (LinearLayout) findViewById(R.id.op_share);
        moreOption = (LinearLayout) findViewById(R.id.op_more);

        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer();
            }
        });
        allVideosOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent vids = new Intent(SS_View_foldersfragmnet.this, SS_VideoFragment.class);
                // Any value other than "folder" makes SS_VideoFragment show the shared
                // SS_MainActivity.videos list instead of a single folder.
                vids.putExtra("key", "videos_lis");
                ActivityLauncher.launch(SS_View_foldersfragmnet.this, vids);
                drawerLayout.closeDrawer();
            }
        });
        allFoldersOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen is already the folder list, so there is nothing to open.
                drawerLayout.closeDrawer();
            }
        });
        fileManagerOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SS_View_foldersfragmnet.this, SS_FileManagerActivity.class);
                ActivityLauncher.launch(SS_View_foldersfragmnet.this, intent);
                drawerLayout.closeDrawer();
            }
        });
        rateOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The store address is built from this app's package name, so it points at the
                // installed app's own listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                drawerLayout.closeDrawer();
            }
        });
        shareOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text carries the same store address, built from getPackageName.
                String shareBody = " Create By : https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject/Title");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // A chooser is shown every time, even if the user has set a default app for
                // sharing text.
                startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
                drawerLayout.closeDrawer();
            }
        });
        moreOption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.closeDrawer();
                // The drawer is closed before this launch, the reverse of the other rows; both
                // orders leave it shut on return.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            }
        });
        // Lists the folders of the home's last scan; a tap on a row opens that folder's videos.
        this.folderRecyclerView = (SS_MyRecyclerView) findViewById(R.id.my_folder);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The folder list is handed over once; nothing on this screen rescans it or refreshes the
        // adapter.
        folderRecyclerView.setAdapter(new FolderAdapter(this, SS_MainActivity.folders));
        this.context = this;

    }
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // False leaves taps and scrolls to the folder rows.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause(){
        super.onPause();

    }


}
