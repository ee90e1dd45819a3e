package unnamed

/** Adds margin to a futures position (form parameters positionId and amount; the caller sets url and method). */
class AddMarginRequest(tag: String?) : ApiRequest(tag ?: "add margin")
