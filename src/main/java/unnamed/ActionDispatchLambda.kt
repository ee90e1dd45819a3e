/*
 * Many unrelated callbacks share one function type here: the id fixed at construction picks a
 * branch in invoke, payload carries the receiver captured for that branch, and arg is the value
 * passed at call time. Each branch casts payload and arg to the types it expects, so a wrong
 * pairing of id and payload fails with a ClassCastException when invoked, not when constructed.
 * Branches forward to another handler, build and show a dialog, pack a response into JSON for an
 * activity result or intent, or update a screen's presenter and post UI work. Many branches return
 * Unit; others return the delegated call's result, a state object or null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.InrWithdrawLimit
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.StatusInfoConfig
import com.taldaria.wazirx.models.Video
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStaticConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStatusInfoHandler
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.kyc.digilocker.DigilockerUserDetailsActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import com.taldaria.wazirx.webservices.models.DigiLockerResponse
import com.taldaria.wazirx.webservices.models.EmailOtpRequest
import com.taldaria.wazirx.webservices.models.UpdatePasswordResponse

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.Json

import org.json.JSONObject

import zendesk.android.events.ZendeskEvent
import zendesk.android.internal.ZendeskFactory
import zendesk.android.internal.di.ZendeskComponent
import zendesk.messaging.android.internal.conversationscreen.delegates.TypingIndicatorContainerAdapterDelegate
import zendesk.messaging.android.internal.model.MessagingTheme
import zendesk.ui.android.common.textview.c
import zendesk.ui.android.conversation.typingindicatorcell.TypingIndicatorCellRendering

/** Callback whose behaviour is selected by [id]; [payload] is the value it was created with. */
class ActionDispatchLambda(val payload: Any?, val id: Int) : (Any?) -> Any? {

    /**
     * Binds only the verifier as payload with id 17, so invoke runs the address-book config
     * branch; the repository argument is not kept.
     */
    constructor(repository: WalletRepository, verifier: AddressBookVerifier) : this(verifier, 17)

