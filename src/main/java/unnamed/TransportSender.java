/*
 * Turns an event into a built transport event and passes it to the scheduler's executor, together
 * with the backend for the event's priority and the caller's callback. The payload goes through
 * the transformer, whose result is cast to a byte array and wrapped with the encoder, and the
 * event and uptime clocks stamp it.
 */
package unnamed;

import java.util.HashMap;

public final class TransportSender {
  public final TransportBackend backend;
  public final String transportName;
  public final Encoding encoder;
  public final ValueFunction transformer;
  public final TransportRuntime timeSource;

  public TransportSender(
      TransportBackend backend,
      String transportName,
      Encoding encoder,
      ValueFunction transformer,
      TransportRuntime timeSource) {
    this.backend = backend;
    this.transportName = transportName;
    this.encoder = encoder;
    this.transformer = transformer;
    this.timeSource = timeSource;
  }

  public final void send(Event event, TransportScheduleCallback callback) {
    // A null transport name or transformer is reported and the event is dropped; the callback is
    // never called in those cases.
    if (transportName == null) {
      ErrorReporter.report("Null transportName");
    } else if (transformer != null) {
      DefaultScheduler scheduler = timeSource.scheduler;
      Priority priority = event.priority;
      TransportBackend prioritizedBackend = backend.forPriority(priority);
      EventBuilder eventBuilder = new EventBuilder(0);
      // Extras start empty, code is set to null, and productId is set only when product data is
      // present.
      eventBuilder.extras = new HashMap<>();
      eventBuilder.eventMillis = timeSource.eventClock.getTime();
      eventBuilder.uptimeMillis = timeSource.uptimeClock.getTime();
      eventBuilder.transportName = transportName;
      eventBuilder.encodedPayload = new EncodedPayload(
          encoder,
          (byte[]) transformer.transform(event.payload));
      eventBuilder.code = null;
      ProductData productData = event.productData;
      if (productData != null) {
        eventBuilder.productId = productData.productId;
      }
      // The event is built on the calling thread; only the dispatch, with the callback, runs
      // through the scheduler's executor.
      scheduler.executor.execute(
          new IndexedRunnable(scheduler, prioritizedBackend, callback, eventBuilder.build(), 6));
    } else {
      ErrorReporter.report("Null transformer");
    }
  }
}
