/*
 * getType builds on getExtension. openFile uses getExtension to find a MIME type, then hands the
 * file to another app through the FileProvider authority that LIVChaterData holds. convertFileSize
 * stands apart and turns a byte count into text with binary units.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;

import java.io.File;
import java.util.Locale;

/**
 * File names of received file messages: extension, kind (for the icon), size text, and opening
 * a downloaded file in another app.
 */
public class FileTypeUitl {
    /**
     * getType returns only these constants, so compare its results with these names.
     */
    public static final int TYPE_TXT = 227;
    public static final int TYPE_WORD = 469;
    public static final int TYPE_EXCEL = 991;
    public static final int TYPE_PPT = 11;
    public static final int TYPE_PDF = 24;
    public static final int TYPE_ZIP = 620;
    public static final int TYPE_UNKNOWN = 493;

    /**
     * The extension with its dot (".pdf"), or "" when the name has none.
     */
    public static String getExtension(String name) {
        // Null and empty names both give "".
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "a.b/readme" gives "". Likewise
        // "x.tar.gz" gives ".gz", and "report." gives ".".
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot);
    }

    public static int getType(String name) {
        // Lowercased with Locale.ROOT, so "REPORT.PDF" matches ".pdf" whatever the device language
        // is. Names without an extension reach the default branch.
        String ext = getExtension(name).toLowerCase(Locale.ROOT);
        switch (ext) {
            case ".txt":
                return TYPE_TXT;
            case ".doc":
            case ".docx":
                return TYPE_WORD;
            case ".xls":
            case ".xlsx":
                return TYPE_EXCEL;
            case ".ppt":
            case ".pptx":
                return TYPE_PPT;
            case ".pdf":
                return TYPE_PDF;
            case ".zip":
            case ".rar":
            case ".7z":
                return TYPE_ZIP;
            default:
                return TYPE_UNKNOWN;
        }
    }

    /**
     * 1023 gives "1023B", 2048 "2.0KB", 5 * 1024 * 1024 "5.0MB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Checked from the largest unit down; each unit is 1024 of the one below. For example,
        // 1536 gives "1.5KB", with one decimal rounded by String.format.
        if (size >= gb) {
            // Locale.ROOT keeps the decimal separator a dot on every device.
            return String.format(Locale.ROOT, "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.ROOT, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.ROOT, "%.1fKB", (float) size / kb);
        }
        // Below 1024 the bytes are shown whole. Zero gives "0B", and a negative size passes
        // through unchanged, e.g. "-5B".
        return size + "B";
    }

    /**
     * Opens the file with an app for its type, through the SDK's FileProvider authority. Nothing
     * happens when no app takes it or the provider does not cover the path.
     */
    public static void openFile(String path, Context context) {
        String ext = getExtension(path);
        String type = ext.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase(Locale.ROOT));
        try {
            // getUriForFile throws IllegalArgumentException for a path outside the provider's
            // configured folders, and the catch below takes that case.
            Uri uri = FileProvider.getUriForFile(context, LIVChaterData.getInstance().getAuthorities(), new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            // The read grant lets the receiving app open the content URI; NEW_TASK is needed when
            // context is not an Activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // Failures are only logged, and the caller gets no sign of them.
            e.printStackTrace();
        }
    }
}
