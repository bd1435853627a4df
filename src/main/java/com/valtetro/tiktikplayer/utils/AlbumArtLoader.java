/*
 * Loads album art off the main thread. The album id is appended to MediaStore's album-art Uri, and
 * an AsyncTask decodes the stream to a Bitmap and hands the result back on the main thread. A
 * decoded Bitmap is set on the view, and a failure leaves the view as it was. An optional
 * ImageLoadListener hears of the start, of completion, or of the LoadFailReason, each keyed by the
 * Uri string.
 */
package com.valtetro.tiktikplayer.utils;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ImageLoadListener;
import unnamed.LoadFailReason;

/**
 * Loads an album's art from MediaStore's album-art Uri in the background.
 */
public final class AlbumArtLoader {
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    private AlbumArtLoader() {
    }

    public static void loadAlbumArt(long albumId, ImageView view) {
        loadAlbumArtWithListener(albumId, view, null);
    }

    public static void loadAlbumArtWithListener(long albumId, final ImageView view, final ImageLoadListener listener) {
        final Uri uri = ContentUris.withAppendedId(ALBUM_ART, albumId);
        if (listener != null) {
            listener.onLoadStarted(uri.toString(), view);
        }
        // The result is either a Bitmap or a LoadFailReason, and onPostExecute tells them apart
        // with instanceof.
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data that is not an image, which becomes
                    // DECODING_ERROR. A failure to open or read becomes IO_ERROR instead.
                    return bitmap != null ? bitmap : LoadFailReason.DECODING_ERROR;
                } catch (IOException | RuntimeException e) {
                    return LoadFailReason.IO_ERROR;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) result);
                    if (listener != null) {
                        listener.onLoadComplete(uri.toString(), view, (Bitmap) result);
                    }
                } else if (listener != null) {
                    listener.onLoadFailed(uri.toString(), view, (LoadFailReason) result);
                }
            }
        }.execute();
    }
}
