/*
 * Shows one album's detail screen: a collapsing header with the album art, the title and a detail
 * line, the album's song list, and a shuffle button tinted from the art's colors. onCreate reads
 * the album id from the arguments and caches the activity, context and preferences. onCreateView
 * binds the views, loads the album, starts the art load and then fills the toolbar, header and
 * list. The options menu saves a new song sort order and reloads the list in the background, or
 * passes the album's songs to a playlist, the queue or the artist screen. scrimColor carries the
 * palette color from the art callback to onResume, which applies it again.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.MusicPlayer;
import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.utils.AlbumArtLoader;
import com.valtetro.tiktikplayer.utils.AppPrefs;
import com.valtetro.tiktikplayer.utils.AppUtils;
import com.valtetro.tiktikplayer.utils.MusicUtils;
import com.valtetro.tiktikplayer.utils.ColorHelper;
import com.valtetro.tiktikplayer.utils.NavigationUtils;
import com.valtetro.tiktikplayer.utils.ThemeKeyHelper;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.palette.graphics.Palette;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class AlbumDetailFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate and onCreateView.
     */
    private static final String ALBUM_ID = "album_id";
    private static final String TRANSITION = "transition";
    private static final String TRANSITION_NAME = "transition_name";

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView albumArt;
    private ImageView artistArt;
    private AppBarLayout appBar;
    private     RecyclerView recyclerView;
    private     SongListAdapter songAdapter;

    private     Toolbar toolbar;
    private     FloatingActionButton fab;

    private     TextView titleView;
    private     TextView detailsView;

    /**
     * Stays -1 when the fragment has no arguments; otherwise onCreate replaces it with the id
     * passed to newInstance.
     */
    private     long albumId = -1;
    private Context context;
    private SongData album;
    /**
     * -1 marks that no palette color has been taken from the album art yet; the palette callback
     * and onResume both test for it.
     */
    private int scrimColor = -1;
    private AppCompatActivity appCompatActivity;
    private AppPrefs preferences;

    // Check if album art load failed
    private boolean albumArtLoadFailed;

    /**
     * Needs album to be loaded and toolbar to be bound first, so it only runs from setupViews
     * after onCreateView has done both; the host activity must be an AppCompatActivity or the
     * casts fail.
     */
    private void setupToolbar() {

        // Set the toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set up the collapsing toolbar
        collapsingToolbar.setTitle(album.title);
    }

    /**
     * Fragments are re-created from their argument bundle, so every input travels in the Bundle
     * and not in fields.
     */
    public static AlbumDetailFragment newInstance(long albumId, boolean transition, String transitionName) {

        AlbumDetailFragment fragment = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ALBUM_ID, albumId);
        args.putBoolean(TRANSITION, transition);
        // The transition name is stored only when transition is true, and onCreateView reads it
        // under the same flag, so it may be null when the flag is false.
        if (transition)
            args.putString(TRANSITION_NAME, transitionName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after a sort item has saved a new order: the album's songs are queried again off the
     * main thread and then swapped into the existing adapter, so the list keeps its adapter and
     * divider.
     */
    private void reloadSongsAsync() {

        new AsyncTask<Void, Void, ArrayList<Song>>() {
            @Override
            protected ArrayList<Song> doInBackground(Void... params) {

                // Runs on a worker thread, so the database query does not block the UI.
                ArrayList<Song> newSongs = SongLoader.getSongsForAlbum(getActivity(), albumId);

                return newSongs;

            }

            @Override
            protected void onPostExecute(ArrayList<Song> newSongs) {
                // onPostExecute runs on the UI thread, where the adapter may be changed;
                // notifyDataSetChanged then makes every visible row bind again with the new list.
                songAdapter.setSongs(newSongs);
                songAdapter.notifyDataSetChanged();
            }
        }.execute();

    }

    /**
     * Builds the detail line as "artist - count label - year". When year is 0 the last
     * part is dropped. For example, 2001 gives "... - 2001" and 0 gives "artist - count label".
     */
    private void bindAlbumHeader() {

        // Song count label
        String songCountLabel = AppUtils.getPluralString(getActivity(), R.plurals.Nsongs, album.songCount);

        String year = album.year != 0 ? " - " + String.valueOf(album.year) : "";

        titleView.setText(album.title);
        detailsView.setText(album.artist + " - " + songCountLabel + year);
    }

    /**
     * When the art loads, the scrim color comes from the vibrant swatch, falling back to the
     * muted swatch. If neither exists, scrimColor stays -1 and the FAB uses the theme accent.
     */
    private void loadAlbumArt() {

        // Of the four callbacks only onLoadComplete and onLoadFailed act; both end by giving the
        // shuffle button a tint and a shuffle icon.
        AlbumArtLoader.loadAlbumArtWithListener(album.rowId, albumArt, new ImageLoadListener() {
            @Override
            public void onLoadStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // Palette extraction runs asynchronously, so scrimColor may still be -1 when
                    // the first onResume runs; in that case this callback applies the color
                    // itself.
                    new Palette.Builder(loadedImage).generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();

                            // Prefer the vibrant swatch, fall back to the muted one
                            if (vibrantSwatch != null) {

                                // Saved in the field so that onResume can apply the same color
                                // again after the fragment returns to the foreground.
                                scrimColor = vibrantSwatch.getRgb();

                                // Set the scrim color and(or gradient)
                                collapsingToolbar.setContentScrimColor(scrimColor);

                                // Set album art activity background color
                                if (getActivity() != null)
                                    ColorHelper.applyActivityColor(getActivity(), ThemeKeyHelper.getThemeKey(getActivity()), scrimColor);

                            } else {
                                // Fallback when the art has no vibrant swatch; if there is no
                                // muted swatch either, scrimColor stays -1 and the header keeps
                                // its default scrim.
                                Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                                if (mutedSwatch != null) {

                                    scrimColor = mutedSwatch.getRgb();

                                    // Set the scrim color and(or gradient)
                                    collapsingToolbar.setContentScrimColor(scrimColor);

                                    // Set album art activity background color
                                    if (getActivity() != null)
                                        ColorHelper.applyActivityColor(getActivity(), ThemeKeyHelper.getThemeKey(getActivity()), scrimColor);
                                }
                            }

                            // Set the fab background tint color to palette color
                            if (getActivity() != null) {

                                // Built only while the fragment is still attached, because the
                                // builder needs a live activity.
                                MaterialDrawableBuilder iconBuilder = MaterialDrawableBuilder.with(getActivity());
                                iconBuilder.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
                                iconBuilder.setSizeDp(30);

                                // scrimColor is still -1 here only when neither swatch existed;
                                // the else branch then returns early if context is null, leaving
                                // the button unchanged.
                                if (scrimColor != -1) {
                                    iconBuilder.setColor(AppUtils.getIconColor(scrimColor));
                                    ColorHelper.tintFab(fab, scrimColor);

                                } else {

                                    // Nothing to tint without a context
                                    if (context == null)
                                        return;

                                    // Set the default fab background tint color
                                    ColorHelper.tintFab(fab, ThemeConfig.getAccentColor(context, ThemeKeyHelper.getThemeKey(context)));

                                    // Set the default colour accent to the drawable
                                    iconBuilder.setColor(AppUtils.getIconColor(ThemeConfig.getAccentColor(context, ThemeKeyHelper.getThemeKey(context))));
                                }

                                // The drawable is built only after its color has been set on one
                                // of the two branches.
                                fab.setImageDrawable(iconBuilder.build());
                            }

                        }
                    });
                } catch (Exception ignored) {}
            }

            @Override
            public void onLoadFailed(String imageUri, View view, LoadFailReason failReason) {

                // The failed case skips the palette and always uses the theme accent color for
                // both the icon and the button.
                albumArtLoadFailed = true;

                // Uses the context cached in onCreate, not getActivity, to build the icon and look
                // up the accent color.
                MaterialDrawableBuilder iconBuilder = MaterialDrawableBuilder.with(context);
                iconBuilder.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);

                // Set the default colour accent to the drawable
                iconBuilder.setColor(AppUtils.getIconColor(ThemeConfig.getAccentColor(context, ThemeKeyHelper.getThemeKey(context))));

                // Set the default fab background tint color
                ColorHelper.tintFab(fab, ThemeConfig.getAccentColor(context, ThemeKeyHelper.getThemeKey(context)));
                fab.setImageDrawable(iconBuilder.build());
            }

            @Override
            public void onLoadCancelled(String imageUri, View view) {

            }
        });

    }


    /**
     * Queries the songs on the calling thread, which is the main thread when called from
     * onCreateView, unlike reloadSongsAsync; the divider is added here, so this should run once
     * per view.
     */
    private void setupSongList() {

        ArrayList<Song> songList = SongLoader.getSongsForAlbum(getActivity(), albumId);
        songAdapter = new SongListAdapter(getActivity(), songList, albumId);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(songAdapter);
    }

    /**
     * Toolbar, header and list all read album and the bound views, so this must follow the album
     * load in onCreateView.
     */
    private void setupViews() {
        setupToolbar();
        bindAlbumHeader();
        setupSongList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no arguments exist albumId keeps -1; Bundle.getLong gives 0 if the key is absent.
        if (getArguments() != null) {
            albumId = getArguments().getLong(ALBUM_ID);
        }
        // Cached here and later used by the art callbacks and the queue action even after the view
        // is rebuilt.
        context = getActivity();
        appCompatActivity = (AppCompatActivity) getActivity();
        preferences = AppPrefs.getInstance(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.album_detail, menu);
        // The menu icons are tinted with the fixed "dark_theme" key, not the current theme key.
        if (getActivity() != null)
            MenuTintHelper.tintMenu(getActivity(), "dark_theme", menu);
    }

    /**
     * setTransitionName exists only from API 21, hence the annotation.
     */
    @TargetApi(21)
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_album_detail,
                container, false);

        albumArt = (ImageView) rootView.findViewById(R.id.album_art);
        artistArt = (ImageView) rootView.findViewById(R.id.artist_art);

        titleView = (TextView) rootView.findViewById(R.id.album_title);
        detailsView = (TextView) rootView.findViewById(R.id.album_details);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);

        // Expects the arguments set by newInstance; the shared-element name is set only when the
        // caller asked for a transition.
        if (getArguments().getBoolean(TRANSITION)) {
            albumArt.setTransitionName(getArguments().getString(TRANSITION_NAME));
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar);
        appBar = (AppBarLayout) rootView.findViewById(R.id.app_bar);

        // The list is given its layout manager here; the adapter is attached later in
        // setupSongList.
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loaded before loadAlbumArt and setupViews, since both read the album's fields.
        album = AlbumLoader.getAlbum(getActivity(), albumId);

        // Load and set theme color
        loadAlbumArt();
        setupViews();

        // After a 150 ms delay the click reads the song ids from whichever adapter is attached at
        // that moment, so a re-sorted list plays in its new order; playback starts at index 0 of
        // that array before the now-playing screen opens.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Short delay before starting playback
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                        long[] songIds;
                        songIds = ((SongListAdapter) recyclerAdapter).collectSongIds();
                        MusicPlayer.playAll(getActivity(), songIds, 0, albumId,
                                MusicUtils.SourceType.Album, true);
                        NavigationUtils.navigateToNowPlaying(getActivity(), false);
                    }
                }, 150);

            }
        });

        return rootView;

    }

    /**
     * Each sort item saves a sort-order string, reloads the list and returns true to consume the
     * click; the playlist, queue and go-to-artist items break out and return the superclass result
     * instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort_by_az:{
                preferences.setAlbumSongSortOrder("title_key");
                reloadSongsAsync();
                return true;
            }
            case R.id.menu_sort_by_za:{
                preferences.setAlbumSongSortOrder("title_key DESC");
                reloadSongsAsync();
                return true;
            }
            case R.id.menu_sort_by_duration:{
                preferences.setAlbumSongSortOrder("duration DESC");
                reloadSongsAsync();
                return true;
            }
            case R.id.menu_sort_by_track_number:{
                preferences.setAlbumSongSortOrder("track, title_key");
                reloadSongsAsync();
                return true;
            }
            case R.id.popup_song_addto_playlist:{
                // The playlist dialog gets the ids of every song currently in the adapter, not a
                // selection.
                AddPlaylistDialog.newInstance(songAdapter.collectSongIds()).show(appCompatActivity.getSupportFragmentManager(), "ADD_PLAYLIST");
                break;
            }
            case R.id.menu_sort_by_year:{
                preferences.setAlbumSongSortOrder("year DESC");
                reloadSongsAsync();
                return true;
            }
            case R.id.popup_song_addto_queue:{
                // Add the songs to the queue
                MusicPlayer.addToQueue(context, songAdapter.collectSongIds(), -1, MusicUtils.SourceType.NA);
                break;
            }
            case R.id.menu_go_to_artist:{
                // Uses the artist id of the album loaded in onCreateView.
                NavigationUtils.goToArtist(getContext(), album.artistId);
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-applies the palette color only when one was found and the fragment is still attached;
     * until the palette callback has run, the default colors stay in place.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Get default theme name
        String defaultTheme = ThemeKeyHelper.getThemeKey(getActivity());

        // Set toolbar background
        toolbar.setBackgroundColor(0);

        if (scrimColor != -1 && getActivity() != null) {

            // Set the scrim color and(or gradient)
            collapsingToolbar.setContentScrimColor(scrimColor);

            // Set the fab background tint color to palette color
            ColorHelper.tintFab(fab, scrimColor);

            // Set activity background color
            ColorHelper.applyActivityColor(getActivity(), defaultTheme, scrimColor);

        }
    }

}
