/*
 * Pairs a background style with a border, and compares, hashes and prints by both.
 */
package unnamed

class RatingIconStyle(

    val background: BackgroundStyle,

    val border: Border
) {
    public override fun equals(o: Any?): Boolean {
        return if (this === o) {
            true
        } else if (o is RatingIconStyle) {
            background == o.background && border == o.border
        } else {
            false
        }
    }

    public override fun hashCode(): Int {
        // For example, a background hash of 1 and a border hash of 2 give 31 * 1 + 2 = 33.
        return 31 * background.hashCode() + border.hashCode()
    }

    override fun toString(): String {
        // Output looks like RatingIconStyle{background:…,border:…}.
        return "RatingIconStyle{" +
                "background:" +
                background +
                ',' +
                "border:" +
                border +
                '}'
    }
}
