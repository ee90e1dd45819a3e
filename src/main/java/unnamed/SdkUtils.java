/*
 * Utilities for drawing from random ranges and for deciding whether to show a permission prompt.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class SdkUtils {
    public static final String randomRangeError(Comparable from, Comparable until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * Draws a long from the inclusive range by mapping it onto the half-open nextLongRange. When
     * last is Long.MAX_VALUE, last + 1 would overflow, so the range is shifted down by one and the
     * result shifted back: 5..MAX draws from [4, MAX) and adds 1. The full long range uses
     * nextLongFull.
     */
    public static final long nextLongInRange(Random2 random, LongRange range) {
        random.getClass();
        if (!range.isEmpty()) {
            long last = range.last;
            long first = range.first;
            if (last < Long.MAX_VALUE) {
                return random.nextLongRange(first, last + 1L);
            } else {
                return first > Long.MIN_VALUE ? random.nextLongRange(first - 1L, last) + 1L : random.nextLongFull();
            }
        } else {
            String message = "Cannot get random in empty range: ";
            Logger4.failEmptyRange(range, message);
            return 0L;
        }
    }

    /**
     * Returns false unless the flag is enabled and allowed is true. Otherwise it returns true when
     * the user was already prompted or when hasToken is true; failing both, it is true only if the
     * payload's extras map is non-null and non-empty.
     */
    public static final boolean shouldShowPermissionPrompt(Context context, AdRequest source, boolean allowed) {
        context.getClass();
        source.getClass();
        FeatureFlags2 flags = source.config.getSettings().flags;
        if (flags.enabled && allowed) {
            if (!flags.alreadyPrompted) {
                PushPayload payload = PushHelper.loadPayload(context, source);
                String pushToken = ((StatusBinding)payload.data.statusBinding).getPushToken();
                boolean hasToken;
                if (pushToken != null) {
                    hasToken = StringsKt.H(pushToken) ^ true;
                } else {
                    hasToken = false;
                }

                if (!hasToken) {
                    Map extras = ((StatusBinding)payload.data.statusBinding).getExtras();
                    if (extras == null) {
                        return false;
                    }

                    if (extras.isEmpty()) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

}
