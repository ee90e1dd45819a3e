/*
 * A two-argument callback whose caseIndex picks one of many handlers bound to the receiver. Most
 * cases take a PopupState error and a Boolean, and most of those null-check both before acting
 * through a presenter's view, an activity, a listener or a plain function. Other cases forward
 * Compose rendering, test two rectangles, route message events, or hand a file chooser request to
 * a bottom sheet. The result is Unit, except case 5, which returns a Boolean, and the forwarding
 * cases, which return whatever their static call returns.
 */
package unnamed;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.graphics.RectF;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.action.BaseActionHandler;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase$DashboardItemActionCards$loadData$1;
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity;
import com.taldaria.wazirx.views.broker_order.BrokerOrderConfirmationView;
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment;
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationPresenter;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.ui.android.conversation.activitymessage.ActivityMessageView;
import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.carousel.CarouselCellView;

public final class ResultDispatcher2 implements Function2 {
    /**
     * Values 0 to 19 and 21 to 28 have their own case. Value 20 and any other value fall to the
     * default, which requires a CardViewModel receiver.
     */
    public final int caseIndex;

    public final Object receiver;

    public ResultDispatcher2(Object receiver, int dispatchCase) {
        this.caseIndex = dispatchCase;
        this.receiver = receiver;
    }

