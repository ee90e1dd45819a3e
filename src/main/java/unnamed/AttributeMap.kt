package unnamed

/** The attributes of an action or model, as the server and the web bridge write them. */
typealias AttributeMap = Map<String, Any?>
