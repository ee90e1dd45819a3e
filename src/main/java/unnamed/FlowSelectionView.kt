package unnamed

/** The KYC flow selection screen as its presenter and list see it. */
interface FlowSelectionView : ActivityView
