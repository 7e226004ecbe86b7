/*
 * Reports a transfer's outcome: success with no data, or failure carrying a NetException.
 */
package com.valvonex.gamecache.callback;

import com.in.net.exception.NetException;

public interface GameTransferCallback {
    void onGameTrandferSuccess();

    void onGameTrandferFail( NetException e);
}
