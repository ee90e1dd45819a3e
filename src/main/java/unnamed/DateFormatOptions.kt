package unnamed

/**
 * How a KYC date / time field is picked: a date, a time or both, whether future dates may be picked, the pattern
 * the value is written in and the hint shown while it is empty.
 */
class DateFormatOptions {
    var allowDateSelection: Boolean = true
    var allowTimeSelection: Boolean = false
    var allowFutureDateSelection: Boolean = false
    var dateTimeFormat: String? = null
    var placeholder: String? = null
}
