/*
 * Runs one of thirty callback bodies, chosen by caseId, against the stored target each time it is
 * invoked with two arguments, so one class serves as many distinct callbacks. Many bodies take
 * target as a presenter and p1 as a PopupState, fetch the presenter's current view, cast it to a
 * concrete activity or fragment, hide progress UI and present the error, skipping view work
 * whenever the view is null. Fragment cases post work through the host activity's runOnUiThread,
 * several cases forward to static handler functions whose return value becomes the result, and
 * case 22 walks two packed hash sets while holding a lock. Every case casts with as, so a
 * mismatched target or argument throws ClassCastException; callers must pair each caseId with the
 * types that case expects.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenDeeplinkActionHandler
import com.taldaria.wazirx.models.action.OpenKycDocVerificationHandler
import com.taldaria.wazirx.models.action.OpenKycFaceVerificationHandler
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.messagelabel.MessageLabelView
import zendesk.ui.android.conversations.informationbanner.InformationBannerView

/**
 * Shared two-argument callback; [caseId] selects which callback body runs on [target].
 */
class LambdaDispatcher3(
    val target: Any?,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that discards its middle argument; LambdaDispatcher3(t, 5, 2) behaves
     * exactly like LambdaDispatcher3(t, 2).
     */
    constructor(target: Any?, ignored: Int, caseId: Int) : this(target, caseId)

    /**
     * p2 is read only by cases 12, 18, 19, 20, 21, 27, 28 and the fallback branch. Most cases
     * yield Unit, while the cases that delegate to static functions return whatever those
     * functions return.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // caseId is only compared here, so any value outside 0 to 28, negatives included, lands in
        // the final else branch.
        return when (caseId) {
            0 -> {
                // A target of any other type throws ClassCastException here; the same holds for
                // every target and argument cast below.
                val presenter = target as CountryListPresenter
                val error = p1 as PopupState
                // view() is read once to stop the progress view and swipe refresh, then read again
                // before showing the error; each read is null-checked on its own, so a null view
                // simply skips that step.
                val view = presenter.view() as CountryView?
                if (view != null) {
                    val activity = view as CountryActivity
                    activity.hideProgressView()
                    activity.getBinding().swipeRefreshLayout.setRefreshing(false)
                }
                val view2 = presenter.view() as CountryView?
                if (view2 != null) {
                    (view2 as CountryActivity).showError(error)
                }
                Unit
            }
            1 -> {
                val presenter = target as CreateNewAccountPresenter
                val error = p1 as PopupState
                val view = presenter.view() as CreateNewAccountView?
                if (view != null) {
                    (view as CreateNewAccountActivity).hideProgressView()
                }
                val view2 = presenter.view() as CreateNewAccountView?
                if (view2 != null) {
                    val activity: BaseActivity = view2 as CreateNewAccountActivity
                    // Errors already flagged as handled are not shown again; only the progress
                    // view is hidden.
                    if (!error.isHandled) {
                        activity.showWebServiceError(error)
                    }
                }
                Unit
            }
            2 -> {
                val presenter = target as DetailsPresenter
                val error = p1 as PopupState
                val view = presenter.view() as DetailsView?
                if (view != null) {
                    val activity = view as DetailsActivity
                    // Unlike most cases, the error is shown before the progress overlay is hidden,
                    // and both steps share one null check.
                    activity.showWebServiceError(error)
                    activity.binding.progressLayout.setVisibility(View.GONE)
                }
                Unit
            }
            3 -> {
                val presenter = target as DocImageUploadPresenter
                val error = p1 as PopupState
                val view = presenter.view() as DocImageUploadView?
                if (view != null) {
                    val activity = view as DocImageUploadActivity
                    activity.showWebServiceError(error)
                    // After the error the screen is put back into the REVIEW state; the upload
                    // progress container is hidden in a second, separately null-checked step.
                    activity.updateState(BaseImageUploadActivity.ScreenState.REVIEW)
                }
                val view2 = presenter.view() as DocImageUploadView?
                if (view2 != null) {
                    ((view2 as DocImageUploadActivity).getBinding().uploadProgress.container as ConstraintLayout)
                        .setVisibility(View.GONE)
                }
                Unit
            }
            4 -> {
                val presenter = target as FiatWithdrawalFormPresenter
                val error = p1 as PopupState
                val view = presenter.view() as FiatWithdrawalFormView?
                if (view != null) {
                    (view as FiatWithdrawalFormActivity).hideProgressView()
                }
                val view2 = presenter.view() as FiatWithdrawalFormView?
                if (view2 != null) {
                    val activity = view2 as FiatWithdrawalFormActivity
                    activity.binding.progressLayout.setVisibility(View.GONE)
                    // Instead of a popup, the error fills the empty-state view: its title and
                    // message, its icon with null replaced by an empty string, the icon hidden,
                    // and an action button labelled R.string.retry.
                    activity.binding.emptyStateView.setTitle(error.title)
                    activity.binding.emptyStateView.setMessage(error.message)
                    val emptyStateView: EmptyStateView = activity.binding.emptyStateView
                    val icon = error.icon
                    emptyStateView.setIcon(icon ?: "")
                    activity.binding.emptyStateView.setIconVisibility(false)
                    activity.binding.emptyStateView.setActionButton(activity.getString(R.string.retry), true)
                    activity.binding.emptyStateView.setActionButtonVisible(true)
                    // Taps go to a ListenerDispatcher bound to this activity with case 29; the
                    // view is made visible only after it is fully configured.
                    activity.binding.emptyStateView.setListener(ListenerDispatcher(activity, 29))
                    activity.binding.emptyStateView.setVisibility(View.VISIBLE)
                }
                Unit
            }
            5 -> {
                val presenter = target as WithdrawModesPresenter
                val error = p1 as PopupState
                val view = presenter.view() as WithdrawModesView?
                if (view != null) {
                    val activity = view as FiatWithdrawalModesActivity
                    // Progress and pull-to-refresh both stop before showErrorState renders the
                    // error.
                    activity.hideProgressView()
                    activity.binding.swipeRefreshLayout.setRefreshing(false)
                }
                val view2 = presenter.view() as WithdrawModesView?
                if (view2 != null) {
                    (view2 as FiatWithdrawalModesActivity).showErrorState(error)
                }
                Unit
            }
            6 -> {
                val presenter = target as ForgotPasswordPresenter
                val error = p1 as PopupState
                val view = presenter.view() as ForgotPasswordView?
                if (view != null) {
                    (view as ForgotPasswordActivity).hideProgressView()
                }
                val view2 = presenter.view() as ForgotPasswordView?
                if (view2 != null) {
                    (view2 as ForgotPasswordActivity).showWebServiceError(error)
                }
                Unit
            }
            7 -> {
                val presenter = target as FuturesInfoPresenter
                val view = presenter.view() as FuturesInfoView?
                if (view != null) {
                    val fragment: Fragment = view as FuturesInfoFragment
                    // isAdded() is checked first so getActivity() is consulted only for an
                    // attached fragment; the work is posted to the UI thread rather than run on
                    // the calling thread.
                    if (fragment.isAdded()) {
                        val activity: Activity? = fragment.getActivity()
                        if (activity != null) {
                            activity.runOnUiThread(RunnableDispatcher(0, null, fragment))
                        }
                    }
                }
                Unit
            }
            8 -> {
                var baseActivity: BaseActivity? = null
                val contentView = target as ContentView
                val error = p1 as PopupState
                // Loading is hidden unconditionally; the error is shown only when the view's
                // context is itself a BaseActivity, otherwise it is dropped.
                contentView.hideLoading()
                val context: Context? = contentView.getContext()
                if (context is BaseActivity) {
                    baseActivity = context
                }
                if (baseActivity != null) {
                    baseActivity.showWebServiceError(error)
                }
                Unit
            }
            9 -> {
                val presenter = target as FuturesTradesPresenter
                val view = presenter.view() as FuturesTradesView?
                if (view != null) {
                    val fragment: Fragment = view as FuturesTradesFragment
                    val activity: Activity? = fragment.getActivity()
                    if (activity != null) {
                        // No isAdded() check here; only a null activity prevents the task from
                        // being posted.
                        activity.runOnUiThread(TaskRunner(fragment, 2))
                    }
                }
                // onDataLoadFailed runs on the calling thread, outside the posted task, and runs
                // even when the activity was null.
                val view2 = presenter.view() as FuturesTradesView?
                if (view2 != null) {
                    (view2 as FuturesTradesFragment).onDataLoadFailed()
                }
                Unit
            }
            // p2 is ignored; p1 is cast to r82 before being passed on.
            10 -> {
                val block = target as ComposableBlock
                block.render(p1 as r82, m6f.b(1))
                Unit
            }
            11 -> {
                val presenter = target as MarketInfoPresenter
                val view = presenter.view() as MarketInfoView?
                if (view != null) {
                    val fragment: Fragment = view as MarketStatsInfoFragment
                    if (fragment.isAdded()) {
                        val activity: Activity? = fragment.getActivity()
                        if (activity != null) {
                            activity.runOnUiThread(RunnableDispatcher(15, null, fragment))
                        }
                    }
                }
                Unit
            }
            // Delegates to the view's static function with p2 cast to Int and returns its result
            // unchanged.
            12 -> InformationBannerView.a(target as InformationBannerView, p1 as r82, p2 as Int)
            13 -> {
                val presenter = target as KycLevel2LandingPresenter
                val error = p1 as PopupState
                val view = presenter.view() as KycLevel2View?
                if (view != null) {
                    (view as KycLevel2LandingActivity).hideProgressView()
                }
                val view2 = presenter.view() as KycLevel2View?
                if (view2 != null) {
                    val activity = view2 as KycLevel2LandingActivity
                    // The error is both shown and bound into stateView, paired with a
                    // DispatchFunction0 bound to the activity with case 9.
                    activity.showWebServiceError(error)
                    activity.binding.stateView.bindState(error, DispatchFunction0(activity, 9))
                }
                Unit
            }
            14 -> {
                val activity: BaseActivity = target as KycMultiLevelTabActivity
                val error = p1 as PopupState
                // Here target is the activity itself, so there is no presenter lookup and no null
                // check.
                activity.showWebServiceError(error)
                activity.hideProgressView()
                Unit
            }
            15 -> {
                val presenter = target as KycMultiLevelTabPresenter
                val error = p1 as PopupState
                val view = presenter.view() as KycMultiLevelTabView?
                if (view != null) {
                    (view as KycMultiLevelTabActivity).hideProgressView()
                }
                val view2 = presenter.view() as KycMultiLevelTabView?
                if (view2 != null) {
                    (view2 as KycMultiLevelTabActivity).showError(error)
                }
                Unit
            }
            16 -> {
                val handle = target as ActionHandle
                ModuleRegistrar.render(handle, p1 as r82, m6f.b(7))
                Unit
            }
            17 -> {
                val handler = target as WebServiceErrorHandler
                // Forwards the PopupState straight to the handler with no view handling.
                handler.handleError(p1 as PopupState)
                Unit
            }
            18 -> {
                val listener = target as SeekListener
                // p1 is ignored; only the SeekPosition in p2 supplies the value passed to onSeek.
                listener.onSeek((p2 as SeekPosition).value)
                Unit
            }
            // Same delegation pattern as case 12, here for the composer view and, next, the label
            // view.
            19 -> MessageComposerView.d(target as MessageComposerView, p1 as r82, p2 as Int)
            20 -> MessageLabelView.b(target as MessageLabelView, p1 as r82, p2 as Int)
            21 -> {
                val content = target as o08
                val composer = p1 as r82
                val changed = p2 as Int
                // For changed = 2, (2 and 3) is 2, so parametersChanged is false and flags is 0;
                // changed = 3 gives true and 1; changed = 0 gives true and 0.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                val composerImpl = composer as z65
                // Exactly one of the two composerImpl calls runs per invocation, chosen by R from
                // those two values.
                if (composerImpl.R(flags, parametersChanged)) {
                    composerImpl.D(content, composerImpl.l(), null, false)
                } else {
                    composerImpl.U()
                }
                Unit
            }
            22 -> {
                val observer = target as p28
                val changedSet = p1 as Set<*>
                // Both scans and the final e() call run while holding observer.b's monitor, so
                // other code synchronized on that same object cannot interleave with them.
                synchronized(observer.b) {
                    val observed = observer.c
                    // One sr7 action, built from changedSet and the observer, is applied to every
                    // element found in observer.c.
                    val action = sr7(6, changedSet, observer)
                    // Visit every occupied slot of the hash set's metadata table.
                    val elements = observed.b
                    val metadata = observed.a
                    // The metadata array holds one more word than the groups scanned, so the last
                    // word visited is size - 2; an array with fewer than two words means nothing
                    // is scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080. Shifting the inverted
                            // word left by 7 moves each byte's inverted low bit into that byte's
                            // top bit, so the masked result equals the constant only when every
                            // byte has its top bit set and low bit clear; no byte of such a word
                            // would pass the below-128 test, so the word is skipped.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // slotCount is 8 for every word before the last and 7 for the
                                // last: with lastIndex = 1, index 0 gives ~(-1) = 0, ushr 31 gives
                                // 0, so 8; index 1 gives ~0 = -1, ushr 31 gives 1, so 7.
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    // The low byte describes slot j; a value below 128 marks an
                                    // occupied slot whose element sits at index * 8 + j, so word
                                    // 1, slot 3 is element 11.
                                    if ((slot and 0xffL) < 128L) {
                                        action.invoke(elements[(index shl 3) + j])
                                    }
                                    // Shifting right by 8 brings the next slot's byte into the low
                                    // position.
                                    slot = slot shr 8
                                }
                                // A count short of 8 means the last word was just scanned, so the
                                // loop ends.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // Ends the loop after the last word when that word was skipped by the
                            // group test.
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // Resume every waiter, then clear the waiter set.
                    val waiters = observer.e
                    val waiterElements = waiters.b
                    val waiterMetadata = waiters.a
                    val waiterLastIndex = waiterMetadata.size - 2
                    if (waiterLastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = waiterMetadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Same word walk as above, over observer.e; every occupied element
                                // is cast to yva and c is called with Unit.
                                val slotCount = 8 - ((index - waiterLastIndex).inv() ushr 31)
                                for (j in 0 until slotCount) {
                                    if ((slot and 0xffL) < 128L) {
                                        (waiterElements[(index shl 3) + j] as yva).c(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == waiterLastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // Runs only after every waiter has been visited, still inside the lock.
                    observer.e.e()
                }
                Unit
            }
            23 -> {
                val presenter = target as OrderBookPresenter
                val view = presenter.view() as OrderBookPresenterView?
                if (view != null) {
                    // An empty list is handed to OrderListRunnable with case 0; nothing is posted
                    // when orderListFragment or its activity is null.
                    val list = ArrayList<Any?>()
                    val orderList = (view as OrderBookFragment).orderListFragment
                    if (orderList != null) {
                        val activity: Activity? = orderList.getActivity()
                        if (activity != null) {
                            activity.runOnUiThread(OrderListRunnable(orderList, list, 0))
                        }
                    }
                }
                Unit
            }
            24 -> {
                // target may be null here, making the call a no-op; otherwise completion is
                // reported as true.
                val listener = target as InterestsUpdateListener?
                if (listener != null) {
                    listener.interestsUpdateCompleted(true)
                }
                Unit
            }
            25 -> {
                val presenter = target as OTPPresenter
                val error = p1 as PopupState
                val view = presenter.view() as OTPView?
                if (view != null) {
                    (view as OTPActivity).hideProgressView()
                }
                val view2 = presenter.view() as OTPView?
                if (view2 != null) {
                    (view2 as OTPActivity).showWebServiceError(error)
                }
                Unit
            }
            26 -> {
                val presenter = target as OnBoardPresenter
                val error = p1 as PopupState
                val view = presenter.view() as OnBoardView?
                if (view != null) {
                    (view as OnBoardActivity).hideProgressView()
                }
                val view2 = presenter.view() as OnBoardView?
                if (view2 != null) {
                    val activity: BaseActivity = view2 as OnBoardActivity
                    // As in case 1, errors already flagged as handled are not shown again.
                    if (!error.isHandled) {
                        activity.showWebServiceError(error)
                    }
                }
                // Login failure is tracked even when the view is null, but only when both the
                // holder instance and its tracker are non-null.
                val analyticsHolder = AnalyticsHolder.instance
                if (analyticsHolder != null) {
                    val tracker = analyticsHolder.tracker as AnalyticsTracker?
                    if (tracker != null) {
                        // The first argument is an empty string and the provider is always
                        // GOOGLE's value, whatever path produced the error.
                        tracker.trackLoginFailed("", OnBoardActivity.AuthProvider.GOOGLE.value, error.message)
                    }
                }
                Unit
            }
            // This case and the two after it pass target, the PopupState and a Boolean from p2 to
            // a static handleError and return its result.
            27 -> OpenDeeplinkActionHandler.handleError(
                target as OpenDeeplinkActionHandler, p1 as PopupState, p2 as Boolean
            )
            // The else after this case handles 29 and every unlisted caseId, casting target to
            // OpenKycFaceVerificationHandler.
            28 -> OpenKycDocVerificationHandler.handleError(
                target as OpenKycDocVerificationHandler, p1 as PopupState, p2 as Boolean
            )
            else -> OpenKycFaceVerificationHandler.handleError(
                target as OpenKycFaceVerificationHandler, p1 as PopupState, p2 as Boolean
            )
        }
    }
}
