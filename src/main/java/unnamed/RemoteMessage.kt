/*
 * Message with log lines and an optional error; the public constructor only reorders them.
 */
package unnamed

data class RemoteMessage private constructor(val message: String, val logData: List<String>, val errorString: String?) {
    constructor(message: String, errorString: String?, logData: List<String>) : this(message, logData, errorString)
}
