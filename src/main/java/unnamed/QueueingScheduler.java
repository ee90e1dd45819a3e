/*
 * Wraps a delegate and queues any message the delegate does not take. handle forwards the message
 * to the delegate when it is a RequestHandler. A null or IGNORED result, or a delegate of another
 * type, appends the message and callback as a pair to the pending queue and reports SCHEDULED. Any
 * other result is returned unchanged.
 */
package unnamed;

import java.util.Collection;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class QueueingScheduler implements RequestHandler {
    
    // Fields
    public final Delegate delegate;
    public final PendingQueue pendingQueue;
    
    public QueueingScheduler(Delegate delegate, PendingQueue pendingQueue) {
        super();
        this.delegate = delegate;
        this.pendingQueue = pendingQueue;
    }
    @Override
    public final HandleResult handle(MessageDismiss message, Object callback) {
        final Delegate delegate = this.delegate;
        final RequestHandler handler;
        if (delegate instanceof RequestHandler) {
            handler = (RequestHandler) delegate;
        }
        else {
            handler = null;
        }
        HandleResult handle;
        if (handler == null || (handle = handler.handle(message, callback)) == null) {
            handle = HandleResult.IGNORED;
        }
        if (handle == HandleResult.IGNORED) {
            // Queue the message with its callback for later handling
            final Pair<MessageDismiss, Object> value = new Pair<MessageDismiss, Object>(message, callback);
            final PendingQueue location = this.pendingQueue;
            // The queue's entries are replaced by a new list with the pair at its end, so queued
            // messages keep their arrival order.
            location.entries = CollectionsKt.plus((Collection) location.entries, value);
            return HandleResult.SCHEDULED;
        }
        return handle;
    }
    @Override
    public final void onCancel() {
    }
    @Override
    public final void onResult(Object value) {
    }
}
