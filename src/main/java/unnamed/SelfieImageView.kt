package unnamed

/** The view side of the selfie review screen, as its presenter holds it. */
interface SelfieImageView : BaseView
