package unnamed

/** A failed instant parse: [toInstant] throws with the message and (a prefix of) the input. */
class InstantParseFailure(val input: CharSequence, val message: String) {

    fun toInstant(): Instant2 {
        throw IllegalArgumentException(
            message + " when parsing an Instant from \"" + InstantParsing.truncateForMessage(64, input.toString()) + '"'
        )
    }
}
