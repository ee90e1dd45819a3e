package unnamed

/** A value in the JSON attribute maps the actions are built from and written back to (string, number, boolean, list or map). */
typealias JsonType = Any
