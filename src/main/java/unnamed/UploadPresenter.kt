package unnamed

/**
 * Presenter of a KYC image review screen (BaseImageUploadActivity): the document review's
 * DocReviewPresenter and the selfie review's SelfieImagePresenter.
 */
abstract class UploadPresenter : Presenter2()
