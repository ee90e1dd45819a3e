/*
 * Maps each ScaleKey to a float factor: 1.0 for the three integer keys, 0.01 for FLOAT, 0.5 for
 * rect, size and offset, and 0.1 for both dp keys.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public abstract class ScaleTable {
    public static final Map scaleFactors = AttributeMaps.mapOf(new Pair(ScaleKey.INT, Float.valueOf(1.0f)), new Pair(ScaleKey.INT_SIZE, Float.valueOf(1.0f)), new Pair(ScaleKey.INT_OFFSET, Float.valueOf(1.0f)), new Pair(ScaleKey.FLOAT, Float.valueOf(0.01f)), new Pair(ScaleKey.RECT, Float.valueOf(0.5f)), new Pair(ScaleKey.SIZE, Float.valueOf(0.5f)), new Pair(ScaleKey.OFFSET, Float.valueOf(0.5f)), new Pair(ScaleKey.DP, Float.valueOf(0.1f)), new Pair(ScaleKey.DP_OFFSET, Float.valueOf(0.1f)));
}
