/*
 * RecyclerView adapter that lists futures positions, with a header row on top when there are
 * positions or a selected symbol. The item count and view type both hinge on that header check,
 * and binding subtracts one from the row index to skip the header. The header shows total
 * unrealised PnL in up or down styling and either the selected pair or an all-pairs label. Header
 * rows are built from a checked layout binding, and position rows from FuturesPositionBinding with
 * FuturesPositionViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesPosition;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class FuturesPositionsAdapter extends BaseRecyclerAdapter {

    /**
     * Raw list of FuturesPosition items; rows are read from it by index, offset by the header.
     */
    public ArrayList positions;
    /**
     * A non-null value means one symbol is selected: the header shows its pair and hides the total
     * PnL block.
     */
    public FuturesExchangeInfo exchangeInfo;
    /**
     * Passed to header holders and read on demand by position row actions.
     */
    public FuturesOpenPositionsFragment headerListener;
    public boolean showLeverage;
    public boolean showPnl;
    public boolean showSymbolIcon;

    @Override
    public final int getItemCount() {
        // The header counts only when there are positions or a symbol is selected. With 3
        // positions the count is 4; with no positions and no symbol it is 0.
        int holderCount = 0;
        if (!positions.isEmpty() || exchangeInfo != null) {
            holderCount = 1;
        }
        return positions.size() + holderCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 (header) appears only at row 0 while a header exists; every other row is type 2
        // (position).
        return (positions.isEmpty() && exchangeInfo == null || position != 0) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // A header holder that is not a ThemedViewHolder is left unbound.
        if (getItemViewType(position) == 1) {
            ThemedViewHolder headerViewHolder;
            if (baseViewHolder instanceof ThemedViewHolder) {
                headerViewHolder = (ThemedViewHolder) baseViewHolder;
            } else {
                headerViewHolder = null;
            }

            if (headerViewHolder != null) {
                FuturesExchangeInfo symbolInfo = exchangeInfo;
                FuturesPositionsHeaderBinding listItemHeaderBinding = headerViewHolder.binding;
                Context context = headerViewHolder.itemView.getContext();
                Lazy marketTerminology = AppSessionManager.lazyInstance;
                CurrencyConfig currencyConfig = ServiceLocator.getInstance().getCurrencyConfig();
                // With no currency config the whole header is left unbound, including its title
                // and click listeners.
                if (currencyConfig != null) {
                    int c2CPrecision = currencyConfig.getPrecision();
                    BigDecimal c2cAmount = ServiceLocator.getInstance().getWalletsAssistant()
                            .getUnrealisedPnl(currencyConfig.getCurrencyType());
                    // Zero counts as a gain and uses the up template. Both branches format the
                    // absolute value, so sign is shown by template and color only: -12.5 is shown
                    // as 12.5 in danger color.
                    if (c2cAmount.compareTo(BigDecimal.ZERO) >= 0) {
                        TextView unrealisedPnl = listItemHeaderBinding.amountView;
                        String amountTemplate = context.getString(R.string.variable_amount_change_up);
                        Object[] variableValues = new Object[]{NumberFormatUtil.formatCurrency(c2cAmount.abs(), 0, c2CPrecision, true, true,
                                ServiceLocator.getInstance().getCurrencyConfig())};
                        CommonHelpers.setFormattedText(variableValues, 1, amountTemplate, unrealisedPnl);
                        listItemHeaderBinding.amountView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(),
                                ServiceLocator.getInstance().themeResId, new int[]{R.attr.success_text_primary}, 0, 0));
                    } else {
                        TextView unrealisedPnl = listItemHeaderBinding.amountView;
                        String amountTemplate = context.getString(R.string.variable_amount_change_down);
                        Object[] variableValues = new Object[]{NumberFormatUtil.formatCurrency(c2cAmount.abs(), 0, c2CPrecision, true, true,
                                ServiceLocator.getInstance().getCurrencyConfig())};
                        CommonHelpers.setFormattedText(variableValues, 1, amountTemplate, unrealisedPnl);
                        listItemHeaderBinding.amountView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(),
                                ServiceLocator.getInstance().themeResId, new int[]{R.attr.danger_text_primary}, 0, 0));
                    }
                    TextView symbolTitle = listItemHeaderBinding.symbolValueView;
                    View collection = listItemHeaderBinding.headerLayout;
                    String allPairs;
                    // A selected symbol gives its pair in upper case, e.g. btc and usdt become
                    // "BTC / USDT".
                    if (symbolInfo != null) {
                        allPairs = GeneralUtils.concatThree(CurrencyFormatter.toUpperCaseDefault(symbolInfo.getBaseCurrency()), " / ", CurrencyFormatter.toUpperCaseDefault(symbolInfo.getQuoteCurrency()));
                    } else {
                        allPairs = context.getString(R.string.all_pairs);
                    }
                    symbolTitle.setText(allPairs);
                    listItemHeaderBinding.pnlContainer.setVisibility(symbolInfo != null ? View.GONE : View.VISIBLE);
                    collection.setOnTouchListener(new PressScaleTouchListener());
                    // Kind 0 handles subtitle taps and kind 1 handles taps on the whole header
                    // layout.
                    listItemHeaderBinding.subtitleView.setOnClickListener(new PositionsHeaderClickListener(headerViewHolder, 0));
                    collection.setOnClickListener(new PositionsHeaderClickListener(headerViewHolder, 1));
                    return;
                }
            }
        } else {
            // Row indexes are shifted back by one when the header exists, so row 1 binds
            // positions[0]. getOrNull returns null for an index out of range, and that row is then
            // left unbound.
            FuturesPosition futuresPosition = (FuturesPosition) CollectionsKt.getOrNull(positions,
                    !positions.isEmpty() || this.exchangeInfo != null ? position - 1 : position);
            if (futuresPosition != null) {
                // The display amount setting (showPnl) picks the size unit, the PnL quote setting (showLeverage) the PnL currency.
                ((FuturesPositionViewHolder) baseViewHolder).bindPosition(futuresPosition, this.showPnl, showLeverage, false, positions);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Each required child is looked up in turn, and missingId tracks the ID of the first one
        // not found, so the error names the exact view. symbol_arrow and symbol_switch are checked
        // but not stored in the binding.
        if (viewType == 1) {
            View headerLayout = LayoutInflater.from(context).inflate(R.layout.list_item_futures_open_positions_header, parent, false);
            LinearLayout rootLayout = (LinearLayout) headerLayout;
            int missingId = R.id.header_title;
            TextView headerTitle = (TextView) ViewFinder.findChildViewById(headerLayout, R.id.header_title);
            if (headerTitle != null) {
                missingId = R.id.order_item_bg;
                ConstraintLayout orderItemBg = (ConstraintLayout) ViewFinder.findChildViewById(headerLayout, R.id.order_item_bg);
                if (orderItemBg != null) {
                    missingId = R.id.pnl_container;
                    ConstraintLayout pnlContainer = (ConstraintLayout) ViewFinder.findChildViewById(headerLayout, R.id.pnl_container);
                    if (pnlContainer != null) {
                        missingId = R.id.symbol_arrow;
                        if ((TextViewPlus) ViewFinder.findChildViewById(headerLayout, R.id.symbol_arrow) != null) {
                            missingId = R.id.symbol_container;
                            ConstraintLayout symbolContainer = (ConstraintLayout) ViewFinder.findChildViewById(headerLayout, R.id.symbol_container);
                            if (symbolContainer != null) {
                                missingId = R.id.symbol_switch;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(headerLayout, R.id.symbol_switch) != null) {
                                    missingId = R.id.symbol_title;
                                    TextView symbolTitle = (TextView) ViewFinder.findChildViewById(headerLayout, R.id.symbol_title);
                                    if (symbolTitle != null) {
                                        missingId = R.id.symbol_value;
                                        TextView symbolValue = (TextView) ViewFinder.findChildViewById(headerLayout, R.id.symbol_value);
                                        if (symbolValue != null) {
                                            missingId = R.id.total_unrealised_pnl_accessory;
                                            TextViewPlus pnlAccessory = (TextViewPlus) ViewFinder.findChildViewById(headerLayout, R.id.total_unrealised_pnl_accessory);
                                            if (pnlAccessory != null) {
                                                missingId = R.id.unrealised_pnl;
                                                TextView unrealisedPnl = (TextView) ViewFinder.findChildViewById(headerLayout, R.id.unrealised_pnl);
                                                if (unrealisedPnl != null) {
                                                    return new ThemedViewHolder(new FuturesPositionsHeaderBinding(rootLayout, rootLayout, headerTitle, orderItemBg, pnlContainer, symbolContainer, symbolTitle, symbolValue, pnlAccessory, unrealisedPnl), this.headerListener);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is absent; the failure is reported and no holder
            // is returned.
            ErrorReporter.report("Missing required view with ID: ".concat(headerLayout.getResources().getResourceName(missingId)));
            return null;
        }
        FuturesPositionBinding positionBinding = FuturesPositionBinding.inflate(LayoutInflater.from(context), parent);
        // The lambda reads headerListener each time it runs, so a listener set after the holder is
        // created is still used.
        return new FuturesPositionViewHolder(positionBinding, this.showSymbolIcon, ScreenMode.MY_ACTIVITY, new FuturesPositionActions(() -> this.headerListener));
    }
}
