package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

import java.io.InputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import org.json.JSONException

/**
 * One delegate serves many roles: the constructor picks the role, stores the object it acts on in
 * target and records the role in kind. Each method casts target to the type it expects, so calling
 * a method meant for another role fails with ClassCastException.
 */
class PresenterDelegate : ProfileFetchListener, ActionCallback, DialogActionListener, GstinCallback,
    LogoutCallback {

    @JvmField
    var kind = 0

    @JvmField
    val target: Any

    /**
     * Takes and clears the pending value in one step under its lock, so each pending value is
     * applied at most once. A null pending value does nothing, and listeners hear of it only when
     * it differs from the current selection.
     */
    fun applyPendingSelection() {
        val state = target as SelectionState
        synchronized(state.pendingSelection) {
            val andSet = state.pendingSelection.getAndSet(null) as Int?
            if (andSet != null) {
                if (andSet != state.currentSelection()) {
                    state.notifySelectionChanged()
                }
                return
            }
        }
    }

    override fun actionClicked(z: Boolean) {
        (target as HomeActivity).actionPromptVisible = false
    }

    fun onIncrementPrice() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            val decimal: BigDecimal = form.price.add(TradeBuySellFormStopLimit.priceStep(form))
            order.price = decimal
        }
        // The form is refreshed even when there is no order to update.
        form.refreshOrder()
    }

    fun onPriceSubmitted() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            order.price = form.price
        }
        form.refreshOrder()
    }

    override fun closeClicked() {
        (target as PopupPresenter).dialog?.dismiss()
    }

    fun onDecrementPrice() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            // the price never goes below zero
            val decimal: BigDecimal = form.price.subtract(TradeBuySellFormStopLimit.priceStep(form)).max(BigDecimal.ZERO)
            order.price = decimal
        }
        form.refreshOrder()
    }

    override fun doneClicked() {
        (target as PopupPresenter).dialog?.dismiss()
    }

    fun onInputCleared() {}

    fun onInputBlurred() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        // Focus is reported only when a listener is attached.
        if (listener != null) {
            (listener as TradeFormListenerImpl).setInputFocused(false)
        }
    }

    fun onInputFocused() {
        val listener = (target as TradeBuySellFormStopLimit).listener
        if (listener != null) {
            (listener as TradeFormListenerImpl).setInputFocused(true)
        }
    }

    @Throws(JSONException::class)
    fun onMessageReceived(message: String) {
        (target as WebBridgeHost).bridge?.handleMessage(message.toString())
    }

    fun onPriceRefresh() {
        val form = target as TradeBuySellFormStopLimit
        // Assigns the current price back through the property, leaving the value the same.
        form.price = form.price
    }

    fun onGstinFetchFailed(error: PopupState) {
        val activity = target as GSTINSettingsActivity
        activity.showWebServiceError(error)
        activity.hideProgressView()
    }

    /**
     * A null GSTIN and UNKNOWN show the same empty input form. SUBMITTED and VERIFIED hide the
     * input and show the stored number. REJECTED shows the input again with the reason, and a null
     * reason is shown as empty text.
     */
    /** A GSTIN response that could not be read is shown as the fetch's error. */
    override fun onError(error: ApiError) = onGstinFetchFailed(error.toPopupState())

    override fun onGstinLoaded(gstin: UserGSTIN?) {
        val activity = target as GSTINSettingsActivity
        if (gstin == null) {
            activity.getBinding().processingContainer.visibility = View.GONE
            activity.getBinding().rejectedContainer.visibility = View.GONE
            activity.getBinding().verifiedContainer.visibility = View.GONE
            activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
            activity.getBinding().clSubmitButton.visibility = View.VISIBLE
            activity.getBinding().gstinNumberContainer.visibility = View.GONE
        } else {
            when (gstin.status) {
                UserGSTIN.Status.SUBMITTED -> {
                    activity.getBinding().processingContainer.visibility = View.VISIBLE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().clSubmitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    activity.getBinding().processingIcon.text = activity.getString(R.string.icon_clock)
                    activity.getBinding().tvPinAdded.text = activity.getString(R.string.gstin_processing_title)
                    activity.getBinding().tvPinAddedNote.text = activity.getString(R.string.gstin_processing_message)
                    activity.getBinding().tvGstinStatus.text = gstin.gstinNumber
                    ThemeUtils.applyBackground(activity.getBinding().processingContainer, R.attr.warning_bg_muted, -1, -1, -1)
                    activity.getBinding().processingIcon.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().tvPinAdded.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                    activity.getBinding().tvPinAddedNote.setTextColor(ThemeUtils.resolveColor(activity, R.attr.warning_text_onMuted))
                }
                UserGSTIN.Status.REJECTED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.VISIBLE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().clSubmitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                    activity.getBinding().rejectedIcon.text = activity.getString(R.string.icon_warning_outline)
                    activity.getBinding().tvPinRejected.text = activity.getString(R.string.gstin_rejected_title)
                    activity.getBinding().tvPinAccepted.text = TextHelper.nullToEmpty(gstin.rejectionReason)
                    ThemeUtils.applyBackground(activity.getBinding().rejectedContainer, R.attr.danger_bg_muted, -1, -1, -1)
                    activity.getBinding().rejectedIcon.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().tvPinRejected.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                    activity.getBinding().tvPinAccepted.setTextColor(ThemeUtils.resolveColor(activity, R.attr.danger_text_onMuted))
                }
                UserGSTIN.Status.VERIFIED -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.VISIBLE
                    activity.getBinding().gstinInputContainer.visibility = View.GONE
                    activity.getBinding().clSubmitButton.visibility = View.GONE
                    activity.getBinding().gstinNumberContainer.visibility = View.VISIBLE
                    val view: ImageView = activity.getBinding().verifiedIcon
                    IconRenderer.render(view, "settings_verified", ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted), null)
                    activity.getBinding().tvGstinVerified.text = activity.getString(R.string.gstin_verified_title)
                    activity.getBinding().tvGstinVerifiedNote.text = activity.getString(R.string.gstin_verified_message)
                    activity.getBinding().tvGstinStatus.text = gstin.gstinNumber
                    val lastSubmittedDate: Date? = gstin.lastSubmittedDate
                    // The added-on label is only ever made visible here. It stays as it was when
                    // no submission date is known.
                    if (lastSubmittedDate != null) {
                        val addedOnLabel: TextView = activity.getBinding().tvGstinAdded
                        val label = activity.getString(R.string.gstin_added_on_label)
                        // Day without a leading zero, short month name and four-digit year, in the
                        // device's locale.
                        val formatted = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(lastSubmittedDate)
                        addedOnLabel.text = String.format(label, formatted ?: "")
                        activity.getBinding().tvGstinAdded.visibility = View.VISIBLE
                    }
                    ThemeUtils.applyBackground(activity.getBinding().verifiedContainer, R.attr.success_bg_muted, -1, -1, -1)
                    activity.getBinding().tvGstinVerified.setTextColor(ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted))
                    activity.getBinding().tvGstinVerifiedNote.setTextColor(ThemeUtils.resolveColor(activity, R.attr.success_text_onMuted))
                }
                UserGSTIN.Status.UNKNOWN -> {
                    activity.getBinding().processingContainer.visibility = View.GONE
                    activity.getBinding().rejectedContainer.visibility = View.GONE
                    activity.getBinding().verifiedContainer.visibility = View.GONE
                    activity.getBinding().gstinInputContainer.visibility = View.VISIBLE
                    activity.getBinding().clSubmitButton.visibility = View.VISIBLE
                    activity.getBinding().gstinNumberContainer.visibility = View.GONE
                }
            }
        }
        // Runs for every outcome, including a null GSTIN.
        activity.hideProgressView()
    }

    fun increment() {
        val counter = target as Counter
        // Locks on the counter itself, so other code that synchronizes on it sees a consistent
        // count.
        synchronized(counter) {
            counter.count++
        }
    }

    fun onPriceEdited() {
        val form = target as TradeBuySellFormStopLimit
        val order: Order? = form.order
        if (order != null) {
            order.price = form.price
        }
        form.refreshOrder()
    }

    fun onError(message: String) {}

    override fun profileFetchFailed(error: PopupState) {
        val presenter = target as KycSelfDeclarationPresenter
        // The attached view is read again before each call. Either step is skipped if no view is
        // attached.
        val view = presenter.getAttachedView() as KycSelfDeclarationView?
        if (view != null) {
            (view as KycSelfDeclarationActivity).showError(error)
        }
        val view1 = presenter.getAttachedView() as KycSelfDeclarationView?
        if (view1 != null) {
            (view1 as KycSelfDeclarationActivity).hideProgressView()
        }
    }

    /**
     * When the self-declaration is already done, the flow moves on without any request. Otherwise
     * an authenticated GET fetches the profile journey.
     */
    override fun profileFetched(profile: UserProfile) {
        val presenter = target as KycSelfDeclarationPresenter
        if (profile.isKycSelfDeclarationDone) {
            val view = presenter.getAttachedView() as KycSelfDeclarationView?
            if (view != null) {
                (view as KycSelfDeclarationActivity).openNextStep()
            }
            val view1 = presenter.getAttachedView() as KycSelfDeclarationView?
            if (view1 != null) {
                (view1 as KycSelfDeclarationActivity).hideProgressView()
            }
            return
        }
        val request: ApiRequest = ProfileJourneyRequest(null)
        request.setMethod(HttpMethod.GET)
        request.url = "https://api.exchange.example/falcon/api/v2.0/kyc/profile_journey"
        val onSuccess = kt6(presenter, 1)
        val onError = lt6(presenter, 1)
        // The same error callback goes both to the response handler and to the request's own error
        // path.
        request.execute(
            authenticated = true,
            responseHandler = k95(request, onError, onSuccess, 25),
            errorHandler = onError,
        )
    }

    override fun onLogoutFailed(error: PopupState) {
        val presenter = target as ActiveSessionsPresenter
        // Loading stops even when no screen is attached to show the result.
        presenter.stopLoading()
        val screen = presenter.screen
        if (screen != null) {
            (screen.host as ActiveSessionsActivity).showWebServiceError(error)
        }
    }

    override fun onLogoutSucceeded() {
        val presenter = target as ActiveSessionsPresenter
        presenter.stopLoading()
        val screen = presenter.screen
        if (screen != null) {
            val activity = screen.host as ActiveSessionsActivity
            activity.showSuccessMessage(activity.getString(R.string.log_out_session_completed), k7(activity, 2))
        }
    }

    /**
     * Taking and releasing target's monitor blocks until any thread currently holding it leaves
     * its synchronized block.
     */
    fun syncBarrier() {
        synchronized(target) {
            return
        }
    }

    constructor(value: Any, type: Int) {
        kind = type
        target = value
    }

    companion object {
        @JvmField
        var instance: PresenterDelegate? = null
    }
}
