package unnamed

/** The view side of a document image upload screen, as its presenter holds it. */
interface UploadViewContract : BaseView
