/*
 * Keeps timed cue spans in a list sorted by start time and answers queries over it: which spans
 * cover a time, and the nearest span start or end after or before a time. addSpan is the only
 * method that inserts, and it keeps the sort order that nextBoundary, getCuesAt,
 * getPreviousBoundary and discardBefore rely on to stop scanning early. A span covers its start
 * but not its end.
 */
package unnamed;

import java.util.ArrayList;

public final class CueTimeline implements CueResolver {

    /**
     * Orders spans by the key KeyFunction(8) yields, ascending, then breaks ties by the key
     * KeyFunction(9) yields, descending; getCuesAt uses it to order its result.
     */
    public static final CompoundComparator SPAN_PAIR;

    public final ArrayList spans;

    public CueTimeline() {
        this.spans = new ArrayList<>();
    }

    // -9223372036854775807L marks an unset time.
    @Override
    public final long nextBoundary(final long pos) {
        // Returns the earliest end among spans active at pos, or the first start after pos if that
        // is earlier, and stops scanning at that first later start. Example: spans [0,10), [5,8),
        // [12,20) and pos 6 give 10, then 8, then min(8, 12) = 8. When every span has ended, the
        // result is Long.MIN_VALUE.
        long boundary = -9223372036854775807L;
        for (int i = 0; i < this.spans.size(); ++i) {
            final long start = ((CueSpan) this.spans.get(i)).start;
            final long end = ((CueSpan) this.spans.get(i)).end;
            spanAhead: {
                if (pos < start) {
                    if (boundary == -9223372036854775807L) {
                        boundary = start;
                        // This unlabeled break leaves the for loop, not the labeled block.
                        break;
                    }
                    break spanAhead;
                }
                else {
                    if (pos >= end) {
                        continue;
                    }
                    if (boundary != -9223372036854775807L) {
                        boundary = Math.min(boundary, end);
                        continue;
                    }
                    boundary = end;
                    continue;
                }
            }
            boundary = Math.min(boundary, start);
            break;
        }
        if (boundary == -9223372036854775807L) {
            return Long.MIN_VALUE;
        }
        return boundary;
    }

    @Override
    public final boolean addSpan(final CueSpan span, final long position) {
        final long start = span.start;
        // Checks.checkArgument rejects the span unless both its start and its duration are set.
        Checks.checkArgument(start != -9223372036854775807L);
        Checks.checkArgument(span.duration != -9223372036854775807L);
        // The result tells whether position falls inside the new span, start inclusive and end
        // exclusive.
        final boolean active = position >= start && position < span.end;
        final ArrayList spans = this.spans;
        // Keep the spans ordered by start time.
        for (int i = spans.size() - 1; i >= 0; --i) {
            // Scanning from the back inserts after the last span with an equal or earlier start,
            // so equal starts keep insertion order; e.g. starts 0, 5, 12 and a new start 5 give
            // index 2.
            if (start >= ((CueSpan) spans.get(i)).start) {
                spans.add(i + 1, span);
                return active;
            }
        }
        spans.add(0, span);
        return active;
    }

    @Override
    public final ImmutableList getCuesAt(final long n) {
        // The result is empty when there are no spans or n lies before the first start.
        if (!this.spans.isEmpty() && n >= ((CueSpan) this.spans.get(0)).start) {
            final ArrayList list = new ArrayList();
            for (int i = 0; i < this.spans.size(); ++i) {
                final CueSpan span = (CueSpan) this.spans.get(i);
                if (n >= span.start && n < span.end) {
                    list.add(span);
                }
                // Spans are sorted by start, so no later span can cover n.
                if (n < span.start) {
                    break;
                }
            }
            final RegularImmutableList sorted = ImmutableList.sortedCopyOf(CueTimeline.SPAN_PAIR, list);
            final ImmutableListBuilder builder = ImmutableList.builder();
            for (int j = 0; j < sorted.size; ++j) {
                // Each entry holds the cues of one covering span, in SPAN_PAIR order.
                builder.add(((CueSpan) sorted.get(j)).cues);
            }
            return builder.build();
        }
        return RegularImmutableList.EMPTY;
    }

    @Override
    public final void clear() {
        this.spans.clear();
    }

    @Override
    public final long getPreviousBoundary(final long n) {
        long boundary = -9223372036854775807L;
        // An empty list, or an n before the first start, returns the unset time.
        if (this.spans.isEmpty() || n < ((CueSpan) this.spans.get(0)).start) {
            return -9223372036854775807L;
        }
        // The result starts at the first start and rises to every end already passed and every
        // active start, and the scan stops at the first span starting after n. Example: spans
        // [0,10), [5,8), [12,20) and n 9 give 0, then 8, then a stop at 12, returning 8.
        boundary = ((CueSpan) this.spans.get(0)).start;
        for (int i = 0; i < this.spans.size(); ++i) {
            final long start = ((CueSpan) this.spans.get(i)).start;
            final long end = ((CueSpan) this.spans.get(i)).end;
            if (n >= end) {
                boundary = Math.max(boundary, end);
            }
            else {
                if (start > n) {
                    return boundary;
                }
                boundary = Math.max(boundary, start);
            }
        }
        return boundary;
    }

    @Override
    public final void discardBefore(final long n) {
        int i = 0;
        while (i < this.spans.size()) {
            final long start = ((CueSpan) this.spans.get(i)).start;
            // A span is removed only when n lies past both its start and its end, so a span ending
            // exactly at n is kept. The loop stops at the first span that starts after n.
            if (n <= start || n <= ((CueSpan) this.spans.get(i)).end) {
                if (n < start) {
                    break;
                }
            }
            else {
                this.spans.remove(i);
                // Stepping back cancels the increment below, so the span that shifts into slot i
                // is checked next.
                --i;
            }
            ++i;
        }
    }

    static {
        final NaturalOrder instance = NaturalOrder.INSTANCE;
        final KeyedOrder byStart = new KeyedOrder(new KeyFunction(8), instance);
        final NaturalOrder reverse = NaturalOrder.REVERSE;
        SPAN_PAIR = new CompoundComparator(byStart, new KeyedOrder(new KeyFunction(9), reverse));
    }
}
