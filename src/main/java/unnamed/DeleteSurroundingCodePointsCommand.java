/*
 * Deletes a given number of Unicode code points on each side of a position in an editing buffer,
 * and counts a high/low surrogate pair as one code point so the pair is removed whole. apply first
 * walks the buffer to turn each code-point count into a char count, then deletes the range after
 * the cursor and then the range before it. equals, hashCode and toString depend only on the two
 * counts.
 */
package unnamed;

public final class DeleteSurroundingCodePointsCommand implements EditCommand {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public DeleteSurroundingCodePointsCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        // The fields are assigned before the check, and a negative count is reported through
        // ArgumentErrors.illegalArgument.
        if (!(i >= 0 && i2 >= 0)) {
            ArgumentErrors.illegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.");
        }
    }

    @Override
    public final void apply(EditingBuffer editingBuffer) {
        int i = 0;
        int charsBefore = 0;
        // Each step adds one char, or two when a high surrogate is followed by a low one. The walk
        // goes back from editingBuffer.length. For a buffer of "a" followed by a surrogate pair
        // (length 3) and a count of 2, the first step gives 2 and the second step clamps to 3.
        for (int step = 0; step < this.lengthBeforeCursor; step++) {
            int next = charsBefore + 1;
            int start = editingBuffer.length;
            // The count is clamped to the available length, so a count larger than the text
            // deletes everything up to that point instead of indexing below zero.
            if (start <= next) {
                charsBefore = start;
                break;
            }
            char lead = editingBuffer.charAt(start - next - 1);
            char trail = editingBuffer.charAt(editingBuffer.length - next);
            // A surrogate pair counts as one code point but two chars
            if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                charsBefore += 2;
            } else {
                charsBefore = next;
            }
        }
        int charsAfter = 0;
        // Walks forward from the cursor in the same way, with the state cast to
        // OptionSelectionProperties giving the text length.
        for (; i < this.lengthAfterCursor; i++) {
            int next = charsAfter + 1;
            int cursor = editingBuffer.cursor;
            OptionSelectionProperties text = (OptionSelectionProperties) editingBuffer.state;
            // Clamps at the end of the text. With the cursor at 3, a text length of 4 and a count
            // of 2, the first step gives 4 >= 4, so charsAfter becomes 1.
            if (cursor + next >= text.length()) {
                charsAfter = text.length() - editingBuffer.cursor;
                break;
            }
            char lead = editingBuffer.charAt(editingBuffer.cursor + next - 1);
            char trail = editingBuffer.charAt(editingBuffer.cursor + next);
            if (Character.isHighSurrogate(lead) && Character.isLowSurrogate(trail)) {
                charsAfter += 2;
            } else {
                charsAfter = next;
            }
        }
        int i5 = editingBuffer.cursor;
        // The after-range is removed first. The end of the before-range is then re-read from
        // editingBuffer.length, so it reflects the buffer after that first delete.
        editingBuffer.delete(i5, charsAfter + i5);
        int i6 = editingBuffer.length;
        editingBuffer.delete(i6 - charsBefore, i6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteSurroundingCodePointsCommand)) {
            return false;
        }
        DeleteSurroundingCodePointsCommand deleteSurroundingCodePointsCommand = (DeleteSurroundingCodePointsCommand) obj;
        return this.lengthBeforeCursor == deleteSurroundingCodePointsCommand.lengthBeforeCursor && this.lengthAfterCursor == deleteSurroundingCodePointsCommand.lengthAfterCursor;
    }

    @Override
    public final int hashCode() {
        // Counts of (2, 3) hash to 2 * 31 + 3 = 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return StringUtils3.appendIntAndClose(sb, this.lengthAfterCursor, ')');
    }
}
