package unnamed

/** A decoded JSON object: its keys and their values (maps, lists, strings, numbers, booleans). */
typealias JsonMap = Map<String, Any>
