/*
 * A checked exception with a fixed message, raised when a native byte array cannot be allocated.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class JniByteArrayAllocationException extends Exception {
    public JniByteArrayAllocationException() {
        super("JNI byte array allocation failed");
    }
}
