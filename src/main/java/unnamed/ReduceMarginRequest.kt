package unnamed

/** Takes margin off a futures position (form parameters positionId and amount; the caller sets url and method). */
class ReduceMarginRequest(tag: String?) : ApiRequest(tag ?: "reduce margin")
