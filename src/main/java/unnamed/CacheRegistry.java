/*
 * Keeps three separate registries keyed by the SDK instance's appId, each a CallbackAdapter built
 * with 10. Each getter calls getOrCompute with a factory for its own value type and casts the
 * result to that type. Because the maps are separate, one appId can have an entry in each of them.
 */
package unnamed;

import android.content.Context;

public abstract class CacheRegistry {
    /**
     * sharedInstances backs getManager, storageInstances backs getStorage, and handlerInstances
     * backs getHandler.
     */
    public static final CallbackAdapter sharedInstances = new CallbackAdapter(10);
    public static final CallbackAdapter storageInstances = new CallbackAdapter(10);
    public static final CallbackAdapter handlerInstances = new CallbackAdapter(10);

    public static PushListenerHolder getStorage(AdRequest sdkInstance) {
        String str = sdkInstance.identity.appId;
        LogMessageProvider3 valueFactory = new LogMessageProvider3(5);
        return (PushListenerHolder) storageInstances.getOrCompute(str, valueFactory);
    }

    public static PushPayloadHolder getHandler(AdRequest sdkInstance) {
        String str = sdkInstance.identity.appId;
        InstanceFactory valueFactory = new InstanceFactory(sdkInstance, 20);
        return (PushPayloadHolder) handlerInstances.getOrCompute(str, valueFactory);
    }

    public static CampaignRepository getManager(Context context, AdRequest sdkInstance) {
        String str = sdkInstance.identity.appId;
        ManagerFactory valueFactory = new ManagerFactory(context, sdkInstance, 13);
        return (CampaignRepository) sharedInstances.getOrCompute(str, valueFactory);
    }
}
