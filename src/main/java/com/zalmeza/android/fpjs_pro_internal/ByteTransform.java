/*
 * Declares one byte-array conversion whose outcome is either new bytes or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteTransform {
    @NotNull
    Result2<byte[], Throwable> transform(@NotNull byte[] input);
}
