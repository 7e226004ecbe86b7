/*
 * Resolves a resource id by type and name through the given context's resources, in the package
 * name stored in LIVChaterData.
 */
package com.lornetec.live800lib.util;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;

/**
 * Looks up the SDK's resources by type and name ("layout", "liv_text_message_item") in the
 * package LIVManager.setRPackageName names, by default the app's own. 0 when there is none.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        // The context only supplies the Resources. The package searched always comes from
        // LIVChaterData, whatever the context's own package is.
        return context.getResources().getIdentifier(name, type, LIVChaterData.getInstance().getRPackageName());
    }
}
