/*
 * Runs the deposit screen for one currency, taken from the launching intent. onCreate stores the
 * currency before the superclass call, so createPresenter can copy it, then wires a tabbed pager
 * and shows a progress view. Each onResume posts a DepositNetworkTask. DepositPresenter later
 * either fills the pager's networks or fills emptyStateView. showNetworkError swaps the tabs for
 * an error view whose retry goes through NetworkRetryListener. updateAppearance and
 * updateTextAppearance restyle the views and the title for the current theme.
 */
package com.taldaria.wazirx.views.wallet.crypto.deposit;

import androidx.core.graphics.Insets;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;

import unnamed.BackgroundStyler;
import unnamed.BaseActivity;
import unnamed.BaseView;
import unnamed.DepositViewContract;
import unnamed.NetworkPagerAdapter;
import unnamed.Presenter;
import unnamed.ServiceLocator;
import unnamed.TabStyler;
import unnamed.DepositNetworkTask;
import unnamed.ViewUtils;

public class DepositActivity extends BaseActivity implements DepositViewContract {

  public static final int DEFAULT_ARG = 0;
  /**
   * Read from the "currency" extra at the start of onCreate and copied into the presenter and the
   * pager adapter. If createPresenter ran before that assignment, the presenter would get null.
   */
  public String currency;

  @BindView(R.id.empty_state_view)
  protected EmptyStateView emptyStateView;
  @BindView(R.id.toolbar)
  protected Toolbar toolbar;
  @BindView(R.id.toolbar_button_back)
  protected TextViewPlus backButton;
  @BindView(R.id.toolbar_title)
  protected TextView titleLabel;
  @BindView(R.id.tab_fragment_container)
  protected ConstraintLayout tabFragmentContainer;
  @BindView(R.id.network_tab)
  protected TabLayout networkTab;
  @BindView(R.id.network_view_pager)
  protected ViewPager networkViewPager;
  @BindView(R.id.view_container)
  protected ConstraintLayout viewContainer;
  @BindView(R.id.background_view)
  protected View bgView;

  /**
   * DepositPresenter writes the visible deposit networks into this adapter and refreshes it.
   */
  public NetworkPagerAdapter pagerAdapter;

  @Override
  public final int getLayoutResourceId() {
    return R.layout.activity_deposit;
  }

  @Override
  public final Presenter createPresenter(Bundle savedInstanceState) {
    DepositPresenter presenter = new DepositPresenter();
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
  public final void onCreate(Bundle savedInstanceState) {
    // The launching intent must carry extras with a "currency" string. This runs before
    // super.onCreate so that the field is already set for the superclass call.
    currency = getIntent().getExtras().getString("currency");
    super.onCreate(savedInstanceState);

    pagerAdapter = new NetworkPagerAdapter(getSupportFragmentManager(), 0);
    pagerAdapter.currency = currency;
    networkViewPager.setAdapter(pagerAdapter);
    // Keeps up to four pages on each side of the current tab alive, so switching between networks
    // does not rebuild them.
    networkViewPager.setOffscreenPageLimit(4);
    networkTab.setupWithViewPager(networkViewPager);

    // The progress view covers the content until the presenter either fills the tabs or shows the
    // empty state.
    showProgressView(viewContainer, new ArrayList(), false, 0);
  }

  @OnClick(R.id.toolbar_button_back)
  public void backClicked() {
    finish();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Runs on every resume, not only the first one, after a 10 ms delay on the main thread's
    // handler.
    new Handler().postDelayed(new DepositNetworkTask(this), 10L);
  }

  @Override
  public final boolean updateWindowsInsets(View view, Insets insets) {
    // Only the top inset is applied, as the toolbar's top padding, so the content sits below the
    // status bar. The other paddings are kept unchanged.
    toolbar.setPadding(toolbar.getPaddingLeft(), insets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    return true;
  }

  @Override
  public final void updateTextAppearance() {
    super.updateTextAppearance();
    DepositPresenter presenter = (DepositPresenter) getPresenter();
    Lazy lazy = ServiceLocator.lazyInstance;
    // If no config matches the presenter's currency, the title is formatted with an empty name.
    CurrencyConfig currencyConfig = ServiceLocator.getSessionManager().getCurrencyConfigs().getCurrency(presenter.currency);
    titleLabel.setText(String.format(getString(R.string.wallet_deposit_title), currencyConfig == null ? "" : currencyConfig.getName()));
  }

  @Override
  public final void updateAppearance() {
    super.updateAppearance();

    ViewUtils.applyTextColor(backButton, R.attr.colorTextPrimary);
    ViewUtils.applyTitleColor(titleLabel, R.attr.colorTextPrimary);
    networkTab.setTabTextColors(BackgroundStyler.resolveThemeColor(networkTab.getContext(), R.attr.colorTextPrimaryLight), BackgroundStyler.resolveThemeColor(networkTab.getContext(), R.attr.colorTextPrimary));
    networkTab.setSelectedTabIndicatorColor(BackgroundStyler.resolveThemeColor(networkTab.getContext(), R.attr.colorAccent));
    toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(toolbar.getContext(), R.attr.colorPrimary));

    ViewUtils.applyBackgroundAttr(bgView, R.attr.main_navigation_bg);
    viewContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(bgView.getContext(), R.attr.main_bg_surface));

    networkTab.setBackgroundColor(BackgroundStyler.resolveThemeColor(networkTab.getContext(), R.attr.colorTabDefault));
    TabStyler.applyTabStyle(networkTab);
    titleLabel.setTextAppearance(titleLabel.getContext(), R.style.heading_5_bold);

    emptyStateView.onOverlayShow();

    // When the empty state is showing during a theme change, its content is set again by the
    // network-error path.
    if (emptyStateView.getVisibility() == View.VISIBLE) {
      showNetworkError();
    }
  }

  /**
   * Formats the message with the currency in upper case under Locale.ROOT, for example "btc"
   * becomes "BTC". The tabs are made INVISIBLE rather than GONE, so the layout keeps their space.
   */
  public final void showNetworkError() {
    emptyStateView.setIcon("");
    emptyStateView.setMessage(String.format(getString(R.string.error_deposit_networks_failed), currency.toUpperCase(Locale.ROOT)));
    emptyStateView.setButtonText(getString(R.string.retry), true);
    emptyStateView.setListener(new NetworkRetryListener(this));
    emptyStateView.setVisibility(View.VISIBLE);
    tabFragmentContainer.setVisibility(View.INVISIBLE);
    hideProgressView();
  }
}