    /**
     * Branches 0, 7, 10 and 12 ignore arg; a null arg gets through the cast only where the branch
     * casts to a nullable type (4, 14, 17 and 18).
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Returns a new EffectDisposeLambda over the host with selector 10; nothing is run
            // here.
            0 -> {
                val host = payload as DisposableHost
                EffectDisposeLambda(host, 10)
            }
            1 -> c(payload as AnimatedFloat, arg as ValueMapper)
            2 -> {
                val serializer = payload as TripleElementsSerializer
                val registry = arg as ElementRegistry
                // The three component descriptors are registered under the fixed names first,
                // second and third, in that order, one per component serializer.
                registry.registerDefault("first", serializer.firstSerializer.descriptor)
                registry.registerDefault("second", serializer.secondSerializer.descriptor)
                registry.registerDefault("third", serializer.thirdSerializer.descriptor)
                Unit
            }
            3 -> TypingIndicatorContainerAdapterDelegate.ViewHolder.b(
                payload as MessagingTheme,
                arg as TypingIndicatorCellRendering
            )
            4 -> {
                val context = payload as Context
                // A null limit returns Unit before any popup or dialog is built.
                val limit = arg as InrWithdrawLimit?
                if (limit == null) return Unit
                val popup = InrWithdrawLimitPopup(limit, context)
                // Holds the dialog so the popup's listener can reach it once it is created
                val dialogRef = Ref.ObjectRef<AppDialog?>()
                // The wrapper's target is the DialogBuilder that every setter below writes to; all
                // of them must run before createDialog reads the builder.
                val builder = TaggedDelegate2(context, ServiceLocator.current().themeResId)
                (builder.target as DialogBuilder).dialogType = DialogPosition.ALERT
                builder.setAnchorView(popup)
                val alertColor = ColorUtils.getThemeColor(context.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                (builder.target as DialogBuilder).textColor = alertColor
                // Converts 16 dp to whole pixels by truncation: at density 1.33 this is 21.28,
                // stored as 21.0f.
                val dimAmount = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
                (builder.target as DialogBuilder).dimAmount = dimAmount
                // Same conversion for 20 dp: at density 1.33 this is 26.6, truncated to 26.
                val gravity = (20.0f * context.resources.displayMetrics.density).toInt()
                (builder.target as DialogBuilder).gravity = gravity
                // The dialog is created before the listener is attached; the listener gets it
                // through dialogRef, which lets it see a dialog that did not exist when the popup
                // was built.
                dialogRef.element = builder.createDialog()
                popup.listener = WithdrawLimitDialogListener(dialogRef)
                // show runs only when createDialog returned a dialog; a null result skips it
                // without error.
                dialogRef.element?.show()
                Unit
            }
            5 -> UpdateDynamicConfigsHandler.handleDynamicConfig(
                payload as UpdateDynamicConfigsHandler,
                arg as DynamicConfig
            )
            6 -> {
                val activity = payload as UpdatePasswordActivity
                val response = arg as UpdatePasswordResponse
                activity.hideProgressView()
                val bundle = Bundle()
                val hashMap = LinkedHashMap<String, Any?>()
                // Without an email OTP the map stays empty, and the extra holds toJson of an empty
                // map.
                val twofaData: EmailOtpRequest? = response.emailOtp
                if (twofaData != null) {
                    val twofaMap = LinkedHashMap<String, Any?>()
                    // A null message, title or code is left out of the map instead of being stored
                    // as null, while success is always written.
                    twofaData.message?.let { twofaMap["message"] = it }
                    twofaData.title?.let { twofaMap["title"] = it }
                    twofaData.code?.let { twofaMap["code"] = it }
                    twofaMap["success"] = twofaData.success
                    hashMap["2fa"] = twofaMap
                }
                bundle.putSerializable("update_password_response", toJson(hashMap))
                val resultIntent = Intent()
                resultIntent.putExtras(bundle)
                // -1 is Activity.RESULT_OK, so the caller receives the bundle as a successful
                // result before the activity finishes.
                activity.setResult(-1, resultIntent)
                activity.finish()
                Unit
            }
            7 -> {
                val dispatcher = payload as TaskDispatcher
                // Runs the dispatcher by calling it as a function; arg is ignored.
                dispatcher.invoke()
                Unit
            }
            8 -> UpdateStaticConfigsHandler.handleStaticConfig(
                payload as UpdateStaticConfigsHandler,
                arg as StaticConfig
            )
            9 -> UpdateStatusInfoHandler.handleStatusInfo(
                payload as UpdateStatusInfoHandler,
                arg as StatusInfoConfig
            )
            // Returns the payload as it is after the cast, ignoring arg.
            10 -> payload as SessionGraph
            11 -> {
                val launcher = payload as CameraGraphLauncher
                val config = arg as CameraGraphConfig
                val registry = launcher.registry
                // The closed check and the graph creation run under the registry's lock, so they
                // happen as one step with respect to any other code holding that lock.
                synchronized(registry.lock) {
                    // check throws IllegalStateException when the registry is already closed, and
                    // no id is used up in that case.
                    check(!registry.closed)
                    val counter = GraphId.counter
                    // incrementAndGet bumps the counter before its value is used, so a counter at
                    // 4 yields the id CameraGraph-5; the result of createGraph is the branch's
                    // return value.
                    val graphId = GraphId("CameraGraph-" + GraphIdCounter.updater.incrementAndGet(counter))
                    registry.createGraph(config, graphId)
                }
            }
            12 -> {
                val resources = payload as List<PendingResource>
                // Releases each pending resource in list order; an empty list does nothing and arg
                // is ignored.
                resources.forEach { it.release() }
                Unit
            }
            13 -> {
                val session = payload as UserSession2
                val eventData = arg as EventData
                val properties = eventData.properties
                // Session id and start time are written onto the event's own properties object, so
                // the caller sees them without a returned value.
                properties.put("sessionId", session.sessionId)
                properties.put("startTime", session.startTime)
                var sourceJson: JSONObject? = null
                val source = session.source
                if (source != null) {
                    try {
                        // Encodes the traffic source to a JSON string and parses it back into a
                        // JSONObject so it can sit nested inside properties.
                        val encoded = Json(builderAction = JsonSetupLambda(2))
                            .encodeToString(TrafficSource.serializer(), source)
                        sourceJson = JSONObject(encoded)
                    } catch (e: Throwable) {
                        val message = LogMessageLambda(6)
                        val logContext = LogContextLambda(11)
                        LogDispatcher.log(LogLevelCodes.fromCode(1), e, logContext, message)
                    }
                }
                // sourceJson stays null when the session has no source or when encoding failed.
                if (sourceJson != null) {
                    properties.put("source", sourceJson)
                }
                Unit
            }
            14 -> {
                // A ready state is rebuilt around data when data is non-null; every other state,
                // including null and error states, is returned unchanged.
                val data = payload as ContentData?
                val state = arg as ContentState?
                if (state is ContentReady) {
                    data?.let { ContentReady(it) } ?: state
                } else if (state is ErrorState) {
                    state
                } else {
                    state
                }
            }
            15 -> {
                val activity = payload as VerifyThirdpartyUserActivity
                val userInfo = arg as UserInfoResponse
                activity.hideProgressView()
                // If the current step carries a consent tracker, it is stopped before the details
                // screen is opened.
                val stepModel = activity.currentStep as ThirdPartyVerificationStep?
                (stepModel?.consentInfo?.tracker as ScreenTracker?)?.let { analytics ->
                    analytics.stop()
                }
                val intent = Intent(activity, DigilockerUserDetailsActivity::class.java)
                val payloadMap = HashMap<String, Any?>()
                val userFields = ArrayList<Any?>()
                // Each user field becomes a map with type always set and title, value, key and url
                // set only when non-null; the list goes into the user_info extra under items.
                for (extraField in userInfo.fields) {
                    val field = HashMap<String, Any?>()
                    field["type"] = extraField.type.value
                    extraField.title?.let { field["title"] = it }
                    extraField.value?.let { field["value"] = it }
                    extraField.key?.let { field["key"] = it }
                    extraField.url?.let { field["url"] = it }
                    userFields.add(field)
                }
                payloadMap["items"] = userFields
                intent.putExtra("user_info", toJson(payloadMap))
                // Launched through the activity's result launcher, so the details screen's result
                // comes back to this activity.
                activity.resultLauncher.launch(intent)
                Unit
            }
            16 -> {
                val presenter: BasePresenter = payload as Presenter2
                val response = arg as DigiLockerResponse
                // Progress is hidden whenever the attached view is the activity, before the
                // response id is looked at.
                val currentView = presenter.attachedView() as ThirdPartyVerificationView?
                (currentView as VerifyThirdpartyUserActivity?)?.hideProgressView()
                // The id picks the action: url opens the value held in name, referenceID fetches
                // documents with the value held in url, and any other id, null included, shows a
                // fixed error on the attached view.
                val type = response.id
                if (type == "url") {
                    val userName = response.name
                    // A null name returns null without touching the view.
                    if (userName != null) {
                        (presenter.attachedView() as ThirdPartyVerificationView?)?.let { view ->
                            val activity = view as VerifyThirdpartyUserActivity
                            val stepModel = activity.currentStep as ThirdPartyVerificationStep?
                            val videoObj = stepModel?.consentInfo?.consentVideo as Video?
                            val consentId = stepModel?.consentInfo?.consentId as String?
                            // Consent already given: open the link directly, otherwise show the consent sheet first
                            if (!consentId.isNullOrEmpty()) {
                                activity.openDigilockerWebView(userName)
                            } else {
                                // The lambda handed to the consent view captures the activity and
                                // the name, with selector 10.
                                val consentView = ConsentVideoView(activity, videoObj, ActivityActionLambda(10, activity, userName))
                                val builder = TaggedDelegate2(activity, ServiceLocator.current().themeResId)
                                (builder.target as DialogBuilder).dialogType = DialogPosition.BOTTOM_SHEET
                                builder.setAnchorView(consentView)
                                val alertColor = ColorUtils.getThemeColor(activity.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                                (builder.target as DialogBuilder).apply {
                                    textColor = alertColor
                                    gravity = 0
                                }
                                val scrimColor = ColorUtils.getThemeColor(activity.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.colorDialogBackground), 0, 0)
                                (builder.target as DialogBuilder).apply {
                                    this.scrimColor = scrimColor
                                    onDismissListener = DialogCallbackLambda(12)
                                }
                                val dialog = builder.createDialog()
                                // The dialog is stored on the activity as consentHelper before it
                                // is shown, so the activity holds a handle to it.
                                activity.consentHelper = dialog
                                dialog.show()
                            }
                            Unit
                        }
                    } else {
                        null
                    }
                } else if (type == "referenceID") {
                    val referenceId = response.url
                    // A null value returns null and nothing is fetched.
                    if (referenceId != null) {
                        (presenter.attachedView() as ThirdPartyVerificationView?)?.let { view ->
                            (view as VerifyThirdpartyUserActivity).fetchDigilockerDocuments(referenceId)
                            Unit
                        }
                    } else {
                        null
                    }
                } else {
                    (presenter.attachedView() as ThirdPartyVerificationView?)?.let { view ->
                        val error = PopupState().apply {
                            message = "API response not found"
                        }
                        (view as VerifyThirdpartyUserActivity).showWebServiceError(error)
                        Unit
                    }
                }
            }
            17 -> {
                val verifier = payload as AddressBookVerifier
                val config = arg as AddressBookVerificationConfig?
                if (config != null) {
                    // A null config leaves the verifier unchanged.
                    verifier.applyConfig(config)
                }
                Unit
            }
            18 -> {
                val fragment = payload as MarketListFragment
                val exchanges = arg as List<*>?
                var handled: Unit? = null
                if (exchanges != null) {
                    val presenter = fragment.presenter
                    if (presenter != null) {
                        // An empty list posts runnable mode 0 without touching the presenter.
                        if (exchanges.isEmpty()) {
                            val activity: Activity? = fragment.activity
                            if (activity != null) {
                                activity.runOnUiThread(FragmentUiRunnable(fragment, 0))
                                handled = Unit
                            }
                        } else {
                            // Only exchanges whose config is visible reach the presenter, and the
                            // sort mode is then reset to NAME; three exchanges with one hidden
                            // leave two.
                            val items = exchanges.filter { (it as MarketExchange).config.isVisible }
                            presenter.setExchanges(items)
                            presenter.setSortMode(MarketListSortMode.NAME)
                            val activity: Activity? = fragment.activity
                            if (activity != null) {
                                activity.runOnUiThread(FragmentUiRunnable(fragment, 1))
                                handled = Unit
                            }
                        }
                    }
                    if (handled != null) {
                        return Unit
                    }
                }
                // No list, no presenter or no attached activity to update the screen
                val activity: Activity? = fragment.activity
                // The activity is read again here, so mode 2 is posted only if the fragment has an
                // activity at this moment.
                activity?.runOnUiThread(FragmentUiRunnable(fragment, 2))
                Unit
            }
            else -> ZendeskFactory.a(payload as ZendeskComponent, arg as ZendeskEvent)
        }
    }
}
