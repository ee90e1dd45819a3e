package unnamed

/**
 * The view side of the KYC levels screen, as its presenter holds it: the multi-level tab
 * screen implements it.
 */
interface KycView : BaseView
