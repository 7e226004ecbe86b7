package com.lornetec.live800lib.util.permission;

import java.util.List;

/**
 * The answer to a LIVPermissions request.
 */
public interface RequestPermissionsCallback {
    /** granted: the permissions held now; isAllGranted: every one asked for. */
    void hasPermission(List<String> granted, boolean isAllGranted);

    /**
     * denied: the permissions refused; quickDenied: those refused for good ("don't ask again");
     * alwaysDenied: some are refused for good, so only the app settings can grant them.
     */
    void noPermission(List<String> denied, List<String> quickDenied, boolean alwaysDenied);
}
