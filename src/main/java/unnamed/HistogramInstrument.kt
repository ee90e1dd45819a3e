package unnamed

/** A histogram instrument: records each measurement into the storage of its views. */
class HistogramInstrument(@JvmField val descriptor: InstrumentDescriptor, @JvmField val storage: Any?) {

    companion object {
        @JvmField
        val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger(HistogramInstrument::class.java.name)
    }
}
