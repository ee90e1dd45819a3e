/*
 * Produces a VisibleScreenTracker from a MessagingModule for dependency injection. get() calls the
 * static method, which calls the module's screenTracker method, passes the result to d_2.d and
 * casts it. create and the constructor both just store the module.
 */
package zendesk.messaging.android.internal.di;

import af.b_2;
import af.d_2;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements b_2 {
  private final MessagingModule module;

  public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(MessagingModule module) {
    this.module = module;
  }

  public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(MessagingModule module) {
    return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
  }

  /**
   * Callable without a factory instance, given the module directly.
   */
  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(MessagingModule instance) {
    return (VisibleScreenTracker) d_2.d(instance.screenTracker$zendesk_messaging_messaging_android());
  }

  @Override
  public VisibleScreenTracker get() {
    return screenTracker$zendesk_messaging_messaging_android(module);
  }
}
