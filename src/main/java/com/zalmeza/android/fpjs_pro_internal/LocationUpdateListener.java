/*
 * Receives location updates and forwards them through dispatch. onLocationChanged and
 * onStatusChanged pack this listener and their arguments into an array, then call dispatch with
 * fixed seed pairs plus four ListenerSeeds values, and the seeds pick one of two bodies. The
 * location body passes the fix to callback, cast to LocationCallback, and then removes this
 * listener from the LocationManager taken from source, so the listener unregisters itself after
 * handing on a fix. The status body reads its arguments and only updates the counters. callback
 * and source must be set before the first location arrives.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import unnamed.GeneralUtils;

public final class LocationUpdateListener implements LocationListener {
    public static int flowState;
    public static int flowStep = 1;
    public static int calls;
    public static int cachedTid;
    /**
     * dispatch casts this to LocationCallback, so any other CallbackHolder fails with a
     * ClassCastException when a location arrives.
     */
    public CallbackHolder callback;
    /**
     * Supplies the LocationManager from which this listener removes itself.
     */
    public LocationHelper source;

    // Refreshes the cached thread id only once every 6310969 calls.
    public static int threadSeed() {
        // Example: on count 0 the id is read from Process.myTid; counts 1 through 6310968 return
        // the cached id; count 6310969 reads it again.
        int count = LocationUpdateListener.calls;
        int remainder = count % 6310969;
        LocationUpdateListener.calls = count + 1;
        if (remainder != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }

    /**
     * args[0] is the listener. args[1] is a Location for the location body, or the provider name
     * followed by the status and extras for the status body.
     */
    public static void dispatch(int seed1, int seed2, int seed3, int seed4, int seed5, Object[] args, int seed6) {
        int notSeed2 = ~seed2;
        int maskA = ~(notSeed2 | seed1 | seed3);
        int maskB = ~(~seed3 | seed1) | ~(seed1 | seed2);
        // The mixed seeds decide which of the two bodies below runs.
        int mixed = GeneralUtils.mix(seed4, 238734613, 32217706 * seed6 + (seed1 + seed2 + seed5));
        if (GeneralUtils.select(mixed, 279773184,
                seed4 * 1106960329 + (seed6 * 976419026 + (seed5 * 1127136485
                + (maskB * 839 + (notSeed2 * -839 + (maskA * 839 + (seed2 * 1127135646 + (seed1 * 1127137324 - 440746823))))))),
                -1943076864,
                -1876361216 * mixed + (-131989504 * seed4 + (-154927104 * seed6 + (-1810235392 * seed5 + (1806788795 * maskB
                + (-1806788795 * notSeed2 + (maskA * 1806788795 + (677943110 * seed2 + (-3446596 * seed1 - 528416768))))))))) != 1) {
            LocationUpdateListener listener = (LocationUpdateListener) args[0];
            String provider = (String) args[1];
            ((Number) args[2]).intValue();
            Bundle extras = (Bundle) args[3];
            flowStep = (LocationUpdateListener.flowState + 45) % 128;
            return;
        }
        LocationUpdateListener listener = (LocationUpdateListener) args[0];
        Location location = (Location) args[1];
        int state = LocationUpdateListener.flowState;
        int next = (state & 0x7d) + (state | 0x7d);
        flowStep = next % 128;
        if (next % 2 == 0) {
            ((LocationCallback) listener.callback).onLocation(location);
            LocationManager manager = LocationHelper.getLocationManager(listener.source);
            manager.removeUpdates(listener);
            int unused = 61 / 0;
        } else {
            ((LocationCallback) listener.callback).onLocation(location);
            LocationManager manager = LocationHelper.getLocationManager(listener.source);
            manager.removeUpdates(listener);
        }
        flowStep = (LocationUpdateListener.flowState + 99) % 128;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Only the location body of dispatch can use this two-element array, since the status body
        // reads args[2] and args[3].
        Object[] args = {this, location};
        int first = ListenerSeeds.next();
        int second = ListenerSeeds.next();
        int third = ListenerSeeds.next();
        dispatch(-1130315330, 1130315331, first, ListenerSeeds.next(), second, args, third);
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Provider enable and disable events only advance the counters; the provider name is not
        // read.
        int step = LocationUpdateListener.flowStep;
        int next = ((step | 0x69) << 1) - (step ^ 0x69);
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
        int next = flowStep + 19;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        Object[] args = {this, provider, status, extras};
        int first = ListenerSeeds.next();
        int second = ListenerSeeds.next();
        int third = ListenerSeeds.next();
        dispatch(209154879, -209154879, first, ListenerSeeds.next(), second, args, third);
    }
}
