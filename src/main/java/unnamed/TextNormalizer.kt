package unnamed

import java.util.Locale

/** Prepares texts for comparison by the in-app trigger conditions. */
object TextNormalizer {

    /** The text as is when the comparison is case-sensitive, else lower-cased. */
    @JvmStatic
    fun normalize(text: String, caseSensitive: Boolean): String =
        if (caseSensitive) text else text.lowercase(Locale.ROOT)
}
