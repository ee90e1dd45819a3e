/*
 * Constant-bitrate seek map between byte offsets and microseconds for data starting at
 * dataStartPosition, with bitrate in bits per second. seekTo aligns targets to blockSize and
 * clamps them to the known data size. An endPosition of -1 marks unknown length.
 */
package unnamed;

public final class SeekTable implements SeekIndex, FrameSource {

    public final long endPosition;
    public final long dataStartPosition;
    public final int blockSize;
    public final int bitrate;
    public final boolean seekableWithoutSize;
    public final boolean variableBitrateFlag;
    public final long dataSize;
    public final long durationUs;



    public SeekTable(long endPosition, long dataStartPosition, int bitrate, int rawBlockSize, boolean seekableWithoutSize, boolean variableBitrateFlag) {
        this.endPosition = endPosition;
        this.dataStartPosition = dataStartPosition;
        // A raw size of -1 becomes 1, so alignment in seekTo does nothing; rawBlockSize keeps the
        // raw value.
        this.blockSize = rawBlockSize == -1 ? 1 : rawBlockSize;
        this.bitrate = bitrate;
        this.seekableWithoutSize = seekableWithoutSize;
        this.variableBitrateFlag = variableBitrateFlag;
        // Unknown length: dataSize becomes -1 and durationUs the fixed negative constant.
        if (endPosition == -1) {
            this.dataSize = -1;
            this.durationUs = -9223372036854775807L;
        } else {
            long dataSize = endPosition - dataStartPosition;
            this.dataSize = dataSize;
            // Negative sizes clamp to 0. Example: 1,000,000 bytes at 128,000 bit/s gives 1,000,000
            // × 8,000,000 / 128,000 = 62,500,000 µs.
            this.durationUs = Math.max(0L, dataSize) * 8000000 / bitrate;
        }
        this.firstFramePosition = dataStartPosition;
        this.frameBitrate = bitrate;
        this.rawBlockSize = rawBlockSize;
        this.seekableWithoutSizeCopy = seekableWithoutSize;
        // Holds endPosition, or -1, and is the value getDurationUs returns.
        this.durationUsValue = endPosition == -1 ? -1 : endPosition;
    }
    @Override
    public final long getDurationUs() {
        return this.durationUsValue;
    }

    @Override
    public final boolean isClosed() {
        // True when the length is known or the stream was marked seekable without it.
        return this.dataSize != -1 || this.seekableWithoutSize;
    }
    @Override
    public final long getTimeUsForPosition(long position) {
        // Positions before the data start clamp to time 0.
        return Math.max(0L, position - this.dataStartPosition) * 8000000 / bitrate;
    }

    @Override
    public final boolean isReady() {
        return this.variableBitrateFlag;
    }

    @Override
    public final int getBitrate() {
        return this.frameBitrate;
    }

    @Override
    public final long getDuration() {
        return durationUs;
    }

    @Override
    public final SeekTargets seekTo(long timeUs) {
        long dataSize = this.dataSize;
        long dataStartPosition = this.dataStartPosition;
        // With no size and no seek support, every seek yields the single point (0 µs, data start).
        if (dataSize == -1 && !seekableWithoutSize) {
            SeekTarget startPoint = new SeekTarget(0L, dataStartPosition);
            return new SeekTargets(startPoint, startPoint);
        }
        int bitrate = this.bitrate;
        // Example: 128,000 bit/s, 1,000,000 µs gives 16,000 bytes. With blockSize 417 that aligns
        // down to 38 × 417 = 15,846, which maps back to 990,375 µs when the data start is 0.
        long bytePosition = bitrate * timeUs / 8000000L;
        long blockLength = (long) blockSize;
        long alignedPosition = (bytePosition / blockLength) * blockLength;
        if (dataSize != -1L) {
            // Keeps the target at least one block before the end of the data.
            alignedPosition = Math.min(alignedPosition, dataSize - blockLength);
        }
        // Clamps to 0 because the previous step goes negative when dataSize is smaller than one
        // block.
        long seekPosition = Math.max(alignedPosition, 0L) + dataStartPosition;
        long firstTimeUs = Math.max(0L, seekPosition - dataStartPosition) * 8000000 / bitrate;
        SeekTarget firstPoint = new SeekTarget(firstTimeUs, seekPosition);
        // An exact or later hit, or an unknown size, returns the same point twice.
        if (dataSize == -1L || firstTimeUs >= timeUs) {
            return new SeekTargets(firstPoint, firstPoint);
        }
        // Otherwise the next block is the second point. In the example, 16,263 maps to 1,016,437
        // µs, bracketing the requested 1,000,000.
        long nextPosition = seekPosition + blockLength;
        // A next block at or past endPosition would leave the data, so only the first point is
        // returned.
        if (nextPosition >= this.endPosition) {
            return new SeekTargets(firstPoint, firstPoint);
        }
        long nextTimeUs = Math.max(0L, (nextPosition) - dataStartPosition) * 8000000 / bitrate;
        return new SeekTargets(firstPoint, new SeekTarget(nextTimeUs, nextPosition));
    }

    public final long firstFramePosition;
    public final int frameBitrate;
    public final int rawBlockSize;
    public final boolean seekableWithoutSizeCopy;
    public final long durationUsValue;
}
