/*
 * Pairs a tag with the elapsed-realtime clock reading taken when the object is built, a clock that
 * keeps counting through device sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class TimestampedTag {
    public final String tag;
    public final long timestamp;

    public TimestampedTag(ServiceContext owner, String tag) {
        this.tag = tag;
        owner.getClock();
        this.timestamp = SystemClock.elapsedRealtime();
    }
}
