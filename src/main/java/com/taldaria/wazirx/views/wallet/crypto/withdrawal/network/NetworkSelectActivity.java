/*
 * Screen where the user picks the blockchain network for a crypto withdrawal. The starting intent
 * supplies the currency, the current network, the entered address and whether fees are shown, and
 * these seed a NetworkListAdapter that points back at this activity. Each resume shows the
 * repository's known networks first and then the fetched ones, both through the presenter. A row
 * tap updates selectedNetwork and the confirm area, whose button works only while the disclaimer
 * checkbox is ticked; confirming returns the chosen network to the caller as the "network" extra.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.network;

import unnamed.WalletRepository;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BlockchainNetwork;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

import unnamed.BaseActivity;
import unnamed.BaseView;
import unnamed.BackgroundStyler;
import unnamed.CommonUtils2;
import unnamed.LayoutInflaterHelper;
import unnamed.NetworkSelectView;
import unnamed.PressScaleTouchListener;
import unnamed.Presenter;
import unnamed.ServiceLocator;

public class NetworkSelectActivity extends BaseActivity implements NetworkSelectView {

    @BindView(R.id.toolbar_title) protected TextView toolbarTitle;

    @BindView(R.id.toolbar) protected Toolbar toolBar;

    @BindView(R.id.toolbar_button_back) protected TextViewPlus backButton;

    @BindView(R.id.background_view) protected View bgView;

    @BindView(R.id.network_title) protected TextView networkTitle;

    @BindView(R.id.network_list_view) protected RecyclerView networkListView;

    @BindView(R.id.network_select_action_container) protected View networkActionContainer;

    @BindView(R.id.network_select_action) protected Button networkAction;

    @BindView(R.id.network_select_checkbox) protected CheckBox networkSelectCheckbox;

    @BindView(R.id.loading_indicator) protected ProgressBar loadingIndicator;

    public LinearLayoutManager layoutManager;

    /**
     * The network handed back to the caller; it starts as the intent's "network" extra and is
     * replaced by NetworkClickListener when a different row is tapped.
     */
    public BlockchainNetwork.Network selectedNetwork;

    public NetworkListAdapter adapter;

    public String currency;

    public boolean showFee;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_network_select;
    }

    @Override
    public final Presenter createPresenter(Bundle savedInstanceState) {
        // getExtras() returns null when the intent carries no extras, so this line needs them
        // present; showFee falls back to true when the caller leaves it out.
        currency = getIntent().getExtras().getString("currency");
        showFee = getIntent().getBooleanExtra("showFee", true);

        NetworkSelectPresenter presenter = new NetworkSelectPresenter();
        presenter.currency = currency;
        return presenter;
    }

    @Override
    public final View getRootView() {
        return bgView;
    }

    @Override
    public final BaseView getViewInterface() {
        return this;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields stay null until this call, so it must come before any use of them
        // below.
        ButterKnife.bind(this);

        networkAction.setOnTouchListener(new PressScaleTouchListener());

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        networkListView.setLayoutManager(layoutManager);

        selectedNetwork = (BlockchainNetwork.Network) getIntent().getExtras().getSerializable("network");
        String address = getIntent().getExtras().getString("address");
        adapter = new NetworkListAdapter();
        // currency is assigned only in createPresenter, so that must already have run for the
        // adapter to get a non-null currency, which onBindViewHolder upper-cases.
        adapter.currency = currency;
        adapter.selectedNetwork = selectedNetwork;
        adapter.address = address;
        adapter.showFee = showFee;
        // This back reference lets row taps change this screen's selectedNetwork, button label,
        // disclaimer and checkbox.
        adapter.activity = this;
        networkListView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NetworkSelectPresenter presenter = (NetworkSelectPresenter) getPresenter();
        String presenterCurrency = presenter.currency;
        // show the networks already known before requesting fresh ones
        if (presenter.isViewAttached()) {
            ((NetworkSelectActivity) presenter.getView()).loadingIndicator.setVisibility(View.VISIBLE);
            Lazy repositoryLazy = WalletRepository.networksLazy;
            presenter.updateNetworks(WalletRepository.getInstance().findNetwork(presenterCurrency).visibleWithdrawNetworks());
        }
        // The fetch runs whether or not the view is attached, and a null result reaches
        // updateNetworks as null rather than an empty list, leaving that case to the presenter.
        Lazy repositoryLazy = WalletRepository.networksLazy;
        WalletRepository.getInstance().fetchNetworks(presenterCurrency, network -> presenter.updateNetworks(network != null ? network.visibleWithdrawNetworks() : null));
    }

    @Override
    public final void updateAppearance() {
        super.updateAppearance();
        LayoutInflaterHelper.setTextColorAttr(toolbarTitle, R.attr.main_navigation_onNavigation);
        LayoutInflaterHelper.setCompoundTintAttr(backButton, R.attr.main_navigation_onNavigation);
        LayoutInflaterHelper.setTextColorAttr(networkTitle, R.attr.main_text_primary);
        networkSelectCheckbox.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary));
        networkAction.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_alt_text_onPrimary));

        toolBar.setBackgroundColor(
                BackgroundStyler.resolveThemeColor(toolBar.getContext(), R.attr.main_navigation_bg)
        );
        LayoutInflaterHelper.setBackgroundAttr(bgView, R.attr.main_bg_surface_alt);
        toolbarTitle.setTextAppearance(toolbarTitle.getContext(), R.style.heading_5_bold);
        networkTitle.setTextAppearance(toolbarTitle.getContext(), R.style.base_regular);
        networkSelectCheckbox.setTextAppearance(networkSelectCheckbox.getContext(), R.style.base_regular);
        networkAction.setTextAppearance(this, R.style.large_bold);
        BackgroundStyler.applyBackgroundColor(networkAction, R.attr.brand_alt_bg_primary);

        // ColorStateList uses the first state set that matches, so the checked entry comes first
        // and the empty set last as the fallback: a ticked box is tinted brand_alt_bg_primary, an
        // unticked one main_text_secondary.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        Lazy themeLazy = ServiceLocator.instanceLazy;
        int[] colors = new int[]{
                CommonUtils2.getThemeColor(
                        getTheme(),
                        ServiceLocator.instance().themeResId,
                        new int[]{R.attr.brand_alt_bg_primary}, 0, 0),
                CommonUtils2.getThemeColor(getTheme(), ServiceLocator.instance().themeResId, new int[]{R.attr.main_text_secondary}, 0, 0)
        };

        networkSelectCheckbox.setButtonTintList(new ColorStateList(states, colors));
    }

    @Override
    public final void updateTextAppearance() {
        super.updateTextAppearance();
        networkTitle.setText(R.string.networks_description);
        // Generic label, replaced with network-specific text when a row tap picks a different
        // network.
        networkAction.setText(R.string.networks_title);
    }

    @OnClick(R.id.toolbar_button_back)
    public void backClicked() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no network extra.
        finish();
    }

    @OnClick(R.id.network_select_action)
    public void actionClicked() {
        Intent returnIntent = new Intent();
        // If no different row was tapped, this returns the same network the screen was opened
        // with.
        returnIntent.putExtra("network", selectedNetwork);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @OnCheckedChanged(R.id.network_select_checkbox)
    public void checkBoxChanged() {
        // Confirm is enabled only while the disclaimer is ticked, and alpha 0.2 greys it out
        // otherwise; a row tap that unticks the box runs this too and disables the button again.
        if (networkSelectCheckbox.isChecked()) {
            networkAction.setEnabled(true);
            networkAction.setAlpha(1);
        } else {
            networkAction.setEnabled(false);
            networkAction.setAlpha(0.2f);
        }
    }
}
