package unnamed

/** An option row of the KYC flow selection list, under its group's header. */
class FlowCategoryItem : FlowListItem {
    lateinit var option: FlowOption
}
