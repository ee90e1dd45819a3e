package unnamed

import java.util.logging.Logger

/** A histogram instrument: records each measurement into the storage of its views. */
class HistogramInstrument(@JvmField val descriptor: InstrumentDescriptor, @JvmField val storage: Any?) {

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(HistogramInstrument::class.java.name)
    }
}
