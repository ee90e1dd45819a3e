/*
 * Span helpers for SpannedText. sliceSpans cuts a text's span list down to a range and rebases
 * positions so the range start becomes 0. rangesOverlap decides which spans belong to that range.
 * EMPTY_TEXT is a shared instance built from the empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class SpanUtils {
    public static final SpannedText EMPTY_TEXT = new SpannedText("");

    // Returns the spans lying in [start, end), shifted so that start becomes 0 and optionally filtered by condition.
    public static final List sliceSpans(SpannedText spannedText, int start, int end, kotlin.jvm.functions.Function1 condition) {
        List itemRanges = spannedText.spans;
        // If range is empty or there are no spans, return null.
        if (start == end || itemRanges == null) {
            return null;
        }
        // If full range, return the original list, filtered when a condition is given.
        if (start == 0 && end >= spannedText.text.length()) {
            // With no condition, the original list itself is returned, so changes to the result
            // also change spannedText.spans.
            if (condition == null) return itemRanges;

            ArrayList mutableList = new ArrayList(itemRanges.size());
            int lastIndex = itemRanges.size();
            for (int i = 0; i < lastIndex; i++) {
                Object item = itemRanges.get(i);
                if (((Boolean) condition.invoke(((ItemRange) item).item)).booleanValue()) {
                    mutableList.add(item);
                }
            }
            return mutableList;
        }
        ArrayList mutableList2 = new ArrayList(itemRanges.size());
        int size = itemRanges.size();
        for (int i2 = 0; i2 < size; i2++) {
            Object obj2 = itemRanges.get(i2);
            ItemRange itemRange = (ItemRange) obj2;
            boolean conditionPassed = (condition != null) ? ((Boolean) condition.invoke(itemRange.item)).booleanValue() : true;
            // Spans that fail the condition are skipped before the overlap test.
            if (conditionPassed && rangesOverlap(start, end, itemRange.start, itemRange.end)) {
                String text = itemRange.tag;
                // Only this slicing path casts items to Channel, so other item types throw
                // ClassCastException here but not in the full-range path.
                Channel item = (Channel) itemRange.item;
                mutableList2.add(new ItemRange(
                        RangeMath.clamp(itemRange.start, start, end) - start,
                        RangeMath.clamp(itemRange.end, start, end) - start,
                        item,
                        text
                ));
            }
        }
        return mutableList2;
    }

    public static final boolean rangesOverlap(int rangeAStart, int rangeAEnd, int rangeBStart, int rangeBEnd) {
        // Non-short-circuit & and | evaluate every test. Two non-empty ranges overlap when each
        // starts before the other ends, so [0,5) and [5,8) do not overlap. An empty range counts
        // only through the first test or when it starts where the other range starts: [5,5) with
        // [5,9) is true, and [9,9) with [5,9) is false.
        return (rangeAStart < rangeBEnd & rangeBStart < rangeAEnd) | ((rangeAStart == rangeAEnd | rangeBStart == rangeBEnd) & rangeAStart == rangeBStart);
    }
}
