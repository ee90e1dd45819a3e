/*
 * A Function0 whose invoke switches on kind. Depending on the case, it either builds a
 * per-instance component from the shared AdRequest or builds a log message from that request's
 * instance id or init config. One class serves many lazy slots: the caller fixes kind at
 * construction, and each invoke builds a new result from the same request. Case 24 also replaces
 * the process-wide log handler under the registry lock before building a logger.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InstanceFactory implements Function0 {
    public final int kind;
    public final AdRequest state;

    /**
     * kind picks the branch of invoke; state is the request every branch reads.
     */
    public InstanceFactory(AdRequest adRequest, int i) {
        this.kind = i;
        this.state = adRequest;
    }

    public InstanceFactory(Object obj, AdRequest adRequest, int i) {
        this.kind = i;
        this.state = adRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        AdRequest adRequest = this.state;
        switch (i) {
            case 0:
                AdRequest adRequest2 = this.state;
                return new InstanceStateHandler(adRequest2);
            case 1:
                AdRequest adRequest3 = this.state;
                return new InstanceActionHandler(adRequest3);
            case 2:
                AdRequest adRequest4 = this.state;
                return new InstanceCacheManager(adRequest4);
            case 3:
                return new AuthHandler(this.state);
            case 4:
                // Cases 4, 8, 10, 17, 18, 19, 21, 22, 23 and the default return log text instead
                // of an object.
                return "CAMPAIGNS_CORE_2.0.0_CampaignsCoreStateObserverCompanion setupStateObserver() : setting up campaigns core event listener for instance " + this.state.instanceMeta.instanceId;
            case 5:
                return new InstanceConfigHandler(this.state);
            case 6:
                return new InteractionSyncManager(this.state);
            case 7:
                // Null-checks the request, even though the returned component is built without it.
                adRequest.getClass();
                return new StandaloneComponent();
            case 8:
                return "Core_EnvironmentHandler setupEnvironment() : Current Environment: " + this.state.initConfig.environmentConfig().environment;
            case 9:
                return new InstanceEventTracker(this.state);
            case 10:
                return "FCM_9.0.0_FcmStateObserverCompanion setupStateObserver() : setting up pushKit event listener for instance " + this.state.instanceMeta.instanceId;
            case 11:
                return new InstanceSessionHandler(this.state);
            case 12:
                return new StorageSnapshot(this.state);
            case 13:
                return new TestInAppEventRouter(this.state);
            case 14:
                return new PushHandler(this.state);
            case 15:
                return new OfflineSyncQueue(this.state);
            case 16:
                return new EventUploader(this.state);
            case 17:
                return "InApp_11.0.0_InAppStateObserverCompanion setupStateObserver() : setting up core event listener for instance " + this.state.instanceMeta.instanceId;
            case 18:
                return "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. App-id: " + this.state.instanceMeta.instanceId;
            case 19:
                // Serialises the whole init config to JSON with the AppConfig2 serializer and
                // appends it to the message.
                return "Core_InitialisationHandler initialiseSdk() : InitConfig: ".concat(JsonEncoder.encode(AppConfig2.Companion.serializer(), adRequest.initConfig));
            case 20:
                return new PushPayloadHolder(this.state);
            case 21:
                return "PushBase_10.0.0_PushBaseStateObserverCompanion setupStateObserver() : setting up pushKit event listener for instance " + this.state.instanceMeta.instanceId;
            case 22:
                return "Core_ReportsManager syncDataForAllInstances() : Triggering sync for instance: " + this.state.instanceMeta.instanceId;
            case 23:
                return "Core_ReportsManager syncDataForAllInstances() : sync job failed for instance: " + this.state.instanceMeta.instanceId;
            case 24: {
                // Replace the shared log handler, then build a logger for this instance.
                boolean debuggable = BuildFlags.debuggable;
                LogHandlerRegistry registry = LogHandlerRegistry.INSTANCE;
                // Holding the registry lock keeps the read of the old handler, its removal and the
                // install of the new one together for any caller that locks the same registry.
                synchronized (registry) {
                    LogHandler previous = LogHandlerRegistry.current;
                    if (previous != null) {
                        registry.remove(previous);
                    }
                    LogHandler handler = LogHandlerRegistry.current = new LogHandler(debuggable);
                    // The new handler always becomes current but is added to the registry only
                    // when the debuggable flag is set.
                    if (debuggable) {
                        registry.add(handler);
                    }
                }
                String instanceId = adRequest.instanceMeta.instanceId;
                instanceId.getClass();
                InstanceLogTag tag = new InstanceLogTag(instanceId);
                LoggerBase logger = new InstanceLogger(tag, 0);
                boolean debuggableNow = BuildFlags.debuggable;
                LogSeverityCompanion companion = LogSeverity.Companion;
                int level = adRequest.initConfig.logConfig().level;
                companion.getClass();
                // The config's numeric level is mapped to a severity, and the config's enabled
                // flag is passed alongside it.
                logger.configure(LogSeverityCompanion.fromLevel(level), debuggableNow, adRequest.initConfig.logConfig().enabled);
                return logger;
            }
            case 25: {
                InstanceLogger instanceLogger = adRequest.logger();
                // The tag is resolved from the request logger's tag and wrapped in a filter around
                // that logger.
                String tag = TagUtils.resolve(null, adRequest.logger.tag);
                TagFilter filter = new TagFilter(tag, 0);
                return new TaggedLogger(instanceLogger, filter);
            }
            case 26:
                return new InstanceRepository(this.state);
            case 27:
                return new InstanceSyncHandler(this.state);
            case 28:
                return new InAppMessageManager(this.state);
            // Any kind outside 0 to 28 lands here and yields the last listener-setup message.
            default:
                return "TriggerEvaluator_3.0.0_TriggerEvaluatorObserverCompanion setupStateObserver() : setting up trigger evaluator event listener for instance " + this.state.instanceMeta.instanceId;
        }
    }
}
