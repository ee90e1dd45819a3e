/*
 * Shows the saved wallet addresses for the currency named by the "currency" intent extra.
 * createPresenter copies that extra into an AddressBookPresenter, which fetches the list. onCreate
 * binds the views, starts in list mode and gives the RecyclerView a MultiTypeAdapter that starts
 * empty. Both the toolbar subtitle and the empty-state button go through createNewAddress, and a
 * valid 2FA result also reloads the list through the presenter's loadAddresses. showAddressList
 * and showEmptyState switch between the list and an empty-state panel, and returnSelectedAddress
 * closes the screen with the chosen address as its result.
 */
package com.taldaria.wazirx.views.wallet.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.AddressBook;
import com.taldaria.wazirx.models.action.OpenCreateAddressAction;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.collections.CollectionsKt;

import unnamed.AddressBookView;
import unnamed.AddressListScrollListener;
import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BaseView2;
import unnamed.ChildAttachStateListener;
import unnamed.ImageLoader;
import unnamed.GsonUtils;
import unnamed.LayoutInflaterHelper;
import unnamed.MultiTypeAdapter;
import unnamed.Presenter2;
import unnamed.ServiceLocator;
import unnamed.StringUtils3;

public class WalletAddressBookActivity extends BaseActivity implements AddressBookView {

    /**
     * Copied from the "currency" intent extra in createPresenter; showEmptyState and
     * updateTextAppearance call toUpperCase on it, so it must be non-null by then.
     */
    public String currency;

    @BindView(R.id.addresses_disclaimer) View disclaimerView;
    @BindView(R.id.addresses_disclaimer_icon) TextViewPlus disclaimerIcon;
    @BindView(R.id.addresses_disclaimer_text) TextView disclaimerText;

