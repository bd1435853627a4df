package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TedPermission's builder. It asks nothing: it reads the permissions' real state and
 * answers granted, or denied with the denied ones after showing the denied message.
 */
public abstract class PermissionBuilder<T extends PermissionBuilder> {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];
    private CharSequence deniedMessage;

    protected PermissionBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setDeniedMessage(CharSequence message) {
        deniedMessage = message;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener permissionListener) {
        listener = permissionListener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissionNames) {
        permissions = permissionNames;
        return (T) this;
    }

    protected void checkPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The denied message shows as a short toast here; TedPermission shows it in a dialog once
        // the user has denied a request.
        if (deniedMessage != null) {
            Toast.makeText(context, deniedMessage, Toast.LENGTH_SHORT).show();
        }
        listener.onPermissionDenied(denied);
    }
}
