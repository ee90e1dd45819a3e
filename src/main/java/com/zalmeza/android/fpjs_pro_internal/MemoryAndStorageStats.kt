/*
 * Builds a map of memory and free-storage figures under keys taken from StringTable. Memory values
 * come from the source's memoryInfo. Storage values are read with StatFs inside runCatching, so a
 * failure stores null under that key instead of throwing.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs

private class MemoryAndStorageStats(private val source: MemoryInfoSource) : () -> Map<String, Any?> {

    fun collectMemoryAndStorage(): Map<String, Any?> {
        return buildMap<String, Any?> {
            put(StringTable.availMemKey.decrypt(), source.run { memoryInfo.availMem })
            put(StringTable.lowMemKey.decrypt(), source.run { memoryInfo.lowMemory })
            put(StringTable.thresholdKey.decrypt(), source.run { memoryInfo.threshold })
            // Free bytes on the partition of the system root directory, or null if StatFs throws.
            put(
                StringTable.rootStorageKey.decrypt(),
                runCatching { StatFs(Environment.getRootDirectory().absolutePath).availableBytes }.getOrNull()
            )
            put(
                StringTable.externalStorageKey.decrypt(),
                runCatching {
                    // Only a mounted (read-write or read-only) external storage is measured, via its cache dir
                    if (Environment.getExternalStorageState() == "mounted" ||
                        Environment.getExternalStorageState() == "mounted_ro"
                    ) {
                        // If the cache dir lookup fails, or the dir is missing or unreadable, the
                        // value is null; no other path is measured.
                        val cacheDir = runCatching { source.run { context.externalCacheDir } }.getOrNull()
                        if (cacheDir != null && cacheDir.exists() && cacheDir.canRead()) {
                            StatFs(cacheDir.absolutePath).availableBytes
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }.getOrNull()
            )
        }
    }

    override fun invoke(): Map<String, Any?> = collectMemoryAndStorage()
}
