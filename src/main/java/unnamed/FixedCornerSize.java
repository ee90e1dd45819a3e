/*
 * A corner size that returns a fixed pixel value whatever shape size and density it is given, with
 * equality and hashing based on that float.
 */
package unnamed;

    public final class FixedCornerSize implements on2 {
        public final float size;

        public FixedCornerSize(float pxSize) {
            this.size = pxSize;
        }

        @Override
        public final float a(long j, de3 density) {
            return this.size;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof FixedCornerSize) {
                // Float.compare rather than == treats NaN as equal to NaN and keeps 0.0 and -0.0
                // apart, which matches the floatToIntBits hash below.
                if (Float.compare(this.size, ((FixedCornerSize) other).size) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Float.floatToIntBits(this.size);
        }

        @Override
        public final String toString() {
            return "CornerSize(size = " + this.size + ".px)";
        }
    }
