package unnamed

/**
 * A group header of the KYC flow selection list ([style], [title], [description]); as an item of
 * a flow section it also carries its [label] and [value].
 */
class FlowItem : FlowListItem {
    @JvmField
    var style: FlowItemStyle = FlowItemStyle.DEFAULT

    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var label: String? = null

    @JvmField
    var value: String? = null
}
