/*
 * Formats a byte as lowercase hex, padded to two digits, so -1 gives ff.
 */
package unnamed

internal class ByteToHexFormatter : (Byte) -> String {

    override fun invoke(byteValue: Byte): String = "%02x".format(byteValue)

    companion object {
        val HEX_FORMATTER: (Byte) -> String = ByteToHexFormatter()
    }
}
