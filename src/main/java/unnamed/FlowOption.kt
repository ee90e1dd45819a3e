package unnamed

/**
 * One option of a KYC flow selection step (StepParserKt, FLOW_SELECTION): its label and value, the texts and
 * thumbnail shown with it, whether it is recommended / pre-selected, and the event sent when it is picked.
 */
class FlowOption {
    var label: String? = null
    var value: String? = null
    var subtitle: String? = null
    var description: String? = null
    var thumbImageUrl: String? = null
    var isRecommended: Boolean = false
    var isSelected: Boolean = false
    var onSelectAnalytics: Analytics? = null
}
