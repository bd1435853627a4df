/*
 * Song helpers: the SourceType tag passed along with played lists, m:ss formatting, sharing a
 * song's MediaStore Uri through a chooser, and a confirmation dialog. On confirmation, the dialog
 * deletes songs from MediaStore and drops their row from an adapter.
 */
package com.valtetro.tiktikplayer.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import unnamed.BaseSongAdapter;

public final class MusicUtils {

    /**
     * What a list of songs was played from.
     */
    public enum SourceType {
        NA,
        Album
    }

    private MusicUtils() {
    }

    /**
     * Formats seconds as m:ss.
     */
    public static String formatDuration(Context context, long seconds) {
        // For example, 125 seconds gives 2:05, and Locale.US keeps ASCII digits. Minutes are not
        // split into hours, so 3725 gives 62:05.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void shareTrack(Context context, long id) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // The song's content Uri is shared rather than a file path, so receivers read it through
        // the media provider.
        intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
        context.startActivity(Intent.createChooser(intent, "Share song"));
    }

    /**
     * Asks before deleting; on yes the songs leave MediaStore and the row at position leaves the
     * adapter.
     */
    public static void showDeleteDialog(final Activity activity, String title, final long[] ids,
                                        final BaseSongAdapter adapter, final int position) {
        new AlertDialog.Builder(activity)
                .setTitle("Delete " + title + "?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Delete", (dialog, which) -> {
                    // Each id is deleted with its own call. The adapter row goes only after the
                    // loop, and the returned row counts are not checked.
                    for (long id : ids) {
                        activity.getContentResolver().delete(
                                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), null, null);
                    }
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                })
                .show();
    }
}
