/*
 * Robolectric tests for the video screens. Each test writes real files through VideoFiles, starts
 * an activity with an Intent, then checks the list adapter, the activity it starts next, or the
 * player view. Folder screens get the extras built by folderIntent, while the shared-list screen
 * shows the videos that SS_MainActivity.scanVideos collects. Row taps and popup choices go through
 * VideoFiles.row and clickPopupItem, and started activities are read back from the screen's
 * shadow.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_MyRecyclerView;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_Recycler_Videofragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_VideoFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Videoplayer.SS_PlayerVideoplayeractivity;
import com.valtetro.tiktikplayer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BannerAdView;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Builds the extras a folder screen reads: "key" set to "folder", plus the folder's path and
     * its last path element as its name, so a folder made as "Movies" yields the title "Movies".
     */
    private static Intent folderIntent(Class<?> screen, File folder) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key", "folder")
                .putExtra("folder_path", folder.getPath()).putExtra("folder_name", folder.getName());
    }

    @Test
    public void folderKeyListsThatFoldersVideosAndTapPlaysOne() throws Exception {
        // Five files but three listed: a.mp4, b.mov and the upper-case c.MP4 count, while d.txt
        // and e.mp4 inside the sub folder do not, which is why the adapter must hold exactly 3.
        File first = VideoFiles.make("Movies/a.mp4", 10);
        File second = VideoFiles.make("Movies/b.mov", 10);
        VideoFiles.make("Movies/c.MP4", 10);
        VideoFiles.make("Movies/d.txt", 10);
        VideoFiles.make("Movies/sub/e.mp4", 10);
        SS_VideoFragment screen = Robolectric.buildActivity(SS_VideoFragment.class,
                folderIntent(SS_VideoFragment.class, first.getParentFile())).setup().get();
        RecyclerView list = screen.findViewById(R.id.video_recycler);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Movies", screen.getTitle());
        // No sort order is assumed; the loop walks videoList until it meets b.mov's path, and
        // would fail with an index exception if that path were missing.
        int tapped = 0;
        while (!screen.videoList.get(tapped).getPath().equals(second.getPath())) {
            tapped++;
        }
        VideoFiles.row(list, tapped).itemView.performClick();
        // The player receives the whole list plus an index, and the entry at that index must be
        // the tapped file's path.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(SS_PlayerVideoplayeractivity.class.getName(), play.getComponent().getClassName());
        assertEquals(second.getPath(), play.getStringArrayListExtra("list").get(play.getIntExtra("index", -1)));
    }

    @Test
    public void sharedListMenuDeletesAndShares() throws Exception {
        File doomed = VideoFiles.make("Movies/a.mp4", 10);
        File kept = VideoFiles.make("Movies/b.mp4", 10);
        // Fills the shared video list that the "videos_lis" key makes this screen show, so it has
        // to run before the activity is built.
        SS_MainActivity.scanVideos(RuntimeEnvironment.getApplication());
        SS_VideoFragment screen = Robolectric.buildActivity(SS_VideoFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), SS_VideoFragment.class).putExtra("key", "videos_lis"))
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.video_recycler);
        // Row of the file to delete; the other row, 1 - index, holds the file to share, so the
        // test works whatever order the scan gave.
        int index = screen.videoList.get(0).getPath().equals(doomed.getPath()) ? 0 : 1;

        VideoFiles.row(list, 1 - index).itemView.findViewById(R.id.video_menu).performClick();
        VideoFiles.clickPopupItem("Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Sharing goes through a chooser whose wrapped EXTRA_INTENT is the ACTION_SEND carrying
        // the kept video's file Uri.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(kept), share.getParcelableExtra(Intent.EXTRA_STREAM));

        VideoFiles.row(list, index).itemView.findViewById(R.id.video_menu).performClick();
        VideoFiles.clickPopupItem("Delete");
        // Deleting removes the file from disk and its row from the adapter, leaving only the kept
        // video at position 0.
        assertFalse(doomed.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getPath(), screen.videoList.get(0).getPath());
    }

    @Test
    public void playerPlaysThePathAtIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SS_PlayerVideoplayeractivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("/x/a.mp4", "/x/b.mp4")))
                .putExtra("index", 1);
        SS_PlayerVideoplayeractivity player = Robolectric.buildActivity(SS_PlayerVideoplayeractivity.class, intent)
                .setup().get();

        // The player's view is the first child of the content frame, so another view placed first
        // there would break this cast.
        VideoView view = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // Index 1 selects the second path of the list, "/x/b.mp4".
        assertEquals("/x/b.mp4", shadowOf(view).getVideoPath());
    }

    @Test
    public void bannerListShowsTheFolderAndABanner() throws Exception {
        // The upper-case .3GP extension still counts as a video on this screen.
        File video = VideoFiles.make("Clips/A.3GP", 10);
        SS_Recycler_Videofragment screen = Robolectric.buildActivity(SS_Recycler_Videofragment.class,
                folderIntent(SS_Recycler_Videofragment.class, video.getParentFile())).setup().get();

        SS_MyRecyclerView list = screen.findViewById(R.id.recyclerview_is_videos);
        assertEquals(1, list.getAdapter().getItemCount());
        // This screen hides each row's overflow menu.
        assertEquals(View.GONE, VideoFiles.row(list, 0).itemView.findViewById(R.id.video_menu).getVisibility());
        FrameLayout banner = screen.findViewById(R.id.bannerContainer);
        assertEquals(SplashActivity.adUnitId, ((BannerAdView) banner.getChildAt(0)).getAdUnitId());

        // One-element array so the anonymous listener can write back the velocity it receives.
        int[] flung = new int[1];
        list.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                flung[0] = velocityY;
                return true;
            }
        });
        // A fling of 1000 reaches the listener as 900, so SS_MyRecyclerView changes the vertical
        // velocity before handing it on; fling returns true because the listener reports the fling
        // as handled.
        assertTrue(list.fling(0, 1000));
        assertEquals(900, flung[0]);
    }
}
