/*
 * Splits a raw compressed audio elementary stream into whole frames and hands each frame, with a
 * timestamp, to a SampleOutput. Callers run onConnect first to get the track id and open the
 * output, then onTimeChanged to set the start time, and then feed bytes to onError; onStart resets
 * the parser, for example after a seek. onError runs a three-state machine over parseState: find
 * the sync bytes, fill the fixed header buffer shared by bitBuffer and sampleBytes, then copy the
 * rest of the frame. Each parsed header decides the AudioConfig, which is sent on only when it
 * changes, and also sets the frame length and duration.
 */
package unnamed;

import java.util.Objects;

// Type 0 reads AC-3/E-AC-3 streams, type 1 reads AC-4 streams.
public final class AudioElementaryReader implements ChartEventListener {
    /**
     * Fixed at construction. In the constructor, 1 gives a 16-byte header buffer and any other
     * value 128 bytes; in onError, 0 takes the 128-byte header path and any other value the
     * 16-byte one.
     */
    public final int type;
    /**
     * Copied into the codecs field of each new format.
     */
    public final String trackLabel;
    /**
     * Not read from the stream; it is copied into each new format as peakBitrate.
     */
    public final int sampleRate;
    /**
     * Normalized and stored as the containerMimeType of each new format.
     */
    public final String codecs;
    public String trackId;
    /**
     * Opened in onConnect and null until then, so no data may arrive before that call.
     */
    public SampleOutput output;
    /**
     * The last format sent to output; each new header is compared with it so that an unchanged
     * stream does not send the format again.
     */
    public AudioConfig format;
    /**
     * Duration of the current frame in microseconds, added to pendingTimestamp after each frame is
     * emitted.
     */
    public long timestampOffset;
    /**
     * True when the last byte read while searching was the first sync byte, so a sync word split
     * across two onError calls is still found.
     */
    public boolean seenSyncWord;
    /**
     * Reads header bits from the same byte array that sampleBytes fills and later replays to the
     * output.
     */
    public final BitReader bitBuffer;
    public final ByteReader sampleBytes;
    /**
     * 0 searches for sync, 1 fills the header buffer, 2 copies the rest of the frame.
     */
    public int parseState;
    /**
     * Bytes of the current frame already taken, header bytes included; state 1 compares it with
     * the header size and state 2 with frameSize.
     */
    public int bytesWritten;
    /**
     * Time given to the next frame that is emitted; holds the unset marker until onTimeChanged
     * supplies a value.
     */
    public long pendingTimestamp;
    /**
     * Length of the whole frame in bytes as the header states it, including the header bytes
     * already counted in bytesWritten.
     */
    public int frameSize;

    /**
     * Both branches build a header buffer of the size the type needs, wrap that same array in
     * sampleBytes, and clear the parse state.
     */
    public AudioElementaryReader(String trackLabel, int sampleRate, String codecs, int type) {
        this.type = type;
        switch (type) {
        case 1:
            {
                // The 16-byte path needs only 16 header bytes; sampleBytes wraps bits.data, so
                // both views see the same bytes.
                BitReader bits = this.bitBuffer = new BitReader(16, new byte[16]);
                this.sampleBytes = new ByteReader(bits.data);
                this.parseState = 0;
                this.bytesWritten = 0;
                this.seenSyncWord = false;
                // Long.MIN_VALUE + 1 marks that there is no timestamp yet; a frame that completes
                // before onTimeChanged replaces it fails the checkState below.
                this.pendingTimestamp = -9223372036854775807L;
                this.trackLabel = trackLabel;
                this.sampleRate = sampleRate;
                this.codecs = codecs;
                return;
            }
        default:
            {
                // The 128-byte path buffers this many header bytes before it parses any of them.
                BitReader bits = this.bitBuffer = new BitReader(128, new byte[128]);
                this.sampleBytes = new ByteReader(bits.data);
                this.parseState = 0;
                this.pendingTimestamp = -9223372036854775807L;
                this.trackLabel = trackLabel;
                this.sampleRate = sampleRate;
                this.codecs = codecs;
                return;
            }
        }
    }

    /**
     * Type 0, with no track label and 0 for sampleRate.
     */
    public AudioElementaryReader(String codecs) {
        this(null, 0, codecs, 0);
    }

    private void skipPadding(boolean z) {
    }

    private void flushPending(boolean z) {
    }

