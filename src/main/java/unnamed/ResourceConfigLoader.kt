/*
 * Builds configuration objects from app resources and also serves as a codec adapter factory, a
 * raw resource opener and a launcher for background metadata loading, all around one optional
 * Context. On the configuration path, buildConfig first requires a non-blank workspace id and a
 * known data center. It then reads groups of values through the private readResource helper and
 * stores each group in a holder on the ApiRequest builder. The static read*Config helpers need
 * only a Resources object; buildConfig also calls them. buildConfig and readWorkspaceId
 * dereference the context with !!, so it must not be null when they run.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The context is nullable because the Byte constructor stores whatever it is given; the Int
 * constructor always stores a non-null context.
 */
class ResourceConfigLoader : CodecAdapterFactory, DataLoaderFactory, OnboardingNavigator, ActivityCallbacks {
    /**
     * Null only when built through the Byte constructor with null. createAdapter tests for null,
     * while buildConfig and readWorkspaceId throw NullPointerException in that case.
     */
    val context: Context?

    constructor(context: Context, mode: Int) {
        // Mode 3 keeps the context exactly as passed; every other mode stores its application
        // context, e.g. mode 0 with an Activity stores the Application instead.
        this.context = when (mode) {
            3 -> context
            else -> context.applicationContext
        }
    }

    /**
     * The variant argument is not read; the context is stored unchanged, even when null.
     */
    constructor(context: Context?, variant: Byte) {
        this.context = context
    }

