/*
 * Value type holding two paragraph flags, compared by both fields; the one-argument constructor
 * sets emojiSupportMatch to 0.
 */
package unnamed;

public final class PlatformParagraphStyle {
    public final int emojiSupportMatch;
    public final boolean includeFontPadding;

    public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
        super();
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }

    public PlatformParagraphStyle(boolean includeFontPadding) {
        super();
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlatformParagraphStyle)) {
            return false;
        } else {
            PlatformParagraphStyle style = (PlatformParagraphStyle) other;
            // Two styles are equal only when both the padding flag and the emoji mode match.
            if (this.includeFontPadding != style.includeFontPadding) {
                return false;
            } else {
                return this.emojiSupportMatch == style.emojiSupportMatch;
            }
        }
    }

    @Override
    public final int hashCode() {
        int paddingHash;
        if (this.includeFontPadding) {
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
            paddingHash = 1231;
        } else {
            paddingHash = 1237;
        }

        // For example, padding true with emoji mode 0 gives 1231 * 31 + 0 = 38161, and padding
        // false with mode 2 gives 1237 * 31 + 2 = 38349.
        return paddingHash * 31 + this.emojiSupportMatch;
    }

    @Override
    public final String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch="
                + EmojiMatchNames.describe(this.emojiSupportMatch) + ")";
    }
}
