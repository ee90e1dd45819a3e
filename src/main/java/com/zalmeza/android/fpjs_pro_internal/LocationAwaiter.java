/*
 * Passes one Location from a callback thread to a waiting thread through a one-shot
 * CountDownLatch. onLocation stores the value and releases the latch. awaitLocation blocks until
 * the latch opens, then returns the stored value. cachedThreadId is an unrelated static cache of a
 * thread id.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.location.Location;

import java.util.concurrent.CountDownLatch;

import unnamed.FailureThrower;

public final class LocationAwaiter implements CallbackHolder {
    public static int callCount;
    public static int cachedValue;
    public volatile Object location;
    public final CountDownLatch locationLatch = new CountDownLatch(1);

    // Refreshes the cached value only once every 7499734 calls.
    public static int cachedThreadId() {
        int count = callCount;
        // Call 0 reads myTid, and calls 1 to 7499733 return that id even when they run on another
        // thread.
        int remainder = count % 7499734;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = android.os.Process.myTid();
    }

    public final void onLocation(Location location) {
        // Once the latch is at zero, later deliveries are ignored. A null location still counts
        // and is returned as null.
        if (this.locationLatch.getCount() == 0L) {
            return;
        }
        this.location = location;
        this.locationLatch.countDown();
    }

    public final Object awaitLocation() {
        try {
            // InterruptedException from await is passed on unchecked by sneakyThrow.
            this.locationLatch.await();
            if (this.locationLatch.getCount() == 0L) {
                return this.location;
            }
            FailureThrower.checkFailed("Check failed.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
