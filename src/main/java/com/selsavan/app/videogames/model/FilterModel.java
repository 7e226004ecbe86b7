/*
 * Value and label pair set through the constructor; both fields stay public and writable, and
 * callers read them directly.
 */
package com.selsavan.app.videogames.model;

/**
 * One choice of the filter drawer: the value sent to the server and the label shown.
 */
public class FilterModel {

    public String value;
    public String label;

    public FilterModel(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
