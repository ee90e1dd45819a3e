/*
 * Supplies the request URL, loading state and parameter maps for a ParamsMapper. The constructor
 * builds the URL once. It runs a reflectively resolved method with an ErrorCallback2 made from the
 * key and range, and reads an integer from the result. It then formats args.urlFormat with that
 * integer and the key, and appends a query parameter carrying a prefix and the version. getUrl
 * returns the stored URL, getState goes through dispatch to return the stored config, and both
 * parameter getters return the shared EmptyHeaders instance. All state is fixed at construction.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

import unnamed.EmptyHeaders;
import unnamed.GeneralUtils;

public final class RequestUrlProvider implements ParamsMapper {
    public static int flowState;
    public static int flowStep = 1;
    public final String url;
    /**
     * Set to LoadingState.SealedState.INSTANCE in the constructor; getState reaches it through
     * dispatch.
     */
    public final LoadingState.SealedState config;
    public final EmptyHeaders params;

    public RequestUrlProvider(@NotNull ProviderArgs args) {
        try {
            ProviderArgs.flowState = (ProviderArgs.flowStep + 113) % 128;
            IntRange range = args.range;
            String key = args.key;
            ErrorCallback2 callback = new ErrorCallback2(key, range);
            Result result;
            try {
                // Slots follow the looked-up parameter types: 0L as the long, the ErrorCallback2
                // in the Function0 slot, the int 1, and a null Object.
                Object[] callArgs = new Object[4];
                callArgs[3] = null;
                callArgs[2] = 1;
                callArgs[1] = callback;
                callArgs[0] = 0L;
                // The target method is looked up reflectively once and then served from the cache.
                Object cached = MethodCache.get(1944485796);
                result = (Result) ((Method) (cached == null
                        ? MethodCache.resolve(786 - android.os.Process.getGidForName(""), 52 - TextUtils.indexOf("", ""),
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 52278), 879007582, "component9",
                        new Class[]{long.class, Function0.class, int.class, Object.class}) : cached)).invoke(null, callArgs);
            } catch (Throwable e) {
                // Rethrows what the invoked method itself threw rather than the reflective
                // InvocationTargetException wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The result is read as a Number, with LocationSnapshot.FALLBACK as the fallback, and
            // narrowed to an int for the URL.
            int identifierInt = ((Number) Results.valueOr(result, LocationSnapshot.FALLBACK)).intValue();
            // The format receives the integer first and the key second: format "%d/%s" with 7 and
            // key "abc" gives "7/abc".
            Uri uri = Uri.parse(String.format(args.urlFormat, Arrays.copyOf(new Object[]{Integer.valueOf(identifierInt), key}, 2)));
            Uri.Builder builder = uri.buildUpon();
            String paramName = StringTable.paramName.entry.getValue();
            PlatformFlags flags = PlatformFlags.INSTANCE;
            String version = args.version;
            // The query value is the string-table prefix, a slash, and args.version, so prefix p
            // and version v give "p/v".
            builder.appendQueryParameter(paramName, StringTable.paramPrefix.entry.getValue() + "/" + version);
            // Uri.Builder encodes the appended name and value, and the built string becomes the
            // final url.
            String builtUrl = builder.build().toString();
            ProviderArgs.flowStep = (ProviderArgs.flowState + 123) % 128;
            this.url = builtUrl;
            this.config = LoadingState.SealedState.INSTANCE;

            EmptyHeaders empty = EmptyHeaders.INSTANCE;
            this.params = empty;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Both bodies end with provider.config. One reads the field directly; the other calls dispatch
     * again with seeds -38566267 and 38566267 plus Seeds.next values, and returns what that call
     * gives.
     */
    public static LoadingState.SealedState dispatch(int seed1, int seed2, int seed3, int seed4, int seed5, Object[] args, int seed6) {
        int notSeed6 = ~seed6;
        int notSeed2 = ~seed2;
        int notSeed5 = ~seed5;
        int maskA = ~(notSeed6 | notSeed2) | ~(notSeed5 | seed2);
        int maskB = ~(seed6 | seed5);
        int maskC = ~(seed2 | notSeed6) | ~(notSeed5 | notSeed2) | maskB;
        int maskD = maskB | maskA;
        // The mixed seeds decide which of the two bodies below runs.
        int mixed = GeneralUtils.mix(seed1, 640148872, -1585779005 * seed4 + (seed6 + seed5 + seed3));
        if (GeneralUtils.select(mixed, 145489920,
                seed1 * 669414472 + (seed4 * -1079815989 + (seed3 * -1291221671
                + (maskD * 901 + (maskC * -901 + (maskA * -1802 + (seed5 * -1291220770 + (seed6 * -1291220770 + 263398195))))))),
                -1699479552,
                2089549824 * mixed + (-734003200 * seed1 + (1159200768 * seed4 + (84410368 * seed3 + (224423437 * maskD
                + (-224423437 * maskC + (-448846874 * maskA + (308833806 * seed5 + (seed6 * 308833806 + 153878528))))))))) != 1) {
            // args[0] must be a RequestUrlProvider; the counter updates around the read do not
            // change the returned config.
            RequestUrlProvider provider = (RequestUrlProvider) args[0];
            int next = RequestUrlProvider.flowState + 19;
            int step = next % 128;
            flowStep = step;
            int parity = next % 2;
            LoadingState.SealedState config = provider.config;
            if (parity == 0) {
                int unused = 36 / 0;
            }
            int nextState = ((step | 0x79) << 1) - (step ^ 0x79);
            RequestUrlProvider.flowState = nextState % 128;
            if (nextState % 2 != 0) {
                int unused = 36 / 0;
            }
            return config;
        }
        RequestUrlProvider provider = (RequestUrlProvider) args[0];
        int next = RequestUrlProvider.flowState + 43;
        flowStep = next % 128;
        int parity = next % 2;
        Object[] nextArgs = new Object[1];
        LoadingState.SealedState config;
        if (parity == 0) {
            nextArgs[0] = provider;
            int first = Seeds.next();
            int second = Seeds.next();
            int third = Seeds.next();
            config = dispatch(Seeds.next(), first, second, third, -38566267, nextArgs, 38566267);
            int unused = 10 / 0;
        } else {
            nextArgs[0] = provider;
            int first = Seeds.next();
            int second = Seeds.next();
            int third = Seeds.next();
            config = dispatch(Seeds.next(), first, second, third, -38566267, nextArgs, 38566267);
        }
        int state = RequestUrlProvider.flowState;
        flowStep = (((state | 0x57) << 1) - (state ^ 0x57)) % 128;
        return config;
    }

    /**
     * Returns the params field set in the constructor, the shared empty headers instance, after
     * updating the counters.
     */
    @Override
    public final Map getParams() {
        int step = RequestUrlProvider.flowStep;
        int next = (flowState = (((step | 0x25) << 1) - (step ^ 0x25)) % 128) + 5;
        RequestUrlProvider.flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.params;
    }

    /**
     * queryParams is not read; every call returns EmptyHeaders.INSTANCE.
     */
    @Override
    public final Map getParamsFor(QueryParams queryParams) {
        int state = RequestUrlProvider.flowState;
        RequestUrlProvider.flowStep = (((state | 0x75) << 1) - (state ^ 0x75)) % 128;
        EmptyHeaders empty = EmptyHeaders.INSTANCE;
        int step = RequestUrlProvider.flowStep;
        RequestUrlProvider.flowState = ((step & 0x7b) + (step | 0x7b)) % 128;
        return empty;
    }

    @Override
    public final LoadingState getState() {
        // The listener passes itself as the only argument. The seeds -605583112 and 605583113 are
        // fixed; the other four come from Seeds.next.
        Object[] callArgs = {this};
        int first = Seeds.next();
        int second = Seeds.next();
        int third = Seeds.next();
        return dispatch(Seeds.next(), first, second, third, -605583112, callArgs, 605583113);
    }

    @Override
    public final String getUrl() {
        int state = RequestUrlProvider.flowState;
        int next = (flowStep = ((state & 0x6d) + (state | 0x6d)) % 128) + 125;
        RequestUrlProvider.flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.url;
    }

    /**
     * Lets checked exceptions from the reflective call leave the constructor without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
