/*
 * Extracts a stream as a single sample holding every byte. init creates one track, sets its
 * container and sample MIME types, finishes the tracks, sets the seek info and moves the state to
 * 1. read then copies up to 1024 bytes per call until input ends, commits the whole count as one
 * sample at time 0, and moves to state 2. seek can move it back to state 1.
 */
package unnamed;

import java.util.List;

public final class RawAudioExtractor implements StreamExtractor {
    /**
     * Bytes copied since the last restart; it becomes the size of the committed sample and then
     * goes back to zero.
     */
    public int bytesWritten;
    public final int expectedValue;
    public final String mimeType;
    public TrackSink output;
    public final int size;
    /**
     * 1 while reading, 2 once the sample is committed; before init it is 0.
     */
    public int state;
    public SampleSink trackOutput;

    public RawAudioExtractor(int i, int i2, String str) {
        this.expectedValue = i;
        this.size = i2;
        this.mimeType = str;
    }

    @Override // unnamed.StreamExtractor
    public final void release() {
    }

    @Override // unnamed.StreamExtractor
    public final StreamExtractor underlying() {
        return this;
    }

    @Override // unnamed.StreamExtractor
    public final int read(StreamInput input, SeekPosition seekPosition) {
        int i = this.state;
        if (i == 1) {
            SampleSink sink = this.trackOutput;
            sink.getClass();
            // Each call moves at most 1024 bytes, so a 3000-byte input takes three reading calls
            // plus one that sees -1 and commits 3000 bytes.
            int c = sink.readSampleData(input, 1024, true);
            if (c == -1) {
                this.state = 2;
                this.trackOutput.commitSample(0L, 1, this.bytesWritten, 0, null);
                this.bytesWritten = 0;
                return 0;
            }
            this.bytesWritten += c;
            return 0;
        } else if (i == 2) {
            return -1;
        } else {
            com.zalmeza.android.fpjs_pro_internal.u8.g();
            return 0;
        }
    }

    @Override // unnamed.StreamExtractor
    public final boolean sniff(StreamInput input) {
        int i = this.size;
        int i2 = this.expectedValue;
        // Both expectedValue and size must be set, that is not -1, before sniffing.
        Preconditions2.checkState(i2 != -1 && i != -1);
        ParsableBytes buffer = new ParsableBytes(i);
        DefaultStreamInput defaultInput = (DefaultStreamInput) input;
        defaultInput.peek(buffer.data, 0, i, false);
        // Peeks size bytes without consuming them and accepts the stream only if the int read from
        // their start equals expectedValue.
        return buffer.readInt() == i2;
    }

    @Override // unnamed.StreamExtractor
    public final void seek(long j, long j2) {
        // Reading restarts on a seek to 0, or on any seek while reading. After the sample is
        // committed, a seek to a non-zero position leaves the extractor finished.
        if (j == 0 || this.state == 1) {
            this.state = 1;
            this.bytesWritten = 0;
        }
    }

    @Override // unnamed.StreamExtractor
    public final List sniffDetails() {
        EmptyMarker marker = ListDefaults.MARKER;
        return EmptyLists.EMPTY;
    }

    @Override // unnamed.StreamExtractor
    public final void init(TrackSink targetOutput) {
        this.output = targetOutput;
        SampleSink sink = targetOutput.createTrack(1024, 4);
        this.trackOutput = sink;
        FormatBuilder builder = new FormatBuilder();
        String str = this.mimeType;
        builder.containerMimeType = MimeTypeUtils.normalize(str);
        builder.sampleMimeType = MimeTypeUtils.normalize(str);
        GeneralUtils.bindObserver(builder, sink);
        this.output.finishTracks();
        this.output.setSeekInfo(new EmptyTimeline());
        this.state = 1;
    }
}
