/*
 * Hosts the file browser: loads a banner, picks the start folder from the "path" extra or the
 * external storage root, and asks for read and write storage permissions. Once they are granted it
 * places a FileListFragment for that folder into R.id.file_manager. Back presses pop the fragment
 * back stack before leaving the activity.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.tiktikplayer.R;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.List;

import unnamed.BannerAdLoader;

public class SS_FileManagerActivity extends AppCompatActivity {
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        BannerAdLoader.loadBanner(this,R.id.banner_container);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (getIntent().hasExtra("path")) {
            // Set before the permission check so openFileManager has a folder when the grant
            // arrives.
            currentDir = new File(getIntent().getStringExtra("path"));
        } else {
            currentDir = new File(Environment.getExternalStorageDirectory() + "");
        }

        TedPermission.with(this)
                .setDeniedMessage("Storage permission needed")
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        try {
                            openFileManager();
                        } catch (Exception e) {
                            // The "" + prefix turns a null message into the text "null" instead of
                            // failing.
                            Toast.makeText(SS_FileManagerActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                })
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    private void openFileManager() {
        // replace is true, the path in showFragment that commits without an addToBackStack call.
        FileUtils.showFragment(this, new FileListFragment(this, currentDir), R.id.file_manager, true);
    }

    File currentDir;

    @Override
    public void onBackPressed() {
        // With no back-stack entries, back closes the activity as usual; otherwise only the most
        // recent entry is popped. The toolbar's back button goes through this same method.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }
}
