/*
 * Wraps a SampleStream and shifts its timeline by offsetUs: positions going in lose the offset,
 * and sample times coming out gain it.
 */
package unnamed;

public final class OffsetSampleStream implements SampleStream {
    public final SampleStream upstream;
    public final long offsetUs;

    public OffsetSampleStream(SampleStream sampleStream, long offsetUs) {
        this.upstream = sampleStream;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean isReady() {
        return this.upstream.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        return this.upstream.skipData(positionUs - this.offsetUs);
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        int readData = this.upstream.readData(formatHolder, decoderInputBuffer, readFlags);
        // Only a -4 result shifts timeUs; with offsetUs 1,000,000 a sample at 500,000 comes out at
        // 1,500,000, and skipData(1,500,000) asks upstream for 500,000.
        if (readData == -4) {
            decoderInputBuffer.timeUs += this.offsetUs;
        }
        return readData;
    }
}
