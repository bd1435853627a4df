/*
 * Picks one screen from the launching intent's extras, checked in this order. NOW_PLAYING gives a
 * plain text view, and ARTIST_ID gives a list of that artist's albums. Otherwise the screen is an
 * album detail fragment when ALBUM_ID is present, or else the video pager. Only the now-playing
 * screen is refreshed later: onResume looks up the current song in MediaStore and shows its title,
 * artist and queue length.
 */
package com.valtetro.tiktikplayer.activities;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.tiktikplayer.MusicPlayer;
import com.valtetro.tiktikplayer.VideoPlayer.VideoPagerFragment;
import com.valtetro.tiktikplayer.utils.NavigationUtils;

import unnamed.AlbumDetailFragment;
import unnamed.AlbumLoader;
import unnamed.ArtistAlbumAdapter;

/**
 * Hosts the tabbed video pager, or the music screen that NavigationUtils asked for: an album, an
 * artist's albums or what is playing now.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set only for the now-playing screen; when it is null, onResume has nothing to refresh.
     */
    private TextView nowPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(NavigationUtils.NOW_PLAYING, false)) {
            nowPlaying = new TextView(this);
            setContentView(nowPlaying);
        } else if (intent.hasExtra(NavigationUtils.ARTIST_ID)) {
            RecyclerView albums = new RecyclerView(this);
            albums.setLayoutManager(new LinearLayoutManager(this));
            albums.setAdapter(new ArtistAlbumAdapter(this,
                    AlbumLoader.getArtistAlbums(this, intent.getLongExtra(NavigationUtils.ARTIST_ID, -1))));
            setContentView(albums);
        } else if (savedInstanceState == null) {
            String transition = intent.getStringExtra(NavigationUtils.TRANSITION_NAME);
            // A non-null transition name also tells the album fragment to run the shared-element
            // transition under that name.
            Fragment screen = intent.hasExtra(NavigationUtils.ALBUM_ID)
                    ? AlbumDetailFragment.newInstance(intent.getLongExtra(NavigationUtils.ALBUM_ID, -1),
                    transition != null, transition)
                    : new VideoPagerFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, screen)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nowPlaying == null) {
            return;
        }
        // Queried on each resume, so the text follows song changes made while the screen was away.
        Cursor cursor = getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MusicPlayer.getCurrentSongId()),
                new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Column 0 is the title and column 1 the artist, in the order of the projection above.
            nowPlaying.setText(cursor.getString(0) + "\n" + cursor.getString(1) + "\n"
                    + MusicPlayer.getQueue().length + " songs in the queue");
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
