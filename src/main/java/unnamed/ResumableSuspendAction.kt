package unnamed

/** Wraps [GiftRepository2.execute] in a suspend block; its result is dropped. */
fun GiftRepository2.executeBlock(): suspend () -> Unit = { execute() }
