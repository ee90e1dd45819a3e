/*
 * Declares a playback-side manager contract: attach it to a looper, create or open sessions for a
 * format, query per-format state, then reset or close.
 */
package unnamed;

import android.os.Looper;

public interface DrmSessionManager {

    IndexedFactory DEFAULT_FACTORY = new IndexedFactory(15);

    void reset();

    MultiRoleDispatcher createSession(SessionEventDispatcher eventDispatcher, AudioConfig format);

    AutofillUtils openSession(SessionEventDispatcher eventDispatcher, AudioConfig format);

    void close();

    void attach(Looper playbackLooper, StateLock sessionResourceController);

    int getState(AudioConfig format);
}
