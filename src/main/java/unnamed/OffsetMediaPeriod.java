/*
 * Presents a wrapped media period on a timeline shifted by offsetUs: positions going in are
 * reduced by the offset, and positions coming back are increased by it. During prepare the class
 * registers itself as the source's callback and forwards source events to the caller's callback
 * with itself as the period. selectTracks wraps each sample stream in an OffsetSampleStream that
 * carries the same offset.
 */
package unnamed;

/**
 * Wraps a {@link MediaPeriod} and offsets its timestamps by a given microsecond value.
 */
public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {

  public final MediaPeriod source;
  public final long offsetUs;

  /**
   * Set by prepare; onPayload and onEvent forward to it.
   */
  public MediaPeriodCallback callback;

  public OffsetMediaPeriod(MediaPeriod source, long timeOffsetUs) {
    this.source = source;
    this.offsetUs = timeOffsetUs;
  }

  @Override
  public void prepare(MediaPeriodCallback callback, long positionUs) {
    this.callback = callback;
    // Example: an offset of 1,000,000 and a position of 3,000,000 prepare the source at 2,000,000.
    source.prepare(this, positionUs - offsetUs);
  }

  @Override
  public void maybeThrowPrepareError() {
    source.maybeThrowPrepareError();
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return source.getTrackGroups();
  }

  @Override
  public long selectTracks(o54[] selections, boolean[] mayRetainStreamFlags,
      SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
    // The streams passed in are wrappers from earlier calls; the source sees only their upstream
    // streams.
    SampleStream[] unwrappedStreams = new SampleStream[streams.length];
    for (int i = 0; i < streams.length; i++) {
      OffsetSampleStream wrappedStream = (OffsetSampleStream) streams[i];
      unwrappedStreams[i] = wrappedStream != null ? wrappedStream.upstream : null;
    }
    long selectedPositionUs =
        source.selectTracks(
            selections, mayRetainStreamFlags, unwrappedStreams, streamResetFlags, positionUs - offsetUs);
    // A slot is wrapped again only when its upstream changed, so an unchanged stream keeps its
    // existing wrapper; slots the source cleared become null.
    for (int i = 0; i < streams.length; i++) {
      SampleStream unwrappedStream = unwrappedStreams[i];
      if (unwrappedStream == null) {
        streams[i] = null;
      } else if (streams[i] == null || ((OffsetSampleStream) streams[i]).upstream != unwrappedStream) {
        streams[i] = new OffsetSampleStream(unwrappedStream, offsetUs);
      }
    }
    // Example: a source position of 2,000,000 plus an offset of 1,000,000 returns 3,000,000.
    return selectedPositionUs + offsetUs;
  }

  @Override
  public void g(long positionUs) {
    source.g(positionUs - offsetUs);
  }

  @Override
  public long readDiscontinuity() {
    long discontinuityUs = source.readDiscontinuity();
    // The value -9223372036854775807 is returned unshifted rather than turned into a different
    // number by the offset.
    return discontinuityUs == -9223372036854775807L ? -9223372036854775807L : discontinuityUs + offsetUs;
  }

  @Override
  public long c() {
    long sourcePositionUs = source.c();
    // Long.MIN_VALUE passes through unchanged; adding the offset would otherwise turn it into an
    // ordinary-looking position.
    return sourcePositionUs == Long.MIN_VALUE
        ? Long.MIN_VALUE : (sourcePositionUs + offsetUs);
  }

  @Override
  public long seekToUs(long positionUs) {
    return source.seekToUs(positionUs - offsetUs) + offsetUs;
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return source.getAdjustedSeekPositionUs(positionUs - offsetUs, seekParameters) + offsetUs;
  }

  @Override
  public long p() {
    long sourcePositionUs = source.p();
    return sourcePositionUs == Long.MIN_VALUE
        ? Long.MIN_VALUE : (sourcePositionUs + offsetUs);
  }

  @Override
  public boolean continueLoading(LoadParameters loadParameters) {
    // Playback speed and target buffer are copied unchanged; only the position is shifted before
    // the call is delegated.
    LoadParametersBuilder builder = new LoadParametersBuilder(0);
    long positionUs = loadParameters.positionUs;
    builder.playbackSpeed = loadParameters.playbackSpeed;
    builder.targetBufferUs = loadParameters.targetBufferUs;
    builder.positionUs = positionUs - offsetUs;
    return source.continueLoading(new LoadParameters(builder));
  }

  @Override
  public boolean isLoading() {
    return source.isLoading();
  }

  @Override
  public void onPayload(MediaPeriod mediaPeriod) {
    // Reports this wrapper rather than the source, so the caller sees the period it prepared.
    callback.onPayload(this);
  }

  @Override
  public void onEvent(SequenceableLoader sequenceableLoader) {
    MediaPeriod mediaPeriod = (MediaPeriod) sequenceableLoader;
    callback.onEvent(this);
  }

  @Override
  public void q(long positionUs) {
    source.q(positionUs - offsetUs);
  }

}
