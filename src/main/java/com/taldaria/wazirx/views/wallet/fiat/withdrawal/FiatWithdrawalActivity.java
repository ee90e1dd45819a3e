/*
 * Shows the INR withdrawal flow inside the shared web-view screen, with a themed toolbar whose
 * back button closes the activity. The presenter from createPresenter reports success through
 * onWithdrawalSucceeded, which hides the page and closes the screen once the success dialog is
 * dismissed. updateAppearance and updateTextAppearance extend the base versions, recolouring and
 * retitling the toolbar after the base class has applied its own styling.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal;

import unnamed.ThemeUtils;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.base.BaseWebViewActivity;
import com.taldaria.wazirx.views.custom.TextViewPlus;


public class FiatWithdrawalActivity extends BaseWebViewActivity<FiatWithdrawalPresenter> implements FiatWithdrawalPresenter.FiatWithdrawalView{
    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.background_view)
    protected View bgView;

    @BindView(R.id.toolbar)
    protected Toolbar toolBar;

    @BindView(R.id.toolbar_button_back)
    protected TextViewPlus backButton;

    /**
     * Both this tap handler and close end the activity the same way.
     */
    @OnClick(R.id.toolbar_button_back)
    public void backClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void close(){
        finish();
    }

    @Override
    public FiatWithdrawalPresenter createPresenter(Bundle savedInstanceState) {
        return new FiatWithdrawalPresenter();
    }

    /**
     * Stopping and hiding the web view first keeps the finished page from loading or being used
     * behind the success dialog.
     */
    @Override
    public void onWithdrawalSucceeded(String message) {
        webView.stopLoading();
        webView.setVisibility(View.INVISIBLE);

        // Dismissing the dialog, not showing it, is what finishes the activity.
        showSuccessMessage(message, dialogInterface -> onSuccessDialogDismissed(dialogInterface));
    }

    private void onSuccessDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void updateAppearance() {
        super.updateAppearance();

        // Each colour is resolved from a theme attribute against the view's own context, so it
        // follows the current theme.
        title.setTextColor(ThemeUtils.resolveColor(R.attr.colorTextPrimary, title.getContext()));
        backButton.setTextColor(ThemeUtils.resolveColor(R.attr.colorTextPrimary, backButton.getContext()));
        toolBar.setBackgroundColor(ThemeUtils.resolveColor(R.attr.colorPrimary, toolBar.getContext()));
        bgView.setBackgroundColor(ThemeUtils.resolveColor(R.attr.colorBackgroundPrimary, bgView.getContext()));

        title.setTextAppearance(title.getContext(), R.style.heading_5_bold);
    }

    @Override
    public void updateTextAppearance() {
        super.updateTextAppearance();
        // The short currency code is upper-cased with the default locale and substituted into the
        // title pattern, so a pattern "%s withdrawal" with "inr" would read "INR withdrawal".
        title.setText(String.format(getResources().getString(R.string.wallet_withdrawal_title), getString(R.string.currency_inr_short).toUpperCase()));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_wallet_fiat_withdrawal;
    }
}
