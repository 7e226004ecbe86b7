/*
 * Binding-variable id constants for this package; only NONE, valued 0, is defined.
 */
package com.lansabex;

public class BR {
    public static final int NONE = 0;
}
