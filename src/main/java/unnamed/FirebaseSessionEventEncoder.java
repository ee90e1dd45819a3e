/*
 * Serializes a session event by writing its event type, session data and application info into the
 * given encoder context, each under a named field descriptor. The descriptors and the single
 * instance are created once in the static block and shared by every call.
 */
package unnamed;

import java.io.IOException;

public final class FirebaseSessionEventEncoder implements ExtensionMarker {
    public static final FirebaseSessionEventEncoder INSTANCE;
   public static final FieldDescriptor EVENT_TYPE_KEY;
   public static final FieldDescriptor SESSION_DATA_KEY;
   public static final FieldDescriptor APPLICATION_INFO_KEY;

    static {
        INSTANCE = new FirebaseSessionEventEncoder();
        EVENT_TYPE_KEY = FieldDescriptor.of("eventType");
        SESSION_DATA_KEY = FieldDescriptor.of("sessionData");
        APPLICATION_INFO_KEY = FieldDescriptor.of("applicationInfo");
    }

   @Override
   public final void encode(Object userSettings, Object dataEncoder) throws IOException {
      // Both arguments are cast without checks, so a wrong type raises ClassCastException before
      // any field is written.
      SessionEvent event = (SessionEvent)userSettings;
      RegistryEntry context = (RegistryEntry)dataEncoder;
      context.add(EVENT_TYPE_KEY, event.eventType);
      context.add(SESSION_DATA_KEY, event.sessionData);
      context.add(APPLICATION_INFO_KEY, event.applicationInfo);
   }
}
