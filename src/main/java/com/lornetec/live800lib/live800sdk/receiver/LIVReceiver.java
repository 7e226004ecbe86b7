/*
 * Keeps one process-wide list of receiver listeners and hands each incoming message to all of
 * them. Listeners are added, removed or cleared directly on the list, and setMessage calls
 * onReceiver on each in the order they were added while holding the list's lock. The nested holder
 * class creates the single instance on the first getInstance call.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverListener;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;

import java.util.ArrayList;

public class LIVReceiver {
    private ArrayList<LIVReceiverListener> list;

    private LIVReceiver() {
        list = new ArrayList<LIVReceiverListener>();
    }

    public void addReceiverListener(LIVReceiverListener listener) {
        list.add(listener);
    }

    public void removeReceiverListener(LIVReceiverListener listener) {
        list.remove(listener);
    }

    public void cleanReceiverListener() {
        list.clear();
    }


    public void setMessage(final LIVMessage message) {
        LIVManager.getInstance().isMainThread();
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).onReceiver(message);
            }
        }
    }


    private static class live800Instance {
        private static final LIVReceiver INSTANCE = new LIVReceiver();


    }

    public static LIVReceiver getInstance() {

        return live800Instance.INSTANCE;
    }
}
