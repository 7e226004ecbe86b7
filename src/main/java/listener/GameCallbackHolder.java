/*
 * Two static slots, one per listener type. The getters return null until the first registration
 * and afterwards return the listener registered last.
 */
package listener;

import com.valvonex.gamecache.callback.AGQJStateListener;
import com.valvonex.gamecache.callback.GameInvokeListener;

/**
 * Holds the one state listener and the one invoke listener of the cached game view: the hosting
 * fragment registers itself, GameWebClient reads them. A new registration replaces the old one.
 */
public class GameCallbackHolder {

    private static AGQJStateListener stateListener;
    private static GameInvokeListener invokeListener;

    public static void registerStateListener(AGQJStateListener listener) {
        stateListener = listener;
    }

    public static void registerInvokeListener(GameInvokeListener listener) {
        invokeListener = listener;
    }

    public static AGQJStateListener getStateListener() {
        return stateListener;
    }

    public static GameInvokeListener getInvokeListener() {
        return invokeListener;
    }
}
