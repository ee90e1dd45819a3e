package unnamed

/** The end of a request whose answer is stored elsewhere: it completed, or it failed with [ApiError]. */
interface RequestCallback {
    fun completed()

    fun failed(error: ApiError)
}
