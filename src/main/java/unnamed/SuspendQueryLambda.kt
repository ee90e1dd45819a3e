package unnamed

/**
 * Builds the suspend block that requests the details for [id] and applies them when a result arrives.
 */
fun DetailsLoader.detailsTask(id: String): suspend () -> Unit = {
    // Submit the request and wait for its result
    val details = requestHandler.submit(DetailsRequest(id)).await()
    if (details != null) {
        // A null result leaves the current details unchanged.
        applyDetails(details)
    }
}
