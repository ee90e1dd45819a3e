/*
 * Holds one of two job shapes, told apart by kind. Kind 0 wraps a RetryState and, while being
 * built, shortens that state's delay by steps that grow with the delay. Kind 1 keeps an event's
 * name, origin, parameter Bundle and first and last times, and converts to and from BundleEvent.
 * The bundle field is typed Object so it can hold either the RetryState or the Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class PendingJob {

    public final Object bundle;
    public final long lastTime;
    public final long firstTime;
    public Comparable name;
    public final int kind;
    public Object origin;

    public PendingJob(RetryState state, long firstTime, long lastTime) {
        this.kind = 0;
        this.bundle = state;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        // The passed state is changed in place: 20 becomes 15, 45 becomes 35, 90 becomes 75, 200
        // becomes 170 and 400 becomes 250.
        long delay = state.delay;
        if (delay < 30L) {
            state.delay = delay - 5L;
        } else if (delay > 30L && delay < 60L) {
            state.delay = delay - 10L;
        } else if (delay > 60L && delay < 120L) {
            state.delay = delay - 15L;
        } else if (delay > 120L && delay < 300L) {
            state.delay = delay - 30L;
        } else if (delay > 300L) {
            state.delay = delay - 150L;
        } else {
            state.delay = delay - 15L;
        }

    }

    public PendingJob(long firstTime, long lastTime, Bundle bundle, String name, String origin) {
        this.kind = 1;
        this.name = name;
        this.origin = origin;
        this.bundle = bundle;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
    }

    public static PendingJob fromEvent(BundleEvent event) {
        String name = event.name;
        String origin = event.origin;
        Bundle bundle = event.params.toBundle();
        return new PendingJob(event.firstTime, event.lastTime, bundle, name, origin);
    }

    /**
     * Copies the stored Bundle into a new one, so the returned event and this job do not share it;
     * the casts hold only for kind 1.
     */
    public final BundleEvent toBundleEvent() {
        return new BundleEvent((String) this.name, new CurrencyBundle(new Bundle((Bundle) this.bundle)), (String) this.origin, this.firstTime, this.lastTime);
    }

    /**
     * Kind 1 prints origin=...,name=...,params=... using a presized builder; kind 0 falls back to
     * Object's default text.
     */
    public final String toString() {
        switch (this.kind) {
            case 1:
                String origin = (String) this.origin;
                String name = (String) this.name;
                String params = ((Bundle) this.bundle).toString();
                StringBuilder builder = new StringBuilder(13 + String.valueOf(origin).length() + 8 + String.valueOf(name).length() + 8 + params.length());
                builder.append("origin=");
                builder.append(origin);
                builder.append(",name=");
                builder.append(name);
                builder.append(",params=");
                builder.append(params);
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
