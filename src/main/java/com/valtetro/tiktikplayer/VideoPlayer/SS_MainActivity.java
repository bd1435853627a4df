/*
 * Entry screen of the video section, with buttons that open the video-list and folder screens. A
 * storage scan starts once write permission is granted. The results go into the public static
 * folders and videos lists, which two routines fill. MediaScanTask, started from onCreate or the
 * permission result, takes both lists from MediaScanner on a background thread. scanVideos walks
 * external storage itself for mp4, mov, 3gp and mkv files. The theme follows the "dark_theme"
 * preference, and onResume recreates the activity when AppPrefs asks for it.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_VideoFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_View_foldersfragmnet;
import com.valtetro.tiktikplayer.utils.AppPrefs;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.MediaScanner;
import unnamed.StatusBarCustomizer;
import unnamed.ThemeCustomizer;
import unnamed.ToolbarCustomizer;
import unnamed.VideoFolder;
import unnamed.VideoItem;

public class SS_MainActivity extends AppCompatActivity implements ThemeCustomizer, ToolbarCustomizer, StatusBarCustomizer
{
    /**
     * Replaced wholesale by MediaScanTask, or cleared and refilled by scanVideos; whichever runs
     * last decides the contents.
     */
    public static List<VideoFolder> folders = new ArrayList<>();
    public static List<VideoItem> videos = new ArrayList<>();
    ImageView backButton;

    /**
     * Rebuilds both lists on the calling thread. A recursive walk gathers matching paths, then one
     * folder entry is made per distinct parent directory and one video entry per path, both in
     * walk order.
     */
    public static void scanVideos(Context context) {
        videos.clear();
        folders.clear();
        List<String> videoPaths = new ArrayList<>();
        List<String> extensions = new ArrayList<>();
        extensions.add("mp4");
        extensions.add("mov");
        extensions.add("3gp");
        extensions.add("mkv");

        File file = new File(Environment.getExternalStorageDirectory() + "");
        collectVideoPaths(videoPaths, file, extensions);
        for (String path :
                videoPaths) {
            // folderListed becomes true once the parent directory already has a folder entry.
            boolean folderListed = false;
            // Folders are matched by their parent's path string, so two videos in one directory
            // yield a single folder entry.
            String parentPath = new File(path).getParent();
            for (VideoFolder foldr :
                    folders) {
                if (foldr.getPath().equals(parentPath)) {
                    folderListed = true;
                }
            }
            if (!folderListed) {
                VideoFolder folder = new VideoFolder();
                folder.setName(new File(parentPath).getName());
                folder.setPath(parentPath);
                // Counts only the directory's direct files, not subfolders. The extension match is
                // case-insensitive. For example, a.mp4, b.MKV, c.txt and one subfolder give a count
                // of 2.
                folder.setVideoCount(new File(parentPath).listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname)
                    {
                        if (pathname.isDirectory())
                        {
                            return false;
                        }
                        String[] parts = pathname.getName().split("\\.");
                        // A name with no dot is compared whole, so a file named just mkv still
                        // counts.
                        String extension = parts[parts.length - 1];
                        if (extensions.contains(extension.toLowerCase()))
                        {
                            return true;
                        } else
                        {
                            return false;
                        }
                    }
                }).length);
                folders.add(folder);
            }
        }
        for (String path :
                videoPaths)
        {
            VideoItem video = new VideoItem();
            video.setPath(path);
            video.setName(new File(path).getName());
            // Size in whole megabytes by integer division: 5,500,000 bytes gives 5371 KB, then 5
            // MB. Anything under 1 MB becomes 0.
            video.setSize(new File(path).length() / 1024 / 1024);
            videos.add(video);
        }
    }

    private CardView foldersButton, videosButton;

    private void startScan(boolean refreshLayout)
    {
        try
        {
            // refreshLayout is the task's argument; a NullPointerException while starting the task
            // is dropped.
            new MediaScanTask(this).execute(refreshLayout);
        } catch (NullPointerException ignored)
        {

        }
    }

    /**
     * Depth-first walk that uses the filter only for its side effects. Every call returns false,
     * so listFiles' own result is discarded, and matches are appended to paths as they are met.
     */
    public static void collectVideoPaths(List<String> paths, File folder, List<String> extensions)
    {
        folder.listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {
                if (pathname.isDirectory())
                {
                    // Recurses at the point the walk meets the subfolder, so its videos land in
                    // paths in that position.
                    collectVideoPaths(paths, pathname, extensions);
                } else
                {
                    String[] parts = pathname.getName().split("\\.");
                    // Case-insensitive match on the last dot-separated part: clip.MKV matches,
                    // clip.mkv.bak does not.
                    String extension = parts[parts.length - 1];
                    if (extensions.contains(extension.toLowerCase()))
                    {
                        paths.add(pathname.getAbsolutePath());
                        Log.e("METHOD PATH : ", pathname.getAbsolutePath());
                    }
                }
                return false;
            }
        });
    }

    @Override
    public int getStatusBarColor()
    {
        return 0;
    }

    @Override
    public int getActivityTheme()
    {
        // Reads "dark_theme" from the default shared preferences; when it is unset, the light
        // style is used.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppTheme_FullScreen_Dark : R.style.AppTheme_FullScreen_Light;
    }

    @Override
    public int getStatusBarMode()
    {
        return 0;
    }

    @Override
    public int getToolbarMode() {
        return 2;
    }

    @Override
    public int getToolbarColor() {
       return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so the inflated views take it.
        setTheme(getActivityTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ss);

        foldersButton = (CardView) findViewById(R.id.btn_folders);
        videosButton = (CardView) findViewById(R.id.btn_videos);
        backButton = (ImageView) findViewById(R.id.backmain);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        videosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons start their targets as activities with a "key" extra: "videos_lis"
                // here, "folder" below.
                Intent intent = new Intent(SS_MainActivity.this, SS_VideoFragment.class);
                intent.putExtra("key", "videos_lis");
                startActivity(intent);
            }
        });

        foldersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SS_MainActivity.this, SS_View_foldersfragmnet.class);
                intent.putExtra("key", "folder");
                startActivity(intent);
            }
        });


        // Below API 23 the scan starts at once. From 23 on it starts here only if write permission
        // is already held, otherwise from the request's callback.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // Request code 1 is the case handled in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else
            {
                startScan(true);
            }
        } else
        {
            startScan(true);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
                {
                    // An empty result array counts as a denial and shows the toast.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        startScan(true);
                } else
                    {
                        Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // Consumes the settings item without any further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, so it holds no implicit reference to the activity, only the Context passed to it.
     */
    public static class MediaScanTask extends AsyncTask<Boolean, Void, Void> {
        Context context;

        private MediaScanTask(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(Boolean... refreshVideos)
        {
            MediaScanner mediaScanner = new MediaScanner(context);
            try {
                // If getVideos throws, videos keeps its earlier contents, while folders is still
                // replaced below.
                videos = mediaScanner.getVideos();
            } catch (Exception ignored)
            {

            }

            folders = mediaScanner.getFolders();

            // This catch covers a null list, or a null name met during the comparison.
            try
            {
                // Sorts case-insensitively by name when there is more than one item.
                if (videos.size() > 1)
                {
                    Collections.sort(videos, new Comparator<VideoItem>() {
                        @Override
                        public int compare(VideoItem v1, VideoItem v2) {
                            return v1.getName().compareToIgnoreCase(v2.getName());
                        }
                    });
                }
            } catch (NullPointerException ignored)
            {

            }
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before recreate so the new instance's onResume does not recreate
        // again.
        if (AppPrefs.getInstance(this).needsRecreate()) {
            AppPrefs.getInstance(this).setNeedsRecreate(false);
            recreate();
        }
    }
}
