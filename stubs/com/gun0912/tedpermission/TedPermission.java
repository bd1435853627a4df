package com.gun0912.tedpermission;

import android.content.Context;

/**
 * Stand-in for the TedPermission library's entry point.
 */
public final class TedPermission {
    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder<Builder> {
        private Builder(Context context) {
            super(context);
        }

        public void check() {
            // The listener is called before check() returns; TedPermission answers only after the
            // user responds to its request.
            checkPermissions();
        }
    }
}
