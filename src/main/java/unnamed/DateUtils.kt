package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates to and from the text patterns the API uses. */
object DateUtils {

    /** [date] in [pattern] (for example "yyyy-MM-dd'T'HH:mm:ssZ"). */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /** The date [text] gives in [pattern]; null when it does not match. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? {
        text ?: return null
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
