package com.lornetec.live800lib.util;

import android.support.v4.content.FileProvider;

/**
 * The chat's FileProvider (authority getPackageName() + ".livechat.fileprovider"), under a class
 * name of its own: the update's FileProvider (R.string.AutoUpdateprovide) holds FileProvider's
 * name, and one component name is declared once.
 */
public class LIVFileProvider extends FileProvider {
}
