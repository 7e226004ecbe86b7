/*
 * Receives the index of the newly selected item from a LoopView wheel, as CityPickerPopup uses it.
 */
package com.selsavan.app.takemoney.views;

public interface LoopListener {
    void onItemSelected(int index);
}
