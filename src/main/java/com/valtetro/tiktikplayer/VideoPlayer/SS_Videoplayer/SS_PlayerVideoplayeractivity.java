/*
 * Shows a full-screen VideoView with standard media controls and starts playing one path from the
 * launching intent's string list.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Videoplayer;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Plays the path at "index" of the "list" extra.
 */
public class SS_PlayerVideoplayeractivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        List<String> paths = getIntent().getStringArrayListExtra("list");
        videoView.setMediaController(new MediaController(this));
        // When the "index" extra is absent, the first path plays.
        videoView.setVideoPath(paths.get(getIntent().getIntExtra("index", 0)));
        videoView.start();
    }
}
