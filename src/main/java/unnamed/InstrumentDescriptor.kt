package unnamed

/** Describes one metric instrument; views are matched against it. */
data class InstrumentDescriptor(
    val name: String,
    val description: String,
    val unit: String,
    val type: Any,
    val valueType: InstrumentValueType,
    val advice: Any?
)
