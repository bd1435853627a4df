package com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;

public class FileShareHelper {

    /**
     * Offers the file to the apps that take a shared video. The VM policy is relaxed, as in
     * FileListFragment, so that the file Uri may leave the app.
     */
    public static void shareFile(Context context, File file) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        context.startActivity(Intent.createChooser(intent, "Share video"));
    }
}
