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
 * Glide transformation of a currency icon: when tint is on, the icon's shape is painted in one colour
 * (the theme's, so plain icons read on both themes); when off, the icon stays as drawn.
 */
public class IconTintTransformation extends BitmapTransformation {

    private static final String ID = "com.taldaria.wazirx.utilities.IconTintTransformation";

    private final int color;
    private final boolean tint;

    public IconTintTransformation(Context context, int color, boolean tint) {
        this.color = color;
        this.tint = tint;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (!tint) {
            return toTransform;
        }
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + color + tint).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IconTintTransformation && ((IconTintTransformation) o).color == color && ((IconTintTransformation) o).tint == tint;
    }

    @Override
    public int hashCode() {
        return (ID + color + tint).hashCode();
    }
}
