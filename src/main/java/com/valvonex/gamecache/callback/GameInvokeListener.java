/*
 * A callback given a GameInvokeType request that answers with a boolean.
 */
package com.valvonex.gamecache.callback;

public interface GameInvokeListener {
    boolean onAGQJInvoke(GameInvokeType type);
}
