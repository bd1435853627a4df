/*
 * Keeps one process-wide queue of MediaStore audio ids and plays it through a single MediaPlayer,
 * created on first use. playAll replaces the queue and starts a song through play, which records
 * the index in position. playNext and addToQueue only insert ids, and getQueue and
 * getCurrentSongId read the same static state. Every public method is synchronized on the class,
 * and the completion listener takes the same lock before it advances, so queue and position change
 * under one lock. Playback stops at the end of the queue and does not wrap around.
 */
package com.valtetro.tiktikplayer;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.util.Log;

import com.valtetro.tiktikplayer.utils.MusicUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The song queue, played one song after another with MediaPlayer from the songs' MediaStore Uris.
 */
public final class MusicPlayer {
    private static final List<Long> queue = new ArrayList<>();
    /**
     * Index into queue of the song last started; -1 when nothing has been chosen or the queue was
     * emptied.
     */
    private static int position = -1;
    private static MediaPlayer player;
    /**
     * Application context from the last play call, which the completion listener uses to start the
     * next song.
     */
    private static Context appContext;

    private MusicPlayer() {
    }

    /**
     * Replaces the queue with ids and plays the one at position, or, with shuffle, the first of
     * the shuffled queue. With no ids nothing plays.
     */
    public static synchronized void playAll(Context context, long[] ids, int position, long sourceId,
                                            MusicUtils.SourceType sourceType, boolean shuffle) {
        queue.clear();
        for (long id : ids) {
            queue.add(id);
        }
        if (shuffle) {
            Collections.shuffle(queue);
        }
        if (queue.isEmpty()) {
            MusicPlayer.position = -1;
            if (player != null) {
                player.reset();
            }
            return;
        }
        // With shuffle the start is 0, because the given position refers to the order before
        // shuffling.
        play(context, shuffle ? 0 : position);
    }

    /**
     * Puts ids right after the song being played.
     */
    public static synchronized void playNext(Context context, long[] ids, long sourceId, MusicUtils.SourceType sourceType) {
        for (int i = 0; i < ids.length; i++) {
            // Inserting at position + 1 + i keeps ids in their given order behind the current
            // song. For example, with position 2 the ids {a, b} land at 3 and 4. With position -1
            // they go to the front.
            queue.add(position + 1 + i, ids[i]);
        }
    }

    public static synchronized void addToQueue(Context context, long[] ids, long sourceId, MusicUtils.SourceType sourceType) {
        for (long id : ids) {
            queue.add(id);
        }
    }

    public static synchronized long[] getQueue() {
        long[] ids = new long[queue.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = queue.get(i);
        }
        return ids;
    }

    /**
     * The id of the song being played, or -1.
     */
    public static synchronized long getCurrentSongId() {
        return position >= 0 && position < queue.size() ? queue.get(position) : -1;
    }

    private static void play(Context context, int index) {
        appContext = context.getApplicationContext();
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(mp -> {
                synchronized (MusicPlayer.class) {
                    // Advances only while a next song exists; after the last song, position stays
                    // on it.
                    if (position + 1 < queue.size()) {
                        play(appContext, position + 1);
                    }
                }
            });
        }
        position = index;
        // reset returns the player to idle, which setDataSource needs, whatever state the previous
        // song left it in.
        player.reset();
        try {
            player.setDataSource(appContext,
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queue.get(index)));
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.w("MusicPlayer", "Cannot play song " + queue.get(index), e);
        }
    }
}
