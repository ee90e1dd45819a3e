/*
 * A forwarding frame source that answers seeks from a second source. Each returned seek point's
 * position is shifted by a fixed offset, while its time is left unchanged.
 */
package unnamed;

public final class OffsetSegmentSource extends ForwardingFrameSource {
    public final FrameOffset offset;
    public final FrameSource source;

    public OffsetSegmentSource(FrameOffset frameOffset, FrameSource frameSource, FrameSource frameSource2) {
        // The parent forwards to the first source, but seekTo queries the second source.
        super(frameSource);
        this.offset = frameOffset;
        this.source = frameSource2;
    }

    @Override
    public final SeekPoints seekTo(long time) {
        SeekPoints points = this.source.seekTo(time);
        long shift = this.offset.amount;
        // Example: points at positions 100 and 400 with an amount of 50 become 150 and 450.
        return new SeekPoints(new SeekPoint(points.first.time, points.first.position + shift), new SeekPoint(points.second.time, points.second.position + shift));
    }
}
