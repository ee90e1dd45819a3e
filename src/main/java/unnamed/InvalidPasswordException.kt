package unnamed

/** A protected PDF could not be opened with the password given (or none was given). */
class InvalidPasswordException : Exception("Invalid PDF password")
