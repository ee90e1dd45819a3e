/*
 * Getter-only interface exposing three long and four float values per sample.
 */
package unnamed;

public interface MotionSensorData {

    long getCount();

    long getTimestamp();

    float getX();

    long getDuration();

    float getY();

    float getZ();

    float getMagnitude();
}
