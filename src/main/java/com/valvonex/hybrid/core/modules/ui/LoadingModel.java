/*
 * Getter-only bean; type stays null unless filled from the page's data.
 */
package com.valvonex.hybrid.core.modules.ui;

/**
 * A page's loading call: type is "show" or "hide".
 */
public class LoadingModel {

    private String type;

    public String getType() {
        return type;
    }
}
