/*
 * Robolectric tests for the folders screen and its side drawer. The first test runs the storage
 * scan from SS_MainActivity, opens the folders screen from the home card, checks each folder row
 * and opens one folder. The other tests open the drawer with the menu button, tap each option and
 * check the intent it starts, and check that back closes an open drawer before it finishes the
 * screen.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.SS_FileManagerActivity;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_VideoFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_View_foldersfragmnet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class FoldersDrawerTest {

    @Test
    public void foldersCardListsTheScannedFoldersAndATapListsOne() throws Exception {
        VideoFiles.make("Movies/a.mp4", 10);
        VideoFiles.make("Movies/b.mkv", 10);
        VideoFiles.make("Camera/c.mp4", 10);
        VideoFiles.make("Clips/E.MOV", 10);
        VideoFiles.make("Docs/n.txt", 10);
        VideoFiles.grantStorage();
        // AsyncTask work now runs at once on the calling thread, so the scan started during setup
        // has finished before the next line returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SS_MainActivity home = Robolectric.buildActivity(SS_MainActivity.class).setup().get();

        home.findViewById(R.id.btn_folders).performClick();
        // Robolectric does not start the next activity by itself, so the intent the card started
        // is used to build that activity here.
        SS_View_foldersfragmnet screen = Robolectric.buildActivity(SS_View_foldersfragmnet.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_folder);
        List<String> rows = new ArrayList<>();
        View movies = null;
        // Each row is collected as its name and count text, then sorted, because the test does not
        // fix the order of scanned folders. The Movies row is kept so it can be tapped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = VideoFiles.row(list, i).itemView;
            String name = ((TextView) row.findViewById(R.id.folder_name)).getText().toString();
            rows.add(name + " " + ((TextView) row.findViewById(R.id.folder_count)).getText());
            movies = name.equals("Movies") ? row : movies;
        }
        Collections.sort(rows);
        // Docs is missing because n.txt is not a video. One video is shown as "1 video" and two as
        // "2 videos".
        assertEquals("[Camera 1 video, Clips 1 video, Movies 2 videos]", rows.toString());

        // Tapping Movies opens the video list titled with the folder's name, holding only that
        // folder's two videos.
        movies.performClick();
        SS_VideoFragment videos = Robolectric.buildActivity(SS_VideoFragment.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        List<String> names = new ArrayList<>();
        for (VideoItem video : videos.videoList) {
            names.add(video.getName());
        }
        Collections.sort(names);
        assertEquals("Movies", videos.getTitle());
        assertEquals("[a.mp4, b.mkv]", names.toString());
    }

    @Test
    public void drawerOptionsOpenTheirScreensAndCloseTheDrawer() {
        SS_View_foldersfragmnet screen = Robolectric.buildActivity(SS_View_foldersfragmnet.class).setup().get();
        DuoDrawerLayout drawer = screen.findViewById(R.id.drawer);
        // The first two options start activities, checked by class name. The rate and more options
        // open store pages, checked by the intent's data string.
        String[] expected = {
                SS_VideoFragment.class.getName(), SS_FileManagerActivity.class.getName(),
                "http://play.google.com/store/apps/details?id=com.valtetro.tiktikplayer",
                "https://play.google.com/store/apps/developer?id=Sample+Studio"};
        int[] options = {R.id.op_all_videos, R.id.op_filemanager, R.id.op_rate, R.id.op_more};

        // Each pass reopens the drawer with the menu button, because tapping an option closes it.
        for (int i = 0; i < options.length; i++) {
            screen.findViewById(R.id.menu).performClick();
            assertTrue(drawer.isDrawerOpen());
            screen.findViewById(options[i]).performClick();
            assertFalse(drawer.isDrawerOpen());
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(expected[i], i < 2 ? started.getComponent().getClassName() : started.getDataString());
        }

        screen.findViewById(R.id.menu).performClick();
        screen.findViewById(R.id.op_share).performClick();
        // Sharing goes through a chooser. The share intent travels inside it as EXTRA_INTENT, and
        // its text ends with the app's package id.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.valtetro.tiktikplayer"));
        assertFalse(drawer.isDrawerOpen());
    }

    @Test
    public void backClosesTheOpenDrawerBeforeLeaving() {
        SS_View_foldersfragmnet screen = Robolectric.buildActivity(SS_View_foldersfragmnet.class).setup().get();
        screen.findViewById(R.id.menu).performClick();

        // The first back press only closes the open drawer and keeps the screen. The second one
        // finishes it.
        screen.onBackPressed();
        assertFalse(((DuoDrawerLayout) screen.findViewById(R.id.drawer)).isDrawerOpen());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
