package unnamed

/** The third-party (DigiLocker) verification step's screen as its presenter sees it. */
interface VerifyThirdpartyUserView : ActivityView
