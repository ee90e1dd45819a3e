/*
 * Declares encrypt and decrypt operations, each mapping a non-null byte array to another.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteCipher {
    @NotNull
    byte[] decrypt(@NotNull byte[] input);

    @NotNull
    byte[] encrypt(@NotNull byte[] input);
}
