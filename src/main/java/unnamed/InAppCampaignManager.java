/*
 * Decides whether an in-app nudge may appear on a screen, and fetches a campaign payload and then
 * refreshes stored frequency data from it. The constructor gets the repository and the storage
 * from the provider for the given SDK handle. fetchCampaign uses that storage for the module
 * switch, the request data, the remote fetch and the failure tracking. shouldShow reads two
 * per-screen sets, one from shared module state and one from the passed snapshot, and allows the
 * nudge only when neither set already holds it. Failures inside the fetch, including thrown
 * errors, become a CampaignFailure with an error code instead of propagating.
 */
package unnamed;

import android.content.Context;

import kotlinx.serialization.json.JsonObject;

import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;

public final class InAppCampaignManager {
    /**
     * Its application context is used for WebView warm-up, and the context itself for device info
     * and user identifiers.
     */
    public final Context context;

    public final SdkHandle scope;

    public final CampaignRepository repository;

    /**
     * Storage used by fetchCampaign for the module switch, request data, remote source and failure
     * tracker.
     */
    public final StorageHandle campaignStore;

    public InAppCampaignManager(Context context, SdkHandle sdk) {
        this.context = context;
        this.scope = sdk;
        ProviderRegistry providerRegistry = InAppRepositoryProvider.REGISTRY;
        this.repository = InAppRepositoryProvider.getRepository(sdk);
        this.campaignStore = InAppRepositoryProvider.getStorage(context, sdk);
    }

