package unnamed

/** The listener of a file field: through it the field reaches the screen that opens the document picker. */
interface FileSelectionListener : ViewListener
