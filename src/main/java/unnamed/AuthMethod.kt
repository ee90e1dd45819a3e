package unnamed

/**
 * How the user came to be signed in, as told to the analytics and marketing trackers.
 */
enum class AuthMethod {
    LOGIN,
    SIGNUP,
    APP_RESUME
}
