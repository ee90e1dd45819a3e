/*
 * Builds a withdrawal bonus warning panel from a layout and binds its views with ButterKnife. The
 * caller sets dialogInfo, and optionally a BonusConfirmActions listener, before the first layout.
 * A BonusConfirmLayoutListener registered in the constructor then copies the dialog texts in.
 * Cancel and withdraw clicks are forwarded to the listener, and the checkbox controls whether the
 * withdraw button is visible.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.DepositBonus;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BonusConfirmActions;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public class WithdrawalBonusConfirmView extends FrameLayout {

    @BindView(R.id.warning_title)
    protected TextView title;

    @BindView(R.id.warning_message)
    protected TextView message;

    @BindView(R.id.warning_message_arrow)
    protected TextViewPlus messageArrow;

    @BindView(R.id.warning_message_container)
    protected View messageContainer;

    @BindView(R.id.warning_check_box)
    protected CheckBox checkBox;

    @BindView(R.id.warning_withdraw)
    protected Button withdrawBtn;

    @BindView(R.id.warning_cancel)
    protected Button cancelBtn;

    /**
     * BonusConfirmLayoutListener reads this field during the first layout with a positive width,
     * so a value set later is never displayed.
     */
    public DepositBonus.WithdrawConfirmDialog dialogInfo;

    /**
     * This may stay null; cancel and withdraw clicks are then ignored.
     */
    public BonusConfirmActions listener;

    public static final int DEFAULT_STATE = 0;

    public WithdrawalBonusConfirmView(BaseActivity context) {
        super(context);
        Lazy lazyInstance = ServiceLocator.lazyInstance;
        // The theme is applied to the context before inflation, so the theme attributes used by
        // the inflated layout and the stylers below resolve against it.
        getContext().setTheme(ServiceLocator.getInstance().themeResId);
        View child = View.inflate(getContext(), R.layout.view_wallet_withdrawal_bonus_confirm, null);
        // The child is attached before binding, and all view fields are looked up inside it.
        addView(child);
        ButterKnife.bind(this, child);

        LayoutInflaterHelper.applyButtonStyle(withdrawBtn);
        LayoutInflaterHelper.applyButtonStyle(cancelBtn);
        BackgroundStyler.applyBackgroundColor(messageContainer, R.attr.colorControlBackground);
        BackgroundStyler.applyBackgroundColor(cancelBtn, R.attr.colorDefault);
        BackgroundStyler.applyBackgroundColor(withdrawBtn, R.attr.sell);

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // A new listener is only registered while the observer is alive, because a dead observer
        // cannot accept registrations.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new BonusConfirmLayoutListener(this));
        }
    }

    public void setListener(BonusConfirmActions listener) {
        this.listener = listener;
    }

    @OnClick(R.id.warning_cancel)
    public void cancelClicked() {
        if (listener != null) {
            listener.cancelClicked();
        }
    }

    /**
     * Each click re-reads the checked state. The withdraw button is visible only while the box is
     * checked, so withdrawal requires the acknowledgement to be ticked.
     */
    @OnClick(R.id.warning_check_box)
    public void checkBoxClicked() {
        if (checkBox.isChecked()) {
            withdrawBtn.setVisibility(VISIBLE);
        } else {
            withdrawBtn.setVisibility(GONE);
        }
    }

    /**
     * Only stores the value; it is not rendered until the layout listener runs.
     */
    public void setDialogInfo(DepositBonus.WithdrawConfirmDialog dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @OnClick(R.id.warning_withdraw)
    public void withdrawClicked() {
        if (listener != null) {
            listener.withdrawClicked();
        }
    }
}
