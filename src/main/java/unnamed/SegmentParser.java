/*
 * State holder for segment parsing: colon and star delimiters, a growing segment list, and cursor
 * and position ints that both start at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentParser {
    public static final Delimiter COLON_MATCHER = Delimiter.of(':');
    public static final Delimiter STAR_MATCHER = Delimiter.of('*');
    public final ArrayList segments = new ArrayList<>();
    public int cursor = 0;
    public int position;
}
