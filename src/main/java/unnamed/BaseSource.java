/*
 * Base for a media source shared by several listeners, keeping all listeners, an enabled subset,
 * the looper it was prepared on and the latest timeline. prepareSource binds the source to the
 * calling thread's looper on the first call and starts internal preparation; a later caller gets
 * the stored timeline at once if one exists. refreshSourceInfo publishes a new timeline to every
 * listener, and releaseSource tears the source down only when the last listener leaves. onEnabled
 * and onDisabled fire only when the enabled set turns from empty to non-empty and back.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSource {
    public Looper looper;
    public Timeline timeline;
    public StateLock loadingInfo;

    public final ArrayList callbacks = new ArrayList(1);
    public final HashSet enabledCallbacks = new HashSet(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher drmEventDispatcher = new EventDispatcher(new CopyOnWriteArrayList(), 0, null);

    public abstract MediaPeriod createPeriod(StampedValue stampedValue, TransportConfig defaultAllocator, long j);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowError();

    public abstract void onSourceInfoRefreshed(MediaItem listener);

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract void releaseSourceInternal();

    public final void disableCallback(SourceListener sourceListener) {
        HashSet hashSet = this.enabledCallbacks;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.remove(sourceListener);
        // onDisabled fires only when this removal emptied a set that was not already empty;
        // removing an absent listener from an empty set does nothing.
        if (isEmpty || !hashSet.isEmpty()) {
            return;
        }
        onDisabled();
    }

    public void onDisabled() {
    }

    public final void enableCallback(SourceListener sourceListener) {
        // Throws NullPointerException if the source has not been prepared, since only
        // prepareSource sets looper.
        this.looper.getClass();
        HashSet hashSet = this.enabledCallbacks;
        boolean isEmpty = hashSet.isEmpty();
        hashSet.add(sourceListener);
        if (isEmpty) {
            onEnabled();
        }
    }

    public void onEnabled() {
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public boolean canUpdateMediaItem() {
        return true;
    }

    public final void prepareSource(SourceListener mediaSourceCaller, TransferListener transferListener, StateLock playerId) {
        Looper currentLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Every call must come from the thread that first prepared the source; a null looper means
        // it is not prepared yet.
        Preconditions2.checkState(looper == null || looper == currentLooper);
        this.loadingInfo = playerId;
        // The timeline is read before the caller is added; if none exists yet, the caller waits
        // for refreshSourceInfo.
        Timeline timeline = this.timeline;
        this.callbacks.add(mediaSourceCaller);
        if (this.looper == null) {
            this.looper = currentLooper;
            // The first caller goes into the enabled set directly, so onEnabled is not called for
            // it.
            this.enabledCallbacks.add(mediaSourceCaller);
            prepareSourceInternal(transferListener);
        } else if (timeline != null) {
            enableCallback(mediaSourceCaller);
            mediaSourceCaller.onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;
        ArrayList arrayList = this.callbacks;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object callback = arrayList.get(i);
            i++;
            ((SourceListener) callback).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void releaseSource(SourceListener mediaSourceCaller) {
        ArrayList arrayList = this.callbacks;
        // If other callers remain, only this one is disabled; the last caller resets all prepared
        // state so the next prepareSource starts over, and onDisabled is not called on that path.
        arrayList.remove(mediaSourceCaller);
        if (!arrayList.isEmpty()) {
            disableCallback(mediaSourceCaller);
            return;
        }
        this.looper = null;
        this.timeline = null;
        this.loadingInfo = null;
        this.enabledCallbacks.clear();
        releaseSourceInternal();
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        // The copy-on-write iterator walks a snapshot, so removing while iterating is allowed;
        // every holder whose listener is this same instance, compared with ==, is removed.
        while (it.hasNext()) {
            DrmListenerHolder drmListenerHolder = (DrmListenerHolder) it.next();
            if (drmListenerHolder.listener == drmEventListener) {
                copyOnWriteArrayList.remove(drmListenerHolder);
            }
        }
    }

    public final void removeEventListener(EventListener eventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            EventListenerHolder eventListenerHolder = (EventListenerHolder) it.next();
            if (eventListenerHolder.listener == eventListener) {
                copyOnWriteArrayList.remove(eventListenerHolder);
            }
        }
    }
}
