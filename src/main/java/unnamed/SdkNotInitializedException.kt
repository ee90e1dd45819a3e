package unnamed

/**
 * Thrown when the marketing SDK is used for a workspace before it has been initialised.
 */
class SdkNotInitializedException(detailMessage: String) : Exception(detailMessage)
