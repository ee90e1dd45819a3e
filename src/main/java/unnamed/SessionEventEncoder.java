/*
 * Serializes a session event into an ErrorTarget as six named fields, always in the order
 * timestamp, type, app, device, log, rollouts, with the timestamp written through addLong. The
 * field keys are static constants created during class initialization, so they exist before any
 * caller can reach encode.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ExtensionMarker {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldKey appDescriptor = FieldKey.of("app");
    public static final FieldKey deviceDescriptor = FieldKey.of("device");

    @Override
    public final void encode(Object value, final Object context) throws IOException {
        final SessionEvent event = (SessionEvent) value;
        final ErrorTarget errorTarget = (ErrorTarget) context;
        // The value must actually be a SessionEventData, or this cast throws ClassCastException
        // before any field is written.
        final SessionEventData data = (SessionEventData) event;
        errorTarget.addLong(SessionEventEncoder.timestampDescriptor, data.timestamp);
        errorTarget.add(SessionEventEncoder.typeDescriptor, data.type);
        errorTarget.add(SessionEventEncoder.appDescriptor, data.app);
        errorTarget.add(SessionEventEncoder.deviceDescriptor, data.device);
        errorTarget.add(SessionEventEncoder.logDescriptor, data.log);
        errorTarget.add(SessionEventEncoder.rolloutsDescriptor, data.rollouts);
    }

    public static final FieldKey logDescriptor = FieldKey.of("log");
    public static final FieldKey rolloutsDescriptor = FieldKey.of("rollouts");
    public static final FieldKey timestampDescriptor = FieldKey.of("timestamp");
    public static final FieldKey typeDescriptor = FieldKey.of("type");
}
