/*
 * Serializable name/value pair with getters only; nothing in its own code sets either field.
 */
package com.valvonex.hybrid.core.modules;

import java.io.Serializable;

/**
 * One entry of "public/app/getPublicConfig": a config name and its value.
 */
public class PublicConfigModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String config;

    private String value;

    public String getConfig() {
        return config;
    }

    public String getValue() {
        return value;
    }
}
