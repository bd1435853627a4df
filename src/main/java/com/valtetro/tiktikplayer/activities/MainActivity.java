package com.valtetro.tiktikplayer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.tiktikplayer.VideoPlayer.VideoPagerFragment;

/**
 * Hosts the tabbed video pager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new VideoPagerFragment())
                    .commit();
        }
    }
}
