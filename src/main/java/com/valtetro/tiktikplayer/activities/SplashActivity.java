/*
 * Launcher that creates the interstitial ad held in a static field, then starts SS_MainActivity
 * and finishes itself, so back does not return here.
 */
package com.valtetro.tiktikplayer.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtetro.tiktikplayer.VideoPlayer.SS_MainActivity;

import unnamed.InterstitialAd;

/**
 * The launcher: loads the first interstitial, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public static String adUnitId = "tiktikplayer";
    public static InterstitialAd interstitialAd;

    /**
     * Each call replaces the static interstitialAd, so readers see the one made most recently.
     */
    public static void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(adUnitId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadInterstitialAd();
        startActivity(new Intent(this, SS_MainActivity.class));
        finish();
    }
}
