package unnamed

/** A file field's listener; owner is the controller of the screen hosting the field (a DocValidationController). */
class FileSelectionHandler(@JvmField val owner: Any?) : FileSelectionListener
