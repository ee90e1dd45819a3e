/*
 * seekTo takes key times from one designated track, then lets every other track lower the matching
 * offsets, returning one or two seek positions. The duration is stored as given, and isClosed and
 * isReady return fixed values.
 */
package unnamed;

/** Builds seek positions from the sample indexes of one or more tracks. */
public final class MultiTrackSeekMap implements FrameSource {

  public final long durationUs;
  public final MediaTrackState[] tracks;
  /**
   * Index of the track whose samples decide the seek times; -1 means the requested time is used
   * directly.
   */
  public final int keyTrackIndex;

  public MultiTrackSeekMap(
          long durationUs, MediaTrackState[] tracks, int keyTrackIndex) {
    this.durationUs = durationUs;
    this.tracks = tracks;
    this.keyTrackIndex = keyTrackIndex;
  }

  @Override
  public boolean isClosed() {
    return true;
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public SeekResult seekTo(long timeUs) {
    // With no tracks there is nothing to look up, so both halves are the default position.
    if (tracks.length == 0) {
      return new SeekResult(SeekPosition.DEFAULT, SeekPosition.DEFAULT);
    }

    long earliestKeyTimeUs = timeUs;
    // This value marks that no second point was found and is compared by value below to choose
    // between one and two points.
    long secondEarliestKeyTimeUs = -9223372036854775807L;
    // Starts at Long.MAX_VALUE so the first Math.min takes a track's offset; it stays there if no
    // track supplies one.
    long earliestKeyOffset = Long.MAX_VALUE;
    long secondEarliestKeyOffset = -1;

    if (keyTrackIndex != -1) {
      MediaTrackState mediaTrackState = tracks[keyTrackIndex];
      SampleIndex extractor = mediaTrackState.extractor;
      // Takes the previous sample, or the next one when getIndexOfPreviousSample gives -1; if both
      // are -1, the default result is returned.
      int previousSampleIndex = extractor.getIndexOfPreviousSample(earliestKeyTimeUs);
      previousSampleIndex =
              previousSampleIndex == -1 ? extractor.getIndexOfNextSample(earliestKeyTimeUs) : previousSampleIndex;

      long[] offsetsUs = extractor.timesUs;
      long[] timesUs = extractor.ptsUs;
      if (previousSampleIndex == -1) {
        return new SeekResult(SeekPosition.DEFAULT, SeekPosition.DEFAULT);
      }
      // The time comes from ptsUs and the offset from timesUs at the same index: with ptsUs [0,
      // 2000, 4000, 6000], timesUs [100, 200, 300, 400] and index 2 for timeUs 5000, the first
      // point is (4000, 300).
      earliestKeyTimeUs = timesUs[previousSampleIndex];
      earliestKeyOffset = offsetsUs[previousSampleIndex];

      // A second point is sought only when the first lies before the request and is not the last
      // sample. Continuing the example, 4000 < 5000 and 2 < 3, so if the next index is 3 the
      // second point is (6000, 400).
      if ((earliestKeyTimeUs < timeUs) && (previousSampleIndex < extractor.unitSize - 1)) {
        int nextSampleIndex = extractor.getIndexOfNextSample(timeUs);
        if (nextSampleIndex != -1 && nextSampleIndex != previousSampleIndex) {
          secondEarliestKeyTimeUs = timesUs[nextSampleIndex];
          secondEarliestKeyOffset = offsetsUs[nextSampleIndex];
        }
      }
    }

    // Each other track maps the chosen times to its own samples and can only lower each offset
    // through Math.min, so each offset ends up the smallest found.
    for (int trackIndex = 0; trackIndex < tracks.length; trackIndex++) {
      if (trackIndex != keyTrackIndex) {
        SampleIndex extractor = tracks[trackIndex].extractor;
        long[] offsetsUs = extractor.timesUs;
        int earliestKeyIndex = extractor.getIndexOfPreviousSample(earliestKeyTimeUs);
        earliestKeyIndex =
                earliestKeyIndex == -1 ? extractor.getIndexOfNextSample(earliestKeyTimeUs) : earliestKeyIndex;
        if (earliestKeyIndex != -1) {
          earliestKeyOffset = Math.min(offsetsUs[earliestKeyIndex], earliestKeyOffset);
        }

        if (secondEarliestKeyTimeUs != -9223372036854775807L) {
          int secondEarliestKeyIndex = extractor.getIndexOfPreviousSample(secondEarliestKeyTimeUs);
          secondEarliestKeyIndex =
                  secondEarliestKeyIndex == -1
                          ? extractor.getIndexOfNextSample(secondEarliestKeyTimeUs)
                          : secondEarliestKeyIndex;
          if (secondEarliestKeyIndex != -1) {
            secondEarliestKeyOffset = Math.min(offsetsUs[secondEarliestKeyIndex], secondEarliestKeyOffset);
          }
        }
      }
    }

    SeekPosition earliestKeyPoint = new SeekPosition(earliestKeyTimeUs, earliestKeyOffset);
    // Without a second point the same position fills both halves of the result.
    if (secondEarliestKeyTimeUs == -9223372036854775807L) {
      return new SeekResult(earliestKeyPoint, earliestKeyPoint);
    } else {
      SeekPosition secondEarliestKeyPoint = new SeekPosition(secondEarliestKeyTimeUs, secondEarliestKeyOffset);
      return new SeekResult(earliestKeyPoint, secondEarliestKeyPoint);
    }
  }

  @Override
  public long getDuration() {
    return durationUs;
  }
}
