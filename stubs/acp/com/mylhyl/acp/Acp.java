/*
 * Stand-in for Acp com.mylhyl.acp (not served by any registry): only the members this app calls.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. Permissions already held answer onGranted at once. The rest are
 * asked for through the activity when the context is one (a headless fragment receives the
 * result); without an activity they are answered as denied.
 */
public class Acp {

    private static final int REQUEST_CODE = 0x0acb;

    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance in this stub, while Acp itself hands out one shared instance.
     */
    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            ((Activity) context).getFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            // Without an activity this stub answers onDenied at once, while Acp asks from any
            // context through an activity of its own.
            listener.onDenied(missing);
        }
    }

    /**
     * Asks once when attached, hands the answer to the listener and removes itself.
     */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without a request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (permissions.length == 0) {
                // The request was cancelled.
                for (String permission : this.permissions) {
                    denied.add(permission);
                }
            }
            AcpListener answer = listener;
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                answer.onGranted();
            } else {
                answer.onDenied(denied);
            }
        }
    }
}
