package unnamed

/** The "account already exists" sign-in screen, as its presenter sees it. */
interface AccountView : BaseView
