/*
 * Estimates sunrise and sunset for a place and an instant with an approximate solar-position
 * formula, and records whether the instant falls between them. calculate overwrites all three
 * fields, so an instance can be reused. Times are epoch milliseconds, or -1 when the sun doesn't
 * cross the target altitude that day.
 */
package unnamed;

public final class SolarCalculator {
    public static SolarCalculator cached;
    public static final SolarCalculator NO_VALUE = new SolarCalculator(-3, -9223372036854775807L, -1);
    // 0 while the sun is up at the given time, 1 otherwise
    public int status;
    public long sunriseTime;
    public long sunsetTime;

    public SolarCalculator(int status, long sunriseTime, long sunsetTime) {
        this.status = status;
        this.sunriseTime = sunriseTime;
        this.sunsetTime = sunsetTime;
    }

    public void calculate(double latitude, double longitude, long unixEpoch) {
        // Days since the J2000 epoch
        float days = (unixEpoch - 946728000000L) / 8.64E7f;
        // Mean anomaly in radians, growing by 0.01720197 each day from the J2000 value.
        float meanAnomaly = 0.01720197f * days + 6.24006f;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0f * meanAnomaly) * 3.4906598739326E-4 + center;
        // Sine terms of one, two and three times the anomaly correct it, and fixed offsets then
        // give the ecliptic longitude.
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6 + center2 + 1.796593063 + 3.141592653589793;
        double longitudeFraction = -longitude / 360.0;
        // Rounding to a whole day picks which day's transit is used, and longitudeFraction shifts
        // it; longitude 90 gives -0.25 day.
        double approxTransit = Math.round(days - 9.0E-4f - longitudeFraction) + 9.0E-4f + longitudeFraction;
        double transitWithAnomaly = Math.sin(anomaly) * 0.0053 + approxTransit;
        // The transit is adjusted by anomaly and longitude terms, still in days since J2000.
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitWithAnomaly;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latitudeRadians = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRadians);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRadians);
        // Standard hour-angle equation for the sun at the fixed altitude given by sinAltitude.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // Values of 1 or more mean the sun stays below that altitude all day, so status is 1 and
        // both times are -1.
        if (cosHourAngle >= 1.0d) {
            this.status = 1;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        // Values of -1 or less mean the sun stays above that altitude, so status is 0.
        if (cosHourAngle <= -1.0d) {
            this.status = 0;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        // Converts radians to a fraction of a day: acos giving π/2 yields 0.25, putting rise and
        // set six hours either side of transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
        // Day fractions are turned back into milliseconds and offset to the Unix epoch.
        this.sunriseTime = Math.round((solarTransit - hourAngle) * 8.64E7) + 946728000000L;
        long sunset = Math.round((solarTransit + hourAngle) * 8.64E7) + 946728000000L;
        this.sunsetTime = sunset;
        // The comparisons are strict, so at exactly sunrise or sunset the status is 1.
        if (this.sunriseTime < unixEpoch && sunset > unixEpoch) {
            this.status = 0;
        } else {
            this.status = 1;
        }
    }

    public SolarCalculator() {
    }
}
