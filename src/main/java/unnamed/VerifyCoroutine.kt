package unnamed

/**
 * Suspend block for [key]: a null key loads from scratch, a key other than the current one
 * cancels the running task and loads again unless the loader is locked, and the current key
 * triggers a refresh.
 */
fun reloadForKey(key: String?, loader: KeyedLoader): suspend () -> Unit = {
    if (key == null) {
        // Loads from scratch, leaving any running job untouched.
        loader.load(null)
    } else if (key != loader.currentKey) {
        // While locked, a changed key does nothing and the running job keeps going.
        if (!loader.isLocked) {
            loader.runningJob?.cancel()
            // The load uses the loader's pendingIndex, not the new key.
            loader.load(loader.pendingIndex)
        }
    } else {
        KeyedLoader.refresh(loader)
    }
}
