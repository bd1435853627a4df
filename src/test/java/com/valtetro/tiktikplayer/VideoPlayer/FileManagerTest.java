/*
 * Robolectric tests for the file-manager screen. Files are written under emulated external storage
 * through VideoFiles, the activity is started on a folder, and its RecyclerView rows are read back
 * by name. open, listings, names and turn are shared helpers. The tests cover folders listed
 * before files, going into a sub folder and back, playing a tapped file, keeping rows through
 * rotation and recreation, the no-files text, and a run without storage permission.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.FileListFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.SS_FileManagerActivity;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Videoplayer.SS_PlayerVideoplayeractivity;
import com.valtetro.tiktikplayer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    /**
     * The "path" extra is optional. After setup, idle drains the main looper so posted work has
     * run before any assertion reads the screen.
     */
    private static ActivityController<SS_FileManagerActivity> open(File start) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SS_FileManagerActivity.class);
        if (start != null) {
            intent.putExtra("path", start.getPath());
        }
        ActivityController<SS_FileManagerActivity> screen = Robolectric.buildActivity(SS_FileManagerActivity.class, intent).setup();
        VideoFiles.idle();
        return screen;
    }

    /**
     * Returns FileListFragment instances in fragment-manager order. Opening a folder adds one, so
     * after one tap the second entry is the sub folder's listing.
     */
    private static List<FileListFragment> listings(SS_FileManagerActivity screen) {
        List<FileListFragment> listings = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileListFragment) {
                listings.add((FileListFragment) fragment);
            }
        }
        return listings;
    }

    /**
     * VideoFiles.row lays the list out first, because a RecyclerView binds no rows before layout
     * and the holder would otherwise be missing.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) VideoFiles.row(list, i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Copies the current configuration so that only the orientation differs, simulates a rotation
     * to landscape, then drains the looper.
     */
    private static void turn(ActivityController<?> controller) {
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        VideoFiles.idle();
    }

    @Test
    public void browsesFoldersFirstAndPlaysATappedFile() throws Exception {
        // b.mp4 and a.txt sit at the top level. Sub holds a video whose name contains two dots and
        // ends in an upper-case extension.
        File video = VideoFiles.make("Top/b.mp4", 10);
        VideoFiles.make("Top/a.txt", 10);
        VideoFiles.make("Top/Sub/my.clip.MP4", 10);
        VideoFiles.grantStorage();
        SS_FileManagerActivity screen = open(video.getParentFile()).get();

        RecyclerView top = screen.findViewById(R.id.file_list);
        // The folder Sub comes first and a.txt is left out, so the listing shows folders first,
        // then video files.
        assertEquals("[Sub, b.mp4]", names(top).toString());

        VideoFiles.row(top, 0).itemView.performClick();
        VideoFiles.idle();
        List<FileListFragment> listings = listings(screen);
        // Sub's only row, my.clip.MP4, shows that the last dot decides the type and that the
        // extension's case does not matter.
        RecyclerView sub = listings.get(1).getView().findViewById(R.id.file_list);
        assertEquals("[my.clip.MP4]", names(sub).toString());

        // Back removes the sub folder's listing, leaving one fragment, and the top rows stay
        // unchanged.
        screen.onBackPressed();
        VideoFiles.idle();
        assertEquals(1, listings(screen).size());
        assertEquals("[Sub, b.mp4]", names(top).toString());
        VideoFiles.row(top, 1).itemView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(SS_PlayerVideoplayeractivity.class.getName(), play.getComponent().getClassName());
        // The entry of the "list" extra at the "index" position must be the tapped file's path.
        assertEquals(video.getPath(), play.getStringArrayListExtra("list").get(play.getIntExtra("index", -1)));

        // With only the top listing left, back finishes the activity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fileManagerAndPagerKeepTheirRowsThroughATurnAndARestart() throws Exception {
        File video = VideoFiles.make("Top/b.mp4", 10);
        VideoFiles.make("Top/Sub/c.mp4", 10);
        VideoFiles.grantStorage();
        ActivityController<SS_FileManagerActivity> files = open(video.getParentFile());
        ActivityController<MainActivity> pager = Robolectric.buildActivity(MainActivity.class).setup();
        VideoFiles.idle();

        // Both screens rotate before their rows are checked, then they are recreated and checked
        // again.
        turn(files);
        turn(pager);

        assertEquals("[Sub, b.mp4]", names(files.get().findViewById(R.id.file_list)).toString());
        // Two is the number of video files made in this test: b.mp4 and Sub/c.mp4.
        assertEquals(2, ((RecyclerView) pager.get().findViewById(R.id.video_recycler)).getAdapter().getItemCount());

        files.recreate();
        pager.recreate();
        VideoFiles.idle();
        assertEquals("[Sub, b.mp4]", names(files.get().findViewById(R.id.file_list)).toString());
        assertEquals(2, ((RecyclerView) pager.get().findViewById(R.id.video_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void emptyMissingOrVideolessFolderShowsTheNoFilesText() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty");
        empty.mkdirs();
        // a.4 and b.m do not end in a video extension, so the Notes folder holds no video.
        File notes = VideoFiles.make("Notes/a.4", 10);
        VideoFiles.make("Notes/b.m", 10);
        VideoFiles.grantStorage();

        // Covers three cases: an existing empty folder, a path that does not exist, and a folder
        // with only non-video files. Each must show the nofiles text and hide the list.
        for (File folder : new File[] {empty, new File(empty, "gone"), notes.getParentFile()}) {
            SS_FileManagerActivity screen = open(folder).get();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.nofiles).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.file_list).getVisibility());
        }
    }

    @Test
    public void nothingIsListedWithoutPermission() throws Exception {
        VideoFiles.make("Top/b.mp4", 10);

        // Storage is not granted and no path is given. The list must not be built, and the screen
        // must stay open.
        SS_FileManagerActivity screen = open(null).get();

        assertNull(screen.findViewById(R.id.file_list));
        assertFalse(screen.isFinishing());
    }
}
