/*
 * Builds log message text for a module's campaign cache only when invoke() is called. The kind
 * chosen at construction picks one of three templates. The module and the detail string are then
 * joined into that template.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CacheLogMessage implements Function0 {
    public final int kind;
    public final InAppMessageManager cacheManager;
    public final Module module;
    public final String detail;

    public CacheLogMessage(InAppMessageManager cacheManager, Module module, String str, int i) {
        this.kind = i;
        this.cacheManager = cacheManager;
        this.module = module;
        this.detail = str;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.detail;
        Module module = this.module;
        InAppMessageManager cacheManager = this.cacheManager;
        // Kind 0 names the primary-event lookup and kind 1 the secondary-event lookup. Any other
        // value, such as 2 or -1, names campaign removal, where detail holds a campaign id rather
        // than an event name.
        switch (i) {
            case 0:
                // getClass() throws NullPointerException on a null manager, so a missing manager
                // fails when the message is built.
                cacheManager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignsForPrimaryEvent() : module = " + module + ", event = " + str;
            case 1:
                cacheManager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignsForSecondaryEvent() : module = " + module + ", event = " + str;
            default:
                cacheManager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager removeCampaignFromCache() : module = " + module + ", campaignId = " + str;
        }
    }
}
