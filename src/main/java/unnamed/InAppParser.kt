/*
 * Starts the in-app feature for an SDK instance and turns campaign rule JSON into campaign models.
 * start reads the push priming config through InAppModuleRegistry and stops early when it is
 * enabled; otherwise it hands an enabled FeatureStatus to updateStatus with a callback that shows
 * nudges. updateStatus either resubmits itself to the task processor or stores the status,
 * notifies InAppController when in-app is allowed, and runs the callback. The companion functions
 * keep no state: getCampaignId searches nested filters for a campaign id, and parseInApp builds
 * native, HTML or non-intrusive campaigns.
 */
package unnamed

import android.content.Context
import android.view.View

import org.json.JSONException
import org.json.JSONObject

internal class InAppParser(private val sdkInstance: AdRequest) {

    @Suppress("NestedBlockDepth")
    fun start(context: Context, isRequestBatchingEnabled: Boolean) {
        try {
            sdkInstance.logger.log(
                    message = {
                        "$TAG start(): Will try to start in-app."
                    }
            )

            // An early return here leaves the stored feature status and dataProcessorCreateStatus
            // untouched.
            if (InAppModuleRegistry.getModule(context, sdkInstance).components.repository
                            .getPushPrimingConfig().isEnabled) {
                sdkInstance.logger.log(
                        message = {
                            "$TAG start(): Push priming is enabled, disabling in-app."
                        }
                )
                return
            }

            val featureStatus = FeatureStatus(isEnabled = true)
            // The boolean is passed through as the async flag, so when it is true the nudges are
            // shown later, on the task processor.
            updateStatus(
                    context = context,
                    featureStatus = featureStatus,
                    isUserRegistered = isRequestBatchingEnabled,
                    callback = {
                        InAppController.getInstance(sdkInstance).showNudges(context)
                    }
            )
            // This runs as soon as updateStatus returns, so in the async case it is set before the
            // submitted task has stored the status.
            sdkInstance.dataProcessorCreateStatus = DataProcessorCreateStatus.ENABLED
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                    level = 1,
                    message = {
                        "$TAG start(): Exception occurred while starting InApp module : "
                    },
                    throwable = e
            )
        }
    }

    fun updateStatus(
            context: Context,
            featureStatus: FeatureStatus,
            isUserRegistered: Boolean,
            callback: () -> Unit
    ) {
        sdkInstance.logger.log(
                message = {
                    "$TAG updateStatus(): isTaskAsync: $isUserRegistered feature status: $featureStatus"
                }
        )
        // The resubmitted call passes false, so it always takes the else branch and the recursion
        // stops after one hop.
        if (isUserRegistered) {
            // Re-runs the status update synchronously on the task processor.
            sdkInstance.taskProcessor.submitTask {
                updateStatus(context, featureStatus, false, callback)
            }
        } else {
            // The status is saved before the remote config check, so a disabled status is stored
            // as well.
            InAppModuleRegistry.getModule(context, sdkInstance).components.repository
                    .localRepository.preferences.putString(
                            "feature_status",
                            defaultJson.encodeToJsonElement(FeatureStatus.serializer(), featureStatus).toString()
                    )
            val controller = InAppController.getInstance(sdkInstance)
            val controllerSdkInstance = controller.sdkInstance
            // Both flags must be true: an enabled featureStatus with isInAppEnabled false in the
            // remote config only logs that in-app is disabled.
            if (featureStatus.isEnabled &&
                    controllerSdkInstance.configHolder.getRemoteConfig().moduleStatus.isInAppEnabled) {
                controllerSdkInstance.logger.log(
                        level = 4,
                        message = {
                            "$TAG updateStatus(): in-app is enabled, notifying controller."
                        }
                )
                controller.onInAppEnabled()
            } else {
                controllerSdkInstance.logger.log(
                        level = 2,
                        message = {
                            "$TAG updateStatus(): in-app is disabled."
                        }
                )
            }
            // The callback runs whether or not the controller was notified.
            callback()
        }
    }

    companion object {
        private const val TAG = "${LRD2_INAPP}InAppParser: "

        /**
         * Follows trigger.primary_condition.included_filters.filters[i].attributes.filters[j] and
         * returns the first non-empty value whose name is moe_campaign_id and whose operator is
         * "is"; a missing object on the outer path returns null, and a missing one inside the
         * loops only skips that entry.
         */
        fun getCampaignId(rulesJson: JSONObject): String? {
            val trigger = rulesJson.optJSONObject("trigger") ?: return null
            val primaryCondition = trigger.optJSONObject("primary_condition") ?: return null
            val includedFilters = primaryCondition.optJSONObject("included_filters") ?: return null
            val filtersArray = includedFilters.optJSONArray("filters") ?: return null

            for (i in 0 until filtersArray.length()) {
                val filterObj = filtersArray.optJSONObject(i) ?: continue
                val attributes = filterObj.optJSONObject("attributes") ?: continue
                val innerArray = attributes.optJSONArray("filters") ?: continue

                for (j in 0 until innerArray.length()) {
                    val innerFilter = innerArray.optJSONObject(j) ?: continue

                    val value: String?

                    if (innerFilter.optString("name") == "moe_campaign_id" &&
                            innerFilter.optString("operator") == "is") {
                        // optString gives "" for a missing value, which becomes null, so the
                        // search goes on with the next inner filter instead of returning.
                        value = innerFilter.optString("value").ifEmpty { null }
                    } else {
                        continue
                    }

                    value?.let { return it }
                }
            }
            return null
        }

        @Throws(JSONException::class, InvalidModelException::class)
        fun parseInApp(rulesJson: JSONObject): ParseResult<InAppCampaign> {
            // valueOf throws IllegalArgumentException for a name that is not in InAppType2, so
            // such input never reaches the else branch.
            val inAppType = rulesJson.getString("inapp_type").let { InAppType2.valueOf(it) }

            val inAppCampaign: InAppCampaign = when (inAppType) {

                InAppType2.NATIVE -> InAppMessageParser.parseTemplate(rulesJson)

                InAppType2.HTML -> {
                    val campaignBaseMeta = InAppMessageParser.parseCampaign(rulesJson)
                    var assetMap: AssetMap? = null
                    // Without html_meta, assetMap stays null; with html_meta but no assets or
                    // empty assets, it becomes an empty AssetMap.
                    if (rulesJson.has("html_meta")) {
                        val htmlMeta = rulesJson.getJSONObject("html_meta")
                        val assets = htmlMeta.optJSONObject("assets")

                        if (assets != null && assets.length() != 0) {
                            val list: HashMap<String, String> =
                                    HashMap(assets.length())
                            // The try wraps the whole loop, so after a failure the entries read so
                            // far are kept, the rest are dropped, and an AssetMap is still built.
                            try {
                                for (key in assets.keys()) {
                                    list[key] = assets.getString(key)
                                }
                            } catch (throwable: Throwable) {
                                Logger.print(LogLevel.fromValue(1), throwable, { TAG }) {
                                    "$TAG parseInApp(): Error while parsing assets."
                                }
                            }
                            assetMap = AssetMap(list)

                        } else {
                            assetMap = AssetMap(hashMapOf())
                        }
                    }
                    val payload = rulesJson.getString("payload")
                    val inAppCampaign =
                            if (campaignBaseMeta.templateType == "NON_INTRUSIVE") {
                                val templatePosition = InAppMessageParser.parseTemplatePosition(rulesJson)
                                val style = rulesJson.getJSONObject("style")
                                val margin = InAppMessageParser.parseMargin(style)
                                val dimension = Dimensions(
                                        margin = margin,
                                        width = style.getDouble("width"),
                                        height = style.getDouble("height")
                                )
                                // Each parse gets a fresh view id, so parsing the same JSON twice
                                // gives campaigns with different container ids.
                                val containerId = View.generateViewId()
                                val nonIntrusiveCampaign = NonIntrusiveCampaign(
                                        campaignMeta = campaignBaseMeta,
                                        assets = assetMap,
                                        payload = payload,
                                        position = templatePosition,
                                        dimension = dimension,
                                        containerId = containerId
                                )
                                InAppMessageParser.validateTemplate(nonIntrusiveCampaign)
                                nonIntrusiveCampaign
                            } else {
                                HtmlCampaign(
                                        campaignMeta = campaignBaseMeta,
                                        assets = assetMap,
                                        payload = payload,
                                )
                            }
                    // Whichever campaign was built is validated before it is returned.
                    InAppMessageParser.validateTemplate(inAppCampaign)
                    inAppCampaign
                }

                else -> {
                    // Any other type ends parsing with InvalidModelException, as declared in
                    // @Throws.
                    throw InvalidModelException()
                }
            }
            return ParseResult(campaign = inAppCampaign)
        }
    }
}
