package co.belrabex.hypersnapsdk.utils;

/**
 * Class to provide helper methods for GPS
 */
public class GPSHelper {

    /**
     * Shared across calls, which is why convert is synchronized.
     */
    private static StringBuilder coordinateBuilder = new StringBuilder(20);

    /**
     * Method to convert GPS coordinate provided in decimal form to degrees, minutes, and seconds and then to string
     *
     * @param value coordinate provided in decimal form
     * @return coordinate in string form
     */
    public static final synchronized String convert(double value) {
        // The sign is dropped, so callers take the hemisphere from latitudeRef/longitudeRef.
        // Example: -12.5 gives "12/1,30/1,0/1000".
        double absoluteValue = Math.abs(value);
        int degrees = (int) absoluteValue;
        double remaining = absoluteValue * 60 - degrees * 60.0;
        int minutes = (int) remaining;
        remaining = remaining * 60 - minutes * 60.0;
        // Seconds are truncated, not rounded, to thousandths.
        int seconds = (int) (remaining * 1000);

        coordinateBuilder.setLength(0);
        coordinateBuilder.append(degrees).append("/1,")
                .append(minutes).append("/1,")
                .append(seconds).append("/1000");

        return coordinateBuilder.toString();
    }

    /**
     * Method to get the latitude reference
     *
     * @param latitude coordinate for which latitude reference is needed
     * @return latitude reference as string
     */
    public static String latitudeRef(double latitude) {
        // Zero counts as north.
        return latitude < 0.0d ? "S" : "N";
    }

    /**
     * Method to get the longitude reference
     *
     * @param longitude coordinate for which longitude reference is needed
     * @return longitude reference as string
     */
    public static String longitudeRef(double longitude) {
        // Zero counts as east.
        return longitude < 0.0d ? "W" : "E";
    }
}
