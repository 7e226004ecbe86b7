/*
 * Stand-in for Acp com.mylhyl.acp (not served by any registry): only the members this app calls.
 */
package com.mylhyl.acp;

import java.util.List;

/**
 * Answer to Acp.request: onGranted when every permission is held, else onDenied with the ones
 * refused.
 */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
