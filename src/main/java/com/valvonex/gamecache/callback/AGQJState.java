/*
 * Values passed to AGQJStateListener; the first two constants are deprecated.
 */
package com.valvonex.gamecache.callback;

public enum AGQJState {
    @Deprecated
    toGameLobby,
    @Deprecated
    toGameDesk,
    disconnect,
    start_refresh,
    game_close,
    change_landscape,
    change_sensor,
    change_portrait
}
