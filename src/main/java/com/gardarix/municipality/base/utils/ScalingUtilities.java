/*
 * Shrinks a picture to fit a target box in two steps. decodeResource reads the file at a
 * power-of-two subsample, so the decoded bitmap is not much larger than needed. createScaledBitmap
 * then draws that bitmap into a new one of exactly the fitted size. Both steps take their target
 * size from calculateDstRect, which keeps the source's aspect ratio.
 */
package com.gardarix.municipality.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales pictures to fit a destination size, keeping their aspect ratio.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the file subsampled by the largest power of two that still leaves it at least as
     * large as the fitted destination size.
     */
    public static Bitmap decodeResource(String pathName, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        // The first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels; the second decodes the file at the computed sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight, scalingLogic);
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = new Rect(0, 0, unscaledBitmap.getWidth(), unscaledBitmap.getHeight());
        Rect dstRect = calculateDstRect(unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), dstWidth, dstHeight, scalingLogic);
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        // FILTER_BITMAP_FLAG smooths the pixels as they are drawn smaller.
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int sampleSize = 1;
        Rect fitted = calculateDstRect(srcWidth, srcHeight, dstWidth, dstHeight, scalingLogic);
        // Example: a 4000x3000 source into 800x800 fits to 800x600. Halving gives 2000x1500 and
        // then 1000x750, both still large enough, while 500x375 is not, so the sample size is 4.
        while (srcWidth / (sampleSize * 2) >= fitted.width() && srcHeight / (sampleSize * 2) >= fitted.height()) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * FIT: the largest rectangle of the source's aspect ratio inside the destination size.
     */
    static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        float srcAspect = (float) srcWidth / (float) srcHeight;
        float dstAspect = (float) dstWidth / (float) dstHeight;
        if (srcAspect > dstAspect) {
            // Math.max keeps a very wide or very tall source from rounding a side down to zero,
            // which Bitmap.createBitmap rejects.
            return new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
        }
        return new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
    }
}
