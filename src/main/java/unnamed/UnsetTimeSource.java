/*
 * Seek map built from constants: floor index -2147483647, duration -1, and offset 0 for every
 * time. The constructor value only reaches TimeBase.
 */
package unnamed;

public final class UnsetTimeSource extends TimeBase implements SeekMap {
    public UnsetTimeSource(long value) {
        super(value);
    }

    @Override
    public final int getFloorIndex() {
        return -2147483647;
    }

    @Override
    public final long getDurationUs() {
        return -1L;
    }

    @Override
    public final long getOffset(long time) {
        return 0L;
    }
}
