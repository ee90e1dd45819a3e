package unnamed

import java.io.File

/** Deletes cached files: a cache directory with everything in it. */
object CacheCleaner {

    /** Deletes [dir] and its content; a missing directory is left as it is. True when nothing is left. */
    @JvmStatic
    fun clear(dir: File): Boolean = !dir.exists() || dir.deleteRecursively()
}
