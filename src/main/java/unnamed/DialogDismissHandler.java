/*
 * A single dismiss listener whose kind, fixed at construction, picks which follow-up runs on the
 * target when a dialog closes. Each kind casts the target to one specific screen, action handler
 * or listener type, so kind and target must be paired when the handler is built; a mismatch throws
 * ClassCastException at dismiss time. Most kinds close a screen, some after setting a result.
 * Action handlers are told their action completed, and a few kinds relay the dismiss or reload
 * data. Every kind outside 0 to 28 falls to the default branch, which treats the target as the
 * withdrawal screen.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.taldaria.wazirx.models.InrWithdrawTransaction;
import com.taldaria.wazirx.models.action.ActivateFuturesAccountHandler;
import com.taldaria.wazirx.models.action.FuturesClosePositionHandler;
import com.taldaria.wazirx.models.action.OpenAdjustPositionHandler;
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatHandler;
import com.taldaria.wazirx.models.action.OpenDepositHandler;
import com.taldaria.wazirx.models.action.OpenFollowSheetHandler;
import com.taldaria.wazirx.models.action.ShowMessageActionHandler;
import com.taldaria.wazirx.models.action.ShowPopupActionHandler;
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity;
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity;
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity;
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity;
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity;
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity;
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity;
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity;
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity;
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity;
import com.taldaria.wazirx.views.wallet.details.DetailsActivity;
import com.taldaria.wazirx.views.wallet.fiat.deposit.FiatDepositActivity;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity;
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.webview.FiatWithdrawalWebViewActivity;

import kotlin.Lazy;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    /**
     * Selects the branch in onDismiss; values 0 to 28 each have their own case.
     */
    public final int kind;
    /**
     * The object acted on; its required runtime type depends on kind, and it is cast without a
     * check.
     */
    public final Object target;

    public DialogDismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Stores true under the registration key, then hands RESPONSE_CODE_LOGIN back to the
            // calling screen and closes this one.
            case 0: {
                AccountAlreadyExistsActivity activity = (AccountAlreadyExistsActivity) target;
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                ServiceLocator.get().getClass();
                SharedPreferences preferences = AppPreferenceStore.preferences;
                // The flag is stored as the string "true" rather than as a boolean.
                AppPreferenceStore.put("Wazirx_User_Register", String.valueOf(true));
                activity.setResult(BaseActivity.RESPONSE_CODE_LOGIN);
                activity.finish();
                return;
            }
            // completedAction gets true and a null second argument, the same pair that every
            // action-handler kind below passes.
            case 1:
                // Completes the handler's action.
                ((ActivateFuturesAccountHandler) target).completedAction(true, null);
                return;
            // Closes the sessions dialog held by the screen, then asks the presenter to reload the
            // session list; each step is skipped when its object is null.
            case 2: {
                ActiveSessionsActivity activity = (ActiveSessionsActivity) target;
                AppDialog sessionsAdapter = activity.getSessionDialog();
                if (sessionsAdapter != null) sessionsAdapter.dismiss();
                ActiveSessionsPresenter presenter = (ActiveSessionsPresenter) activity.getPresenter();
                if (presenter != null) presenter.loadSessions(true, false);
                return;
            }
            // Reports RESULT_OK to the calling screen, then closes this one.
            case 3: {
                AddWalletAddressActivity activity = (AddWalletAddressActivity) target;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            // Relays the dismiss to a wrapped listener but passes null instead of the real dialog,
            // so that listener must not rely on its argument. A null target is tolerated.
            case 4: {
                DialogInterface.OnDismissListener listener = (DialogInterface.OnDismissListener) target;
                if (listener != null) listener.onDismiss(null);
                return;
            }
            // Delegates to a static BaseActivity helper that clears that screen's socket status
            // dialog.
            case 5:
                BaseActivity.clearSocketStatusDialog((BaseActivity) target);
                return;
            // Forwards the real dialog to the listener stored in the builder's params; nothing
            // happens when no listener was set.
            case 6: {
                DialogParams builder = ((AppDialogBuilder) target).target;
                DialogInterface.OnDismissListener listener = builder.onDismissListener;
                if (listener != null) listener.onDismiss(dialog);
                return;
            }
            // Calls prepare with the callback's own context before notifying the optional close
            // callback, so preparation always happens before the close is reported.
            case 7: {
                ChangeCallback callback = (ChangeCallback) target;
                callback.prepare(callback.getContext());
                CloseClickCallback closeCallback = callback.closeCallback;
                if (closeCallback != null) closeCallback.closeClicked();
                return;
            }
            case 8: {
                // Opens the wallet details screen for the withdrawn currency and then closes this
                // one.
                ConfirmFiatWithdrawalActivity activity = (ConfirmFiatWithdrawalActivity) target;
                int zeroValue = ConfirmFiatWithdrawalActivity.zeroValue;
                Intent intent = new Intent(activity, DetailsActivity.class);
                // The wallet screen reads its currency from "fund": the withdrawn one, so a wallet
                // screen opened anew (the flow began from a link, none below) shows that wallet.
                intent.putExtra("fund", ((InrWithdrawTransaction) activity.getIntent()
                        .getSerializableExtra("withdrawTransaction")).getCurrency());
                // CLEAR_TOP together with SINGLE_TOP reuses a details screen already in the back
                // stack and removes the screens above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            // Same registration and login-result steps as kind 0, applied to the email screen.
            case 9: {
                ContinueWithEmailActivity activity = (ContinueWithEmailActivity) target;
                int defaultFlag = ContinueWithEmailActivity.DEFAULT_FLAG;
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                ServiceLocator.get().getClass();
                SharedPreferences preferences = AppPreferenceStore.preferences;
                AppPreferenceStore.put("Wazirx_User_Register", String.valueOf(true));
                activity.setResult(BaseActivity.RESPONSE_CODE_LOGIN);
                activity.finish();
                return;
            }
            // Kinds 10, 11, 12, 15 and 21 only close their screen, without setting a result.
            case 10: {
                FiatDepositActivity activity = (FiatDepositActivity) target;
                int initialCode = FiatDepositActivity.INITIAL_CODE;
                activity.finish();
                return;
            }
            case 11: {
                FiatWithdrawalWebViewActivity activity = (FiatWithdrawalWebViewActivity) target;
                activity.finish();
                return;
            }
            case 12: {
                ForgotPasswordActivity activity = (ForgotPasswordActivity) target;
                int defaultRequestCode = ForgotPasswordActivity.DEFAULT_REQUEST_CODE;
                activity.finish();
                return;
            }
            // Like kind 1, this signals completion to the position-closing action handler.
            case 13:
                ((FuturesClosePositionHandler) target).completedAction(true, null);
                return;
            // Broadcasts update_user_profile through the local broadcast manager before finishing.
            // Only receivers registered in this process for that action get it.
            case 14: {
                GrandMasterLoadingActivity activity = (GrandMasterLoadingActivity) target;
                int defaultCode = GrandMasterLoadingActivity.DEFAULT_CODE;
                Intent intent = new Intent("update_user_profile");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                activity.finish();
                return;
            }
            case 15: {
                KycJourneyActivity activity = (KycJourneyActivity) target;
                int defaultCode = KycJourneyActivity.DEFAULT_CODE;
                activity.finish();
                return;
            }
            // Same registration and login-result steps as kind 0, applied to the onboarding
            // screen.
            case 16: {
                OnBoardActivity activity = (OnBoardActivity) target;
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                ServiceLocator.get().getClass();
                SharedPreferences preferences = AppPreferenceStore.preferences;
                AppPreferenceStore.put("Wazirx_User_Register", String.valueOf(true));
                activity.setResult(BaseActivity.RESPONSE_CODE_LOGIN);
                activity.finish();
                return;
            }
            // Kinds 17 to 20, 26 and 27 signal completion to their action handlers the same way.
            case 17:
                ((OpenAdjustPositionHandler) target).completedAction(true, null);
                return;
            case 18:
                ((OpenCustomerSupportChatHandler) target).completedAction(true, null);
                return;
            case 19:
                ((OpenDepositHandler) target).completedAction(true, null);
                return;
            case 20:
                ((OpenFollowSheetHandler) target).completedAction(true, null);
                return;
            case 21: {
                ReKycJourneyActivity activity = (ReKycJourneyActivity) target;
                int defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
                activity.finish();
                return;
            }
            // Kinds 22 and 24 both go through the shared GiftStepActivity type and end the step
            // with finishAsSkipped.
            case 22: {
                GiftStepActivity giftStep = (SendGiftAmountActivity) target;
                giftStep.finishAsSkipped();
                return;
            }
            // Kinds 23 and 25 report RESULT_CANCELED to the caller, then close the screen.
            case 23: {
                SendGiftCurrencyActivity activity = (SendGiftCurrencyActivity) target;
                int defaultFlag = SendGiftCurrencyActivity.defaultFlag;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            case 24: {
                GiftStepActivity giftStep = (SendGiftThemeActivity) target;
                int defaultTheme = SendGiftThemeActivity.DEFAULT_THEME;
                giftStep.finishAsSkipped();
                return;
            }
            case 25: {
                SentGiftDetailsActivity activity = (SentGiftDetailsActivity) target;
                int defaultIndex = SentGiftDetailsActivity.DEFAULT_INDEX;
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
            case 26:
                ((ShowMessageActionHandler) target).completedAction(true, null);
                return;
            case 27:
                ((ShowPopupActionHandler) target).completedAction(true, null);
                return;
            // Goes from the screen to its presenter and back to the presenter's view, then
            // launches a coroutine built by SpotTabStyleBlock in that view's lifecycle scope.
            // Because it uses the lifecycle scope, the coroutine is cancelled when that lifecycle
            // is destroyed. Nothing runs if the presenter or the view is null.
            case 28: {
                SpotExchangeActivity activity = (SpotExchangeActivity) target;
                SpotExchangePresenter presenter = (SpotExchangePresenter) activity.getPresenter();
                if (presenter != null) {
                    SpotExchangeActivity view = (SpotExchangeActivity) presenter.getView();
                    if (view != null) {
                        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(view), null, null, SpotTabStyleBlockKt.SpotTabStyleBlock(view), 3);
                    }
                }
                return;
            }
            // Posts a WithdrawalCloseRunnable for the screen to run 1000 ms later. It uses a
            // Handler tied to the calling thread's looper, so this must run on a thread that has
            // one.
            default: {
                WithdrawalActivity activity = (WithdrawalActivity) target;
                new Handler().postDelayed(new WithdrawalCloseRunnable(activity), 1000L);
                return;
            }
        }
    }
}
