/*
 * Reads the image size first without decoding any pixels, then picks a power-of-two sample size
 * and decodes at that reduced size. It then scales exactly to fit the box and writes the result.
 * The returned ThumbnailInfo carries the saved file's path and the final width and height.
 */
package com.lornetec.live800lib.live800sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lornetec.live800lib.ui.entily.ThumbnailInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Scales a photo down to fit maxWidth x maxHeight (keeping its proportions, never up) and saves
 * the copy as a JPEG in the cache dir.
 */
public class ThumbnailUtils {

    /** null when the file is no image or the copy can't be written. */
    public static ThumbnailInfo getThumbnailInfo(String path, int maxWidth, int maxHeight, Context context) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Sizes of zero or below mean the file could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave both sides at least
        // the maximum, so the decoded bitmap is never smaller than the box. Example: fitting 4000
        // x 3000 into 1000 x 1000, sample 2 gives 2000 x 1500. Sample 4 would give 1000 x 750, and
        // 750 is under 1000, so 2 stays.
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example: min(1000/2000, 1000/1500) is 0.5, which gives 1000 x 750. A
        // photo that already fits inside the box keeps scale 1.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        // Taking the max with 1 keeps a very thin image from rounding to zero.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // A random name, so each call writes a new file and none is overwritten.
        File file = new File(context.getCacheDir(), "liv_thumb_" + UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 85; an IO failure returns null instead of a ThumbnailInfo.
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new ThumbnailInfo(file.getPath(), width, height);
    }
}
