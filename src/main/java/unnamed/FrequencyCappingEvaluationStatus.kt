/*
 * Pairs optional frequency cap settings with the reason code from an evaluation, and compares and
 * hashes by both fields.
 */
package unnamed

class FrequencyCappingEvaluationStatus(
    @JvmField val frequencyData: FrequencyCapSettings2?,
    @JvmField val evaluationStatusCode: NudgeSkipReason
) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FrequencyCappingEvaluationStatus) return false

        if (frequencyData != o.frequencyData) return false
        return evaluationStatusCode == o.evaluationStatusCode
    }

    override fun hashCode(): Int {
        // A null frequencyData contributes 0, so two statuses with null settings and the same code
        // hash alike, which matches equals.
        var result = frequencyData?.hashCode() ?: 0
        result = 31 * result + evaluationStatusCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "FrequencyCappingEvaluationStatus(frequencyData=$frequencyData, evaluationStatusCode=$evaluationStatusCode)"
    }
}
