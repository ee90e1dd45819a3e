/*
 * Keeps a list of SignalSnapshot entries in a CachedDataStore. Every public method is synchronized
 * on the instance, so the load, append and save done by add cannot interleave with clear or
 * another add. clear saves an empty list. A failed load is reported as ListStoreError.LoadFailed.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ListStore {
    public static int seed;
    public static int state;
    public final CachedDataStore store;

    public ListStore(CachedDataStore cachedDataStore) {
        this.store = cachedDataStore;
    }

    public final synchronized void clear() {
        this.store.save(CollectionsKt.emptyList());
    }

    public final synchronized void add(SignalSnapshot snapshot) {
        Result2 result = get();
        if (result instanceof Success) {
            ArrayList list = CollectionsKt.P((Collection) (List) ((Success) result).value,
                    (Iterable) kotlin.collections.a.c(snapshot));
            result = new Success<>(list);
        } else if (!(result instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        // When get returns a Failure, control falls through and nothing is saved.
        if (result instanceof Success) {
            List snapshots = (List) ((Success) result).value;
            this.store.save(snapshots);
            return;
        }
        if (!(result instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final synchronized Result2 get() {
        Result2 load = this.store.load();
        if (load instanceof Success) {
            return load;
        }
        if (!(load instanceof Failure)) {
            throw new NoWhenBranchMatchedException();
        }
        DataStoreError error = (DataStoreError) ((Failure) load).component9;
        // Every load failure maps to the single LoadFailed instance, whatever DataStoreError the
        // store reported.
        ListStoreError.LoadFailed loadFailed = ListStoreError.LoadFailed.INSTANCE;
        return new Failure<>(loadFailed);
    }
}
