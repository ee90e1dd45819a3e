/*
 * Holds two shared instances and a check of whether a float array begins with a 4x4 identity
 * matrix.
 */
package unnamed;

public abstract class MatrixUtils2 {
    public static final x9b primaryInstance = new x9b();
    public static final y9b secondaryInstance = new y9b();

    // True when the first 16 values form a 4x4 identity matrix.
    public static final boolean isIdentity(float[] values) {
        // Arrays under 16 values return false instead of throwing; values past index 15 are
        // ignored.
        if (values.length < 16) {
            return false;
        }
        return values[0] == 1.0f && values[1] == 0.0f && values[2] == 0.0f && values[3] == 0.0f && values[4] == 0.0f && values[5] == 1.0f && values[6] == 0.0f && values[7] == 0.0f && values[8] == 0.0f && values[9] == 0.0f && values[10] == 1.0f && values[11] == 0.0f && values[12] == 0.0f && values[13] == 0.0f && values[14] == 0.0f && values[15] == 1.0f;
    }
}
