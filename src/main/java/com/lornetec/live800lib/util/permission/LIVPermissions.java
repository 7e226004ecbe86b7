/*
 * Checks a set of runtime permissions for an activity and reports through
 * RequestPermissionsCallback. request answers at once when all are held. Otherwise it adds a
 * headless RequestFragment carrying the callback and the missing permissions; the fragment asks in
 * onStart, sorts the answers, reports once and removes itself. permissions must be called before
 * request, or the empty default is checked.
 */
package com.lornetec.live800lib.util.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: with(activity).permissions(...).request(callback). Held permissions answer
 * at once; the others are asked for through a headless fragment that passes the answer on.
 */
public class LIVPermissions {

    private final Activity activity;
    /**
     * With this empty default, request finds nothing missing and reports hasPermission with an
     * empty list and true.
     */
    private String[] permissions = new String[0];

    private LIVPermissions(Activity activity) {
        this.activity = activity;
    }

    public static LIVPermissions with(Activity activity) {
        return new LIVPermissions(activity);
    }

    public LIVPermissions permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(RequestPermissionsCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted go on to the fragment, so the system dialog never
            // lists ones already held.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            List<String> granted = new ArrayList<>();
            for (String permission : permissions) {
                granted.add(permission);
            }
            callback.hasPermission(granted, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.missing = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // where commit would throw. The tag only names the fragment; no view is attached.
        activity.getFragmentManager().beginTransaction().add(fragment, "LIVPermissions").commitAllowingStateLoss();
    }

    /** Asks once it is attached and reports the answer to the callback. */
    public static class RequestFragment extends Fragment {
        /**
         * Both fields are set by request before the fragment is added. They are plain fields, so a
         * fragment the system recreates starts with both null.
         */
        RequestPermissionsCallback callback;
        String[] missing;

        @Override
        public void onStart() {
            super.onStart();
            // missing is cleared once an answer arrives, so a later onStart does not ask again.
            if (missing != null) {
                requestPermissions(missing, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            missing = null;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> quickDenied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the permission is also put into quickDenied.
                    if (!shouldShowRequestPermissionRationale(asked[i])) {
                        quickDenied.add(asked[i]);
                    }
                }
            }
            // A single denial is enough to send noPermission. The granted list passed to
            // hasPermission holds only this round's permissions, not those held beforehand.
            if (callback != null && denied.isEmpty()) {
                callback.hasPermission(granted, true);
            } else if (callback != null) {
                callback.noPermission(denied, quickDenied, !quickDenied.isEmpty());
            }
            // The fragment removes itself after reporting, so a later request always adds a fresh
            // one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
