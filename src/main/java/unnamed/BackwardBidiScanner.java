/*
 * Steps backwards through text one code point per call, returning directionality from a table
 * built at class load for chars below U+0700 and from Character otherwise.
 */
package unnamed;

/**
 * Walks a character sequence backwards and reports the directionality of each code point.
 */
public final class BackwardBidiScanner {
    public final CharSequence text;
    /**
     * Index just past the next char to read; it starts at 0, so callers must set it before
     * scanning.
     */
    public int position;
    public char currentChar;
    public final int length;
    // Directionality cached for every char below U+0700.
    public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];

    public BackwardBidiScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Requires position > 0; a low surrogate preceded by a high surrogate moves back two chars,
     * while a lone one moves back one.
     */
    public final byte previousDirectionality() {
        this.currentChar = this.text.charAt(this.position - 1);
        if (Character.isLowSurrogate(currentChar)) {
            int codePoint = Character.codePointBefore(text, this.position);
            this.position -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        } else {
            this.position -= 1;
            return this.currentChar < '\u0700' ? DIRECTIONALITY_TABLE[this.currentChar] : Character.getDirectionality(this.currentChar);
        }
    }

    static {
        for(int i = 0; i < 1792; ++i) {
            DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
        }

    }
}