    /**
     * Declares that open produces InputStream data, which is the type close casts back to.
     */
    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun load(callback: MetadataLoadCallback) {
        // The thread name is given to NamedThreadFactory so the worker thread can be identified.
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // Zero core threads and a maximum of one means at most one worker runs the task, and the
        // unbounded deque queues any extra work instead of rejecting it.
        val executor = ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(), threadFactory)
        // With core timeout allowed, the single worker ends after 15 idle seconds, so no thread
        // stays alive once loading is done.
        executor.allowCoreThreadTimeOut(true)
        // The task receives this loader, the callback and the executor itself; which work runs for
        // selector 29 is decided inside IndexedRunnable.
        executor.execute(IndexedRunnable(this, callback, executor, 29))
    }

    /**
     * Casts the object returned by open back to InputStream; passing any other type throws
     * ClassCastException.
     */
    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as InputStream).close()
    }

    /**
     * The theme is not used. openRawResource throws Resources.NotFoundException for an id that
     * does not exist.
     */
    override fun open(idRes: Int, theme: Resources.Theme?, resources: Resources): Any = resources.openRawResource(idRes)

    companion object {
        /**
         * Reads a value of the given type; drawable and color lookups yield the id itself,
         * or [defaultValue] when the resource does not exist.
         */
        private fun readResource(resources: Resources, id: Int, type: ResourceValueType, defaultValue: Any?): Any? =
            when (type) {
                ResourceValueType.STRING -> ResourceReader.readString(resources, id)
                ResourceValueType.INTEGER -> resources.getInteger(id)
                // Long values come from the integer resource widened with toLong, so they cannot
                // exceed the Int range.
                ResourceValueType.LONG -> resources.getInteger(id).toLong()
                ResourceValueType.BOOLEAN -> resources.getBoolean(id)
                ResourceValueType.STRING_LIST -> ResourceReader.readStringList(resources, id)
                ResourceValueType.STRING_SET -> ResourceReader.readStringSet(resources, id)
                // getResourceTypeName is called only as an existence check; it throws
                // NotFoundException for unknown ids. A valid drawable id is therefore returned
                // unchanged, while a missing one yields the default, which buildConfig passes as
                // -1.
                ResourceValueType.DRAWABLE -> try {
                    resources.getResourceTypeName(id)
                    id
                } catch (e: Resources.NotFoundException) {
                    defaultValue
                }
                // Same existence check as for drawables: the result is the color resource id
                // itself, not a resolved color value.
                ResourceValueType.COLOR -> try {
                    resources.getResourceTypeName(id)
                    id
                } catch (e: Resources.NotFoundException) {
                    defaultValue
                }
            }

        @JvmStatic
        fun readEnvironmentConfig(resources: Resources): EnvironmentConfig {
            // Lowercasing with Locale.ROOT keeps the match independent of the device language.
            val environmentString = (readResource(
                resources,
                StringResources.com_moengage_core_environment,
                ResourceValueType.STRING,
                "DEFAULT"
            ) as String).lowercase(Locale.ROOT)
            // The match ignores case: "Live" or "LIVE" give LIVE, "test" gives TEST, and any other
            // text such as "staging" gives DEFAULT.
            val environment = when (environmentString) {
                "LIVE".lowercase(Locale.ROOT) -> SdkEnvironment.LIVE
                "TEST".lowercase(Locale.ROOT) -> SdkEnvironment.TEST
                else -> SdkEnvironment.DEFAULT
            }
            return EnvironmentConfig(environment)
        }

        @JvmStatic
        fun readNetworkConfig(resources: Resources): NetworkRequestConfig {
            // Encryption flag plus the encoded debug and release key strings are bundled into one
            // NetworkDataEncryptionConfig.
            val isConfigEnabled = readResource(
                resources,
                BoolResources.com_moengage_core_network_encryption_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
            val encodedDebugKey = readResource(
                resources,
                StringResources.com_moengage_core_encryption_encoded_debug_key,
                ResourceValueType.STRING,
                ""
            ) as String
            val encodedReleaseKey = readResource(
                resources,
                StringResources.com_moengage_core_encryption_encoded_release_key,
                ResourceValueType.STRING,
                ""
            ) as String
            val encryptionConfig = NetworkDataEncryptionConfig(
                encodedDebugKey,
                encodedReleaseKey,
                isConfigEnabled
            )
            // The JWT flag and the all-users flag together form NetworkAuthorizationConfig.
            val isJwtAuthorizationEnabled = readResource(
                resources,
                BoolResources.com_moengage_core_jwt_authorization_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
            val isAuthEnabledForAllUsers = readResource(
                resources,
                BoolResources.com_moengage_core_authorization_enabled_all_users,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
            val networkAuthorization = NetworkAuthorizationConfig(
                isJwtAuthorizationEnabled,
                isAuthEnabledForAllUsers
            )
            // Connection caching is passed true as its default, unlike the other flags here, which
            // pass false.
            val shouldCacheConnection = readResource(
                resources,
                BoolResources.com_moengage_core_should_cache_connection,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
            val customBaseDomain = readResource(
                resources,
                StringResources.com_moengage_core_custom_base_domain,
                ResourceValueType.STRING,
                ""
            ) as String
            // Combines encryption, authorization, caching and the custom base domain into one
            // request config.
            return NetworkRequestConfig(
                encryptionConfig,
                networkAuthorization,
                shouldCacheConnection,
                CustomBaseDomainConfig(customBaseDomain)
            )
        }

        @JvmStatic
        fun readStorageSecurityConfig(resources: Resources): StorageSecurityConfig {
            // A single flag wrapped twice: first into StorageEncryptionConfig, then into
            // StorageSecurityConfig.
            val isStorageEncryptionEnabled = readResource(
                resources,
                BoolResources.com_moengage_core_storage_encryption_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
            return StorageSecurityConfig(
                StorageEncryptionConfig(
                    isStorageEncryptionEnabled
                )
            )
        }

        @JvmStatic
        fun readUserRegistrationConfig(resources: Resources): UserRegistrationConfig {
            // One boolean read and wrapped in UserRegistrationConfig.
            val isUserRegistrationEnabled = readResource(
                resources,
                BoolResources.com_moengage_core_user_registration_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
            return UserRegistrationConfig(isUserRegistrationEnabled)
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(loadState: StatusBinding): CodecAdapter {
        val formatSupplierEx = context
        // API 31 and above always take the asynchronous adapter. API 28 to 30 take it only when a
        // context exists and the package manager reports the named system feature. Everything else
        // falls through to the fallback factory.
        if (Build.VERSION.SDK_INT >= 31 ||
            (formatSupplierEx != null &&
                Build.VERSION.SDK_INT >= 28 &&
                formatSupplierEx.packageManager.hasSystemFeature(
                    "com.amazon.hardware.tv_screen"
                ))
        ) {
            // The format must be a TrackFormat or the cast throws ClassCastException; the track
            // type comes from its sample MIME type and is used for logging and for both thread
            // suppliers.
            val trackType = MimeTypeUtil.getTrackType((loadState.format as TrackFormat).sampleMimeType)
            CodecLog.log(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type ${TrackTypeUtil.toTrackTypeString(trackType)}"
            )
            // Both thread suppliers share the track type and are told apart only by their second
            // argument, 0 or 1.
            val adapterFactory =
                ApiRequest3(
                    CodecThreadSupplier(trackType, 0),
                    CodecThreadSupplier(trackType, 1)
                )
            // Set before createAdapter is called so that the adapter it builds is created with
            // this setting.
            adapterFactory.synchronizeCodecInteractions = true
            return adapterFactory.createAdapter(loadState)
        }
        // Every case not matched above delegates to FallbackCodecAdapterFactory.
        return FallbackCodecAdapterFactory(24).createAdapter(loadState)
    }

    /**
     * The request argument is not used; the loader gets this object's context, possibly null, and
     * this object itself.
     */
    override fun build(yp: Request3): DataLoader = ContextResourceLoader(
        context,
        this
    )

    fun buildConfig(): ApiRequest {
        // The workspace id is checked before anything else, but reading it already needs a
        // non-null context.
        val workspaceId = readWorkspaceId()
        // isBlank rejects both the empty string and whitespace-only values such as "   ", stopping
        // the build with MissingLibraryException.
        if (workspaceId.isBlank()) {
            throw MissingLibraryException("Workspace id can't be empty")
        }
        val resources = context!!.resources
        // The integer code selects a data center name: 1 to 6 map to dc1 through dc6, 101 maps to
        // dc101, and any other value, such as 0 or 7, throws.
        val dataCenter = when (readResource(
            resources,
            IntegerResources.com_moengage_core_data_center,
            ResourceValueType.INTEGER,
            -1
        ) as Int) {
            1 -> "dc1"
            2 -> "dc2"
            3 -> "dc3"
            4 -> "dc4"
            5 -> "dc5"
            6 -> "dc6"
            101 -> "dc101"
            else -> throw MissingLibraryException("Data center not configured properly")
        }
        // The builder is created only after both required values have passed their checks.
        val builder = ApiRequest(workspaceId, dataCenter)

        // Card settings: two drawable ids that are -1 when missing, a date pattern and a
        // swipe-to-refresh flag.
        val cardsPlaceholderDrawable =
            readResource(
                resources,
                DrawableResources.com_moengage_cards_ui_place_holder_image,
                ResourceValueType.DRAWABLE,
                -1
            ) as Int
        val cardsInboxEmptyImageDrawable =
            readResource(
                resources,
                DrawableResources.com_moengage_cards_ui_inbox_empty_image,
                ResourceValueType.DRAWABLE,
                -1
            ) as Int
        val cardsDateFormat =
            readResource(
                resources,
                StringResources.com_moengage_cards_ui_date_format,
                ResourceValueType.STRING,
                "MMM dd, hh:mm a"
            ) as String
        val enableSwipeToRefresh =
            readResource(
                resources,
                BoolResources.com_moengage_cards_ui_swipe_refresh_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val cardsConfig =
            CardsConfig(
                cardsPlaceholderDrawable,
                cardsInboxEmptyImageDrawable,
                cardsDateFormat,
                enableSwipeToRefresh
            )
        // Each holder receives its value together with the ApiRequest.properties entry at a fixed
        // index, so these indexes must stay in step with that array.
        builder.cardsConfigHolder.setValue(cardsConfig, ApiRequest.properties[0])

        // The token retry interval is read as LONG, widening the integer resource to Long.
        val pushTokenRetryInterval =
            readResource(
                resources,
                IntegerResources.com_moengage_push_notification_token_retry_interval,
                ResourceValueType.LONG,
                20L
            ) as Long
        val smallIcon =
            readResource(
                resources,
                DrawableResources.com_moengage_push_notification_small_icon,
                ResourceValueType.DRAWABLE,
                -1
            ) as Int
        val largeIcon =
            readResource(
                resources,
                DrawableResources.com_moengage_push_notification_large_icon,
                ResourceValueType.DRAWABLE,
                -1
            ) as Int
        // This holds a color resource id, not an ARGB value, or -1 when the resource is missing.
        val notificationColor =
            readResource(
                resources,
                ColorResources.com_moengage_push_notification_color,
                ResourceValueType.COLOR,
                -1
            ) as Int
        val isMultipleNotifInDrawerEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_push_multiple_notification_in_drawer_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        val isBackStackEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_push_building_back_stack_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val isLargeIconDisplayEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_push_large_icon_display_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val isDirectPostForHeadsUpEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_push_direct_posting_for_heads_up_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        val androidNotificationConfig =
            NotificationConfig(
                smallIcon,
                largeIcon,
                notificationColor,
                isMultipleNotifInDrawerEnabled,
                isBackStackEnabled,
                isLargeIconDisplayEnabled,
                isDirectPostForHeadsUpEnabled
            )
        // The two registration flags are wrapped separately, in FcmConfig and PushKitConfig,
        // before joining PushConfig.
        val isFcmEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_fcm_registration_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val fcmConfig = FcmConfig(isFcmEnabled)
        val isPushKitEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_push_kit_registration_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        val pushConfig =
            PushConfig(
                pushTokenRetryInterval,
                androidNotificationConfig,
                fcmConfig,
                PushKitConfig(isPushKitEnabled)
            )
        builder.pushConfigHolder.setValue(pushConfig, ApiRequest.properties[1])

        // Log settings go through setLogConfig rather than a holder, so no properties index is
        // involved.
        val logLevel =
            readResource(
                resources,
                IntegerResources.com_moengage_core_log_level,
                ResourceValueType.INTEGER,
                3
            ) as Int
        val isLoggingEnabledForReleaseBuildType =
            readResource(
                resources,
                BoolResources.com_moengage_core_log_enabled_for_release_build,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        val logConfig = LogConfig(
            logLevel,
            isLoggingEnabledForReleaseBuildType
        )
        builder.setLogConfig(logConfig)

        val isCarrierTrackingEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_core_carrier_tracking_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val isDeviceAttributeTrackingEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_core_device_attribute_tracking_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        // The opt-out activities are read as a list, while the whitelisted packages are read as a
        // set and paired with the filter flag in ScreenTrackingPackageFilter.
        val listOfActivitiesForScreenTracking =
            readResource(
                resources,
                ArrayResources.com_moengage_core_screen_tracking_opt_out_activities,
                ResourceValueType.STRING_LIST,
                ConfigDefaults.screenTrackingOptOutActivities
            ) as List<String>
        val isScreenTrackingPackageFilterEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_core_screen_tracking_package_filtering_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        val listOfWhitelistedPackagesForActivityTracking =
            readResource(
                resources,
                ArrayResources.com_moengage_core_screen_tracking_whitelisted_packages,
                ResourceValueType.STRING_SET,
                ConfigDefaults.screenTrackingWhitelistedPackages
            ) as Set<String>
        val config =
            TrackingOptOutConfig(
                isCarrierTrackingEnabled,
                isDeviceAttributeTrackingEnabled,
                listOfActivitiesForScreenTracking,
                ScreenTrackingPackageFilter(
                    listOfWhitelistedPackagesForActivityTracking,
                    isScreenTrackingPackageFilterEnabled
                )
            )
        builder.trackingOptOutHolder.setValue(config, ApiRequest.properties[3])

        val isBackgroundSyncEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_rtt_background_sync_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        // The background sync flag is the only value in RttConfig.
        builder.rttConfigHolder.setValue(RttConfig(isBackgroundSyncEnabled), ApiRequest.properties[4])

        // Activity opt-outs for in-app display and the new-activity flag are combined into
        // InAppConfig.
        val listOfOptOutsFromInApps =
            readResource(
                resources,
                ArrayResources.com_moengage_inapp_display_opt_out_activities,
                ResourceValueType.STRING_LIST,
                ConfigDefaults.inAppOptOutActivities
            ) as List<String>
        val shouldShowInANewActivity =
            readResource(
                resources,
                BoolResources.com_moengage_inapp_show_in_new_activity_enabled,
                ResourceValueType.BOOLEAN,
                false
            ) as Boolean
        // Caching the array locally serves indexes 5 through 10; index 11 is read again from
        // ApiRequest.properties, which is the same array.
        val properties = ApiRequest.properties
        builder.inAppConfigHolder.setValue(
            InAppConfig(
                listOfOptOutsFromInApps,
                shouldShowInANewActivity
            ),
            properties[5]
        )

        val isPeriodicSyncEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_core_periodic_data_sync_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        // The sync interval is read as LONG; -1L is the default passed here.
        val periodicSyncInterval =
            readResource(
                resources,
                IntegerResources.com_moengage_core_periodic_data_sync_interval,
                ResourceValueType.LONG,
                -1L
            ) as Long
        val isBackgroundDataSyncEnabled =
            readResource(
                resources,
                BoolResources.com_moengage_core_background_data_sync_enabled,
                ResourceValueType.BOOLEAN,
                true
            ) as Boolean
        val periodicSyncConfig = DataSyncConfig(
            periodicSyncInterval,
            isPeriodicSyncEnabled,
            isBackgroundDataSyncEnabled
        )
        builder.dataSyncHolder.setValue(periodicSyncConfig, properties[6])

        // The partner string is lowercased with Locale.ROOT and compared with each enum's value; a
        // null or unmatched string leaves integrationPartner null.
        val integrationPartner =
            readResource(
                resources,
                StringResources.com_moengage_core_integration_partner,
                ResourceValueType.STRING,
                null
            ) as String?
        builder.integrationPartner =
            when (integrationPartner?.lowercase(Locale.ROOT)) {
                IntegrationPartner.SEGMENT.value -> IntegrationPartner.SEGMENT
                IntegrationPartner.M_PARTICLE.value -> IntegrationPartner.M_PARTICLE
                else -> null
            }

        // The same static readers that work from a Resources object alone fill the remaining four
        // holders.
        builder.storageSecurityHolder.setValue(readStorageSecurityConfig(resources), properties[7])
        builder.networkConfigHolder.setValue(readNetworkConfig(resources), properties[8])
        builder.userRegistrationHolder.setValue(readUserRegistrationConfig(resources), properties[9])
        builder.environmentHolder.setValue(readEnvironmentConfig(resources), properties[10])
        // Marks the builder as configured from resource files, as opposed to any other source.
        builder.configurationSource = ConfigSource.FILE
        val projectId =
            readResource(
                resources,
                StringResources.com_moengage_core_project_id,
                ResourceValueType.STRING,
                ""
            ) as String
        // Unlike the workspace id, the project id is stored without any blank check.
        builder.projectIdHolder.setValue(ProjectIdConfig(projectId), ApiRequest.properties[11])
        return builder
    }

    /**
     * Reads the workspace id string without validating it; buildConfig rejects a blank result.
     * Throws NullPointerException when the context is null.
     */
    fun readWorkspaceId(): String {
        val workspaceId =
            readResource(
                context!!.resources,
                StringResources.com_moengage_core_workspace_id,
                ResourceValueType.STRING,
                ""
            ) as String
        return workspaceId
    }
}
