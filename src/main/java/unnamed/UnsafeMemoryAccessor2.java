/*
 * MemoryAccessor that routes byte and boolean accesses through MemoryUtil helpers picked by
 * platform byte order, and stores floats and doubles as their int and long bit patterns through
 * the inherited a.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2
        extends MemoryAccessor {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void b(Object target, long offset, byte value) {
        if (MemoryUtil.isBigEndian) {
            MemoryUtil.putByteBigEndian(target, offset, value);
            return;
        }
        MemoryUtil.putByteLittleEndian(target, offset, value);
    }

    @Override
    public final boolean d(long offset, Object target) {
        if (MemoryUtil.isBigEndian) {
            return MemoryUtil.getBooleanBigEndian(target, offset);
        }
        return MemoryUtil.getBooleanLittleEndian(target, offset);
    }

    @Override
    public final void e(Object target, long offset, boolean value) {
        if (MemoryUtil.isBigEndian) {
            // A boolean is stored as byte 1 for true and 0 for false.
            MemoryUtil.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
            return;
        }
        MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
    }

    @Override
    public final float f(long offset, Object target) {
        return Float.intBitsToFloat(this.a.getInt(target, offset));
    }

    @Override
    public final void i(Object target, long offset, float value) {
        // floatToIntBits maps every NaN to one canonical pattern, so a NaN payload is not kept;
        // other values round trip through f exactly.
        this.a.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double j(long offset, Object target) {
        return Double.longBitsToDouble(this.a.getLong(target, offset));
    }

    @Override
    public final void l(Object target, long offset, double value) {
        // The same holds here, because doubleToLongBits makes all NaNs canonical.
        this.a.putLong(target, offset, Double.doubleToLongBits(value));
    }
}
