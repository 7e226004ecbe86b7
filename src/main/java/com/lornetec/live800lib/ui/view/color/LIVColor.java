/*
 * Resolves the drawable for the user's own bubbles by name through MResource, giving 0 when no
 * such drawable exists.
 */
package com.lornetec.live800lib.ui.view.color;

import android.content.Context;

import com.lornetec.live800lib.util.MResource;

/**
 * The chat's colour scheme: the background of the user's own bubbles.
 */
public class LIVColor {
    public static int getBubble(Context context) {
        return MResource.getIdByName(context, "drawable", "liv_chat_bubble_me");
    }
}
