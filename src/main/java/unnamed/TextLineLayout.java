package unnamed;

public final class TextLineLayout extends BaseSegmenter {
    public static TextLineLayout instance;

    public TextLineLayout(final int baseSpacing, final boolean autoConstructSpaces) {
        super(baseSpacing, autoConstructSpaces);
    }


    @Override
    public final int[] getLineRangeAfter(int i) {
        int start, end;
        final int textLength = getText().length();
        if (textLength <= 0 || i >= textLength) {
            return null;
        }
        if (i < 0) {
            i = 0;
        }
        // Skip any line separators
        while (i < textLength) {
            char c = getText().charAt(i);
            // This breaks only on a character that is not '\n'. The second half of the test is
            // always false when c is '\n'.
            if (c != '\n' ||
                    !(c == '\n' || (i != 0 && getText().charAt(i - 1) != '\n'))) {
                break;
            }
            i++;
        }
        // If we didn't hit the end of the text, we've found a line.
        if (i < textLength) {
            start = i;
            // We'll stop on the first line boundary from our calculated new start
            for (end = i + 1; end < textLength; ++end) {
                if (isLineBoundary(end)) {
                    break;
                }
            }
            return createRange(start, end);
        }
        return null;
    }


    @Override
    public final int[] getLineRangeBefore(int i) {
        int start, end;
        final int textLength = getText().length();
        if (textLength <= 0 || i <= 0) {
            return null;
        }
        if (i > textLength) {
            i = textLength;
        }
        // Skip any new line separators
        while (i > 0) {
            if (getText().charAt(i - 1) != '\n' ||
                    isLineBoundary(i)) {
                break;
            }
            --i;
        }
        // If we didn't hit the beginning of the text, we've found a line.
        if (i > 0) {
            end = i;
            // We'll stop at the first line start before the current position
            for (start = i - 1; start > 0; --start) {
                if (getText().charAt(start) != '\n' &&
                        (start == 0 || getText().charAt(start - 1) == '\n')) {
                    break;
                }
            }
            return createRange(start, end);
        }
        return null;
    }

    /**
     * Returns whether or not the specified offset is the end of a line:
     * the previous character is not a line terminator and the offset is the end of the text or a line terminator.
     */
    public final boolean isLineBoundary(int offset) {
        boolean boundary = offset > 0;
        boundary = boundary && getText().charAt(offset - 1) != '\n';
        boundary = boundary &&
                (offset == getText().length() || getText().charAt(offset) == '\n');
        return boundary;
    }
}
