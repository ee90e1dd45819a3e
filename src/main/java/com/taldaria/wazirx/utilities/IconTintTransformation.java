/*
 * A Glide bitmap transformation that repaints every pixel of an image in one colour while keeping
 * its alpha, unless the tint flag is off. Glide compares transformations by equals, hashCode and
 * the disk cache key, so all three are built from the colour and the flag.
 */
package com.taldaria.wazirx.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Tints a loaded currency icon with one colour (the list's subtitle colour), keeping its shape;
 * an icon whose currency skips the tint is left as it is.
 */
public class IconTintTransformation extends BitmapTransformation {

    private final int color;
    private final boolean tint;

    public IconTintTransformation(Context context, int color, boolean tint) {
        this.color = color;
        this.tint = tint;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With tint off, the input itself is returned and no bitmap is taken from the pool.
        if (!tint) {
            return toTransform;
        }
        Bitmap tinted = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the source alpha and replaces the colour, so a half-transparent pixel
        // becomes the tint colour at half opacity.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(toTransform, 0, 0, paint);
        return tinted;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconTintTransformation && ((IconTintTransformation) o).color == color
                && ((IconTintTransformation) o).tint == tint;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal instances give equal
        // hashes.
        return 31 * color + (tint ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Instances with a different colour or flag write different bytes, so Glide's disk cache
        // keeps their results apart.
        messageDigest.update(("IconTintTransformation" + color + tint).getBytes(StandardCharsets.UTF_8));
    }
}