    /**
     * Behaves like the two-argument constructor; the middle int is not stored.
     */
    public ResultDispatcher2(Object receiver, int ignored, int dispatchCase) {
        this.caseIndex = dispatchCase;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                AccountAlreadyExistsPresenter presenter = (AccountAlreadyExistsPresenter) this.receiver;
                PopupState popupState = (PopupState) arg1;
                ((Boolean) arg2).getClass();

                // The getClass calls only dereference: a null argument throws NullPointerException
                // before any view is touched, and a non-Boolean second argument fails its cast.
                popupState.getClass();
                // The view is fetched once to hide progress and again to show the error, so a null
                // view at either point just skips that step.
                AccountView view = (AccountView) presenter.getView();
                if (view != null) {
                    ((AccountAlreadyExistsActivity) view).hideProgressView();
                }

                view = (AccountView) presenter.getView();
                if (view != null) {
                    BaseActivity baseView = (AccountAlreadyExistsActivity) view;

                    // Errors with hasImage set are not shown from here.
                    if (!popupState.hasImage) {
                        baseView.showWebServiceError(popupState);
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                ActionCardsCallback callback = (DashboardItemBase$DashboardItemActionCards$loadData$1) this.receiver;
                PopupState error = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                error.getClass();

                // Passes the error to the action-cards loader's failure callback; the Boolean is
                // only null-checked.
                callback.actionCardsFailed(error);
                return Unit.INSTANCE;
            }
            case 2: {
                ActiveSessionsPresenter presenter = (ActiveSessionsPresenter) this.receiver;
                PopupState popupState = (PopupState) arg1;
                ((Boolean) arg2).getClass();

                popupState.getClass();
                // Follows the same steps as case 0, except that the error is shown whatever its
                // hasImage value.
                ActiveSessionsView view = (ActiveSessionsView) presenter.getView();
                if (view != null) {
                    ((ActiveSessionsActivity) view).hideLoading();
                }

                view = (ActiveSessionsView) presenter.getView();
                if (view != null) {
                    ((ActiveSessionsActivity) view).showError(popupState);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                // Passes the composer and Integer through and returns the static call's result
                // unchanged.
                return ActivityMessageView.a(
                        (ActivityMessageView) this.receiver,
                        (ComposeScope) arg1,
                        (Integer) arg2
                );
            }
            case 4: {
                AddressVerificationDestinationActivity activity = (AddressVerificationDestinationActivity) this.receiver;
                PopupState error = (PopupState) arg1;
                boolean confirmed = (Boolean) arg2;
                int destination = AddressVerificationDestinationActivity.DEFAULT_DESTINATION;

                error.getClass();
                // The error's title is shown as a validation error only when the Boolean is false;
                // true does nothing. A null Boolean fails when unboxed.
                if (!confirmed) {
                    activity.showValidationError(error.title);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                RectRelation relation = (RectRelation) this.receiver;
                RectF needles = (RectF) arg1;
                RectF haystack = (RectF) arg2;

                ActionScope needle = CloseUtils.toRect(needles);
                ActionScope haystackTag = CloseUtils.toRect(haystack);

                boolean result;
                // Kind 9 asks whether the two rectangles overlap. Every other kind asks whether
                // the haystack contains the needle's center, so a needle centered on (5,5) counts
                // as inside a haystack from (0,0) to (10,10) even if its edges extend past it.
                switch (relation.kind) {
                    case 9:
                        result = needle.overlaps(haystackTag);
                        break;
                    default:
                        result = haystackTag.contains(needle.getCenter());
                        break;
                }
                // Returned as a boxed Boolean rather than Unit.
                return result;
            }
            case 6: {
                ProfileFetchListener listener = (ProfileFetchListener) this.receiver;
                PopupState popupState = (PopupState) arg1;
                ((Boolean) arg2).getClass();

                popupState.getClass();
                // The receiver may be null, in which case the error is dropped after the null
                // checks.
                if (listener != null) {
                    listener.profileFetchFailed(popupState);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                ErrorHandler handler = (ErrorHandler) this.receiver;
                PopupState error = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                error.getClass();

                handler.onError(error);
                return Unit.INSTANCE;
            }
            case 8: {
                kotlin.jvm.functions.Function2 adapter = (kotlin.jvm.functions.Function2) this.receiver;
                PopupState error = (PopupState) arg1;
                Boolean confirmed = (Boolean) arg2;
                confirmed.getClass();
                error.getClass();

                // Passes both arguments unchanged to the wrapped function.
                adapter.invoke(error, confirmed);
                return Unit.INSTANCE;
            }
            case 9: {
                ErrorListener listener = (ErrorListener) this.receiver;
                PopupState error = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                error.getClass();

                listener.onError(error);
                return Unit.INSTANCE;
            }
            case 10: {
                return AvatarImageView.b((AvatarImageView) this.receiver, (ComposeScope) arg1, (Integer) arg2);
            }
            case 11: {
                // The argument order is swapped here: the first argument is cast to Boolean and
                // the second to PopupState.
                return BaseActionHandler.onPopupResult((BaseActionHandler) this.receiver, (Boolean) arg1, (PopupState) arg2);
            }
            case 12: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.receiver;
                PopupState message = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                message.getClass();

                // The message is null-checked but not used; only the action runs.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                ExchangeListLoadCallback action = (ExchangeListLoadCallback) this.receiver;
                PopupState message = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                message.getClass();

                // This case and the next two ignore the message and invoke their function with
                // null.
                action.invoke(null);
                return Unit.INSTANCE;
            }
            case 14: {
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.receiver;
                PopupState message = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                message.getClass();

                callback.invoke(null);
                return Unit.INSTANCE;
            }
            case 15: {
                Function1 action = (Function1) this.receiver;
                PopupState message = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                message.getClass();

                action.invoke(null);
                return Unit.INSTANCE;
            }
            case 16: {
                Modifier modifier = (Modifier) this.receiver;
                ComposeScope composer = (ComposeScope) arg1;
                ((Integer) arg2).getClass();
                // arg2 is only null-checked; the changed flags passed on are always derived from
                // 1.
                BoxFactory.render(modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 17: {
                QuickBuySellHost host = (QuickBuySellHost) this.receiver;
                PopupState error = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                error.getClass();

                // The error is shown only if the fragment's activity is a BaseActivity; otherwise,
                // including when there is no activity, nothing happens.
                androidx.fragment.app.t activity = ((QuickBuySellFragment) host).getActivity();
                BaseActivity baseActivity = null;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                }
                if (baseActivity != null) {
                    baseActivity.showWebServiceError(error);
                }

                return Unit.INSTANCE;
            }
            case 18: {
                BrokerOrderBuySellActivity activity = (BrokerOrderBuySellActivity) this.receiver;
                List items = (List) arg1;
                PopupState error = (PopupState) arg2;

                // Both arguments are ignored; the screen switches to the buy side and redraws its
                // side layout.
                activity.transactionType = OrderTransactionType.BUY;
                activity.refreshSideLayout();
                return Unit.INSTANCE;
            }
            case 19: {
                BrokerOrderBinder presenter = (BrokerOrderBinder) this.receiver;
                PopupState error = (PopupState) arg1;
                Boolean confirmed = (Boolean) arg2;

                // The error is not null-checked here, and the slider is rebound only when a
                // confirmation view exists.
                ActivityView view = (ActivityView) presenter.getView();
                if (view != null) {
                    BrokerOrderBuySellActivity activity = (BrokerOrderBuySellActivity) view;
                    activity.showWebServiceError(error);
                    BrokerOrderConfirmationView confirmationView = activity.confirmationView;
                    if (confirmationView != null) {
                        confirmationView.bindSlider();
                    }
                }
                return Unit.INSTANCE;
            }
            case 21: {
                return CarouselCellView.c((CarouselCellView) this.receiver, (ComposeScope) arg1, (Integer) arg2);
            }
            case 22: {
                ChangeCallback callback = (ChangeCallback) this.receiver;
                PopupState errorMsg = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                errorMsg.getClass();

                // The callback is dismissed before the error is shown, and the error is shown only
                // if the callback's context is a BaseActivity.
                callback.dismiss();
                Context context = callback.getContext();
                BaseActivity baseActivity = null;
                if (context instanceof BaseActivity) {
                    baseActivity = (BaseActivity) context;
                }

                if (baseActivity != null) {
                    baseActivity.showWebServiceError(errorMsg);
                }

                return Unit.INSTANCE;
            }
            case 23: {
                MessageTransaction transaction = (MessageTransaction) this.receiver;
                ((Integer) arg1).getClass();
                // The three type checks are independent, so an object matching several types is
                // handled by each branch in turn.
                if (arg2 instanceof MessageEvent) {
                    MessageEvent event = (MessageEvent) arg2;
                    // The pending set is created on first use and kept on the transaction. Being a
                    // set, it holds each event once, while the event log receives the event on
                    // every call.
                    MutableScatterSet<Object> pending = (MutableScatterSet<Object>) transaction.pendingEvents;
                    if (pending == null) {
                        pending = new MutableScatterSet<>();
                        transaction.pendingEvents = pending;
                    }

                    pending.add(event);
                    ((ActionList) transaction.eventLog).add(event);
                }
                if (arg2 instanceof MessageAction2) {
                    transaction.handleAction((MessageAction2) arg2);
                }
                if (arg2 instanceof MessageDismiss) {
                    ((MessageDismiss) arg2).dismiss();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                ConfirmFiatWithdrawalPresenter presenter = (ConfirmFiatWithdrawalPresenter) this.receiver;
                PopupState errorMsg = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                errorMsg.getClass();

                // Follows the same steps as case 2: progress is hidden, then the view is fetched
                // again to show the error.
                ConfirmFiatWithdrawalView view = (ConfirmFiatWithdrawalView) presenter.getView();
                if (view != null) {
                    ((ConfirmFiatWithdrawalActivity) view).hideProgressView();
                }

                view = (ConfirmFiatWithdrawalView) presenter.getView();
                if (view != null) {
                    ((ConfirmFiatWithdrawalActivity) view).showWebServiceError(errorMsg);
                }

                return Unit.INSTANCE;
            }
            case 25: {
                ConfirmPasswordResetPresenter presenter = (ConfirmPasswordResetPresenter) this.receiver;
                PopupState errorMsg = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                errorMsg.getClass();

                // Follows the same steps as case 24, for the password-reset screen.
                ConfirmPasswordResetView view = (ConfirmPasswordResetView) presenter.getView();
                if (view != null) {
                    ((ConfirmPasswordResetActivity) view).hideProgressView();
                }

                view = (ConfirmPasswordResetView) presenter.getView();
                if (view != null) {
                    ((ConfirmPasswordResetActivity) view).showWebServiceError(errorMsg);
                }

                return Unit.INSTANCE;
            }
            case 26: {
                ConfirmationPresenter presenter = (ConfirmationPresenter) this.receiver;
                PopupState error = (PopupState) arg1;
                Boolean confirmed = (Boolean) arg2;

                // The error reaches the fragment only while a view is attached; neither argument
                // is null-checked.
                if (presenter.isViewAttached()) {
                    ConfirmationContractView view = (ConfirmationContractView) presenter.getView();
                    ((ConfirmationFragment) view).handleConfirmError(error);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                ContinueWithEmailPresenter presenter = (ContinueWithEmailPresenter) this.receiver;
                PopupState errorMsg = (PopupState) arg1;
                ((Boolean) arg2).getClass();
                errorMsg.getClass();

                ContinueWithEmailView view = (ContinueWithEmailView) presenter.getView();
                if (view != null) {
                    ((ContinueWithEmailActivity) view).hideProgressView();
                }

                view = (ContinueWithEmailView) presenter.getView();
                if (view != null) {
                    BaseActivity baseActivity = (ContinueWithEmailActivity) view;

                    // As in case 0, errors with hasImage set are skipped.
                    if (!errorMsg.hasImage) {
                        baseActivity.showWebServiceError(errorMsg);
                    }
                }

                return Unit.INSTANCE;
            }
            case 28: {
                // Forwards the file chooser callback and its parameters, and returns the result of
                // that call.
                return ConversationExtensionBottomSheetFragment.w0((ConversationExtensionBottomSheetFragment) this.receiver,
                        (ValueCallback) arg1, (WebChromeClient.FileChooserParams) arg2
                );
            }
            default: {
                // Also reached for caseIndex 20. It renders the card with fixed changed flags and
                // ignores arg2's value.
                CardViewModel model = (CardViewModel) this.receiver;
                ComposeScope composer = (ComposeScope) arg1;
                ((Integer) arg2).getClass();
                CardContent.render(model, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
