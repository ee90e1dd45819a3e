/*
 * Holds a value with creation time, modification time and timescale, and implements ft7 so that a
 * and c return null and b does nothing. Equality and hashing cover all three fields.
 */
package unnamed;

public final class Mp4Timestamp implements ft7 {

    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        // The two-argument form fixes timescale to -1, so it equals a three-argument instance only
        // when that one also passes -1.
        this.timescale = -1L;
    }

    @Override
    public as4 a() {
        return null;
    }

    @Override
    public void b(
            vn7 target) {}

    @Override
    public byte[] c() {
        return null;
    }

    public boolean equals(
            Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp other = (Mp4Timestamp) obj;
        // All three fields must match, timescale included.
        return (this.creationTime == other.creationTime) && (this.modificationTime == other.modificationTime) && (this.timescale == other.timescale);
    }

    public int hashCode() {
        // Starts at 527 and, for each field in turn, adds aae.b of it and multiplies by 31, except
        // after the last field.
        return ((((527 + aae.b(this.creationTime)) * 31) + aae.b(this.modificationTime)) * 31) + aae.b(this.timescale);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Mp4Timestamp: creation time=");
        sb.append(this.creationTime);
        sb.append(", modification time=");
        sb.append(this.modificationTime);
        sb.append(", timescale=");
        sb.append(this.timescale);
        return sb.toString();
    }

    /**
     * Use this form when the timescale is known.
     */
    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }
}
