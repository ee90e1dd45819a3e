/*
 * Keeps a thread-safe queue of event listeners and hands each event to them in the order they were
 * added. A listener is added once, removed by equality, or all are cleared at once. dispatchEvents
 * sends a batch one event at a time, giving each event to the listeners in the queue before moving
 * to the next event. An exception from one listener is swallowed so the rest still get the event,
 * but a CancellationException is rethrown.
 */
package zendesk.conversationkit.android.internal

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue

import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.ConversationKitEventListener

class ConversationKitEventDispatcher {

    private val listeners = ConcurrentLinkedQueue<ConversationKitEventListener>()

    fun addEventListener(listener: ConversationKitEventListener) {
        // Adding a listener that is already present does nothing, so it receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun dispatchEvent(event: ConversationKitEvent) {
        listeners.forEach { listener ->
            try {
                listener.onEvent(event)
            } catch (cancellationException: CancellationException) {
                // Rethrowing lets cancellation stop the caller; listeners after this one miss the
                // event.
                throw cancellationException
            } catch (throwable: Throwable) {
                // A failing listener must not stop delivery to the others.
            }
        }
    }

    fun dispatchEvents(events: List<ConversationKitEvent>) {
        events.forEach {
            dispatchEvent(it)
        }
    }

    fun removeEventListener(listener: ConversationKitEventListener) {
        listeners.removeAll {
            isSameListener(
                it,
                listener
            )
        }
    }

    private fun isSameListener(listener: ConversationKitEventListener, other: ConversationKitEventListener): Boolean {
        return listener == other
    }
}
