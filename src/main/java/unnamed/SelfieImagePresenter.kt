package unnamed

/** Presenter of the selfie review screen; the upload itself is started by its click listener. */
class SelfieImagePresenter : UploadPresenter()
