package unnamed

/**
 * Callback of an activity-result launcher (registerForActivityResult with StartActivityForResult,
 * given as `callback::onActivityResult`). Implementations take the result as Any? and cast it to
 * ActivityResult themselves.
 */
interface ResultCallback3 {
    fun onActivityResult(result: Any?)
}
