/*
 * Robolectric tests for the app's entry and home screen. They check that the launcher intent leads
 * through the splash to SS_MainActivity. They also check that granted storage is scanned into
 * SS_MainActivity's static videos and folders, and that a refused permission shows a toast. The
 * remaining tests cover the two home cards starting the video and folder lists, and a stored dark
 * theme and recreate flag being applied when the screen starts.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_VideoFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.SS_View_foldersfragmnet;
import com.valtetro.tiktikplayer.activities.SplashActivity;
import com.valtetro.tiktikplayer.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherLoadsTheInterstitialAndOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Finds the launcher activity from the package's launch intent instead of naming it, then
        // builds that class with the same intent. The test then asserts that it is SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Intent landed = shadowOf(launcher).getNextStartedActivity();
        // Writes the launcher's class and the screen it handed over to into the test output.
        System.out.println(launcher.getLocalClassName() + " landed on " + landed.getComponent().getShortClassName());
        assertTrue(launcher instanceof SplashActivity);
        // The splash must have created the static interstitial ad before handing over to home.
        assertNotNull(SplashActivity.interstitialAd);
        assertEquals(SS_MainActivity.class.getName(), landed.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void grantedStorageIsScannedInTheBackground() throws Exception {
        VideoFiles.make("Movies/b.mp4", 10);
        VideoFiles.make("Movies/A.mkv", 10);
        // 2 * 1024 * 1024 bytes divided by 1024 twice gives a size of 2. The 10-byte files round
        // down to 0, and notes.txt is not a video.
        VideoFiles.make("Camera/c.3gp", 2 * 1024 * 1024);
        VideoFiles.make("Camera/notes.txt", 10);
        VideoFiles.grantStorage();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Robolectric.buildActivity(SS_MainActivity.class).setup();

        List<String> names = new ArrayList<>();
        for (VideoItem video : SS_MainActivity.videos) {
            names.add(video.getName() + " " + video.getSize());
        }
        // The sizes follow the whole-megabyte rounding: 0, 0 and 2.
        assertEquals("[A.mkv 0, b.mp4 0, c.3gp 2]", names.toString());
        // Both Movies and Camera count as folders, Camera because of c.3gp.
        assertEquals(2, SS_MainActivity.folders.size());
    }

    @Test
    public void refusedStorageIsReported() {
        SS_MainActivity home = Robolectric.buildActivity(SS_MainActivity.class).setup().get();

        // Delivers a denial for request code 1 straight to the permission callback.
        home.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenTheListsAndBackLeaves() {
        SS_MainActivity home = Robolectric.buildActivity(SS_MainActivity.class).setup().get();

        // Each intent is read right after its click, so it can be paired with the card that
        // started it.
        home.findViewById(R.id.btn_videos).performClick();
        Intent videos = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_folders).performClick();
        Intent folders = shadowOf(home).getNextStartedActivity();
        // The back control on home finishes the activity.
        home.findViewById(R.id.backmain).performClick();

        assertEquals(SS_VideoFragment.class.getName(), videos.getComponent().getClassName());
        assertEquals("videos_lis", videos.getStringExtra("key"));
        assertEquals(SS_View_foldersfragmnet.class.getName(), folders.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void darkThemePreferenceAndRecreateFlag() {
        // commit writes at once, so the preference is already stored when the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("dark_theme", true).commit();
        // The flag is set here so the test can check that starting SS_MainActivity clears it.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setNeedsRecreate(true);

        ActivityController<SS_MainActivity> controller = Robolectric.buildActivity(SS_MainActivity.class).setup();

        // The stored dark preference must select the full-screen dark style as the activity's
        // theme.
        assertEquals(R.style.AppTheme_FullScreen_Dark, (int) shadowOf(controller.get()).callGetThemeResId());
        assertFalse(AppPrefs.getInstance(controller.get()).needsRecreate());
    }
}
