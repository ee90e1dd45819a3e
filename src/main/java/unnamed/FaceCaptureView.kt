package unnamed

/** The selfie step's screen as its presenter sees it (FaceCaptureActivity). */
interface FaceCaptureView : ActivityView {
    fun isStorageReadPermissionGranted(): Boolean
    fun requestStorageReadPermission()
}
