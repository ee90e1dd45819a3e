/*
 * Decides what the deposit screen shows for one currency's BlockchainNetwork. The result is one of
 * three states: the tabbed network pager, a generic network error, or a disabled-deposit message
 * built from the server's DisabledMessageInfo. It reaches into DepositActivity's fields directly.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BlockchainNetwork;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.views.custom.EmptyStateView;

import unnamed.BasePresenter3;
import unnamed.DepositViewContract;
import unnamed.DisabledNetworkActionCallback;
import unnamed.NetworkPagerAdapter;
import unnamed.TextFormatUtils;

public final class DepositPresenter extends BasePresenter3 {

    /**
     * Set by DepositActivity.createPresenter. It is used by the retry listener to look up or fetch
     * networks.
     */
    public String currency;

    public final void applyNetwork(BlockchainNetwork blockchainNetwork) {
        // This branch is taken when the network is null, has no deposit details, or deposits are
        // not disabled. Otherwise the disabled-message branch below is taken.
        if (blockchainNetwork == null || blockchainNetwork.getDepositDetails() == null || !blockchainNetwork.getDepositDetails().getDisabled()) {
            // A null network or one with no visible deposit networks shows the error. This call
            // does not check isViewAttached first.
            if (blockchainNetwork == null || !blockchainNetwork.hasVisibleDepositNetworks()) {
                ((DepositActivity) ((DepositViewContract) getView())).showNetworkError();
            } else if (isViewAttached()) {
                DepositActivity depositActivity = (DepositActivity) ((DepositViewContract) getView());
                NetworkPagerAdapter networkPagerAdapter = depositActivity.pagerAdapter;
                // Only the visible deposit networks become tabs.
                networkPagerAdapter.networks = blockchainNetwork.visibleDepositNetworks();
                networkPagerAdapter.refresh();
                depositActivity.hideProgressView();
                depositActivity.emptyStateView.setVisibility(View.INVISIBLE);
                depositActivity.tabFragmentContainer.setVisibility(View.VISIBLE);
            }
        } else if (isViewAttached()) {
            // The disabled-deposit branch. The empty state's title and message come from
            // DisabledMessageInfo when it is present.
            DepositActivity depositActivity2 = (DepositActivity) ((DepositViewContract) getView());
            BlockchainNetwork.DisabledMessageInfo disabledMessageInfo = blockchainNetwork.getDepositDetails().getDisabledMessageInfo();
            EmptyStateView emptyStateView = depositActivity2.emptyStateView;
            String message = "";
            emptyStateView.setIcon("");
            BaseAction baseAction = null;
            String title;
            if (disabledMessageInfo != null) {
                String infoTitle = disabledMessageInfo.getTitle();
                String description = disabledMessageInfo.getDescription();
                // A blank title becomes "". For example, title blank and description "Paused"
                // gives title "" and message "Paused".
                title = !TextFormatUtils.isBlankOrEmpty(infoTitle) ? infoTitle : "";
                if (!TextFormatUtils.isBlankOrEmpty(description)) {
                    message = description;
                }
                // Only when both the title and the description are blank does the default title
                // with the upper-cased currency replace them. The message then stays "".
                if (TextFormatUtils.isBlankOrEmpty(infoTitle) && TextFormatUtils.isBlankOrEmpty(description)) {
                    title = String.format(depositActivity2.getString(R.string.disabled_deposit_token_title), depositActivity2.currency.toUpperCase());
                }
                // The button text is set only for an action with a non-blank title. For an action
                // with a blank title, the button's visibility is left unchanged.
                if (disabledMessageInfo.getAction() != null) {
                    baseAction = disabledMessageInfo.getAction();
                    if (!TextFormatUtils.isBlankOrEmpty(baseAction.getTitle())) {
                        depositActivity2.emptyStateView.setButtonText(baseAction.getTitle(), true);
                    }
                }
            } else {
                // With no message info, the default title is used, the message is "", and the
                // button is hidden below.
                title = String.format(depositActivity2.getString(R.string.disabled_deposit_token_title), depositActivity2.currency.toUpperCase());
            }
            if (baseAction == null) {
                depositActivity2.emptyStateView.setActionButtonVisible(false);
            }
            depositActivity2.emptyStateView.setTitle(title);
            depositActivity2.emptyStateView.setMessage(message);
            // The listener receives the possibly-null message info, which carries the action if
            // there is one.
            depositActivity2.emptyStateView.setListener(new DisabledNetworkActionCallback(depositActivity2, disabledMessageInfo));
            depositActivity2.emptyStateView.setVisibility(View.VISIBLE);
            depositActivity2.tabFragmentContainer.setVisibility(View.INVISIBLE);
            depositActivity2.hideProgressView();
        }
    }
}
