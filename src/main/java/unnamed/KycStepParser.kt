package unnamed

/** Reads a KYC step from its JSON attributes (see StepParserKt.parseStep). */
object KycStepParser {
    @JvmStatic
    fun parseStep(attributes: Map<*, *>?): KycStepData? = unnamed.parseStep(attributes)
}
