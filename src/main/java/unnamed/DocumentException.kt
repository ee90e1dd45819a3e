package unnamed

/** A picked document could not be read or written. */
class DocumentException : Exception("The document could not be read")
