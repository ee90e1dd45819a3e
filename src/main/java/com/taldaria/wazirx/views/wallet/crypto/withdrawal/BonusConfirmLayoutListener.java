/*
 * Fills the texts of a WithdrawalBonusConfirmView from its dialogInfo once a layout pass gives the
 * view a positive width, and then unregisters itself. Every text goes through DepositBonusStore's
 * formatBonusText before it is shown.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal;

import android.view.View;
import android.view.ViewTreeObserver;

import com.taldaria.wazirx.models.action.BaseAction;

import unnamed.ActionClickListener5;
import unnamed.DepositBonusStore;

public final class BonusConfirmLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WithdrawalBonusConfirmView bonusConfirmView;

    public BonusConfirmLayoutListener(WithdrawalBonusConfirmView view) {
        bonusConfirmView = view;
    }

    @Override
    public void onGlobalLayout() {
        // The early return leaves the listener registered, so the next layout pass tries again.
        // Removal only happens after a pass where the width is greater than zero.
        if (bonusConfirmView.getWidth() <= 0) {
            return;
        }

        // When dialogInfo is still null here, nothing is filled but the listener is still removed
        // below. setDialogInfo must therefore run before the first layout with a positive width.
        if (bonusConfirmView.dialogInfo != null) {
            bonusConfirmView.title.setText(DepositBonusStore.getInstance().formatBonusText(bonusConfirmView.dialogInfo.getTitle()));
            BaseAction action = bonusConfirmView.dialogInfo.getMessageAction();
            // The arrow shows and the container gets a click handler only for a non-null,
            // supported action. Otherwise the arrow is hidden, no handler is set, and the message
            // text stays as the layout defined it.
            if (action != null && action.isSupported()) {
                bonusConfirmView.message.setText(DepositBonusStore.getInstance().formatBonusText(action.getTitle()));
                bonusConfirmView.messageContainer.setOnClickListener(new ActionClickListener5(10, bonusConfirmView, action));
                bonusConfirmView.messageArrow.setVisibility(View.VISIBLE);
            } else {
                bonusConfirmView.messageArrow.setVisibility(View.GONE);
            }
            bonusConfirmView.checkBox.setText(DepositBonusStore.getInstance().formatBonusText(bonusConfirmView.dialogInfo.getConfirmationText()));
        }

        // The listener is removed, so the texts are filled at most once per view.
        ViewTreeObserver obs = bonusConfirmView.getViewTreeObserver();
        obs.removeOnGlobalLayoutListener(this);
    }
}