    /**
     * Returns true only when the event has a nudge position, that position is not yet in the
     * module's set for screenName, and the campaign id is not in the snapshot's set for that
     * screen. A screen with no set in either map does not block. A null position returns false
     * before either set is read.
     */
    public final boolean shouldShow(IncomingEvent inAppEvent, StorageSnapshot storageSnapshot, String screenName) {
        SdkHandle sdkInstance = this.scope;
        LogDispatcher logger = sdkInstance.getLogger();
        ShowLogAction action = new ShowLogAction(this, inAppEvent, 2);
        boolean fallback = false;
        SdkLogging.log(logger, 0, null, null, action, 7);
        NudgePosition nudgePosition = inAppEvent.meta.position;
        if (nudgePosition == null) {
            SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new ShowLogAction(this, inAppEvent, 3), 7);
            return false;
        }
        // Shared module state keyed by screen name; a null set means nothing is recorded for this
        // screen.
        Set positions = (Set) InAppModuleState.nudgePositionsByScreen.get(screenName);
        boolean positionBlocked;
        if (positions != null) {
            positionBlocked = positions.contains(nudgePosition);
        } else {
            positionBlocked = false;
        }
        InAppNudgeLogMessage message = new InAppNudgeLogMessage(nudgePosition, positionBlocked, 0);
        ErrorFormatter formatter = new ErrorFormatter(11);
        BackgroundStyler.logToListeners(LogLevelCodes.fromCode(5), null, formatter, message);
        String campaignId = inAppEvent.meta.campaignId;
        Map eventIds = EventIds.DEFAULTS;
        Set campaignIds = (Set) storageSnapshot.campaignIdsByScreen.get(screenName);
        boolean campaignBlocked;
        if (campaignIds != null) {
            campaignBlocked = campaignIds.contains(campaignId);
        } else {
            campaignBlocked = false;
        }
        // Example: a free position but a campaign id already listed for the screen gives false.
        boolean canShow = !positionBlocked && !campaignBlocked ? true : fallback;
        SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new NudgeDebugMessage(this, inAppEvent, positionBlocked, campaignBlocked, canShow), 7);
        return canShow;
    }

    /**
     * Builds an InAppPayload from the campaign meta, the current screen, the cached event ids,
     * device info, user identifiers as JSON and controller data, and fetches it through the
     * storage's remote source. The disabled check, the request and the result mapping run in one
     * try block, so any exception there becomes UNKNOWN_ERROR. After a success, frequency data in
     * the payload may be merged into the stored frequency cache; errors in that step are only
     * logged and leave the returned result unchanged.
     */
    public final CampaignResult fetchCampaign(IncomingEvent inAppEvent, RequestOptions requestOptions) throws JSONException {
        SdkHandle sdkInstance = this.scope;
        Context context = this.context;
        CampaignMeta meta = inAppEvent.meta;
        // For HTML templates the WebView is warmed with the application context before the fetch
        // starts.
        if (meta.templateType == TemplateType.HTML) {
            boolean warmedUp = WebViewWarmer.isWarmedUp;
            Context applicationContext = context.getApplicationContext();
            WebViewWarmer.warmUp(applicationContext, sdkInstance);
        }
        StorageHandle storage = this.campaignStore;
        Object moduleLock = InAppModuleState.LOCK;
        String currentScreenName = InAppModuleState.getCurrentScreenName();
        // With no current screen, an empty screen name is sent.
        String screenName = currentScreenName == null ? "" : currentScreenName;
        ProviderRegistry providerRegistry = InAppRepositoryProvider.REGISTRY;
        Set eventTypes = InAppRepositoryProvider.getCache(sdkInstance).ids;
        DeviceInfo device = AndroidUtils2.getDeviceInfo(context);
        UserIdentifiers userIdentifiers = TrackingUtils.getUserIdentifiers(context, sdkInstance);
        JsonFormat jsonFormat = LazyHolder2.JSON;
        JsonObject userIdentifiersJson = (JsonObject) jsonFormat.encodeToElement((SerializerSpec) UserIdentifiers.Companion.serializer(), userIdentifiers);
        InAppManager inAppController = storage.inAppManager;
        SdkHandle storageSdk = storage.sdk;
        SdkLogging.log(storageSdk.getLogger(), 0, null, null, new InAppRepositoryLogSupplier(storage, 3), 7);
        CampaignResult campaignResult;
        try {
            // A disabled module returns FEATURE_DISABLED without making any request.
            if (!storage.isModuleEnabled()) {
                campaignResult = new CampaignFailure(ErrorCode2.FEATURE_DISABLED, "In-app module is disabled", null);
            } else {
                DataStoreConfig baseRequest = inAppController.getBaseRequest();
                String campaignId = meta.campaignId;
                CampaignContext campaignContext = meta.campaignContext;
                SessionConfig platform = inAppController.getPlatformInfo();
                InAppPayload payload = new InAppPayload(baseRequest, campaignId, screenName, eventTypes, requestOptions, campaignContext, device, userIdentifiersJson, platform);
                FetchOutcome outcome = storage.remoteSource.fetchCampaignPayload(payload);
                if (outcome instanceof OutcomeFailure) {
                    HttpError error = (HttpError) ((OutcomeFailure) outcome).value;
                    // Each failure is reported to the failure tracker, together with the request
                    // that caused it, before it is mapped.
                    storage.failureTracker.trackFailure(error, payload, context);
                    // A parse error takes priority over the status: a non-parse error with status
                    // 503 maps to SERVER_ERROR, and one with 404 or any status below 500 maps to
                    // NETWORK_ERROR.
                    ErrorCode2 errorCode = error.isParseError ? ErrorCode2.PARSE_ERROR : error.statusCode >= 500 ? ErrorCode2.SERVER_ERROR : ErrorCode2.NETWORK_ERROR;
                    String errorMessage = error.errorMessage;
                    campaignResult = new CampaignFailure(errorCode, errorMessage, null);
                } else {
                    if (!(outcome instanceof OutcomeSuccess)) {
                        // An outcome of neither kind throws, and the catch below turns that into
                        // UNKNOWN_ERROR.
                        throw new NoWhenBranchMatchedException();
                    }
                    Campaign2 campaign = (Campaign2) ((OutcomeSuccess) outcome).value;
                    campaignResult = new CampaignSuccess(campaign);
                }
            }
        } catch (Throwable th) {
            SdkLogging.log(storageSdk.getLogger(), 1, th, null, new InAppRepositoryLogSupplier(storage, 4), 4);
            campaignResult = new CampaignFailure(ErrorCode2.UNKNOWN_ERROR, "Failed to fetch campaign payload", th);
        }
        if (campaignResult instanceof CampaignSuccess) {
            Campaign2 campaign = (Campaign2) ((CampaignSuccess) campaignResult).value;
            JsonObject campaignJson = BoxingUtils.toJsonObject(campaign.payload);
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // frequency_data is optional; when it is missing or an empty object, the cache is
                // left untouched.
                JsonNode frequencyNode = (JsonNode) campaignJson.get("frequency_data");
                JsonObject frequencyData;
                if (frequencyNode != null) {
                    frequencyData = JsonHelpers.asObject(frequencyNode);
                } else {
                    frequencyData = null;
                }
                if (frequencyData != null && !frequencyData.isEmpty()) {
                    StorageHandle frequencyStorage = InAppRepositoryProvider.getStorage(context, sdkInstance);
                    // Without a sync state, the merge is skipped.
                    if (frequencyStorage.inAppManager.getSyncState() != null) {
                        FrequencyCache frequencyCache = frequencyStorage.inAppManager.getFrequencyCache();
                        SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new FrequencyCheckLambda(currentTimeMillis, frequencyCache), 7);
                        // The stored cache stays in use until nextUpdateTime; for example, with
                        // nextUpdateTime 5000 ms after now, nothing is merged or saved.
                        if (frequencyCache != null && frequencyCache.nextUpdateTime > currentTimeMillis) {
                            SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new ConstantSupplier(6), 7);
                        } else {
                            JsonFormat frequencyFormat = LazyHolder2.JSON;
                            StringSerialization keySerializer = StringSerialization.INSTANCE;
                            SerializerSpec ruleSerializer = FrequencyCapSettings2.Companion.serializer();
                            MapAdapter rulesSerializer = new MapAdapter(keySerializer, ruleSerializer, 1);
                            // frequency_data is decoded as a map from string to a map from string
                            // to FrequencyCapSettings2, then merged with the existing cache, which
                            // may be null.
                            Map frequencyMap = FrequencyUtils.mergeFrequencyData(context, sdkInstance, frequencyCache,
                                    (Map) frequencyFormat.decodeFromElement(new MapAdapter(keySerializer, rulesSerializer, 1), frequencyData));
                            SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new FrequencyMapLog(frequencyMap, 2), 7);
                            // The new cache is built from the time read before parsing and the
                            // merged map.
                            frequencyStorage.saveFrequencyCache(new FrequencyCache(currentTimeMillis, frequencyMap));
                        }
                    }
                }
            } catch (Throwable th2) {
                SdkLogging.log(sdkInstance.getLogger(), 1, th2, null, new ConstantSupplier(7), 4);
            }
            SdkLogging.log(sdkInstance.getLogger(), 0, null, null, new CampaignAction(this, campaign, 18), 7);
        }
        return campaignResult;
    }
}
