/*
 * Narrows a long to an Integer only when it lies within int range, returning null otherwise; for
 * example, 2147483648L gives null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class LongConversionsKt {
    @Nullable
    public static final Integer toIntOrNull(long $this$toIntOrNull) {
        if (-2147483648L <= $this$toIntOrNull ? $this$toIntOrNull <= 2147483647L : false) {
            return (int) $this$toIntOrNull;
        }
        return null;
    }
}
