/*
 * Returns milliseconds elapsed since the user session started, or about zero when there is no
 * session.
 */
package unnamed

class ElapsedTimeLambda(val owner: InAppMessagesStore) : Function0<Long> {
    override fun invoke(): Long {
        val now = System.currentTimeMillis()
        val start = (owner.session as SessionManager).userSession?.startTime ?: System.currentTimeMillis()
        return now - start
    }
}
