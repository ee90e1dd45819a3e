/*
 * Handles a tap on one wallet row. The tap needs the sheet's activity to be set. An entry matching
 * one ThirdPartyType value opens WalletTransferActivity with the currency. Any other entry checks
 * the deposit-bonus state and either shows a bonus confirmation dialog or calls
 * openWithdrawScreen. On every path except the dialog, the host activity is finished afterwards.
 */
package com.taldaria.wazirx.views.base;

import unnamed.AppDialogBuilder;
import android.content.Intent;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.DepositBonus;
import com.taldaria.wazirx.models.ThirdParty;
import com.taldaria.wazirx.views.BottomSheetActivity;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalBonusConfirmView;
import com.taldaria.wazirx.views.wallet.transfer.WalletTransferActivity;

import kotlin.Lazy;

import unnamed.AppDialog;
import unnamed.CommonUtils2;
import unnamed.DepositBonusStore;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;
import unnamed.WithdrawalBonusConfirmHandler;

public final class ThirdPartyClickListener implements View.OnClickListener {
    public final BottomSheetView$BottomSheetAdapter$ViewHolder holder;
    /**
     * The row's entry as it was at bind time.
     */
    public final ThirdParty thirdParty;

    public ThirdPartyClickListener(BottomSheetView$BottomSheetAdapter$ViewHolder holder, ThirdParty thirdParty) {
        this.holder = holder;
        this.thirdParty = thirdParty;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void onClick(View v) {
        BottomSheetAdapter adapter = holder.adapter;
        BottomSheetActivity activity = adapter.bottomSheetView.activity;
        // Until a row holder has set the activity, a tap does nothing at all, not even finishing
        // the host.
        if (activity != null) {
            // Case-insensitive match on the entry's code.
            if (ThirdParty.ThirdPartyType.BINANCE.getValue().equalsIgnoreCase(thirdParty.getCode())) {
                Intent walletTransferIntent = new Intent(activity, WalletTransferActivity.class);
                walletTransferIntent.putExtra("currency", activity.currencyCode);
                activity.startActivity(walletTransferIntent);
            } else {
                Lazy instanceLazy = AppSessionManager.instanceLazy;
                // The dialog info is chosen by whether an unexpired bonus exists.
                DepositBonus.WithdrawConfirmDialog dialogInfo = ServiceLocator.getInstance().getThirdPartyRepository()
                        .getWithdrawConfirmationDialogInfo(DepositBonusStore.getInstance().hasUnexpiredBonus());
                // The dialog appears only when info exists and a bonus is running or unexpired.
                // Without info, the withdraw screen opens directly.
                if (dialogInfo != null && (DepositBonusStore.getInstance().isBonusRunning() || DepositBonusStore.getInstance().hasUnexpiredBonus())) {
                    WithdrawalBonusConfirmView bonusConfirmView = new WithdrawalBonusConfirmView(activity);
                    bonusConfirmView.setDialogInfo(dialogInfo);

                    AppDialogBuilder builder = new AppDialogBuilder(activity, ServiceLocator.getInstance().themeResId);
                    // The parameters below take text and scrim colors from theme attributes. The
                    // close gap is 20 dp in pixels, for example 60 px at 480 dpi.
                    builder.setAnchorView(bonusConfirmView);
                    builder.params.textColor = CommonUtils2.getThemeColor(activity.getTheme(),
                            ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorBackgroundWhite}, 0, 0);
                    // Multiplying before dividing limits integer truncation. For example, at 420
                    // dpi, 8400 / 160 gives 52 px.
                    builder.params.closeButtonGap = activity.getResources().getDisplayMetrics().densityDpi * 20 / 160;
                    builder.params.scrimColor = CommonUtils2.getThemeColor(activity.getTheme(),
                            ServiceLocator.getInstance().themeResId, new int[]{R.attr.form_dialog_background}, 0, 0);
                    AppDialog dialog = builder.createDialog();
                    // The handler receives the finished dialog, so the dialog is built before the
                    // listener is set.
                    bonusConfirmView.setListener(new WithdrawalBonusConfirmHandler(activity, dialog));
                    dialog.show();
                    // Returning here keeps the host activity alive behind the dialog.
                    return;
                } else {
                    // The withdrawal screen is started before the host is finished below.
                    activity.openWithdrawScreen();
                }
            }
            // This runs on every path except the one that shows the dialog.
            adapter.bottomSheetView.hostActivity.finish();
        }
    }
}
