/*
 * Singleton property reference that reads remoteLoggingParams from a FirebaseFeature. The
 * constructor gives PropertyGetter the owner class, the property name, the getter's JVM signature
 * and 0.
 */
package unnamed;

public final class RemoteLoggingParamsProperty extends PropertyGetter {
    public static final RemoteLoggingParamsProperty INSTANCE = new RemoteLoggingParamsProperty();

    @Override
    public final Object get(Object obj) {
        return ((FirebaseFeature) obj).getRemoteLoggingParams();
    }

    public RemoteLoggingParamsProperty() {
        super(FirebaseFeature.class, "remoteLoggingParams", "getRemoteLoggingParams()Lcom/onesignal/core/internal/config/RemoteLoggingConfigModel;", 0);
    }
}
