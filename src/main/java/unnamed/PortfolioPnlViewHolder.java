/*
 * Renders one wallet list row: portfolio value, crypto value, today's change, a collapsible
 * profit-and-loss section and a delisted-token banner, all read from the wallets assistant
 * obtained through ServiceLocator. The constructor and the attach and detach callbacks keep one
 * values subscription alive while the row is in a window. bind hands every redraw to updateValues,
 * which reads each figure afresh and sets text, colors and visibility, then refreshes the banner
 * through showDelistedInfo. applyColors and applyStrings set only fixed styling and labels,
 * leaving sign-dependent colors and live figures to updateValues. The expanded flag decides
 * whether updateValues fills the detail section, and buildTips assembles a dialog of explanatory
 * tips whose entries depend on whether crypto holdings exist.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.text.StringsKt;

public final class PortfolioPnlViewHolder extends FundsRefreshViewHolder {

    public final ListItemWalletPortfolioBinding binding;
    /**
     * Fetched once in the constructor; updateValues formats every amount with its precision and
     * currency type, and does nothing at all while it is null.
     */
    public final CurrencyConfig currencyConfig;
    /**
     * Read only by updateValues to choose between the collapsed header and the filled detail
     * section; a change shows on screen only when updateValues runs again.
     */
    public boolean expanded;
    public InfoTipView tipsAdapter;
    /**
     * Replaced by a new list on every buildTips call, so entries never pile up across repeated
     * calls.
     */
    public ArrayList<InfoTipEntry> tipItems = new ArrayList<>();
    /**
     * Null until buildTips runs; the tip view's close handler checks it before dismissing.
     */
    public AppDialog tipsView;
    public AppDialog spotSubscription;
    /**
     * While true, updateValues leaves the status info view exactly as it is and does not read the
     * spot status info again.
     */
    public boolean statusInfoShown;
    /** The one listener this row subscribes; onDetached unsubscribes the same instance. */
    private final PortfolioValuesListener valuesListener = new PortfolioValuesListener(this);

    public PortfolioPnlViewHolder(ListItemWalletPortfolioBinding binding, WalletListAdapter adapter) {
        super(binding.root, adapter);
        this.binding = binding;
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        this.currencyConfig = ServiceLocator.get().getCurrencyConfig();
        // Both tappable areas get a press-scale touch listener here; the banner's click action is
        // attached later by showDelistedInfo, and only while the banner is visible.
        this.binding.portfolioAction.setOnTouchListener(new PressScaleTouchListener());
        this.binding.delistedBanner.setOnTouchListener(new PressScaleTouchListener());
        // onAttached repeats this subscription with the last argument true, after onDetached has
        // removed it, so the row holds one subscription. Both use the same listener.
        ServiceLocator.get().getWalletsAssistant().subscribe(valuesListener, false);
        // The row follows the figures while it is attached to a window. Detaching it (scrolled
        // away, or its screen closed) releases the listener; attaching it again subscribes anew.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                onAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                onDetached();
            }
        });
    }

    @Override
    public void bind(LayoutConfig config) {
        Context context = itemView.getContext();
        // The passed config is not consulted; every bind redraws the whole row from the wallets
        // assistant's current figures.
        updateValues();
    }

    @Override
    public void applyColors() {
        Context context = itemView.getContext();
        // Labels and info icons take the secondary text color and value figures the primary one;
        // todayChangeText, totalGainAmount and totalGainPercent get no color here because
        // updateValues colors them by the sign of their figures.
        binding.portfolioValueLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.portfolioValueInfo.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.portfolioValueText.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );
        binding.portfolioAction.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.cryptoValueLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.cryptoValueInfo.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.betaTag.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.cryptoValueText.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );
        binding.todayPnlLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.expandArrow.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.investedValueLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.investedValueInfo.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.investedValueUpdating.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.investedValueText.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );
        binding.totalGainLabel.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.totalGainInfo.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.totalGainUpdating.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        binding.delistedActionIcon.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary)
        );
        binding.delistedInfoText.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary)
        );
        binding.delistedIcon.setTextColor(
                BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary)
        );
        // The last argument is 10 dp in pixels, truncated by the int cast: density 2.75 gives
        // 27.5, passed as 27.
        BackgroundStyler.applyBackgroundColors(
                binding.cardBackground,
                R.attr.main_bg_primary,
                -1,
                0,
                (int) (GeneralUtils.getDisplayMetrics2(context).density * 10)
        );
        binding.portfolioValueLabel.setTextAppearance(R.style.small_semi_bold);
        binding.portfolioValueInfo.setTextAppearance(R.style.small_regular);
        binding.portfolioValueText.setTextAppearance(R.style.heading_2_bold);
        binding.portfolioAction.setTextAppearance(R.style.heading_5_bold);
        binding.cryptoValueLabel.setTextAppearance(R.style.small_semi_bold);
        binding.cryptoValueInfo.setTextAppearance(R.style.small_regular);
        binding.betaTag.setTextAppearance(R.style.small_semi_bold);
        binding.cryptoValueText.setTextAppearance(R.style.large_bold);
        binding.todayChangeText.setTextAppearance(R.style.small_semi_bold);
        binding.todayPnlLabel.setTextAppearance(R.style.small_medium);
        binding.expandArrow.setTextAppearance(R.style.heading_5_bold);
        binding.investedValueLabel.setTextAppearance(R.style.small_semi_bold);
        binding.investedValueInfo.setTextAppearance(R.style.small_regular);
        binding.investedValueText.setTextAppearance(R.style.base_semi_bold);
        binding.investedValueUpdating.setTextAppearance(R.style.small_regular);
        binding.totalGainLabel.setTextAppearance(R.style.small_semi_bold);
        binding.totalGainInfo.setTextAppearance(R.style.small_regular);
        binding.totalGainAmount.setTextAppearance(R.style.base_semi_bold);
        binding.totalGainPercent.setTextAppearance(R.style.small_semi_bold);
        binding.totalGainUpdating.setTextAppearance(R.style.small_regular);
        binding.delistedInfoText.setTextAppearance(R.style.small_semi_bold);
        BackgroundStyler.applyBackgroundColor(binding.betaTag, R.attr.main_bg_tertiary);
        // The banner gets the danger background, with 6 dp converted the same way: density 2.75
        // gives 16.5, passed as 16.
        BackgroundStyler.applyBackgroundColors(
                binding.delistedBanner,
                R.attr.danger_bg_primary,
                -1,
                0,
                (int) (6f * context.getResources().getDisplayMetrics().density)
        );
    }

    @Override
    public void applyStrings() {
        // Only fixed labels are set here; figures, percent strings and the banner text need live
        // values, so updateValues and showDelistedInfo fill them.
        binding.portfolioValueLabel.setText(R.string.total_portfolio_value_label);
        binding.cryptoValueLabel.setText(R.string.total_crypto_value_label);
        binding.betaTag.setText(R.string.beta);
        binding.todayPnlLabel.setText(R.string.total_crypto_pnl_today);
        binding.investedValueLabel.setText(R.string.total_invested_value_label);
        binding.investedValueUpdating.setText(R.string.pnl_status_updating);
        binding.totalGainLabel.setText(R.string.total_gain_value_label);
        binding.totalGainUpdating.setText(R.string.pnl_status_updating);
    }

    @Override
    public void onAttached() {
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        // Calling detach first removes the subscription from the constructor or an earlier attach,
        // so attaching again does not add a second one.
        onDetached();
        ServiceLocator.get().getWalletsAssistant().subscribe(valuesListener, true);
    }

    @Override
    public void onDetached() {
        // The field instance given to subscribe is the one removed here, which keeps subscribe and
        // unsubscribe paired across attach cycles.
        ServiceLocator.get().getWalletsAssistant().unsubscribe(valuesListener);
    }

    public final void showDelistedInfo(Context context) {
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        // The number of delisted tokens comes from the wallets assistant, while the number already
        // shown is kept as a string preference and parsed below.
        int delistedCount = ServiceLocator.get().getWalletsAssistant().delistedCount;
        String savedCount = AppPreferenceStore.getValue("Delisted_Tokens_Shown_Count");
        Integer parsedCount;
        int shownCount;
        // A missing preference or text that does not parse as an integer counts as zero shown:
        // stored "2" with 3 delisted tokens shows the banner, stored "3" hides it, and 0 delisted
        // tokens hides it for any stored count that is not negative.
        if (savedCount != null && (parsedCount = StringsKt.toIntOrNull(savedCount)) != null) {
            shownCount = parsedCount;
        } else {
            shownCount = 0;
        }
        // The banner stays visible until the stored shown count reaches the delisted count
        if (shownCount < delistedCount) {
            // The delisted count fills the placeholder of the localized label, and a new click
            // listener bound to this row and context is attached on each visible refresh.
            binding.delistedInfoText.setText(String.format(context.getString(R.string.wallet_delisted_info_label), delistedCount));
            LinearLayout layout = binding.delistedBanner;
            layout.setOnClickListener(new DelistedInfoClickListener(this, context));
            layout.setVisibility(View.VISIBLE);
        } else {
            binding.delistedBanner.setVisibility(View.GONE);
        }
    }

    public final void updateValues() {
        Context context = itemView.getContext();
        // Returning here also skips showDelistedInfo, so the banner keeps its previous state too.
        if (currencyConfig == null) return;
        int precision = currencyConfig.getPrecision();
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        // cryptoValue is converted to the config's currency type and shown in portfolioValueText,
        // while totalValue uses the display currency and fills cryptoValueText; both use the
        // config precision.
        BigDecimal cryptoValue = ServiceLocator.get()
                .getWalletsAssistant().convertPortfolioValue(currencyConfig.getCurrencyType());
        binding.portfolioValueText.setText(
                NumberFormatUtil.formatCurrency(cryptoValue, 0, precision, true, true, currencyConfig)
        );
        BigDecimal totalValue = ServiceLocator.get()
                .getWalletsAssistant().convertCryptoValue(ServiceLocator.get().getDisplayCurrency());
        binding.cryptoValueText.setText(
                NumberFormatUtil.formatCurrency(totalValue, 0, precision, true, true, currencyConfig)
        );
        TextViewPlus todayChangeText = binding.todayChangeText;
        // Without crypto holdings the beta tag, change text and label go INVISIBLE and keep their
        // layout space; with holdings but prices still updating, only the beta tag shows and the
        // change text is emptied.
        if (ServiceLocator.get().getWalletsAssistant().getHasCryptoHoldings()) {
            if (ServiceLocator.get().getWalletsAssistant().getHasUpdatingPrices()) {
                todayChangeText.setText("");
                binding.betaTag.setVisibility(View.VISIBLE);
                todayChangeText.setVisibility(View.INVISIBLE);
                binding.todayPnlLabel.setVisibility(View.INVISIBLE);
            } else {
                BigDecimal pctChange = ServiceLocator.get().getWalletsAssistant().getChangePercent();
                // A null percent shows the not-available string in the buy color; a null context
                // falls back to color 0.
                if (pctChange == null) {
                    todayChangeText.setText(context.getString(R.string.variable_percent_change_na));
                    Context ctx = itemView.getContext();
                    todayChangeText.setTextColor(
                            ctx == null ? 0 : CommonUtils2.getThemeColor(
                                    ctx.getTheme(),
                                    ServiceLocator.get().themeResId,
                                    new int[]{R.attr.buy},
                                    0,
                                    0
                            )
                    );
                    binding.betaTag.setVisibility(View.VISIBLE);
                    todayChangeText.setVisibility(View.VISIBLE);
                    binding.todayPnlLabel.setVisibility(View.VISIBLE);
                } else if (pctChange.compareTo(BigDecimal.ZERO) >= 0) {
                    ViewUtils.setFormattedText(
                            new Object[]{NumberFormatUtil.formatDecimal(pctChange.abs(), 2, false, null)},
                            1,
                            context.getString(R.string.variable_percent_string_change_up),
                            todayChangeText
                    );
                    Context ctx = itemView.getContext();
                    todayChangeText.setTextColor(
                            ctx == null ? 0 : CommonUtils2.getThemeColor(
                                    ctx.getTheme(),
                                    ServiceLocator.get().themeResId,
                                    new int[]{R.attr.buy},
                                    0,
                                    0
                            )
                    );
                    binding.betaTag.setVisibility(View.VISIBLE);
                    todayChangeText.setVisibility(View.VISIBLE);
                    binding.todayPnlLabel.setVisibility(View.VISIBLE);
                } else {
                    ViewUtils.setFormattedText(
                            new Object[]{NumberFormatUtil.formatDecimal(pctChange.abs(), 2, false, null)},
                            1,
                            context.getString(R.string.variable_percent_string_change_down),
                            todayChangeText
                    );
                    Context ctx = itemView.getContext();
                    todayChangeText.setTextColor(
                            ctx == null ? 0 : CommonUtils2.getThemeColor(
                                    ctx.getTheme(),
                                    ServiceLocator.get().themeResId,
                                    new int[]{R.attr.sell},
                                    0,
                                    0
                            )
                    );
                    binding.betaTag.setVisibility(View.VISIBLE);
                    todayChangeText.setVisibility(View.VISIBLE);
                    binding.todayPnlLabel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.betaTag.setVisibility(View.INVISIBLE);
            todayChangeText.setVisibility(View.INVISIBLE);
            binding.todayPnlLabel.setVisibility(View.INVISIBLE);
        }

        // Each update replaces both info listeners so they carry the values just computed; the
        // last argument is 0 for the portfolio figure and 1 for the crypto figure.
        binding.portfolioValueInfo.setOnClickListener(
                new PortfolioValueClickListener(this, cryptoValue, 0)
        );
        binding.cryptoValueInfo.setOnClickListener(
                new PortfolioValueClickListener(this, totalValue, 1)
        );
        TextViewPlus expandArrow = binding.expandArrow;
        TextViewPlus totalGainPercent = binding.totalGainPercent;
        // With holdings the arrow and the invested figure are refreshed in either state; collapsed
        // hides the details and gives the header a listener built with 0, expanded uses 1 and
        // fills the details.
        if (ServiceLocator.get().getWalletsAssistant().getHasCryptoHoldings()) {
            expandArrow.setVisibility(View.VISIBLE);
            binding.investedValueText.setText(
                    NumberFormatUtil.formatCurrency(
                            ServiceLocator.get().getWalletsAssistant().getTotalInvested(),
                            0, precision, true, true, currencyConfig
                    )
            );
            if (!expanded) {
                binding.pnlDetails.setVisibility(View.GONE);
                expandArrow.setText(context.getString(R.string.icon_arrowhead_down));
                View headerContainer = binding.pnlHeader;
                headerContainer.setOnClickListener(
                        new TabSelectionClickListener(this, 0)
                );
            } else {
                // totalInvested holds getTotalChange(), not getTotalInvested(); the equality check
                // and the percent below combine it with totalValue, which is in the display
                // currency.
                BigDecimal totalInvested = ServiceLocator.get().getWalletsAssistant().getTotalChange();
                expandArrow.setText(context.getString(R.string.icon_arrowhead_up));
                View headerContainer = binding.pnlHeader;
                headerContainer.setOnClickListener(
                        new TabSelectionClickListener(this, 1)
                );
                binding.pnlDetails.setVisibility(View.VISIBLE);
                StatusInfoView statusInfoView = binding.statusInfoView;
                // A null status info leaves the view as it was; otherwise shouldShow decides
                // between showing it with its result and hiding it, with any running animation
                // cleared first in both cases.
                if (!statusInfoShown) {
                    StatusInfo statusInfo = ServiceLocator.get().statusInfoConfig.getSpotPnlStatusInfo();
                    if (statusInfo != null) {
                        StatusInfo.DisplayResult displayResult = statusInfo.shouldShow();
                        if (displayResult.getShouldDisplay()) {
                            statusInfoView.clearAnimation();
                            statusInfoView.setVisibility(View.VISIBLE);
                            statusInfoView.setStatusInfo(statusInfo, displayResult);
                            statusInfoView.setExpandViewIcon(itemView.getContext().getString(R.string.icon_arrowhead_down));
                            statusInfoView.setListener(new StatusInfoActionHandler(context, this));
                        } else {
                            statusInfoView.clearAnimation();
                            statusInfoView.setVisibility(View.GONE);
                        }
                    }
                }
                // While prices update, the updating labels replace the figures, and INVISIBLE
                // keeps the figures' space in the layout.
                if (ServiceLocator.get().getWalletsAssistant().getHasUpdatingPrices()) {
                    binding.investedValueUpdating.setVisibility(View.VISIBLE);
                    binding.totalGainUpdating.setVisibility(View.VISIBLE);
                    binding.investedValueText.setVisibility(View.INVISIBLE);
                    binding.totalGainAmount.setVisibility(View.INVISIBLE);
                    totalGainPercent.setVisibility(View.INVISIBLE);
                } else {
                    binding.investedValueUpdating.setVisibility(View.GONE);
                    binding.totalGainUpdating.setVisibility(View.GONE);
                    binding.investedValueText.setVisibility(View.VISIBLE);
                    binding.totalGainAmount.setVisibility(View.VISIBLE);
                    totalGainPercent.setVisibility(View.VISIBLE);
                    // compareTo ignores scale, so 100 and 100.00 count as equal and show the
                    // not-available strings in buy colors; this branch also keeps the divisor
                    // below from being zero.
                    if (totalValue.compareTo(totalInvested) == 0) {
                        totalGainPercent.setText(context.getString(R.string.variable_percent_change_na));
                        totalGainPercent.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                        BackgroundStyler.applyBackgroundColor(totalGainPercent, R.attr.buy_chart_20);
                        binding.totalGainAmount.setText(context.getString(R.string.variable_percent_change_na));
                        binding.totalGainAmount.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    } else {
                        BigDecimal returnPercent;
                        try {
                            // The percent is totalInvested over (totalValue - totalInvested) at 4
                            // decimals rounded toward negative infinity, times 100: 20 with 120
                            // gives 20/100 = 0.2000, shown as 20; 1 with 4 gives 0.3333, so 33.33;
                            // -1 with 2 gives -0.3334, so 33.34 after abs.
                            returnPercent = totalInvested.divide(
                                    totalValue.subtract(totalInvested), 4, RoundingMode.FLOOR
                            ).multiply(new BigDecimal("100.0"));
                        } catch (Exception ex) {
                            returnPercent = BigDecimal.ZERO;
                            ex.printStackTrace();
                        }
                        // The sign of totalInvested alone picks up or down; both the percent and
                        // the amount are shown as absolute values, with the strings and the buy or
                        // sell colors and backgrounds carrying the direction.
                        if (totalInvested.compareTo(BigDecimal.ZERO) >= 0) {
                            ViewUtils.setFormattedText(
                                    new Object[]{NumberFormatUtil.formatDecimal(returnPercent.abs(), 2, false, null)},
                                    1,
                                    context.getString(R.string.variable_percent_string_change_up),
                                    totalGainPercent
                            );
                            totalGainPercent.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                            BackgroundStyler.applyBackgroundColor(totalGainPercent, R.attr.buy_chart_20);
                            CommonHelpers.setFormattedText(
                                    new Object[]{NumberFormatter.formatAmount(totalInvested.abs(), currencyConfig.getCurrencyType(), currencyConfig.getPrecision(), 8)},
                                    1,
                                    GeneralUtils.getStringFromView(itemView, R.string.variable_amount_change_up),
                                    binding.totalGainAmount
                            );
                            binding.totalGainAmount.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                        } else {
                            ViewUtils.setFormattedText(
                                    new Object[]{NumberFormatUtil.formatDecimal(returnPercent.abs(), 2, false, null)},
                                    1,
                                    context.getString(R.string.variable_percent_string_change_down),
                                    totalGainPercent
                            );
                            totalGainPercent.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                            BackgroundStyler.applyBackgroundColor(totalGainPercent, R.attr.sell_chart_20);
                            CommonHelpers.setFormattedText(
                                    new Object[]{NumberFormatter.formatAmount(totalInvested.abs(), currencyConfig.getCurrencyType(), currencyConfig.getPrecision(), 8)},
                                    1,
                                    GeneralUtils.getStringFromView(itemView, R.string.variable_amount_change_down),
                                    binding.totalGainAmount
                            );
                            binding.totalGainAmount.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                        }
                    }
                }
                // These two info listeners, built with 2 and 3, are set only in the expanded
                // branch.
                binding.investedValueInfo.setOnClickListener(new TabSelectionClickListener(this, 2));
                binding.totalGainInfo.setOnClickListener(new TabSelectionClickListener(this, 3));
            }
            // portfolioAction is hidden whether the section is collapsed or expanded.
            binding.portfolioAction.setVisibility(View.GONE);
        } else {
            binding.pnlDetails.setVisibility(View.GONE);
            binding.portfolioAction.setVisibility(View.GONE);
            expandArrow.setVisibility(View.GONE);
            // Without holdings the detail section, action and arrow are gone and the header loses
            // its listener, so tapping it does nothing.
            binding.pnlHeader.setOnClickListener(null);
        }
        // The banner is refreshed on every update that gets past the currency check, with or
        // without holdings.
        showDelistedInfo(context);
    }

    public final void buildTips() {
        Context context = itemView.getContext();
        // Two tips are always added; the invested and all-time tips, each carrying the shared
        // note, follow only with crypto holdings, giving 2 or 4 entries.
        tipItems = new ArrayList<>();
        String totalPortfolioTitle = context.getString(R.string.pnl_tips_total_portfolio_title);
        tipItems.add(new InfoTipEntry(
                totalPortfolioTitle,
                CommonUtils2.getStringResource(context, totalPortfolioTitle, R.string.pnl_tips_total_portfolio_message),
                null
        ));
        String currentHoldingTitle = context.getString(R.string.pnl_tips_current_holding_title);
        tipItems.add(new InfoTipEntry(
                currentHoldingTitle,
                CommonUtils2.getStringResource(context, currentHoldingTitle, R.string.pnl_tips_current_holding_message),
                null
        ));
        Lazy lazyHolder = AppSessionManager.lazyHolder;
        if (ServiceLocator.get().getWalletsAssistant().getHasCryptoHoldings()) {
            String currentlyInvestedTitle = context.getString(R.string.pnl_tips_currently_invested_title);
            tipItems.add(new InfoTipEntry(
                    currentlyInvestedTitle,
                    CommonUtils2.getStringResource(context, currentlyInvestedTitle, R.string.pnl_tips_currently_invested_message),
                    context.getString(R.string.pnl_tips_note)
            ));
            String allTimeTitle = context.getString(R.string.pnl_tips_all_time_title);
            tipItems.add(new InfoTipEntry(
                    allTimeTitle,
                    CommonUtils2.getStringResource(context, allTimeTitle, R.string.pnl_tips_all_time_message),
                    context.getString(R.string.pnl_tips_note)
            ));
        }
        // A new tip view and a new dialog are created on each call, replacing tipsAdapter and
        // tipsView, and the tip view becomes the dialog's anchor view.
        tipsAdapter = new InfoTipView(context, tipItems, 0);
        AppDialogBuilder builder = new AppDialogBuilder(context, ServiceLocator.get().themeResId);
        builder.setAnchorView(tipsAdapter);
        // densityDpi is multiplied by 10 before the integer division by 160: 480 gives 30, and 420
        // gives 26.
        float radius = (float) (context.getResources().getDisplayMetrics().densityDpi * 10 / 160);
        DialogParams dialogBuilder = builder.target;
        dialogBuilder.dimAmount = radius;
        dialogBuilder.autoDismiss = true;
        // tipsView is assigned before the listener is set, and the handler reads the field when
        // clicked, so close finds the dialog built here.
        tipsView = builder.createDialog();
        if (tipsAdapter != null) {
            tipsAdapter.setListener(new DialogActionListener() {
                // Close and Done both dismiss the tips dialog.
                @Override
                public void closeClicked() {
                    if (tipsView != null) {
                        tipsView.dismiss();
                    }
                }

                @Override
                public void doneClicked() {
                    closeClicked();
                }
            });
        }
    }
}
