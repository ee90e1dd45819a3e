/*
 * Checks that a slice of the file name matches a fixed string. It returns null on a match and a
 * MismatchResult otherwise.
 */
package unnamed

internal class PredefinedStringMatcher(val predefinedString: String) : MatchOperation(predefinedString.length, "the predefined string $predefinedString") {
    public override fun matchPredefined(startIndex: Int, endIndex: Int, text: Any?, fileName: String): NamedItem? {
        // endIndex is exclusive, as in subSequence. A range outside fileName throws.
        val matched = fileName.subSequence(startIndex, endIndex).toString()
        if (matched == predefinedString) return null
        return MismatchResult(predefinedString, 0)
    }
}
