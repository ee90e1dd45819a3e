/*
 * Seeks within an Ogg stream by granule position, using a state machine driven by repeated read
 * calls. Each call either returns a byte position for the caller to move the input to before
 * calling again, or a negative value: -1 when there is nothing to do, and -(granule + 2) when the
 * target page is reached. States 0 and 1 find the last page's granule, state 2 narrows a byte
 * range around the target set by startSeek, state 3 walks forward page by page, and state 4 is
 * idle. createSeekMap only yields a map once the last granule is known.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageSeeker implements OggSeeker {
    public long firstPagePosition;
    public long targetGranule;
    public long searchStart;
    public long searchEnd;
    public long currentGranule;
    public long endGranule;
    public final OggStreamReader input;
    public final long startOffset;
    public final long endOffset;
    public int state;
    public long lastGranule;
    public final OggPageHeader pageReader;

    public OggPageSeeker(
            OggStreamReader inputSource,
            long minOffset,
            long maxOffset,
            long offlineModeFrameCount,
            long currentGranule,
            boolean isOfflineMode) {
        // Requires 0 <= minOffset < maxOffset.
        Preconditions2.checkArgument(minOffset >= 0 && maxOffset > minOffset);
        this.input = inputSource;
        this.startOffset = minOffset;
        this.endOffset = maxOffset;

        // When offlineModeFrameCount equals maxOffset - minOffset, or offline mode is set,
        // currentGranule is taken as the last granule and the end scan is skipped. Otherwise the
        // first read begins at state 0.
        if (offlineModeFrameCount != (maxOffset - minOffset) && !isOfflineMode) {
            this.state = 0;
        } else {
            this.lastGranule = currentGranule;
            this.state = 4;
        }

        this.pageReader = new OggPageHeader();
    }

    @Override
    public final long read(ExtractorInput input) throws EOFException, BaseSniffException {
        int currentState = this.state;
        long maxPositionOffset = this.endOffset;
        OggPageHeader pageReader = this.pageReader;

        switch (currentState) {
            case 0: {
                this.firstPagePosition = input.getPosition();
                this.state = 1;
                // The scan for the last page starts 65307 bytes before endOffset. The caller is
                // sent there only if that lies past the first page; otherwise it falls through and
                // scans from the current position.
                long searchStart = maxPositionOffset - 65307;
                if (searchStart > this.firstPagePosition) {
                    return searchStart;
                }
            }
            // Falls through to read the granule of the last page.
            case 1: {
                // Clears the header fields so values from an earlier page cannot be mistaken for
                // this one.
                pageReader.type = 0;
                pageReader.granulePosition = 0;
                pageReader.segmentCount = 0;
                pageReader.headerSize = 0;
                pageReader.bodySize = 0;

                boolean foundPage = pageReader.skipToNextPage(input, -1);

                if (foundPage) {
                    pageReader.populate(input, false);
                    input.skipFully(pageReader.headerSize + pageReader.bodySize);
                    long currentGranule = pageReader.granulePosition;
                    // Keeps skipping pages until one has the end-of-stream flag (value 4), no
                    // further page is found, the position reaches endOffset, or a header fails to
                    // parse. The granule of the last fully skipped page wins; a truncated final
                    // page ends the loop through EOFException without updating it.
                    while ((pageReader.type & 4) != 4
                            && pageReader.skipToNextPage(input, -1)
                            && input.getPosition() < maxPositionOffset
                            && pageReader.populate(input, true)) {
                        int nextOffset = pageReader.headerSize + pageReader.bodySize;
                        try {
                            input.skipFully(nextOffset);
                        } catch (EOFException e) {
                            break;
                        }
                        currentGranule = pageReader.granulePosition;
                    }
                    // Records the total and sends the caller back to the first page, since reading
                    // resumes there.
                    this.lastGranule = currentGranule;
                    this.state = 4;
                    return this.firstPagePosition;
                } else {
                    ThrowUtils.fail();
                    return 0;
                }
            }
            case 2: {
                long nextPosition;
                // An empty range means the search has converged, so it returns -1 and switches to
                // the page-by-page walk.
                if (this.searchStart == this.searchEnd) {
                    nextPosition = -1;
                } else {
                    long previousOffset = input.getPosition();
                    if (!pageReader.skipToNextPage(input, this.searchEnd)) {
                        nextPosition = this.searchStart;
                        // No page before searchEnd, and we are already at searchStart. Throwing
                        // stops the search from asking for the same position forever.
                        if (nextPosition == previousOffset) {
                            Logger4.error("No ogg page can be found.");
                            throw new EOFException("No ogg page can be found.");
                        }
                    } else {
                        pageReader.populate(input, false);
                        // Resetting the peek keeps getPosition at this page's start, to which the
                        // bound update below adds pageSize.
                        input.resetPeekPosition();
                        long pageGranule = pageReader.granulePosition;
                        long granuleDiff = this.targetGranule - pageGranule;
                        int pageSize = pageReader.headerSize + pageReader.bodySize;
                        // A page up to 71999 granules before the target is close enough to stop
                        // bisecting. For target 100000 and page granule 50000, the difference of
                        // 50000 ends the search.
                        if (granuleDiff >= 0 && granuleDiff < 72000) {
                            nextPosition = -1;
                        } else {
                            // A page past the target moves the upper bound to where this read
                            // started, while a page at or before it moves the lower bound just
                            // past this page.
                            if (granuleDiff < 0) {
                                this.searchEnd = previousOffset;
                                this.endGranule = pageGranule;
                            } else {
                                this.searchStart = input.getPosition() + pageSize;
                                this.currentGranule = pageReader.granulePosition;
                            }
                            nextPosition = this.searchStart;
                            long searchDistance = this.searchEnd - nextPosition;
                            // Under 100000 bytes of range, the range collapses to searchStart. The
                            // next call then sees an empty range and walks from there.
                            if (searchDistance < 100000) {
                                this.searchEnd = nextPosition;
                            } else {
                                // Otherwise the next position is interpolated: the byte span times
                                // the granule gap over the granule span, added to a base one page
                                // back (two when the target is at or before this page), then
                                // clamped to searchStart through searchEnd - 1. For example,
                                // 1000000 bytes, gap 10000 and granule span 100000 put it 100000
                                // bytes from the base.
                                long offsetByTime =
                                        input.getPosition() - pageSize * (granuleDiff <= 0 ? 2L : 1L);
                                long maxOffset = this.searchEnd;
                                long minOffset = this.searchStart;
                                nextPosition =
                                        Constants5.clamp(
                                                (maxOffset - minOffset)
                                                        * granuleDiff
                                                        / (this.endGranule - this.currentGranule)
                                                        + offsetByTime,
                                                minOffset,
                                                maxOffset - 1);
                            }
                        }
                    }
                }
                // A real position goes back to the caller; -1 moves to state 3, and the walk below
                // runs in this same call.
                if (nextPosition != -1) {
                    return nextPosition;
                }
                this.state = 3;
                break;
            }
            case 3:
                break;
            case 4:
                return -1;
            default:
                com.zalmeza.android.fpjs_pro_internal.u8.g();
                return 0;
        }

        // Walks forward one page at a time and stops at the first page whose granule passes the
        // target, leaving the input at that page's start. searchStart and currentGranule track the
        // last page at or before the target.
        while (true) {
            pageReader.skipToNextPage(input, -1);
            pageReader.populate(input, false);
            long granuleDiff = pageReader.granulePosition - this.targetGranule;
            int pageSize = pageReader.headerSize + pageReader.bodySize;

            if (granuleDiff > 0) {
                break;
            }

            input.skipFully(pageSize);
            this.searchStart = input.getPosition();
            this.currentGranule = pageReader.granulePosition;
        }

        input.resetPeekPosition();
        this.state = 4;
        // Encodes the granule as a negative result; currentGranule 4800 gives -4802, which stays
        // apart from -1 for any granule of 0 or more.
        return -(this.currentGranule + 2);
    }

    @Override
    public final FrameSource createSeekMap() {
        // A stream whose last granule is still 0 gets no seek map.
        if (this.lastGranule != 0) {
            return new OggSeekMap(this);
        }

        return null;
    }

    @Override
    public final void startSeek(long timeUs) {
        // Clamps the target to 0 through lastGranule - 1, and resets the search to the full byte
        // span and granule span before state 2 starts.
        this.targetGranule = Constants5.clamp(timeUs, 0, this.lastGranule - 1);
        this.state = 2;
        this.searchStart = this.startOffset;
        this.searchEnd = this.endOffset;
        this.currentGranule = 0;
        this.endGranule = this.lastGranule;
    }
}
