/*
 * Maps each owner path entry's id, as a string, to its three file timestamps, or to null when the
 * source has none for that path; any failure propagates.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class FileTimestampsCollector(
    private val owner: FileTimestampsHost
) : () -> Map<String, Array<Long?>?> {
    override operator fun invoke(): Map<String, Array<Long?>?> {
        return collectFileTimestamps()
    }

    fun collectFileTimestamps(): Map<String, Array<Long?>?> {
        val result: ProbeResult<Map<String, Array<Long?>?>> = try {
            ProbeSuccess(
                owner.paths.associate { entry ->
                    val key = entry.id().toString()
                    val source = owner.systemInfoSource()
                    val path = entry.value()
                    // Checked per entry, so a block midway aborts the whole map.
                    if (!CollectionGuard.isAllowed()) {
                        throw CollectionBlockedException()
                    }
                    key to source.getFileTimestamps(path)
                        ?.let { arrayOf(it.lastModified, it.lastAccessed, it.lastChanged) }
                }
            )
        } catch (e: Throwable) {
            // Any throwable, including the block exception, is captured and rethrown unchanged
            // below, so no partial map is ever returned.
            ProbeFailure(e)
        }

        return when (result) {
            is ProbeSuccess -> result.value
            is ProbeFailure -> throw result.error
        }
    }
}
