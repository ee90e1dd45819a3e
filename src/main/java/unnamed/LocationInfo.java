/*
 * Mutable holder for an int location, where Integer.MIN_VALUE marks that no location is set.
 */
package unnamed;

public final class LocationInfo {
    public int location;

    public LocationInfo(int i) {
        this.location = i;
    }

    /**
     * Any other value, including 0 and negatives, counts as a location.
     */
    public final boolean hasLocation() {
        return this.location != Integer.MIN_VALUE;
    }

    public String toString() {
        return super.toString() + "{ location = " + this.location + " }";
    }
}
