package unnamed;

import java.math.RoundingMode;

/** Handles sample extraction, seeking and synchronisation for WAVE audio. */
public final class WavPcmTrack implements SampleSink {

  public final AudioFormat2 inputFormat;
  public final SampleOutput trackOutput;
  public final int bytesPerChunk;
  public final AudioConfig outputFormat;
  public final ExtractorOutput extractorOutput;

  public long seekPositionUs;
  /** The number of bytes that are currently buffered within the extractor. */
  public int bufferedBytes;

  public long writtenFrames;

  /**
   * Creates a track that writes the sample data into the given track output. The config holds
   * format information of the input stream.
   *
   * @param extractorOutput The extractor output.
   * @param trackOutput The track output.
   * @param config Config that describes and holds the sample format.
   * @throws BaseSniffException Thrown if the block size of the config doesn't match its channel
   *     count and bits per sample.
   */
  public WavPcmTrack(ExtractorOutput extractorOutput,
                     SampleOutput trackOutput, AudioFormat2 config, String mimeType, int pcmEncoding)
          throws BaseSniffException {
    this.extractorOutput = extractorOutput;
    this.trackOutput = trackOutput;
    this.inputFormat = config;

    int numChannels = config.channelCount;
    int sampleRate = config.sampleRate;
    // Bytes per frame, e.g. 2 channels of 16 bits give 4; blockAlign must equal it.
    int blockSize = numChannels * config.bitsPerSample / 8;
    if (config.blockAlign != blockSize) {
      throw BaseSniffException.create(
              /* cause= */ null,
              "Expected block size: " + blockSize + "; got: " + config.blockAlign);
    }
    // At 44100 Hz and 4 bytes per frame this is 1411200 bits per second.
    int bitrate = sampleRate * blockSize * 8;
    // Chunks with approximately 100ms of audio are created by default.
    bytesPerChunk = Math.max(blockSize, (sampleRate * blockSize) / 10);
    FormatBuilder builder = new FormatBuilder();
    builder.containerMimeType = MimeTypeHelper.normalize("audio/wav");
    builder.sampleMimeType = MimeTypeHelper.normalize(mimeType);
    builder.averageBitrate = bitrate;
    builder.peakBitrate = bitrate;
    // readSamples never buffers more than bytesPerChunk, which bounds every sample: 44100 Hz at 4
    // bytes per frame gives 17640. The max keeps at least one frame for rates below 10.
    builder.maxInputSize = bytesPerChunk;
    builder.channelCount = numChannels;
    builder.sampleRate = sampleRate;
    builder.pcmEncoding = pcmEncoding;
    outputFormat = new AudioConfig(builder);
  }

  @Override
  public void seek(long seekPosition) {
    // Restarts timestamps from the seek position and drops buffered bytes.
    seekPositionUs = seekPosition;
    bufferedBytes = 0;
    writtenFrames = 0;
  }

  @Override
  public boolean readSamples(ExtractorInput input, long sampleLength) {
    // Write output with fixed size
    while (sampleLength > 0 && bufferedBytes < bytesPerChunk) {
      // Reads at most what fits in the current chunk and what remains of sampleLength.
      int bytesToRead = (int) Math.min(bytesPerChunk - bufferedBytes, sampleLength);
      int bytesAppended = this.trackOutput.readFromInput(input, bytesToRead, true);
      // -1 marks the end of the input.
      if (bytesAppended == -1) {
        sampleLength = 0;
      } else {
        bufferedBytes += bytesAppended;
        sampleLength -= bytesAppended;
      }
    }
    // Determine the maximum number of complete frames that can be written
    int bytesPerFrame = inputFormat.blockAlign;
    // Partial frames stay buffered and are carried into the next call.
    int framesToWrite = bufferedBytes / bytesPerFrame;

    if (framesToWrite > 0) {
      // Determine write timestamp
      long writeTimestampUs = this.seekPositionUs + Constants5.scaleLargeValue(this.writtenFrames, 1000000L,
              (long) inputFormat.sampleRate, RoundingMode.DOWN);

      // Write output
      int writeSize = framesToWrite * bytesPerFrame;
      bufferedBytes -= writeSize;
      this.trackOutput.outputSampleMetadata(writeTimestampUs, 1, writeSize, bufferedBytes, null);

      // Counts frames since the last seek. The next timestamp adds writtenFrames * 1000000 /
      // sampleRate, rounded down; e.g. 4410 frames at 44100 Hz add 100000 us.
      this.writtenFrames += (long) framesToWrite;
    }

    // True once sampleLength is used up or the input ends.
    return sampleLength <= 0;
  }

  @Override
  public void writeMetadata(int sampleSize, long timeUs) {
    var metadataEvent = new MetadataEvent(inputFormat, 1, sampleSize, timeUs);
    this.extractorOutput.sendEvent(metadataEvent);
    this.trackOutput.setEncryptionData(this.outputFormat);
    this.trackOutput.setSampleOffsetUs(metadataEvent.timeUs);
  }
}
