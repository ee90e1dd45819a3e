package unnamed

/**
 * Collects a metric instrument's name, type, value type, description, unit and advice, then
 * builds its descriptor or the instrument itself. [type] is the instrument kind; [meterState] the
 * state of the meter the instrument belongs to.
 */
class InstrumentBuilder(
    @JvmField val name: String,
    @JvmField var type: Any,
    @JvmField var valueType: InstrumentValueType,
    @JvmField val meterState: Any?
) {
    @JvmField
    var description: String = ""

    @JvmField
    var unit: String = ""

    @JvmField
    var advice: Any? = AdviceBuilder()

    fun buildDescriptor(): InstrumentDescriptor =
        InstrumentDescriptor(name, description, unit, type, valueType, advice)

    /** Hands this builder to [factory], which makes the instrument. */
    fun build(factory: Function1<InstrumentBuilder, Any?>): Any? = factory.invoke(this)

    /** The builder's state under [className], for toString. */
    fun describe(className: String): String =
        "$className{descriptor=${buildDescriptor()}}"
}
