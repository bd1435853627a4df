/*
 * Robolectric tests of MainActivity's album and artist screens against FakeMediaStore. The @Before
 * step fills two albums by "Ann" and four songs, and each test opens MainActivity with an album or
 * artist id, then checks the header, song rows, menus, sorting, playback queue and colours taken
 * from album art. The screen field, set by open, is the state that the row, menu and
 * started-activity helpers read, so open must come first. AsyncTask work runs inline unless a test
 * swaps the executor, and idle advances the main looper so posted results reach the views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtetro.tiktikplayer.MusicPlayer;
import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.VideoFiles;
import com.valtetro.tiktikplayer.activities.MainActivity;
import com.valtetro.tiktikplayer.utils.AppPrefs;
import com.valtetro.tiktikplayer.utils.NavigationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {
    private FakeMediaStore media;
    private MainActivity screen;

    @Before
    public void makeMedia() {
        // Runs AsyncTask work on the calling thread so loaders finish inside the setup or click
        // that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = FakeMediaStore.install();
        // Album 10 claims 3 songs and year 2001; album 11 has 1 song and year 0, which the details
        // line leaves out.
        media.album(10, "Blue", 3, 2001);
        media.album(11, "Red", 1, 0);
        // Arguments are id, title, album, duration in ms, track and year; titles mix cases so
        // title_key ordering shows, and track 0 is displayed as "-".
        media.song(1, "Beta", 10, 215000, 2, 2005);
        media.song(2, "alpha", 10, 61000, 1, 1999);
        media.song(3, "Gamma", 10, 5000, 0, 2001);
        media.song(4, "Delta", 11, 1000, 1, 0);
    }

    @After
    public void closeMedia() {
        // Closes the in-memory database so each test starts from an empty store.
        media.shutdown();
    }

    private MainActivity open(Intent intent) {
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Setup can leave posted loader results pending; idle lets them reach the list before a
        // test reads it.
        idle();
        return screen;
    }

    private MainActivity openAlbum(long albumId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(NavigationUtils.ALBUM_ID, albumId));
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 200 ms, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private RecyclerView songList() {
        return screen.findViewById(R.id.recyclerview);
    }

    private String text(int position, int id) {
        // Binds the row through VideoFiles.row and reads one of its TextViews as plain text.
        return ((TextView) VideoFiles.row(songList(), position).itemView.findViewById(id)).getText().toString();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < songList().getAdapter().getItemCount(); i++) {
            // Each row reads as "track title duration", e.g. song 1 gives "2 Beta 3:35" because
            // 215000 ms is 3 min 35 s.
            rows.add(text(i, R.id.trackNumber) + " " + text(i, R.id.song_title) + " " + text(i, R.id.song_duration));
        }
        return rows;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < songList().getAdapter().getItemCount(); i++) {
            titles.add(text(i, R.id.song_title));
        }
        return titles;
    }

    /** Picks an entry of the playlist dialog: 0 makes a playlist of this name. */
    private void choosePlaylist(int which, String newName) {
        // The dialog is taken as the latest one shown, so it must be the one opened just before
        // this call.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is the new-playlist entry and position 1 the first stored playlist.
        dialog.getListView().performItemClick(null, which, 0);
        idle();
        if (which == 0) {
            AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
            // The naming dialog is the newest one after the first click; its first EditText gets
            // the name before OK is pressed.
            VideoFiles.find(naming.getWindow().getDecorView(), EditText.class).setText(newName);
            naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    private void songMenu(int row, int itemId) {
        VideoFiles.row(songList(), row).itemView.findViewById(R.id.popup_menu).performClick();
        // The click handler is called directly with the menu item found by id.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Titles indexed by song id; entry 0 is unused because fixture ids start at 1.
     */
    private static final String[] TITLES = {"", "Beta", "alpha", "Gamma", "Delta"};

    private Intent started() {
        // Each call consumes the next started activity, so a second call sees a later one.
        return shadowOf(screen).getNextStartedActivity();
    }

    private String nowPlaying() {
        // Starts the intent the screen just fired as a new MainActivity and reads its first
        // content child, whose text begins with the song title and then the artist on the next
        // line.
        MainActivity playing = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
        return ((TextView) ((ViewGroup) playing.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void albumScreenShowsTitleDetailsAndSongsInTrackOrder() {
        openAlbum(10);

        assertEquals("Blue", ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar)).getTitle());
        // 3 songs and year 2001 give "Ann - 3 songs - 2001"; album 11 below, with 1 song and year
        // 0, gives "Ann - 1 song", singular and without a year.
        assertEquals("Ann - 3 songs - 2001", ((TextView) screen.findViewById(R.id.album_details)).getText());
        // Track order: Gamma has track 0, shown as "-", then alpha 1 and Beta 2; 5000 ms prints as
        // 0:05 and 61000 ms as 1:01.
        assertEquals("[- Gamma 0:05, 1 alpha 1:01, 2 Beta 3:35]", rows().toString());

        openAlbum(11);
        assertEquals("Ann - 1 song", ((TextView) screen.findViewById(R.id.album_details)).getText());
    }

    @Test
    public void shuffleFabPlaysTheWholeAlbumAndShowsNowPlaying() {
        openAlbum(10);

        screen.findViewById(R.id.fab).performClick();
        idle();

        // The playing song sits first in the shuffled queue; sorting afterwards checks that all
        // three album songs, and nothing else, were queued.
        long[] queue = MusicPlayer.getQueue();
        assertEquals(queue[0], MusicPlayer.getCurrentSongId());
        Arrays.sort(queue);
        assertEquals("[1, 2, 3]", Arrays.toString(queue));
        // Whichever song the shuffle chose, the now-playing text starts with its title and then
        // "Ann".
        assertTrue(nowPlaying().startsWith(TITLES[(int) MusicPlayer.getCurrentSongId()] + "\nAnn"));

        // An album with no songs: the shuffle leaves the queue empty and the current id at -1.
        media.album(12, "Empty", 0, 0);
        openAlbum(12);
        screen.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(0, MusicPlayer.getQueue().length);
        assertEquals(-1, MusicPlayer.getCurrentSongId());
    }

    @Test
    public void sortOptionsStoreTheirOrderAndReload() {
        openAlbum(10);
        int[] options = {R.id.menu_sort_by_az, R.id.menu_sort_by_za, R.id.menu_sort_by_duration,
                R.id.menu_sort_by_year, R.id.menu_sort_by_track_number};
        // Each option stores an SQL ORDER BY string in AppPrefs that reaches the store; title_key
        // is lower case, so "alpha" sorts before "Beta".
        String[] orders = {"title_key", "title_key DESC", "duration DESC", "year DESC", "track, title_key"};
        // Worked from the fixture: by duration 215000, 61000, 5000 gives Beta, alpha, Gamma; by
        // year 2005, 2001, 1999 gives Beta, Gamma, alpha; by track 0, 1, 2 gives Gamma, alpha,
        // Beta.
        String[] lists = {"[alpha, Beta, Gamma]", "[Gamma, Beta, alpha]", "[Beta, alpha, Gamma]",
                "[Beta, Gamma, alpha]", "[Gamma, alpha, Beta]"};

        for (int i = 0; i < options.length; i++) {
            shadowOf(screen).clickMenuItem(options[i]);
            idle();
            assertEquals(orders[i], AppPrefs.getInstance(screen).getAlbumSongSortOrder());
            assertEquals(lists[i], titles().toString());
        }

        List<Runnable> background = new ArrayList<>();
        // AsyncTasks are now only collected, so the reload can be run by hand and its effect
        // checked before and after the main looper runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        shadowOf(screen).clickMenuItem(R.id.menu_sort_by_za);
        background.get(0).run();
        // After the background step the adapter still holds the old track order 3, 2, 1; Z to A
        // would be 3, 1, 2, so the new list lands only when idle runs the posted result.
        assertEquals("[3, 2, 1]", Arrays.toString(((SongListAdapter) songList().getAdapter()).collectSongIds()));
        idle();
        assertEquals("[Gamma, Beta, alpha]", titles().toString());
    }

    @Test
    public void albumMenuQueuesAddsToPlaylistsAndOpensTheArtist() {
        openAlbum(10);
        // Starts a queue holding only song 4 from the other album, so the album's additions show
        // up after it.
        MusicPlayer.playAll(screen, new long[] {4}, 0, -1, com.valtetro.tiktikplayer.utils.MusicUtils.SourceType.NA, false);
        long mix = media.playlist("Mix");

        shadowOf(screen).clickMenuItem(R.id.popup_song_addto_queue);
        // The album's songs are appended in track order, 3, 2, 1, after song 4.
        assertEquals("[4, 3, 2, 1]", Arrays.toString(MusicPlayer.getQueue()));

        shadowOf(screen).clickMenuItem(R.id.popup_song_addto_playlist);
        idle();
        // Position 1 is "Mix", the only stored playlist, which then holds the album in track
        // order.
        choosePlaylist(1, null);
        assertEquals("3,2,1", media.members(mix));
        shadowOf(screen).clickMenuItem(R.id.popup_song_addto_playlist);
        idle();
        choosePlaylist(0, "Fresh");
        // The new playlist gets the next row id, mix + 1, because playlists uses an INTEGER
        // PRIMARY KEY.
        assertEquals("3,2,1", media.members(mix + 1));

        shadowOf(screen).clickMenuItem(R.id.menu_go_to_artist);
        // FakeMediaStore gives every album and song artist id 7.
        assertEquals(7, started().getLongExtra(NavigationUtils.ARTIST_ID, -1));
    }

    @Test
    public void tappingASongPlaysTheAlbumFromIt() {
        openAlbum(10);

        // Row 1 in track order is alpha, song 2.
        VideoFiles.row(songList(), 1).itemView.performClick();
        idle();

        // The whole album is queued in list order and playback starts at the tapped song rather
        // than the first one.
        assertEquals("[3, 2, 1]", Arrays.toString(MusicPlayer.getQueue()));
        assertEquals(2, MusicPlayer.getCurrentSongId());
        assertTrue(nowPlaying().startsWith("alpha"));
    }

    @Test
    public void songMenuActions() {
        openAlbum(10);
        long mix = media.playlist("Mix");

        // Row 0 is Gamma, song 3, in album 10.
        songMenu(0, R.id.popup_song_goto_album);
        assertEquals(10, started().getLongExtra(NavigationUtils.ALBUM_ID, -1));
        songMenu(0, R.id.popup_song_goto_artist);
        assertEquals(7, started().getLongExtra(NavigationUtils.ARTIST_ID, -1));

        songMenu(0, R.id.popup_song_play);
        assertEquals(3, MusicPlayer.getCurrentSongId());
        // After play the queue is the album 3, 2, 1; play next inserts Beta (1) after the current
        // song and add to queue appends alpha (2), giving 3, 1, 2, 1, 2.
        songMenu(2, R.id.popup_song_play_next);
        songMenu(1, R.id.popup_song_addto_queue);
        assertEquals("[3, 1, 2, 1, 2]", Arrays.toString(MusicPlayer.getQueue()));

        songMenu(0, R.id.popup_song_addto_playlist);
        choosePlaylist(1, null);
        // Adding a single song to Mix stores only that song's id.
        assertEquals("3", media.members(mix));

        songMenu(0, R.id.popup_song_share);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps an intent whose stream is the song's MediaStore content Uri built from
        // id 3.
        assertEquals("content://media/external/audio/media/3", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Delete asks for confirmation; the positive button removes Gamma, leaving alpha and Beta
        // in track order, and the store then has 2 songs for album 10.
        songMenu(0, R.id.popup_song_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[alpha, Beta]", titles().toString());
        assertEquals(2, SongLoader.getSongsForAlbum(screen, 10).size());
        // Row 1 is now Beta, song 1, which shows the tap uses the reloaded list.
        VideoFiles.row(songList(), 1).itemView.performClick();
        idle();
        assertEquals(1, MusicPlayer.getCurrentSongId());
    }

    @Test
    public void artistAlbumsOpenTheirAlbum() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(NavigationUtils.ARTIST_ID, 7L));
        // The artist screen's list is the first child of the content frame; row 0 is album 10 and
        // row 1 is album 11 with its single song.
        RecyclerView albums = (RecyclerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);

        TextView details = VideoFiles.row(albums, 1).itemView.findViewById(R.id.album_details);
        assertEquals("1 song", details.getText().toString());
        VideoFiles.row(albums, 0).itemView.performClick();
        assertEquals(10, started().getLongExtra(NavigationUtils.ALBUM_ID, -1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumArtColoursTheScreenAndMissingArtFallsBackToTheAccent() throws Exception {
        // Runs under native graphics so the art image is really decoded; its colour must give a
        // scrim with blue above 120 and red below 80.
        art(10, 0xFF283090);

        openAlbum(10);
        // The scrim is transparent until the toolbar collapses; its colour is what counts.
        int scrim = 0xFF000000 | ((ColorDrawable) ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar))
                .getContentScrim()).getColor();
        assertTrue(Color.blue(scrim) > 120 && Color.red(scrim) < 80);
        // The window background and the FAB tint take the same opaque colour as the scrim.
        assertEquals(scrim, ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor());
        assertEquals(scrim, fab().getBackgroundTintList().getDefaultColor());
        // On this art the shuffle icon is drawn white; album 11's art further down gives black.
        assertEquals(Color.WHITE, iconColour());

        openAlbum(11);
        // With no art, openFile throws FileNotFoundException and the FAB tint falls back to this
        // fixed colour.
        assertEquals(0xFF00796B, fab().getBackgroundTintList().getDefaultColor());

        // Same album once art is added: the colour now comes from the image, and the icon turns
        // black.
        art(11, 0xFFFFFF00);
        openAlbum(11);
        assertEquals(Color.BLACK, iconColour());
    }

    private void art(long albumId, int colour) throws Exception {
        // A 32 by 32 bitmap of one colour, saved as a PNG named after the album in the app's files
        // folder and registered in media.art, where FakeMediaStore.openFile serves it.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), albumId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        media.art.put(albumId, file);
    }

    private FloatingActionButton fab() {
        return screen.findViewById(R.id.fab);
    }

    /** The colour in the middle of the shuffle icon, as the FAB draws it. */
    private int iconColour() {
        // Draws the FAB's icon into a 40 by 40 bitmap sized to its bounds and samples the centre
        // pixel at 20, 20.
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        fab().getDrawable().setBounds(0, 0, 40, 40);
        fab().getDrawable().draw(new Canvas(drawn));
        return drawn.getPixel(20, 20);
    }
}
