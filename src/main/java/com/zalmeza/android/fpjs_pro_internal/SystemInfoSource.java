/*
 * Gathers device details, mostly through native methods that take a Context, a path or a list of
 * strings. It also offers a static process-id lookup that is cached across calls in two static
 * fields.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;
import android.telephony.CellInfo;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SystemInfoSource {
    public static int pidCounter;
    public static int cachedPid;

    // The pid is only read again once every 5026311 calls; otherwise the cached value is returned.
    public static int getPid() {
        // Only calls whose counter is a multiple of 5026311 refresh the cache, so call 0 reads
        // myPid and calls 1 through 5026310 reuse that value.
        int counter = pidCounter;
        int remainder = counter % 5026311;
        pidCounter = counter + 1;
        if (remainder != 0) {
            // cachedPid starts at 0, but the first call always refreshes it, so 0 is never
            // returned before a real read.
            return cachedPid;
        }
        return cachedPid = android.os.Process.myPid();
    }

    @Nullable
    public final native String D8871(@NotNull Context context);

    @Nullable
    public final native List<CellInfo> component13(@NotNull Context context);

    @Nullable
    public final native FileTimestamps component5(@NotNull String path);

    @Nullable
    public final native int[] component9(@NotNull Context context);

    public final native int sG29839();

    @Nullable
    public final native List<String> setPivotYN16904(@NotNull List<String> serialNumbers);

    @Nullable
    public final native byte[] setTopP6481();

    @Nullable
    public final native String vD14832N6715();

    @Nullable
    public final native Integer N14263A23323();
}
