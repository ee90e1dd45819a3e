/*
 * Pairs a list of instruments with descriptors derived from each one through an IndexedFunction
 * mapping, and rejects an empty list. toString reports only the descriptors.
 */
package unnamed;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public final class InstrumentCallbackRegistration {
  /**
   * Raw lists: the instruments as given, and their descriptors built once in the constructor in
   * the same order.
   */
  public final List instruments;
  public final List instrumentDescriptors;

  static {
    Logger.getLogger(InstrumentCallbackRegistration.class.getName());
  }

  public InstrumentCallbackRegistration(
      List instruments,
      RunnableDispatcher callbackRegistration) {
    new AtomicBoolean(false);
    new TokenBucket(0.08333333333333333, 5.0);
    new TokenBucket(0.016666666666666666, 1.0);
    this.instruments = instruments;
    this.instrumentDescriptors =
        (List)
            instruments.stream()
                .map(new IndexedFunction(8))
                .collect(Collectors.toList());
    // An empty list logs an error and then throws a NullPointerException through throw null.
    if (instrumentDescriptors.size() == 0) {
      ErrorLog.log("Callback with no instruments is not allowed");
      throw null;
    }

    instruments.stream()
        .flatMap(new IndexedFunction(9))
        .findAny()
        .isPresent();
  }

  /**
   * Exposes an EventData's items as a stream, a shape that fits flatMap.
   */
  public static Stream streamInstruments(EventData callback) {
    return callback.items.stream();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CallbackRegistration{");
    sb.append("instrumentDescriptors=");
    sb.append(instrumentDescriptors);
    sb.append('}');
    return sb.toString();
  }
}
