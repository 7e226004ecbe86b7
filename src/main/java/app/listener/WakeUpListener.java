/*
 * WakeUpTask passes either appData with a null error, or null appData with a message.
 */
package app.listener;

import com.fm.openinstall.model.AppData;

/**
 * Result of a wake-up decode: the channel and data, or null and the service's reason.
 */
public interface WakeUpListener {

    void onWakeUpFinish(AppData appData, String error);
}
