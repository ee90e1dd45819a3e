/*
 * A value object for three orientation angles, azimuth, pitch and roll, with value-based equals,
 * hashCode and toString; the fields have no setters.
 */
package co.belrabex.hypersnapsdk;

public class SensorData {
    private float azimuth;
    private float pitch;
    private float roll;

    public SensorData(float azimuth, float pitch, float roll) {
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }

    public boolean canEqual(Object obj) {
        return obj instanceof SensorData;
    }

    public float getPitch() {
        return this.pitch;
    }

    public float getRoll() {
        return this.roll;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. Calling canEqual
     * on the other object keeps the check symmetric with subclasses that override it.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SensorData)) {
            return false;
        }
        SensorData sensorData = (SensorData) obj;
        if (!sensorData.canEqual(this) || Float.compare(getAzimuth(), sensorData.getAzimuth()) != 0 || Float.compare(getPitch(), sensorData.getPitch()) != 0 || Float.compare(getRoll(), sensorData.getRoll()) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This uses the same bit patterns as equals, so equal objects share a hash; with all three
        // at 0.0f it gives ((0 + 59) * 59 + 0) * 59 + 0 = 205379.
        return ((((Float.floatToIntBits(getAzimuth()) + 59) * 59) + Float.floatToIntBits(getPitch())) * 59) + Float.floatToIntBits(getRoll());
    }

    public String toString() {
        return "SensorData(azimuth=" + getAzimuth() + ", pitch=" + getPitch() + ", roll=" + getRoll() + ")";
    }

    public float getAzimuth() {
        return this.azimuth;
    }
}
