package unnamed

/**
 * A titled group of options of a KYC flow selection step; a collapsable group can start collapsed, showing its
 * collapsed title instead of its options.
 */
class FlowGroup {
    var title: String? = null
    var isCollapsable: Boolean = false
    var defaultCollapsed: Boolean = false
    var collapsedTitle: String? = null
    var items: MutableList<FlowOption> = mutableListOf()
}
