/*
 * Robolectric test of the main screen's pager. With two videos in one folder, storage granted and
 * a stored start tab of 1, MainActivity opens on the Folders page. Switching to the All Videos
 * page shows the pending interstitial, and a video deleted from that page must stay gone after the
 * pager's pages are shown again. VideoFiles.idle runs after each step so queued main-thread work
 * is done before views are read.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.activities.MainActivity;
import com.valtetro.tiktikplayer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class VideoPagerTest {

    @Test
    public void tabsListVideosAndFoldersAndEvenPagesShowTheInterstitial() throws Exception {
        File doomed = VideoFiles.make("Movies/a.mp4", 10);
        VideoFiles.make("Movies/b.mp4", 10);
        VideoFiles.grantStorage();
        // "start_tab" set to 1 makes the pager begin on its second page, Folders.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("start_tab", 1).commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFiles.idle();

        ViewPager pager = main.findViewById(R.id.viewpager);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("All Videos", tabs.getTabAt(0).getText());
        assertEquals("Folders", tabs.getTabAt(1).getText());
        RecyclerView files = main.findViewById(R.id.file_list);
        // Both videos sit in Movies, so the folder list has a single entry.
        assertEquals(1, files.getAdapter().getItemCount());

        // Holds the ad that was loaded before the page change: moving to page 0 must show this
        // instance and put a fresh, not yet shown one into SplashActivity.interstitialAd.
        InterstitialAd shown = SplashActivity.interstitialAd;
        pager.setCurrentItem(0);
        VideoFiles.idle();
        assertTrue(shown.isShown());
        assertNotSame(shown, SplashActivity.interstitialAd);
        assertFalse(SplashActivity.interstitialAd.isShown());

        RecyclerView videos = main.findViewById(R.id.video_recycler);
        assertEquals(2, videos.getAdapter().getItemCount());
        // Scan order is not fixed, so the row to delete is found from the shared
        // SS_MainActivity.videos list.
        int index = doomed.getPath().equals(SS_MainActivity.videos.get(0).getPath()) ? 0 : 1;
        View menu = VideoFiles.row(videos, index).itemView.findViewById(R.id.video_menu);
        assertNotNull(menu);
        menu.performClick();
        VideoFiles.clickPopupItem("Delete");
        assertFalse(doomed.exists());
        assertEquals(1, videos.getAdapter().getItemCount());

        // Replaced and shown again, the pager shows its pages again.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        VideoFiles.idle();
        main.getSupportFragmentManager().popBackStack();
        VideoFiles.idle();
        // The list is looked up again after the pop; a count of 1 means the deleted video does not
        // come back.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.video_recycler)).getAdapter().getItemCount());
    }
}
