/*
 * Forwards provider and state queries to whichever holder sits in mDelegate, answering with
 * EMPTY_PROVIDER or false while it is empty. Native session opens are queued on a DeferredHandler
 * instead of being run directly. The constructor registers an Action3 bound to this holder with
 * that same handler.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessionHolder {
    public static final ViewHandlerFactory EMPTY_PROVIDER = new ViewHandlerFactory(13);
    public final DeferredHandler mDeferredHandler;
    public final AtomicReference<DeferredNativeSessionHolder> mDelegate = new AtomicReference<>(null);

    public DeferredNativeSessionHolder(DeferredHandler deferredHandler) {
        this.mDeferredHandler = deferredHandler;
        deferredHandler.register(new Action3(this, 2));
    }

    public final ViewHandlerFactory getProvider() {
        DeferredNativeSessionHolder deferredNativeSessionHolder = this.mDelegate.get();
        // With no delegate set, the shared EMPTY_PROVIDER is returned rather than null.
        return deferredNativeSessionHolder == null ? EMPTY_PROVIDER : deferredNativeSessionHolder.getProvider();
    }

    public final boolean hasDelegate() {
        DeferredNativeSessionHolder deferredNativeSessionHolder = this.mDelegate.get();
        return deferredNativeSessionHolder != null && deferredNativeSessionHolder.hasDelegate();
    }

    public final boolean isInitialized() {
        DeferredNativeSessionHolder deferredNativeSessionHolder = this.mDelegate.get();
        return deferredNativeSessionHolder != null && deferredNativeSessionHolder.isInitialized();
    }

    public final void deferOpenSession(String sessionId, long timestamp, SessionCallback sessionCallback) {
        String message = "Deferring native open session: " + sessionId;
        // Level 2 is Log.VERBOSE; the message string is built either way but is only written when
        // verbose logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // Nothing opens here; the id, timestamp and callback are queued as an OpenSessionTask on
        // the deferred handler.
        this.mDeferredHandler.register(new OpenSessionTask(sessionId, timestamp, sessionCallback));
    }
}