    /**
     * Consumes every byte of data across any number of frames. All progress is kept in fields, so
     * the next call picks up mid-header or mid-frame where this one stopped.
     */
    @Override
    public final void onError(ByteReader data) {
        switch (this.type) {
        case 0:
            {
                // Loops until data is drained; each pass either consumes bytes or moves to another
                // state.
                while (data.bytesLeft() > 0) {
                    int state = this.parseState;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                continue;
                            }
                            // Copies no more than what is left of this frame, so bytes of the next
                            // frame stay in data for the sync search.
                            int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesWritten);
                            this.output.appendFormatData(min, data);
                            if ((this.bytesWritten += min) == this.frameSize) {
                                // A completed frame needs a start time, so a frame that finishes
                                // before onTimeChanged is rejected here.
                                Preconditions2.checkState(this.pendingTimestamp != -9223372036854775807L);
                                this.output.outputSampleMetadata(this.pendingTimestamp, 1, this.frameSize, 0, null);
                                this.pendingTimestamp += this.timestampOffset;
                                this.parseState = 0;
                            }
                            continue;
                        }
                        byte[] fullData = this.sampleBytes.data;
                        // Fills the header buffer up to 128 bytes, continuing after the two sync
                        // bytes that the search state wrote.
                        int min = Math.min(data.bytesLeft(), 128 - this.bytesWritten);
                        data.readBytes(fullData, this.bytesWritten, min);
                        if ((this.bytesWritten += min) == 128) {
                            BitReader bits = this.bitBuffer;
                            // Peeks at the 5-bit stream id 40 bits in and then rewinds. An id
                            // above 10 is parsed as E-AC-3 and a lower one as plain AC-3.
                            bits.setPosition(0);
                            int startPosition = bits.getPosition();
                            bits.skipBits(40);
                            boolean isEnhanced = bits.readBits(5) > 10;
                            bits.setPosition(startPosition);
                            int[] channelCounts = Ac3Tables.CHANNEL_COUNTS;
                            int[] sampleRates = Ac3Tables.SAMPLE_RATES;
                            int frameSampleRate = -1;
                            int frameBytes;
                            int sampleCount;
                            String mimeType;
                            int bitrate;
                            int channelCount;
                            // E-AC-3 header: after the 16-bit sync word come the stream type, the
                            // substream id and an 11-bit frame size counted in 16-bit words.
                            if (isEnhanced) {
                                bits.skipBits(16);
                                // Stream types 0, 1 and 2 map to themselves; 3 becomes -1 and then
                                // matches none of the stream-type checks below.
                                int streamTypeBits = bits.readBits(2);
                                int streamType;
                                if (streamTypeBits != 0) {
                                    if (streamTypeBits != 1) {
                                        if (streamTypeBits != 2) {
                                            streamType = -1;
                                        } else {
                                            streamType = 2;
                                        }
                                    } else {
                                        streamType = 1;
                                    }
                                } else {
                                    streamType = 0;
                                }
                                bits.skipBits(3);
                                // The frame size is stored minus one, in 16-bit words. For
                                // example, a field value of 767 gives (767 + 1) * 2 = 1536 bytes.
                                frameBytes = (bits.readBits(11) + 1) * 2;
                                int sampleRateCode = bits.readBits(2);
                                int blockCount;
                                int blockCode;
                                // Sample-rate code 3 means a reduced rate taken from a second
                                // 2-bit field and always six blocks; otherwise the next 2 bits
                                // pick the block count.
                                if (sampleRateCode == 3) {
                                    frameSampleRate = Ac3Tables.REDUCED_SAMPLE_RATES[bits.readBits(2)];
                                    blockCode = 3;
                                    blockCount = 6;
                                } else {
                                    blockCode = bits.readBits(2);
                                    blockCount = Ac3Tables.BLOCKS_PER_FRAME[blockCode];
                                    frameSampleRate = sampleRates[sampleRateCode];
                                }
                                // Each block holds 256 samples, so 6 blocks give 1536.
                                sampleCount = blockCount * 256;
                                // Example: 1536 bytes at 48000 Hz over 6 blocks gives 1536 * 48000
                                // / 192 = 384000 bits per second.
                                bitrate = frameBytes * frameSampleRate / (blockCount * 32);
                                int channelMode = bits.readBits(3);
                                int lfe = bits.readBit() ? 1 : 0;
                                // The channel count comes from the channel-mode table, plus one
                                // when the LFE bit is set.
                                channelCount = channelCounts[channelMode] + lfe;
                                // From here on the fields are only skipped, but every presence bit
                                // must still be read in order, or the JOC flags at the end would
                                // be read from the wrong position.
                                bits.skipBits(10);
                                if (bits.readBit()) {
                                    bits.skipBits(8);
                                }
                                if (channelMode == 0) {
                                    bits.skipBits(5);
                                    if (bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                }
                                if (streamType == 1 && bits.readBit()) {
                                    bits.skipBits(16);
                                }
                                // An optional block behind a presence bit. Which fields it holds
                                // depends on channel mode, LFE and stream type, so each one is
                                // skipped only when it is present.
                                if (bits.readBit()) {
                                    if (channelMode > 2) {
                                        bits.skipBits(2);
                                    }
                                    if ((channelMode & 1) != 0 && channelMode > 2) {
                                        bits.skipBits(6);
                                    }
                                    if ((channelMode & 4) != 0) {
                                        bits.skipBits(6);
                                    }
                                    if (lfe != 0 && bits.readBit()) {
                                        bits.skipBits(5);
                                    }
                                    if (streamType == 0) {
                                        if (bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        if (channelMode == 0 && bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(6);
                                        }
                                        // Mix mode 3 carries a block whose length comes from a
                                        // 5-bit field; it is skipped below and the reader then
                                        // aligns to a byte boundary.
                                        int mixMode = bits.readBits(2);
                                        if (mixMode == 1) {
                                            bits.skipBits(5);
                                        } else if (mixMode == 2) {
                                            bits.skipBits(12);
                                        } else if (mixMode == 3) {
                                            int extraDataLength = bits.readBits(5);
                                            if (bits.readBit()) {
                                                bits.skipBits(5);
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    bits.skipBits(4);
                                                }
                                                if (bits.readBit()) {
                                                    if (bits.readBit()) {
                                                        bits.skipBits(4);
                                                    }
                                                    if (bits.readBit()) {
                                                        bits.skipBits(4);
                                                    }
                                                }
                                            }
                                            if (bits.readBit()) {
                                                bits.skipBits(5);
                                                if (bits.readBit()) {
                                                    bits.skipBits(7);
                                                    if (bits.readBit()) {
                                                        bits.skipBits(8);
                                                    }
                                                }
                                            }
                                            // extraDataLength counts bytes minus two, so this
                                            // skips (n + 2) * 8 bits; for example, a value of 3
                                            // skips 40 bits.
                                            bits.skipBits((extraDataLength + 2) * 8);
                                            bits.byteAlign();
                                        }
                                        if (channelMode < 2) {
                                            if (bits.readBit()) {
                                                bits.skipBits(14);
                                            }
                                            if (channelMode == 0 && bits.readBit()) {
                                                bits.skipBits(14);
                                            }
                                        }
                                        if (bits.readBit()) {
                                            if (blockCode == 0) {
                                                bits.skipBits(5);
                                            } else {
                                                for (int block = 0; block < blockCount; block++) {
                                                    if (bits.readBit()) {
                                                        bits.skipBits(5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (bits.readBit()) {
                                    bits.skipBits(5);
                                    if (channelMode == 2) {
                                        bits.skipBits(4);
                                    }
                                    if (channelMode >= 6) {
                                        bits.skipBits(2);
                                    }
                                    if (bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                    if (channelMode == 0 && bits.readBit()) {
                                        bits.skipBits(8);
                                    }
                                    if (sampleRateCode < 3) {
                                        bits.skipBit();
                                    }
                                }
                                if (streamType == 0 && blockCode != 3) {
                                    bits.skipBit();
                                }
                                if (streamType == 2 && (blockCode == 3 || bits.readBit())) {
                                    bits.skipBits(6);
                                }
                                // A set flag followed by a 6-bit value of 1 and an 8-bit value of
                                // 1 reports audio/eac3-joc; any other outcome reports audio/eac3.
                                if (bits.readBit() && bits.readBits(6) == 1 && bits.readBits(8) == 1) {
                                    mimeType = "audio/eac3-joc";
                                } else {
                                    mimeType = "audio/eac3";
                                }
                            } else {
                                // Plain AC-3 header: skips the 16-bit sync word and the 16-bit
                                // CRC.
                                bits.skipBits(32);
                                int sampleRateCode = bits.readBits(2);
                                // Sample-rate code 3 has no rate in this path, so the MIME type is
                                // null and frameSampleRate stays -1.
                                mimeType = sampleRateCode == 3 ? null : "audio/ac3";
                                int frameSizeCode = bits.readBits(6);
                                // Each bitrate index covers two frame-size codes; for example,
                                // code 38 maps to index 19.
                                int bitrateIndex = frameSizeCode / 2;
                                bitrate = Ac3Tables.BITRATES[bitrateIndex] * 1000;
                                frameBytes = Ac3Tables.frameSize(sampleRateCode, frameSizeCode);
                                // Skips the 5-bit stream id and the 3-bit mode field that sit
                                // before the channel mode.
                                bits.skipBits(8);
                                int channelMode = bits.readBits(3);
                                // Some channel modes carry 2-bit fields here; they are skipped
                                // only for those modes so that the LFE bit is read at the right
                                // position.
                                if ((channelMode & 1) != 0 && channelMode != 1) {
                                    bits.skipBits(2);
                                }
                                if ((channelMode & 4) != 0) {
                                    bits.skipBits(2);
                                }
                                if (channelMode == 2) {
                                    bits.skipBits(2);
                                }
                                if (sampleRateCode < 3) {
                                    frameSampleRate = sampleRates[sampleRateCode];
                                }
                                int lfe = bits.readBit() ? 1 : 0;
                                channelCount = channelCounts[channelMode] + lfe;
                                // Plain AC-3 frames always carry 1536 samples.
                                sampleCount = 1536;
                            }
                            AudioConfig nextFormat = this.format;
                            // A new format is built only for the first frame or when channels,
                            // rate or MIME type change, so repeated identical headers cause no
                            // further setEncryptionData calls.
                            if (nextFormat == null || channelCount != nextFormat.channelCount
                                    || frameSampleRate != nextFormat.sampleRate
                                    || !Objects.equals(mimeType, nextFormat.sampleMimeType)) {
                                FormatBuilder builder = new FormatBuilder();
                                builder.id = this.trackId;
                                builder.containerMimeType = MimeTypeNames.normalize(this.codecs);
                                builder.tag = MimeTypeNames.normalize(mimeType);
                                builder.colorTransfer = channelCount;
                                builder.colorStandard = frameSampleRate;
                                builder.codecs = this.trackLabel;
                                builder.peakBitrate = this.sampleRate;
                                builder.bitrate = bitrate;
                                // Only plain AC-3 also records the bitrate as averageBitrate.
                                if ("audio/ac3".equals(mimeType)) {
                                    builder.averageBitrate = bitrate;
                                }
                                nextFormat = this.format = new AudioConfig(builder);
                                this.output.setEncryptionData(nextFormat);
                            }
                            this.frameSize = frameBytes;
                            // Frame duration in microseconds, using the rate of the stored format.
                            // For example, 1536 samples at 48000 Hz give 32000.
                            this.timestampOffset = sampleCount * 1000000L / this.format.sampleRate;
                            // Rewinds the buffer so the whole 128-byte header, sync bytes
                            // included, is appended as the start of the sample, before the
                            // payload.
                            this.sampleBytes.setPosition(0);
                            this.output.appendFormatData(128, this.sampleBytes);
                            this.parseState = 2;
                        }
                        continue;
                    }
                    // Search state: reads byte by byte for 0x0B followed by 0x77 and stops right
                    // after the pair, so the header read begins at the next byte.
                    while (data.bytesLeft() > 0) {
                        if (!this.seenSyncWord) {
                            this.seenSyncWord = data.readUnsignedByte() == 11;
                            continue;
                        }
                        int z = data.readUnsignedByte();
                        // The sync bytes have already been consumed, so they are written into the
                        // buffer by hand and counting starts at 2.
                        if (z == 119) {
                            this.seenSyncWord = false;
                            this.parseState = 1;
                            byte[] fullData = this.sampleBytes.data;
                            fullData[0] = 11;
                            fullData[1] = 119;
                            this.bytesWritten = 2;
                            break;
                        }
                        // A repeated 0x0B keeps the match open, so the sequence 0B 0B 77 is still
                        // found.
                        this.seenSyncWord = z == 11;
                    }
                }
                return;
            }
        default:
            {
                // The 16-byte path has the same three states, but a shorter header whose values
                // come from readTriple.
                while (data.bytesLeft() > 0) {
                    int state = this.parseState;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                continue;
                            }
                            int min = Math.min(data.bytesLeft(), this.frameSize - this.bytesWritten);
                            this.output.appendFormatData(min, data);
                            if ((this.bytesWritten += min) == this.frameSize) {
                                Preconditions2.checkState(this.pendingTimestamp != -9223372036854775807L);
                                this.output.outputSampleMetadata(this.pendingTimestamp, 1, this.frameSize, 0, null);
                                this.pendingTimestamp += this.timestampOffset;
                                this.parseState = 0;
                            }
                            continue;
                        }
                        byte[] fullData = this.sampleBytes.data;
                        // Fills the header buffer up to 16 bytes, continuing after the two sync
                        // bytes.
                        int min = Math.min(data.bytesLeft(), 16 - this.bytesWritten);
                        data.readBytes(fullData, this.bytesWritten, min);
                        if ((this.bytesWritten += min) == 16) {
                            this.bitBuffer.setPosition(0);
                            // The triple's first value is used as the sample rate, the second as
                            // the frame size and the third as the sample count.
                            IntTriple h = BitmapLoader.readTriple(this.bitBuffer);
                            int firstValue = h.first;
                            AudioConfig nextFormat = this.format;
                            // The channel count is fixed at 2 here, so only the first frame or a
                            // change in rate builds a new format.
                            if (nextFormat == null || 2 != nextFormat.channelCount || firstValue != nextFormat.sampleRate
                                    || !"audio/ac4".equals(nextFormat.sampleMimeType)) {
                                FormatBuilder builder = new FormatBuilder();
                                builder.id = this.trackId;
                                builder.containerMimeType = MimeTypeNames.normalize(this.codecs);
                                builder.tag = MimeTypeNames.normalize("audio/ac4");
                                builder.colorTransfer = 2;
                                builder.colorStandard = firstValue;
                                builder.codecs = this.trackLabel;
                                builder.peakBitrate = this.sampleRate;
                                nextFormat = this.format = new AudioConfig(builder);
                                this.output.setEncryptionData(nextFormat);
                            }
                            this.frameSize = h.second;
                            // Example: 1024 samples at 48000 Hz give 1024000000 / 48000 = 21333
                            // microseconds after integer division.
                            this.timestampOffset = h.third * 1000000L / this.format.sampleRate;
                            this.sampleBytes.setPosition(0);
                            this.output.appendFormatData(16, this.sampleBytes);
                            this.parseState = 2;
                        }
                        continue;
                    }
                    while (data.bytesLeft() > 0) {
                        if (!this.seenSyncWord) {
                            // Search state for this path: the sync word is 0xAC followed by 0x40
                            // or 0x41.
                            this.seenSyncWord = data.readUnsignedByte() == 172;
                            continue;
                        }
                        int z = data.readUnsignedByte();
                        // Set before the second byte is tested, so a repeated 0xAC keeps the match
                        // open.
                        this.seenSyncWord = z == 172;
                        int syncByte = 64;
                        if (z != 64 && z != 65) {
                            continue;
                        }
                        boolean isSecondVariant = z == 65;
                        this.parseState = 1;
                        byte[] fullData = this.sampleBytes.data;
                        // -84 is 0xAC as a signed byte; the second byte keeps whichever of the two
                        // variants was seen.
                        fullData[0] = -84;
                        if (isSecondVariant) {
                            syncByte = 65;
                        }
                        fullData[1] = (byte) syncByte;
                        this.bytesWritten = 2;
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Both types clear the same fields: the parser returns to the sync search and has no timestamp
     * until onTimeChanged is called again.
     */
    @Override
    public final void onStart() {
        switch (this.type) {
        case 0:
            this.parseState = 0;
            this.bytesWritten = 0;
            this.seenSyncWord = false;
            this.pendingTimestamp = -9223372036854775807L;
            return;
        default:
            this.parseState = 0;
            this.bytesWritten = 0;
            this.seenSyncWord = false;
            this.pendingTimestamp = -9223372036854775807L;
            return;
        }
    }

    /**
     * Both parse paths ignore this callback.
     */
    @Override
    public final void onVisibilityChanged(boolean z) {
        switch (this.type) {
        case 0:
        default:
            return;
        }
    }

    /**
     * Sets the time of the next frame to be emitted; the frames after it advance from there by
     * timestampOffset.
     */
    @Override
    public final void onTimeChanged(int i, long j) {
        switch (this.type) {
        case 0:
            this.pendingTimestamp = j;
            return;
        default:
            this.pendingTimestamp = j;
            return;
        }
    }

    /**
     * Must run before any data arrives. It generates an id, keeps formatId as the track id for new
     * formats, and opens the output for trackNumber.
     */
    @Override
    public final void onConnect(OutputProvider extractorOutput, TrackIdSource idSource) {
        switch (this.type) {
        case 0:
            idSource.generateNewId();
            idSource.checkInitialized();
            this.trackId = idSource.formatId;
            idSource.checkInitialized();
            this.output = extractorOutput.openOutput(idSource.trackNumber, 1);
            return;
        default:
            idSource.generateNewId();
            idSource.checkInitialized();
            this.trackId = idSource.formatId;
            idSource.checkInitialized();
            this.output = extractorOutput.openOutput(idSource.trackNumber, 1);
            return;
        }
    }
}
