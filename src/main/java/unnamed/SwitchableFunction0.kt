/*
 * Wraps many small zero-argument actions behind one Function0, picking the action by the integer
 * id fixed at construction and applying it to the stored target. Each invoke casts target to the
 * type its branch expects, so a mismatched id and target pair fails with ClassCastException when
 * invoked, not when built. Branch 0 builds the camera2 quirk list for one camera from Build fields
 * and camera metadata, filtered through the shared QuirkSettings. Most other branches build a log
 * message string from the target or forward to a single call on it. Every id outside 0 to 28 falls
 * into the last branch.
 */
package unnamed

import androidx.camera.core.impl.QuirkSettings

import androidx.camera.core.impl.QuirkSettingsHolder

import androidx.camera.camera2.pipe.CameraMetadata

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Log

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.fragment.app.FragmentActivity

import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.wallet.details.DetailsActivity

import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException

import okhttp3.Handshake

import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.EffectMapper
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt

/**
 * Both fields are vals exposed as plain Java fields through JvmField, so a built instance always
 * runs the same branch against the same target.
 */
class SwitchableFunction0(@JvmField val target: Any?, @JvmField val id: Int) : Function0<Any?> {

    // The second argument is not used.
    constructor(id: Int, ignored: Any?, target: Any?) : this(target, id)

