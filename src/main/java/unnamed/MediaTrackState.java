/*
 * Holds one track's format, sample index and output. A TrueHdParser is created only when the MIME
 * type is audio/true-hd, and sampleCount and sampleInfo stay mutable.
 */
package unnamed;

/** State of an extractor track. */
public final class MediaTrackState {
  public final MediaFormat2 format;
  public final SampleIndex extractor;
  public final SampleOutput output;
  public final TrueHdParser trueHdParser;

  public int sampleCount;
  public AudioConfig sampleInfo;

  public MediaTrackState(MediaFormat2 format, SampleIndex extractor, SampleOutput output) {
    this.format = format;
    this.extractor = extractor;
    this.output = output;
    String mimeType = format.trackFormat.mimeType;
    trueHdParser = "audio/true-hd".equals(mimeType) ? new TrueHdParser() : null;
  }


}
