package unnamed

/**
 * A row of the KYC flow selection list: a group header (FlowItem) or one of the group's options
 * (FlowCategoryItem).
 */
interface FlowListItem
