package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Keeps a measured size packed into a single long together with the constraints it was measured with, the size
 * clamped to those constraints and the offset that centers the measured size within the clamped one.
 */
public abstract class PackedBoundsLayout {
    public long packedSize = 0L;
    public long constraints = LayoutDefaults.DEFAULT_CONSTRAINTS;
    public long centerOffset = 0L;
    public int centerX;
    public int centerY;

    /**
     * Low 32 bits of the packed size.
     */
    public int getPackedLow() {
        return (int) (packedSize & 0xffffffffL);
    }

    /**
     * High 32 bits of the packed size.
     */
    public int getPackedHigh() {
        return (int) (packedSize >> 32);
    }

    /**
     * Subclasses can expose additional data here.
     */
    public Object getExtra() {
        return null;
    }

    public abstract int measure(Cache2 scope);

    public abstract void layoutChildren(long px, float py, Function1 pz);

    /**
     * Clamps the packed size to the constraints and stores half of the difference, packed, as the center offset.
     */
    public final void recenter() {
        // The high 32 bits are clamped to the width bounds and kept in centerY. The low 32 bits
        // are clamped to the height bounds and kept in centerX.
        int yLimit = RangeUtils.coerceIn((int) (packedSize >> 32), FormResult.minWidth(constraints),
                FormResult.maxWidth(constraints));
        centerY = yLimit;
        int xLimit = centerX = RangeUtils.coerceIn((int) (packedSize & 0xffffffffL), FormResult.minHeight(constraints),
                FormResult.maxHeight(constraints));
        long size = packedSize;
        // Each half is (clamped − measured) / 2, truncated toward zero. Masking the low half keeps
        // a negative value's sign bits out of the high half. Example: high 100 clamped to 120
        // gives 10; low 50 clamped to 40 gives -5, stored as 0xFFFFFFFB.
        centerOffset = (long) ((yLimit - (int) (size >> 32)) / 2) << 32
                | 0xffffffffL & (xLimit - (int) (size & 0xffffffffL)) / 2;
    }

    /**
     * Updates the packed size and recenters when it changed.
     */
    public final void setPackedSize(long packedSize) {
        // Recentering only on a real change keeps equal sizes from recomputing the offset.
        if (!PopupContentSize.areEqual(this.packedSize, packedSize)) {
            this.packedSize = packedSize;
            recenter();
        }
    }

    /**
     * Updates the constraints and recenters when they changed.
     */
    public final void setConstraints(long constraints) {
        if (!FormResult.areEqual(this.constraints, constraints)) {
            this.constraints = constraints;
            recenter();
        }
    }
}
