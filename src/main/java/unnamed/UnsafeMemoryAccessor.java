/*
 * Accessor built on sun.misc.Unsafe that reads and writes fields by object and offset. Doubles and
 * floats travel as their raw long and int bit patterns through the base class accessors. Booleans
 * are stored as one byte, 1 for true and 0 for false. Byte and boolean access go through
 * UnsafeMemory, which picks a fast or slow routine from its shared useFastPath flag. Every method
 * runs the same steps for kind 0 as for any other kind, and unaligned access is reported as
 * unsupported.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public final int kind;

    public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
        super(unsafe);
        this.kind = kind;
    }

    @Override
    public final double getDouble(long j, Object obj) {
        switch (this.kind) {
            case 0:
                // longBitsToDouble restores the value written by putDouble bit for bit; for
                // example, 1.0 round-trips through 0x3FF0000000000000.
                return Double.longBitsToDouble(getLong(j, obj));
            default:
                return Double.longBitsToDouble(getLong(j, obj));
        }
    }

    @Override
    public final boolean getBoolean(long j, Object obj) {
        switch (this.kind) {
            case 0:
                // The flag is read on every call, so the chosen path follows its current value.
                if (UnsafeMemory.useFastPath) {
                    return UnsafeMemory.getBooleanFast(j, obj);
                }
                return UnsafeMemory.getBooleanSlow(j, obj);
            default:
                if (UnsafeMemory.useFastPath) {
                    return UnsafeMemory.getBooleanFast(j, obj);
                }
                return UnsafeMemory.getBooleanSlow(j, obj);
        }
    }

    @Override
    public final float getFloat(long j, Object obj) {
        switch (this.kind) {
            case 0:
                // intBitsToFloat undoes putFloat's conversion, so -0.0 and infinities read back
                // unchanged.
                return Float.intBitsToFloat(getInt(j, obj));
            default:
                return Float.intBitsToFloat(getInt(j, obj));
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        switch (this.kind) {
            case 0:
                if (UnsafeMemory.useFastPath) {
                    UnsafeMemory.putByteFast(obj, j, b);
                    return;
                } else {
                    UnsafeMemory.putByteSlow(obj, j, b);
                    return;
                }
            default:
                if (UnsafeMemory.useFastPath) {
                    UnsafeMemory.putByteFast(obj, j, b);
                    return;
                } else {
                    UnsafeMemory.putByteSlow(obj, j, b);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.kind) {
            case 0:
                // doubleToLongBits maps every NaN to one canonical pattern, while other values,
                // including -0.0, are stored bit for bit.
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.kind) {
            case 0:
                // putInt takes the offset before the object, unlike putLong and the put methods
                // here.
                putInt(j, obj, Float.floatToIntBits(f));
                return;
            default:
                putInt(j, obj, Float.floatToIntBits(f));
                return;
        }
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.kind) {
            case 0:
                if (UnsafeMemory.useFastPath) {
                    // true is stored as byte 1 and false as byte 0.
                    UnsafeMemory.putByteFast(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeMemory.putByteSlow(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
            default:
                if (UnsafeMemory.useFastPath) {
                    UnsafeMemory.putByteFast(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    UnsafeMemory.putByteSlow(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
        }
    }

    @Override
    public final boolean supportsUnalignedAccess() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
