/*
 * Builds a log message for the trackEvent path on request, with kind choosing the text. Kinds 0 to
 * 3 give fixed messages, and kind 2 appends the handler's cacheCounter. Any other kind gives the
 * bare prefix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TrackEventLogSupplier implements Function0 {
  public final int kind;
  public final CoreEventHandler handler;

  public TrackEventLogSupplier(CoreEventHandler coreEventHandler, int kind) {
    this.kind = kind;
    handler = coreEventHandler;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // Calling getClass() touches handler, so a null handler throws a NullPointerException in
        // every branch.
        handler.getClass();
        return "Core_EventHandler trackEvent(): ";
      case 1:
        handler.getClass();
        return "Core_EventHandler trackEvent() : Sdk disabled or Storage and Network calls are disabled";
      case 2:
        handler.getClass();
        return "Core_EventHandler trackEvent() : Cache counter " + handler.cacheCounter;
      case 3:
        handler.getClass();
        return "Core_EventHandler trackEvent() : Batch count reached will flush events";
      default:
        handler.getClass();
        return "Core_EventHandler trackEvent() : ";
    }
  }
}