    @BindView(R.id.addresses_list_title) TextView listTitle;
    @BindView(R.id.address_rcv) RecyclerView addressbookRecyclerview;
    @BindView(R.id.empty_state_view) EmptyStateView emptyStateView;

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle) TextView toolbarSubtitle;

    @BindView(R.id.root_view) ConstraintLayout parentView;
    @BindView(R.id.empty_state_image) ImageView emptyStateImage;

    @BindView(R.id.toolbar) protected Toolbar toolBar;
    @BindView(R.id.toolbar_button_back) protected TextViewPlus backButton;

    /**
     * Created in onCreate with an empty item list and this activity as its listener.
     */
    public MultiTypeAdapter adapter;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_wallet_addresses;
    }

    @Override
    public final View getRootView() {
        return parentView;
    }

    @Override
    public final Presenter2 createPresenter(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent; the same value goes to the
        // presenter, which sends it with the fetch.
        this.currency = getIntent().getStringExtra("currency");

        AddressBookPresenter addressBookPresenter = new AddressBookPresenter();
        addressBookPresenter.currency = this.currency;
        return addressBookPresenter;
    }

    @Override
    public final BaseView2 getViewInterface() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before showAddressList and the setup below, since these read the
        // @BindView fields.
        ButterKnife.bind(this);

        // Starts in list mode: the Add subtitle shows and both empty-state views are hidden.
        showAddressList();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        addressbookRecyclerview.setLayoutManager(linearLayoutManager);

        // Items start as an empty list, and this activity is set as listener so row events reach
        // this screen.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(3);
        multiTypeAdapter.context = this;
        multiTypeAdapter.items = CollectionsKt.emptyList();
        adapter = multiTypeAdapter;
        multiTypeAdapter.listener = this;
        addressbookRecyclerview.setAdapter(multiTypeAdapter);
        addressbookRecyclerview.addOnScrollListener(new AddressListScrollListener(this, 3));
        addressbookRecyclerview.addOnItemTouchListener(new ChildAttachStateListener(this, 1));

        // Chooses the disclaimer wording: the required variant when the session says withdrawals
        // need verification, and the plain one otherwise.
        boolean twoFactorRequired = ServiceLocator.getUserSession().isWithdrawVerificationRequired();

        disclaimerText.setText(twoFactorRequired ? getString(R.string.addresses_rbi_disclaimer_required) : getString(R.string.addresses_rbi_disclaimer));
        disclaimerView.setVisibility(View.VISIBLE);
		// Loads the "no_address" image into the empty-state image, tinted with colours resolved
		// from the current theme's main_text_secondary attribute.
		ImageLoader.load(emptyStateImage, "no_address", StringUtils3.themedColors(getTheme(), ServiceLocator.getUserSession().themeResId, new int[]{R.attr.main_text_secondary}, 0, 0));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.toolbar_subtitle)
    public void createNewAddress() {
        // Opens address creation for this currency; when the action responds, the presenter
        // reloads so that the new address appears.
        new OpenCreateAddressAction(currency).trigger(this, response -> ((AddressBookPresenter) getPresenter()).loadAddresses(), null);
    }

    @OnClick(R.id.toolbar_button_back)
    public void toolbarBackClicked() {
        finish();
    }

    /**
     * Hands the chosen address back to the caller: GsonUtils turns its attributes into JSON under
     * the "address_book" extra, the result is set to RESULT_OK, and then the screen closes.
     */
    public final void returnSelectedAddress(AddressBook address) {

        Intent extras = new Intent();
        extras.putExtra("address_book", GsonUtils.toJson(address.toAttributes()));

        setResult(Activity.RESULT_OK, extras);
        finish(); // close this activity and return to preview activity (if there is any)
    }

    public static final int ADDRESS_REQUEST_CODE = 0;

    @Override
    public final void twoFACompleted(boolean valid, String propToken) {
        super.twoFACompleted(valid, propToken);
        if (valid) {
            showSuccessMessage(getString(R.string.address_deleted));

            ((AddressBookPresenter) getPresenter()).loadAddresses();
        }
    }

    /**
     * Reverses showEmptyState for the subtitle and both empty-state views.
     */
    public final void showAddressList() {
        toolbarSubtitle.setVisibility(View.VISIBLE);
        emptyStateImage.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
    }

    /**
     * Hides the Add subtitle because the panel has its own add button, which leads to the same
     * createNewAddress as the subtitle.
     */
    public final void showEmptyState() {
        toolbarSubtitle.setVisibility(View.GONE);
        emptyStateImage.setVisibility(View.VISIBLE);
        emptyStateView.setIconVisibility(false);
        emptyStateView.setMessage(String.format(getString(R.string.no_saved_wallet_addresses), currency.toUpperCase()));
        // The whole formatted label is upper-cased and prefixed with "+ ", while the message above
        // upper-cases only the currency.
        emptyStateView.setButtonText("+" + " " + String.format(getString(R.string.add_wallet_address), currency).toUpperCase(), true);
        emptyStateView.setActionButtonVisible(true);
        emptyStateView.setListener(result -> createNewAddress());
        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void updateAppearance() {
        super.updateAppearance();

        LayoutInflaterHelper.applyTextColor(toolbarTitle, R.attr.main_navigation_onNavigation);
        LayoutInflaterHelper.applyIconColor(backButton, R.attr.main_navigation_onNavigation);
        LayoutInflaterHelper.applyTextColor(toolbarSubtitle, R.attr.main_navigation_onNavigation);

        LayoutInflaterHelper.applyTextColor(disclaimerText, R.attr.warning_text_onMuted);
        LayoutInflaterHelper.applyIconColor(disclaimerIcon, R.attr.warning_text_onMuted);

        LayoutInflaterHelper.applyTextColor(listTitle, R.attr.main_text_secondary);

        toolBar.setBackgroundColor(BackgroundStyler.resolveThemeColor(toolBar.getContext(), R.attr.main_navigation_bg));
        parentView.setBackgroundColor(BackgroundStyler.resolveThemeColor(parentView.getContext(), R.attr.main_bg_surface));
        // The border is one dp rounded to whole pixels: 480 dpi gives 3, and 240 dpi gives 2.
        BackgroundStyler.applyBackgroundColors(disclaimerView, R.attr.warning_bg_muted, R.attr.warning_bg_muted_border, Math.round(getResources().getDisplayMetrics().density), -1);

        toolbarTitle.setTextAppearance(toolbarTitle.getContext(), R.style.heading_5_bold);
        toolbarSubtitle.setTextAppearance(toolbarSubtitle.getContext(), R.style.large_bold);
        disclaimerText.setTextAppearance(disclaimerText.getContext(), R.style.small_regular);
        listTitle.setTextAppearance(listTitle.getContext(), R.style.small_semi_bold);

        emptyStateView.onOverlayShow();
    }

    @Override
    public final void updateTextAppearance() {
        super.updateTextAppearance();

        // The title embeds the currency upper-cased, so "btc" becomes "BTC".
        toolbarTitle.setText(String.format(getString(R.string.saved_wallet_addresses), currency.toUpperCase()));
        toolbarSubtitle.setText(R.string.add);

        listTitle.setText(R.string.saved_addresses);
    }
}
