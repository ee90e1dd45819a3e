package unnamed

import java.util.Date

/** This date written with [pattern] (as DateUtils.formatDate). */
fun Date.formatDate(pattern: String): String = DateUtils.formatDate(this, pattern)

/** This text read as a date with [pattern]; null when it does not parse. */
fun String.toDate(pattern: String): Date? = DateUtils.parseDate(this, pattern)
