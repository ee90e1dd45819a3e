/*
 * Immutable value holder pairing an audio state code with an amplitude, a recorded byte count and
 * an optional error. equals, hashCode and toString cover the same four fields, so two instances
 * built from equal arguments compare equal and hash alike.
 */
package unnamed;

import java.util.Collections;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class AudioStats {
    public final int audioState;
    public final double audioAmplitudeInternal;
    public final long audioBytesRecorded;
    public final Throwable errorCause;

    static {
        List list = Arrays.asList(new Integer[]{2, 3, 4});
        Collections.unmodifiableSet(new HashSet(list));
    }

    public AudioStats(int i, double d, long j, Throwable th) {
        this.audioState = i;
        this.audioAmplitudeInternal = d;
        this.audioBytesRecorded = j;
        this.errorCause = th;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AudioStats) {
            AudioStats audioStats = (AudioStats) obj;
            // Doubles are compared by their bit patterns, so two NaN amplitudes count as equal
            // while 0.0 and -0.0 do not, which matches how hashCode treats them.
            if (this.audioState == audioStats.audioState && Double.doubleToLongBits(this.audioAmplitudeInternal) == Double.doubleToLongBits(audioStats.audioAmplitudeInternal) && this.audioBytesRecorded == audioStats.audioBytesRecorded) {
                Throwable th = audioStats.errorCause;
                Throwable th2 = this.errorCause;
                // A null errorCause equals only another null; otherwise the Throwable's own equals
                // decides.
                if (th2 == null ? th == null : th2.equals(th)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long longBits = Double.doubleToLongBits(this.audioAmplitudeInternal);
        int i = this.audioState;
        long bytes = this.audioBytesRecorded;
        int bytesHash = (int) (bytes ^ (bytes >>> 32));
        Throwable th = this.errorCause;
        // Each field is XORed into the running value, which is multiplied by 1000003 between
        // steps; longs are first folded to int by XORing their high and low halves, and a null
        // errorCause adds 0.
        return ((((((i ^ 1000003) * 1000003) ^ ((int) (longBits ^ (longBits >>> 32)))) * 1000003) ^ bytesHash) * 1000003) ^ (th == null ? 0 : th.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AudioStats{audioState=" + this.audioState + ", audioAmplitudeInternal=" + this.audioAmplitudeInternal + ", audioBytesRecorded=" + this.audioBytesRecorded + ", errorCause=" + this.errorCause + "}";
    }
}
