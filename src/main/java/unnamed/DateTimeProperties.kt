package unnamed

/** Properties of a KYC date / time field: how it is picked and shown, and whether the user may change it. */
class DateTimeProperties {
    var format: DateFormatOptions? = null
    var editable: Boolean = true
}
