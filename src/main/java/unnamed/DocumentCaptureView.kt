package unnamed

/** The document capture step's screen as its presenter sees it (DocumentCaptureActivity). */
interface DocumentCaptureView : ActivityView {
    fun isStorageReadPermissionGranted(): Boolean
    fun requestStorageReadPermission()
}
