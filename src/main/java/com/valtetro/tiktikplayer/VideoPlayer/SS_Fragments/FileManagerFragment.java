/*
 * Shows a file browser that starts at external storage, but only once storage permission is
 * granted. Each onCreateView inflates an empty container and asks TedPermission for read and write
 * storage access. The grant callback sets rootDir and swaps a FileListFragment into the
 * R.id.file_manager container through FileUtils.showFragment. On denial nothing happens and the
 * container stays empty. The host activity replaces any Context passed in, and onViewCreated
 * applies the theme saved in settings.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.FileListFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_FileManager.FileUtils;
import com.gun0912.tedpermission.PermissionBuilder;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.List;

import unnamed.ThemeHelper;

public class FileManagerFragment extends Fragment {
    /**
     * Folder the file list opens at. As a field of the fragment it outlives a recreated view of
     * the same instance.
     */
    File rootDir;
    Context context;

    public FileManagerFragment(Context context) {
        this.context = context;
    }

    /**
     * Used when the system recreates the fragment; onCreate then takes the host activity.
     */
    public FileManagerFragment() {
    }

    private void openFileManager() {
        // Reads rootDir at call time, so it must run after rootDir is set, as it is in the grant
        // callback.
        FileListFragment fragment = new FileListFragment(getActivity(), rootDir);
        FileUtils.showFragment(context, fragment, R.id.file_manager,
                true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any Context given to the constructor is replaced here by the host activity.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_file_manager, container, false);
        // Only the first view creation sets this default root; later ones keep the earlier value.
        if (rootDir == null)
            rootDir = new File(Environment.getExternalStorageDirectory() + File.separator);
        PermissionBuilder permissionBuilder = TedPermission.with(getActivity());
        permissionBuilder.setDeniedMessage("Storage permission needed");
        permissionBuilder.setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    // A grant resets the root to the storage directory, this time without a
                    // trailing separator.
                    rootDir = new File(Environment.getExternalStorageDirectory() + "");
                    openFileManager();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
        permissionBuilder.setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((TedPermission.Builder) permissionBuilder).check();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Apply the dark or light theme chosen in the settings
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With no saved value, the default false picks the light theme.
        if (settings.getBoolean("dark_theme", false)) {
            ThemeHelper.applyTheme(this, "dark_theme");
        } else {
            ThemeHelper.applyTheme(this, "light_theme");
        }
    }
}
