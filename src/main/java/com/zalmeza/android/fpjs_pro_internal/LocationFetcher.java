/*
 * Collects a device location snapshot within a time limit. dispatch holds two bodies, picked by
 * its seed arguments. One body runs a reflectively resolved method with a PendingLocationRequest
 * and a wait time, and returns the Location it yields. The other body reads the provider's list;
 * if the list is non-empty and enabled is set, it tries requestLocation, then calls dispatch again
 * with whatever time remains before the deadline. That body wraps the resulting LocationSnapshot,
 * or any thrown error, in a Kotlin Result. requestLocation and the first body call the same cached
 * method with the same argument layout.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.ImageFormat;
import android.location.Location;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import unnamed.GeneralUtils;

public final class LocationFetcher {
    public static int flowState;
    public static int flowStep = 1;
    public final LocationHelper source;
    public final LocationProvider2 provider;
    /**
     * When false, no location request is made at all, and the snapshot carries a null location.
     */
    public final boolean enabled;
    /**
     * Budget in milliseconds for the whole fetch: it sets the deadline for the second attempt and
     * is copied into every LocationSnapshot built here.
     */
    public final long timeoutMillis;

    public LocationFetcher(LocationHelper source, LocationProvider2 provider, boolean enabled, long timeout) {
        this.source = source;
        this.provider = provider;
        this.enabled = enabled;
        this.timeoutMillis = timeout;
    }

    /**
     * Static accessor for the source field that also moves the flowStep and flowState counters as
     * a side effect.
     */
    public static final LocationHelper getSource(LocationFetcher fetcher) {
        int next = flowState + 15;
        int step = next % 128;
        flowStep = step;
        int parity = next % 2;
        LocationHelper source = fetcher.source;
        if (parity == 0) {
            int unused = 9 / 0;
        }
        step += 15;
        flowState = step % 128;
        return source;
    }

    /**
     * The seed arithmetic only picks a body, and the args array carries the real inputs: args[0]
     * is the fetcher, and for the location-wait body args[1] is the wait time in milliseconds.
     */
    public static Object dispatch(int seed1, int seed2, int seed3, int seed4, int seed5, Object[] args, int seed6) {
        try {
            int notSeed5 = ~seed5;
            int maskA = ~(notSeed5 | seed6) | seed3;
            int notSeed3 = ~seed3;
            int notSeed6 = ~seed6;
            int maskB = ~(notSeed5 | notSeed3) | ~(notSeed3 | notSeed6);
            int maskC = ~(seed6 | notSeed3) | ~(notSeed5 | notSeed6);
            // The mixed seeds decide which of the two bodies below runs.
            int mixed = GeneralUtils.mix(seed1, 566850886, 417615942 * seed4 + (seed5 + seed3 + seed2));
            int selected = GeneralUtils.select(mixed, 1282146304,
                    seed1 * 304092074 + (1137340586 * seed4 + (-1357469401 * seed2
                    + (maskC * 108 + (maskB * 108 + (maskA * 108 + (seed3 * -1357469617 + (seed5 * -1357469509 + 140661806))))))),
                    1158414336,
                    -608960512 * mixed + (-85983232 * seed1 + (-354418688 * seed4 + (1406140416 * seed2 + (1776748468 * maskC
                    + (maskB * 1776748468 + (maskA * 1776748468 + (-2147356519 * seed3 + (-370608051 * seed5 + 147849216)))))))));
            Location location = null;
            if (selected != 1) {
                // args[1] may be any Number; it is narrowed to a long wait time.
                LocationFetcher fetcher = (LocationFetcher) args[0];
                long longValue = ((Number) args[1]).longValue();
                PendingLocationRequest request = new PendingLocationRequest(fetcher);
                com.zalmeza.android.fpjs_pro_internal.Result result;
                try {
                    // Slots follow the parameter types declared for the lookup: the wait time as a
                    // long, two false flags, the PendingLocationRequest in the Function1 slot, the
                    // int 6, and a null Object.
                    Object[] callArgs = new Object[6];
                    callArgs[5] = null;
                    callArgs[4] = 6;
                    callArgs[3] = request;
                    callArgs[1] = callArgs[2] = Boolean.FALSE;
                    callArgs[0] = longValue;
                    // The target method is looked up reflectively once and then served from the cache.
                    Object cached = MethodCache.get(1664389433);
                    if (cached == null) {
                        int first = 787 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                        int second = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 52;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char key = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 52277);
                        Class[] types = new Class[6];
                        types[0] = long.class;
                        types[2] = types[1] = boolean.class;
                        types[3] = Function1.class;
                        types[4] = int.class;
                        types[5] = Object.class;
                        cached = MethodCache.resolve(first, second, key, 615938499, "D8871", types);
                    }
                    // The null receiver means the resolved method is static; its return value is
                    // cast to this package's Result type, not kotlin.Result.
                    result = (com.zalmeza.android.fpjs_pro_internal.Result) ((Method) cached).invoke(null, callArgs);
                } catch (Throwable e) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException, so the cause is rethrown to bring back the
                    // original error; other failures, such as a failed lookup, propagate
                    // unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Extracts the Location from the result, with null given as the fallback value.
                Location fetched = Results.valueOr(result, null);
                int state = LocationFetcher.flowState;
                int next = (state & 0x4b) + (state | 0x4b);
                flowStep = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return fetched;
            }
            LocationFetcher fetcher = (LocationFetcher) args[0];
            Object outcome;
            // The nested labeled blocks route control. Breaking out of immediate skips the second
            // attempt, and breaking out of waiting leads into it. counted and built finish the
            // counter updates. failed turns any caught Throwable into a failure Result, and
            // resolved skips that step once a success Result exists.
            resolved: {
                Throwable error;
                failed: {
                    LocationSnapshot snapshot;
                    built: {
                        int next;
                        counted: {
                            immediate: {
                                List providers;
                                long startedAt;
                                long deadline;
                                long now;
                                waiting: {
                                    try {
                                        Result.Companion companion = Result.Companion;
                                        LocationProvider2 provider = fetcher.provider;
                                        long timeout = fetcher.timeoutMillis;
                                        // The provider's list is read first and stored in every
                                        // snapshot, even when no fetch is attempted.
                                        providers = provider.getLocations();
                                        // An empty list or a disabled fetcher skips all waiting.
                                        // The snapshot then has a null location and LocationExtras
                                        // of 0 and 0, so no start or end time is recorded.
                                        if (!providers.isEmpty() && fetcher.enabled) {
                                            startedAt = System.currentTimeMillis();
                                            // The first attempt gets the full timeout; when it
                                            // yields a location, the extras record startedAt and
                                            // the finish time, and the second attempt is skipped.
                                            Location direct = fetcher.requestLocation(timeout);
                                            if (direct != null) {
                                                boolean enabled = fetcher.enabled;
                                                long timeoutMillis = fetcher.timeoutMillis;
                                                LocationExtras fetchExtras = new LocationExtras(startedAt, System.currentTimeMillis());
                                                snapshot = new LocationSnapshot(direct, enabled, providers, timeoutMillis, fetchExtras);
                                                break immediate;
                                            }
                                            // The remaining budget is measured from startedAt, so
                                            // time spent in the first attempt counts against it:
                                            // timeout 5000 ms, startedAt T and now T + 1200 give
                                            // timeLeft 3800.
                                            deadline = timeout + startedAt;
                                            now = System.currentTimeMillis();
                                            break waiting;
                                        }
                                        boolean enabled = fetcher.enabled;
                                        long timeoutMillis = fetcher.timeoutMillis;
                                        LocationExtras emptyExtras = new LocationExtras(0L, 0L);
                                        int companionNext = LocationExtras.Companion.flowState + 35;
                                        LocationExtras.Companion.flowStep = companionNext % 128;
                                        if (companionNext % 2 != 0) {
                                            int unused = 32 / 0;
                                        }
                                        snapshot = new LocationSnapshot(null, enabled, providers, timeoutMillis, emptyExtras);
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break failed;
                                    }
                                    next = LocationFetcher.flowState + 87;
                                    break counted;
                                }
                                long timeLeft = deadline - now;
                                // With no time left, location stays null, and the snapshot is
                                // still built with the providers and timing.
                                if (timeLeft > 0L) {
                                    LocationFetcher.flowState = (flowStep + 59) % 128;
                                    try {
                                        Object[] callArgs = {fetcher, timeLeft};
                                        int first = LocationProvider2.nextSeed();
                                        int second = LocationProvider2.nextSeed();
                                        int third = LocationProvider2.nextSeed();
                                        // Calls dispatch again with the fetcher and the time left.
                                        // The seeds 827240206 and -827240206 are fixed; the other
                                        // four come from LocationProvider2.nextSeed.
                                        location = (Location) dispatch(LocationProvider2.nextSeed(), second, 827240206, third, -827240206, callArgs, first);
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break failed;
                                    }
                                    LocationFetcher.flowState = (flowStep + 27) % 128;
                                } else {
                                    int state = LocationFetcher.flowState;
                                    flowStep = ((state ^ 0x77) + ((state & 0x77) << 1)) % 128;
                                }
                                try {
                                    boolean enabled = fetcher.enabled;
                                    long timeoutMillis = fetcher.timeoutMillis;
                                    // The extras span from startedAt to the moment this snapshot
                                    // is built, so they cover both attempts.
                                    LocationExtras fetchExtras = new LocationExtras(startedAt, System.currentTimeMillis());
                                    snapshot = new LocationSnapshot(location, enabled, providers, timeoutMillis, fetchExtras);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break failed;
                                }
                                LocationFetcher.flowState = (flowStep + 7) % 128;
                                break built;
                            }
                            next = LocationFetcher.flowState + 39;
                        }
                        flowStep = next % 128;
                    }
                    try {
                        // Any snapshot counts as success, even one with a null location; only a
                        // thrown Throwable leads to a failure Result.
                        outcome = Result.constructor_impl(new ResultSuccess<>(snapshot));
                        break resolved;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                }
                Result.Companion companion = Result.Companion;
                // Errors from reading the provider list, from either attempt, or from building the
                // snapshot end here, wrapped by ResultKt.createFailure instead of escaping.
                outcome = Result.constructor_impl(ResultKt.createFailure(error));
            }
            // The Kotlin Result is adapted and wrapped through ResultAdapter before it is returned
            // as an Object.
            return ResultAdapter.wrap(ResultAdapter.adapt(outcome));
        } catch (Throwable undeclared) {
            // Exceptions rethrown from the reflective call in the first body leave through
            // sneakyThrow without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Waits up to timeout milliseconds for one location. It calls the same cached method as
     * dispatch, passing a LocationAwaiter bound to this fetcher and the timeout, and reads the
     * Location from the result with null as the fallback.
     */
    public final Location requestLocation(long timeout) {
        try {
            LocationAwaiter awaiter = new LocationAwaiter(this, timeout);
            com.zalmeza.android.fpjs_pro_internal.Result result;
            try {
                Object[] callArgs = new Object[6];
                callArgs[5] = null;
                callArgs[4] = 6;
                callArgs[3] = awaiter;
                callArgs[1] = callArgs[2] = Boolean.FALSE;
                callArgs[0] = timeout;
                // The target method is looked up reflectively once and then served from the cache.
                Object cached = MethodCache.get(1664389433);
                if (cached == null) {
                    int first = (android.os.Process.myPid() >> 22) + 787;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int second = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 52;
                    char key = (char) (52277 - ImageFormat.getBitsPerPixel(0));
                    Class[] types = new Class[6];
                    types[0] = long.class;
                    types[2] = types[1] = boolean.class;
                    types[3] = Function1.class;
                    types[4] = int.class;
                    types[5] = Object.class;
                    cached = MethodCache.resolve(first, second, key, 615938499, "D8871", types);
                }
                result = (com.zalmeza.android.fpjs_pro_internal.Result) ((Method) cached).invoke(null, callArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Location location = Results.valueOr(result, null);
            flowStep = (LocationFetcher.flowState + 39) % 128;
            return location;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Casts the Throwable to an inferred unchecked type parameter, so checked exceptions can be
     * thrown without a throws clause. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...); no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
