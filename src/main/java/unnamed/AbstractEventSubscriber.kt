/*
 * Turns incoming content events, summaries and details into view objects and hands them to the
 * plane through PlaneDispatcher. Each callback ignores any mode other than "NORMAL", then calls
 * the matching abstract builder that a subclass supplies. register and close add and remove this
 * instance from the hub's subscriber collection.
 */
package unnamed

import java.io.Closeable

abstract class AbstractEventSubscriber(
    val core: EventHub,
    val plane: ViewportPlaneController
) : ContentEventListener, Subscribable, Closeable {

    abstract fun buildEvent(
        contentId: PreferenceWriter,
        id: String,
        category: String,
        status: Any?
    ): ContentUpdate

    abstract fun buildSummary(
        contentId: PreferenceWriter
    ): ContentSummary

    abstract fun buildDetail(
        contentId: PreferenceWriter
    ): ContentDetail

    final override fun onEventReceived(data: ContentEvent, mode: String) {
        if (mode != "NORMAL") return
        val event = buildEvent(
            data.content,
            data.id,
            data.category,
            data.status
        )
        PlaneDispatcher.dispatch(plane, event)
    }

    final override fun onSummaryReceived(contentId: PreferenceWriter, kind: String) {
        if (kind != "NORMAL") return
        val contentSummary = buildSummary(contentId)
        PlaneDispatcher.dispatch(plane, contentSummary)
    }

    final override fun onDetailReceived(contentId: PreferenceWriter, kind: String) {
        if (kind != "NORMAL") return
        val contentDetail = buildDetail(contentId)
        PlaneDispatcher.dispatch(plane, contentDetail)
    }

    final override fun close() {
        // Both close and register cast core to EventHubImpl, so any other EventHub implementation
        // throws ClassCastException here.
        val hsCore = core as EventHubImpl
        hsCore.subscribers.remove(this)
    }

    final override fun register() {
        val hsCore = core as EventHubImpl
        hsCore.subscribers.add(this)
    }
}
