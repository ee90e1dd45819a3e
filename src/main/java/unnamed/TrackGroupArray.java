package unnamed;

/**
 * Immutable list of TrackGroups. Its hash code is computed on first use and cached.
 */
public final class TrackGroupArray {

    /** An array with no {@link TrackGroup}s. */
    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    static {
        uuc.D(0);
    }

    /**
     * The number of groups in the array. Greater than or equal to zero.
     */
    public final int length;

    public final RegularImmutableList trackGroups;
    /**
     * 0 means not yet computed.
     */
    public int cachedHashCode;

    /**
     * @param trackGroups The groups. May be empty.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = s16.o(trackGroups);
        this.length = trackGroups.length;
        // Ensure we don't have any duplicate track groups.
        for (int i = 0; i < this.trackGroups.d; i++) {
            for (int j = i + 1; j < this.trackGroups.d; j++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    Logger7.error(
                            "TrackGroupArray",
                            "",
                            new IllegalArgumentException(
                                    "Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    /**
     * Returns the group at a given index.
     *
     * @param index The index of the group.
     * @return The group.
     */
    public TrackGroup getTrackGroup(int index) {
        return (TrackGroup) trackGroups.get(index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) obj;
        // Arrays with the same groups in the same order are equal.
        return length == other.length && trackGroups.equals(other.trackGroups);
    }

    @Override
    public int hashCode() {
        // A hash that really is 0 is recomputed on every call, since 0 also means not yet
        // computed.
        if (cachedHashCode == 0) {
            cachedHashCode = trackGroups.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        return trackGroups.toString();
    }
}
