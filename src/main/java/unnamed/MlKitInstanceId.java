/*
 * Registers a component that needs an instance-id provider and a Context. Each instance hands out
 * a per-install random UUID string kept in shared preferences, creating it on the first request
 * and returning the stored value after that.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class MlKitInstanceId
{
    static
    {
        ComponentDescriptorBuilder builder = ComponentDescriptor.builder(MlKitInstanceId.class);
        builder.add(DependencySpec.required(InstanceIdProvider.class));
        builder.add(DependencySpec.required(Context.class));
        builder.factory = new RegistrarFactory(7);
        COMPONENT = builder.build();
    }

    public MlKitInstanceId(Context appContext)
    {
        this.appContext = appContext;
    }

    public static final ComponentDescriptor COMPONENT;

    public final Context appContext;

    /**
     * Synchronized, so two first calls on this instance cannot each store a different UUID. apply
     * writes to disk later, but the in-memory preferences already hold the value for the next
     * read.
     */
    public final synchronized String getOrCreateInstanceId()
    {
        String instanceId = this.appContext.getSharedPreferences("com.google.mlkit.internal", 0)
                                           .getString("ml_sdk_instance_id", null);
        if (instanceId != null)
        {
            return instanceId;
        }
        instanceId = UUID.randomUUID().toString();
        this.appContext.getSharedPreferences("com.google.mlkit.internal", 0)
                       .edit()
                       .putString("ml_sdk_instance_id", instanceId)
                       .apply();
        return instanceId;
    }
}
