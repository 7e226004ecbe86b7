/*
 * Names the three modes a gesture dialog runs in, passed to GestureCallback hooks to tell them
 * apart.
 */
package com.valvonex.hybrid.gesture.config;


public enum GestureViewType {
    GESTURE_LOCK,
    GESTURE_SETTING,
    GESTURE_VALIDATION,

}
