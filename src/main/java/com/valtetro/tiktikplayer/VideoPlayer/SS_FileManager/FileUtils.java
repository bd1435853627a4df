package com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static String videoExtension = "mp4";

    /**
     * Returns directories first, then the kept files, each group in input order. A file is kept
     * only if the part after its last dot passes the check below. A name with no dot has no
     * extension and is dropped.
     */
    public static List<File> sortDirectoriesFirst(List<File> filesList) {
        List<File> list = new ArrayList<>();
        List<File> folders = new ArrayList<>();
        List<File> files = new ArrayList<>();

        for (File file : filesList) {
            if (file.isDirectory()) {
                folders.add(file);
            } else {
                try {
                    String fileName = file.getName();
                    Log.e("NAme : ", fileName);

                    String ext = null;
                    String[] parts = fileName.split("\\.");
                    if (parts.length > 1)
                        ext = parts[parts.length - 1];
                    Log.e("Extensions : ", ext);
                    // Equal to "mp4" in any case, so "MP4" passes and "mp" or "4" does not.
                    if (videoExtension.equalsIgnoreCase(ext)) {
                        files.add(file);
                    }
                } catch (Exception e) {

                }
            }
        }

        list.addAll(folders);
        list.addAll(files);

        return list;
    }

    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException.
     */
    public static void showFragment(Context context, Fragment fragment, int id, Boolean replace) {
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        if (replace) {
            fragmentTransaction.replace(id, fragment);
            fragmentTransaction.commit();
            return;
        }
        fragmentTransaction.add(id, fragment);
        fragmentTransaction.commit();
        fragmentTransaction.addToBackStack(null);
    }

}
