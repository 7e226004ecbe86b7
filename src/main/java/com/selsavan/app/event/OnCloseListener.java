/*
 * Callback run when the event dialog's close button is pressed.
 */
package com.selsavan.app.event;

public interface OnCloseListener {

    void onClose();
}
