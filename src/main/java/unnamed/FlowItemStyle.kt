package unnamed

/**
 * How an item of a grouped list is shown: plainly, or as a header that can collapse its group.
 */
enum class FlowItemStyle {
    DEFAULT,
    COLLAPSABLE
}
