/*
 * Concurrent map keyed by object identity; the map itself is the ReferenceQueue that its key
 * references register with. putValue stores entries under an IdentityWeakReference. getValue looks
 * entries up with a LookupKey that carries the object and its identity hash, and clears that key
 * afterwards. run drains the queue and removes the reported entries until the thread is
 * interrupted.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public abstract class WeakIdentityMap extends ReferenceQueue implements Runnable, Iterable {
    public static final LookupKeyPool cleanupWorker;
    public final ConcurrentHashMap entries;
    public final boolean pooled;

    static {
        cleanupWorker = new LookupKeyPool(10);
        new AtomicLong();
    }

    public WeakIdentityMap(boolean pooled, ConcurrentHashMap concurrentHashMap) {
        this.entries = concurrentHashMap;
        this.pooled = pooled;
    }

    public Object getValue(Object obj) {
        obj.getClass();
        LookupKey obtainKey = obtainKey(obj);
        ConcurrentHashMap concurrentHashMap = this.entries;
        try {
            // A missing key returns null; the finally block clears the LookupKey even when get
            // throws.
            Object obj2 = concurrentHashMap.get(obtainKey);
            if (obj2 == null) {
                return null;
            }
            return obj2;
        } finally {
            releaseKey(obtainKey);
        }
    }

    public LookupKey obtainKey(Object obj) {
        LookupKey key;
        // With pooled set, keys come from the shared cleanupWorker pool instead of being
        // allocated.
        if (this.pooled) {
            key = (LookupKey) cleanupWorker.get();
        } else {
            key = new LookupKey();
        }
        key.value = obj;
        // The key carries System.identityHashCode rather than the object's own hashCode.
        key.hash = System.identityHashCode(obj);
        return key;
    }

    public Object putValue(Object obj, Object obj2) {
        if (obj != null) {
            // Passing this map as the second argument links the reference to this queue, which run
            // drains.
            IdentityWeakReference identityWeakReference = new IdentityWeakReference(obj, this);
            return this.entries.put(identityWeakReference, obj2);
        }
        // A null key throws NullPointerException through throw null.
        throw null;
    }

    public void releaseKey(Object obj) {
        LookupKey key = (LookupKey) obj;
        // Dropping the value means a reused key no longer holds on to the looked-up object.
        key.value = null;
        key.hash = 0;
    }

    @Override
    public final String toString() {
        return this.entries.toString();
    }

    @Override
    public Iterator iterator() {
        return new RemovableIterator(this, this.entries.entrySet().iterator());
    }

    @Override
    public void run() {
        // remove() blocks until a reference is enqueued, and that entry is then removed; an
        // interrupt during the wait ends the loop.
        while (!Thread.interrupted()) {
            try {
                this.entries.remove(remove());
            } catch (InterruptedException interrupted) {
                return;
            }
        }
    }
}