    /**
     * The result is typed Any?, so callers cast it themselves; branches that only cause a side
     * effect return Unit explicitly.
     */
    override fun invoke(): Any? = when (id) {
        // Collects the camera2 quirks that apply to this device and camera.
        0 -> {
            // The target must be a CameraInfoHolder; its metadata decides whether any quirk is
            // checked, and its profileSource feeds CamcorderProfileResolutionQuirk.
            val cameraInfo = target as CameraInfoHolder
            val settingsHolder = QuirkSettingsHolder.instance()
            // get() reads the shared QuirkSettings state; an interrupt or an execution failure is
            // rethrown as AssertionError carrying the cause, so callers see an Error and not a
            // checked exception.
            val settings = try {
                settingsHolder.get()
            } catch (e: InterruptedException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            } catch (e: ExecutionException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", e)
            }
            // Quirks are appended in the order of the checks below, and the same list is wrapped
            // on both paths, so the no-metadata path returns an empty CameraQuirks.
            val list = ArrayList<Any>()
            val metadata = cameraInfo.metadata
            if (metadata != null) {
                // Each check passes a device-specific boolean as the default to shouldEnableQuirk,
                // and the QuirkSettings read once above can force the quirk on or off whatever
                // that boolean is; here the default is this camera's legacy hardware level flag.
                if (settings.shouldEnableQuirk(AeFpsRangeLegacyQuirk::class.java, CameraMetadata.run { metadata.isHardwareLevelLegacy })) {
                    list.add(AeFpsRangeLegacyQuirk(metadata))
                }
                // The Build fields are read once and reused; manufacturer and brand are both
                // compared, so a vendor name in either one counts.
                val manufacturer = Build.MANUFACTURER
                val brand = Build.BRAND
                val model = Build.MODEL
                // On by default only for the named vendor below API level 33 with a front lens;
                // LENS_FACING 0 is the platform's front constant, and a null LENS_FACING makes the
                // comparison false.
                if (settings.shouldEnableQuirk(AfRegionFlipHorizontallyQuirk::class.java, (manufacturer.equals(
                                "Samsung",
                                true
                            ) || brand.equals(
                                "Samsung",
                                ignoreCase = true
                            )) && Build.VERSION.SDK_INT < 33 && ((metadata as CameraMetadata).get(
                                CameraCharacteristics.LENS_FACING
                            ) as Int?) == 0)
                ) {
                    list.add(AfRegionFlipHorizontallyQuirk())
                }
                CameraMetadata.run { metadata.isHardwareLevelLegacy }
                if (settings.shouldEnableQuirk(AspectRatioLegacyApi21Quirk::class.java, false)) {
                    list.add(AspectRatioLegacyApi21Quirk())
                }
                // This is the only quirk here built with a value taken from the holder, its
                // profile source.
                if (settings.shouldEnableQuirk(CamcorderProfileResolutionQuirk::class.java, CameraMetadata.run { metadata.isHardwareLevelLegacy })) {
                    list.add(CamcorderProfileResolutionQuirk(cameraInfo.profileSource))
                }
                // The model is upper-cased with Locale.ROOT before the lookup so the result does
                // not depend on the device locale; LENS_FACING 1 is the platform's back constant.
                if (settings.shouldEnableQuirk(
                        CameraNoResponseWhenEnablingFlashQuirk::class.java,
                        CameraNoResponseWhenEnablingFlashQuirk.a.contains(model.uppercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 1
                    )
                ) {
                    list.add(CameraNoResponseWhenEnablingFlashQuirk())
                }
                if (settings.shouldEnableQuirk(CaptureSessionStuckQuirk::class.java, false)) {
                    list.add(CaptureSessionStuckQuirk())
                }
                // A true default turns this quirk on for every device unless QuirkSettings turns
                // it off; FinalizeSessionOnCloseQuirk below works the same way.
                if (settings.shouldEnableQuirk(CloseCaptureSessionOnVideoQuirk::class.java, true)) {
                    list.add(CloseCaptureSessionOnVideoQuirk())
                }
                if (settings.shouldEnableQuirk(
                        ConfigureSurfaceToSecondarySessionFailQuirk::class.java,
                        CameraMetadata.run { metadata.isHardwareLevelLegacy }
                    )
                ) {
                    list.add(ConfigureSurfaceToSecondarySessionFailQuirk())
                }
                if (settings.shouldEnableQuirk(FinalizeSessionOnCloseQuirk::class.java, true)) {
                    list.add(FinalizeSessionOnCloseQuirk())
                }
                val flashTooSlowModels = FlashTooSlowQuirk.a
                // firstOrNull stops at the first entry whose comparison succeeds; only whether a
                // match exists is used, together with a back lens.
                val flashTooSlowMatch = flashTooSlowModels.firstOrNull {
                    kotlin.text.e.q(model.uppercase(Locale.ROOT), it as String, false)
                }
                if (settings.shouldEnableQuirk(
                        FlashTooSlowQuirk::class.java,
                        flashTooSlowMatch != null && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 1
                    )
                ) {
                    list.add(FlashTooSlowQuirk())
                }
                // Lookups mix cases: this one and several later ones use the lower-cased model and
                // others the upper-cased one, so each collection must hold models in the casing
                // its check uses.
                if (settings.shouldEnableQuirk(
                        ImageCaptureFailWithAutoFlashQuirk::class.java,
                        ImageCaptureFailWithAutoFlashQuirk.a.contains(model.lowercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 0
                    )
                ) {
                    list.add(ImageCaptureFailWithAutoFlashQuirk())
                }
                val frontFlashModels = ImageCaptureFlashNotFireQuirk.b
                // The front-lens condition is computed on its own; the quirk is on if it holds or
                // the model is in the second collection. A model found only in the second
                // collection enables it for front and back cameras alike.
                val frontFlashAffected = frontFlashModels.contains(model.lowercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                    CameraCharacteristics.LENS_FACING
                ) as Int?) == 0
                val flashNotFireModels = ImageCaptureFlashNotFireQuirk.a
                if (settings.shouldEnableQuirk(
                        ImageCaptureFlashNotFireQuirk::class.java,
                        frontFlashAffected || flashNotFireModels.contains(model.lowercase(Locale.ROOT))
                    )
                ) {
                    list.add(ImageCaptureFlashNotFireQuirk())
                }
                if (settings.shouldEnableQuirk(
                        ImageCaptureWashedOutImageQuirk::class.java,
                        ImageCaptureWashedOutImageQuirk.a.contains(model.uppercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 1
                    )
                ) {
                    list.add(ImageCaptureWashedOutImageQuirk())
                }
                if (settings.shouldEnableQuirk(
                        ImageCaptureWithFlashUnderexposureQuirk::class.java,
                        ImageCaptureWithFlashUnderexposureQuirk.a.contains(model.lowercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 1
                    )
                ) {
                    list.add(ImageCaptureWithFlashUnderexposureQuirk())
                }
                // Uses Build.DEVICE rather than the model, and ignores the lens.
                if (settings.shouldEnableQuirk(
                        JpegHalCorruptImageQuirk::class.java,
                        JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.lowercase(Locale.ROOT))
                    )
                ) {
                    list.add(JpegHalCorruptImageQuirk())
                }
                // The existing object read from the quirk class is added as is, not a new instance
                // as for every other quirk here.
                val downsizingQuirk = JpegCaptureDownsizingQuirk.a
                val downsizingAffected = JpegCaptureDownsizingQuirk.b.contains(model.lowercase(Locale.ROOT)) && ((metadata as CameraMetadata).get(
                    CameraCharacteristics.LENS_FACING
                ) as Int?) == 0
                if (settings.shouldEnableQuirk(JpegCaptureDownsizingQuirk::class.java, downsizingAffected)) {
                    list.add(downsizingQuirk)
                }
                if (settings.shouldEnableQuirk(
                        PreviewOrientationIncorrectQuirk::class.java,
                        CameraMetadata.run { metadata.isHardwareLevelLegacy }
                    )
                ) {
                    list.add(PreviewOrientationIncorrectQuirk())
                }
                // At API level 23 or below this is on by default for any device and lens.
                if (settings.shouldEnableQuirk(TextureViewIsClosedQuirk::class.java, Build.VERSION.SDK_INT <= 23)) {
                    list.add(TextureViewIsClosedQuirk())
                }
                // any with == needs an exact match of the upper-cased model, unlike the
                // firstOrNull comparisons used elsewhere.
                if (settings.shouldEnableQuirk(
                        TorchFlashRequiredFor3aUpdateQuirk::class.java,
                        TorchFlashRequiredFor3aUpdateQuirk.a.any { model.uppercase(Locale.ROOT) == it as String } && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 0
                    )
                ) {
                    list.add(TorchFlashRequiredFor3aUpdateQuirk())
                }
                // Three vendor groups, each pairing a vendor name match with case-insensitive
                // model names; any one group is enough. A matching vendor with a model outside its
                // own group makes that group false.
                if (settings.shouldEnableQuirk(
                        YuvImageOnePixelShiftQuirk::class.java,
                        ((manufacturer.equals(
                            "Motorola",
                            ignoreCase = true
                        ) || brand.equals(
                            "Motorola",
                            ignoreCase = true
                        )) && model.equals("MotoG3", ignoreCase = true)) || ((manufacturer.equals(
                            "Samsung",
                            ignoreCase = true
                        ) || brand.equals(
                            "Samsung",
                            ignoreCase = true
                        )) && (model.equals(
                            "SM-G532F",
                            ignoreCase = true
                        ) || model.equals(
                            "SM-J700F",
                            ignoreCase = true
                        ) || model.equals(
                            "SM-A920F",
                            ignoreCase = true
                        ) || model.equals("SM-J415F", ignoreCase = true))) || ((manufacturer.equals(
                            "Xiaomi",
                            ignoreCase = true
                        ) || brand.equals(
                            "Xiaomi",
                            ignoreCase = true
                        )) && model.equals("Mi A1", ignoreCase = true))
                    )
                ) {
                    list.add(YuvImageOnePixelShiftQuirk())
                }
                // Same grouped pattern as above; ignoreCase lets the lower-case model literals
                // match upper-case Build.MODEL values.
                val previewStretchAffected = ((manufacturer.equals(
                    "Huawei",
                    ignoreCase = true
                ) || brand.equals(
                    "Huawei",
                    ignoreCase = true
                )) && model.equals("HUAWEI ALE-L04", ignoreCase = true)) || ((manufacturer.equals(
                    "Samsung",
                    ignoreCase = true
                ) || brand.equals(
                    "Samsung",
                    ignoreCase = true
                )) && (model.equals("sm-j320f", ignoreCase = true) || model.equals(
                    "sm-j700f",
                    ignoreCase = true
                ) || model.equals(
                    "sm-j111f",
                    ignoreCase = true
                ) || model.equals("sm-j510fn", ignoreCase = true))) || ((manufacturer.equals(
                    "Oppo",
                    ignoreCase = true
                ) || brand.equals(
                    "Oppo",
                    ignoreCase = true
                )) && model.equals("A37F", ignoreCase = true))
                if (settings.shouldEnableQuirk(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, previewStretchAffected)) {
                    list.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
                }
                val isHuawei = manufacturer.equals("Huawei", ignoreCase = true) || brand.equals(
                    "Huawei",
                    ignoreCase = true
                )
                // The default depends only on the vendor name, for any model, lens or API level.
                if (settings.shouldEnableQuirk(PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java, isHuawei)) {
                    list.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
                }
                // Both the vendor match and the legacy hardware level must hold.
                val quickCaptureAffected = (manufacturer.equals(
                    "Samsung",
                    ignoreCase = true
                ) || brand.equals(
                    "Samsung",
                    ignoreCase = true
                )) && CameraMetadata.run { metadata.isHardwareLevelLegacy }
                if (settings.shouldEnableQuirk(
                        QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk::class.java,
                        quickCaptureAffected
                    )
                ) {
                    list.add(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk())
                }
                // Because && binds tighter than ||, the API level 29 test limits only the inline
                // model comparison, and every other term enables the quirk at any API level. For
                // that model on API 30 its own term is false, yet later checker calls can still
                // make the whole value true; evaluation stops at the first true term.
                val videoBoundCaptureAffected =
                    DeviceModelChecker.matchesFirstAffectedModel() || DeviceModelChecker.matchesSecondAffectedModel() || DeviceModelChecker.matchesSeventhAffectedModel() || DeviceModelChecker.matchesFourthAffectedModel() || "pixel 4 xl".equals(
                        model,
                        ignoreCase = true
                    ) && Build.VERSION.SDK_INT == 29 || DeviceModelChecker.matchesThirdAffectedModel() || DeviceModelChecker.matchesSixthAffectedModel() || DeviceModelChecker.matchesFifthAffectedModel() || DeviceCompat.isVideoCaptureAffectedModel()
                if (settings.shouldEnableQuirk(
                        ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java,
                        videoBoundCaptureAffected
                    )
                ) {
                    list.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
                }
                // Needs both the named model and a front lens.
                val temporalNoiseAffected = "Pixel 8".equals(
                    model,
                    ignoreCase = true
                ) && ((metadata as CameraMetadata).get(CameraCharacteristics.LENS_FACING) as Int?) == 0
                if (settings.shouldEnableQuirk(TemporalNoiseQuirk::class.java, temporalNoiseAffected)) {
                    list.add(TemporalNoiseQuirk())
                }
                val snapshotModels = ImageCaptureFailedForVideoSnapshotQuirk.a
                val lowerModel = model.lowercase(Locale.ROOT)
                // DeviceCompat.isVideoCaptureAffectedModel also feeds the previous quirk, so a
                // device it matches gets both quirks by default unless QuirkSettings overrides
                // one.
                val snapshotAffected = (snapshotModels.contains(lowerModel) || DeviceCompat.isVideoCaptureAffectedModel()) || ((manufacturer.equals(
                    "Huawei",
                    ignoreCase = true
                ) || brand.equals(
                    "Huawei",
                    ignoreCase = true
                )) && model.equals("FIG-LX1", ignoreCase = true))
                if (settings.shouldEnableQuirk(ImageCaptureFailedForVideoSnapshotQuirk::class.java, snapshotAffected)) {
                    list.add(ImageCaptureFailedForVideoSnapshotQuirk())
                }
                // Build.DEVICE is compared against a fixed string and combined with a vendor
                // match; the lens is not checked.
                if (settings.shouldEnableQuirk(
                        AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java,
                        (manufacturer.equals(
                            "Samsung",
                            ignoreCase = true
                        ) || brand.equals(
                            "Samsung",
                            ignoreCase = true
                        )) && kotlin.text.e.k(Build.DEVICE, "m55xq", true)
                    )
                ) {
                    list.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
                }
                // The collection is cast to Iterable<*>, so each element is cast to String inside
                // the lambda and a non-string element throws ClassCastException.
                val ultraWideModels = UltraWideFlashCaptureUnderexposureQuirk.a_3 as Iterable<*>
                val ultraWideMatch = ultraWideModels.firstOrNull {
                    kotlin.text.e.q(model.lowercase(Locale.ROOT), it as String, false)
                }
                if (settings.shouldEnableQuirk(
                        UltraWideFlashCaptureUnderexposureQuirk::class.java,
                        ultraWideMatch != null && ((metadata as CameraMetadata).get(
                            CameraCharacteristics.LENS_FACING
                        ) as Int?) == 1
                    )
                ) {
                    list.add(UltraWideFlashCaptureUnderexposureQuirk())
                }
                // The finished list is wrapped once, and its description goes to the debug logger
                // before it is returned.
                val quirks: CameraQuirks = CameraQuirks(list)
                ErrorLogger.debug(
                    "CameraQuirks",
                    "camera2 CameraQuirks = " + CameraQuirks.describe(quirks)
                )
                quirks
            } else {
                // With no metadata no quirk is checked, not even those whose default ignores
                // metadata; the error line is written only when error logging is enabled.
                if (ErrorLogger.isErrorEnabled()) {
                    Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed")
                }
                CameraQuirks(list)
            }
        }
        // This branch and branches 2, 18, 20, 25 and 26 only build log text from the target, so
        // the string is built only when invoke runs.
        1 -> "TriggerEvaluator_3.0.0_CampaignPathManager getLastNodesForPath() : last size = ${(target as LinkedHashSet<*>).size}"
        2 -> "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : triggerPoint = ${target as JobEventType}"
        3 -> {
            // The cast still checks the target type although the message does not use it, so a
            // wrong target throws ClassCastException; branch 9 behaves the same.
            target as CampaignResponse
            "InApp_11.0.0_CampaignResponseHandler handleServerError() : "
        }
        // The fragment must be attached, because requireContext throws IllegalStateException
        // otherwise.
        4 -> ContextUtil.forContext((target as VideoCaptureFragment).requireContext())
        // Calls get on the holder's provider on every invoke and casts the result to ClientConfig.
        5 -> (target as ProviderHolder).clientConfigProvider.get() as ClientConfig
        6 -> (target as ProviderSource).holderProvider.get() as ProviderHolder
        7 -> CarouselCellPagerKt.i(target as CarouselPagerState)
        8 -> StringBuilders.appendToString(StringBuilder(), (target as CloseButtonState).tag, " create(): scaling close button.")
        9 -> {
            target as ConditionValidator
            "PushBase_10.0.0_ConditionValidator canShowPushNotificationInCurrentState() : Check if notification can be shown in current state."
        }
        // Each element is cast to X509Certificate, so an element of another type throws
        // ClassCastException; the result is a new list in the same order.
        10 -> ((target as Handshake).a() as Iterable<*>).map { it as X509Certificate }
        11 -> ConnectionBannerView.b(target as ConnectionBannerView)
        // Passes the fixed name ":memory:" and returns whatever openDatabase returns.
        12 -> (target as InAppActionHandler).openDatabase(":memory:")
        13 -> ConversationScreenCoordinator.e(target as ConversationScreenViewModel)
        14 -> ConversationsListView.c(target as ConversationsListView)
        // Only the target's toString is used, under the key "BatchData".
        15 -> kotlin.collections.a.c(KeyValuePair("BatchData", (target as ReportPayload).toString()))
        // The second OrientationValue argument is always 0.0f here.
        16 -> OrientationValue(target as Orientation2, 0.0f)
        17 -> (target as AsyncResult).value()
        // contentToString lists the entries in brackets, so an array of "a" and "b" gives "[a,
        // b]".
        18 -> "Core_CoreUtility verifyClassOnPath() : One of the ${(target as Array<String>).contentToString()} not found."
        19 -> {
            // A null presenter is skipped, so nothing is fetched and the branch still returns
            // Unit.
            val presenter = (target as CountryActivity).presenter as CountryListPresenter?
            presenter?.fetchCountries(false, false)
            Unit
        }
        20 -> "Core_CrashExceptionHandler uncaughtException(): ${(target as Thread).name}"
        21 -> {
            // Walks the host link, its container's current entry, then that entry's fragment. A
            // null link or entry gives null rather than throwing, though each cast throws if an
            // object has another type, and the activity itself is null for a detached fragment.
            val hostLink = (target as DashboardMarketViewHolder).hostLink
            var activity: FragmentActivity? = null
            if (hostLink != null) {
                val entry = (hostLink.container as HostContainer).current as FragmentEntry?
                if (entry != null) {
                    activity = (entry.fragment as HostFragment).activity
                }
            }
            activity
        }
        // Passes the fixed value 34 to the profile query and returns its result.
        22 -> (target as VideoProfileProvider).profiles.query(34)
        23 -> {
            (target as MenuHandle).close()
            Unit
        }
        24 -> {
            (target as DetailsActivity).detailsDialog?.dismiss()
            Unit
        }
        25 -> "Core_DeviceAddHandler initiateDeviceAdd() : Device add call initiated: ${(target as DeviceAddRequest).status}"
        26 -> "Core_DeviceAddHandler processPendingRequestIfRequired() : ${target as PendingRequest}"
        27 -> {
            val handler = target as MainThreadHandler
            // Posts a new DotsUpdateTask built with the same handler and 3; the task runs later on
            // that handler, not inside this call.
            handler.post(DotsUpdateTask(handler, 3))
            Unit
        }
        28 -> EffectMapper.l(target as Effect.CreateConversationResult)
        else -> EffectMapper.d(target as Effect.UserAccessRevoked)
    }
}
