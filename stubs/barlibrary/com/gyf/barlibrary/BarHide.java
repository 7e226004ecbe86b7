/*
 * Stand-in for ImmersionBar com.gyf.barlibrary (not served by any registry): only the members this
 * app calls.
 */
package com.gyf.barlibrary;

/**
 * Whether init() shows or hides the system bars.
 */
public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_BAR
}
