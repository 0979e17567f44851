// Stand-in for AndPermission (com.yanzhenjie.permission; the one release on Maven Central,
// 2.0.0-rc12, has another API than the one the app calls): a request reports the permissions'
// present grant state, granted or denied, as the system (or a test) has set it.
package com.yanzhenjie.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static class Request {
        private final Context context;
        private final List<String> permissions = new ArrayList<>();
        private Action granted;
        private Action denied;

        Request(Context context) {
            this.context = context;
        }

        public Request permission(String... permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public Request onGranted(Action action) {
            this.granted = action;
            return this;
        }

        public Request onDenied(Action action) {
            this.denied = action;
            return this;
        }

        public void start() {
            // No system dialog is shown, where AndPermission asks the user for each permission not
            // yet granted.
            List<String> refused = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                if (granted != null) {
                    granted.onAction(permissions);
                }
            } else if (denied != null) {
                denied.onAction(refused);
            }
        }
    }
}
