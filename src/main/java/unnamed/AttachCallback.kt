/*
 * Casts each received object to Subscriber and attaches the one stored target to it.
 */
package unnamed

class AttachCallback(private val target: Target) : Function1<ContextReceiver, Unit> {
    override fun invoke(obj: ContextReceiver) {
        (obj as Subscriber).attach(target)
    }
}
