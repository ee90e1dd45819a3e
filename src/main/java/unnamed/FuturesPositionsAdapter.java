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

    public ArrayList positions;
    public FuturesExchangeInfo exchangeInfo;
    public FuturesOpenPositionsFragment headerListener;
    public boolean showLeverage;
    public boolean showPnl;
    public boolean showSymbolIcon;

    @Override
    public final int getItemCount() {
        int holderCount = 0;
        if (!positions.isEmpty() || exchangeInfo != null) {
            holderCount = 1;
        }
        return positions.size() + holderCount;
    }

    @Override
    public final int getItemViewType(int position) {
        return (positions.isEmpty() && exchangeInfo == null || position != 0) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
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
                Lazy marketTerminology = UserSessionManager2.lazyInstance;
                CurrencyConfig currencyConfig = ServiceLocator.getInstance().getCurrencyConfig();
                if (currencyConfig != null) {
                    int c2CPrecision = currencyConfig.getPrecision();
                    BigDecimal c2cAmount = ServiceLocator.getInstance().getWalletsAssistant()
                            .getUnrealisedPnl(currencyConfig.getCurrencyType());
                    if (c2cAmount.compareTo(BigDecimal.ZERO) >= 0) {
                        TextView unrealisedPnl = listItemHeaderBinding.amountView;
                        String string = context.getString(R.string.variable_amount_change_up);
                        Object[] variableValues = new Object[]{NumberFormatUtil.formatCurrency(c2cAmount.abs(), 0, c2CPrecision, true, true,
                                ServiceLocator.getInstance().getCurrencyConfig())};
                        CommonHelpers.setFormattedText(variableValues, 1, string, unrealisedPnl);
                        listItemHeaderBinding.amountView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(),
                                ServiceLocator.getInstance().themeResId, new int[]{R.attr.success_text_primary}, 0, 0));
                    } else {
                        TextView unrealisedPnl = listItemHeaderBinding.amountView;
                        String string = context.getString(R.string.variable_amount_change_down);
                        Object[] variableValues = new Object[]{NumberFormatUtil.formatCurrency(c2cAmount.abs(), 0, c2CPrecision, true, true,
                                ServiceLocator.getInstance().getCurrencyConfig())};
                        CommonHelpers.setFormattedText(variableValues, 1, string, unrealisedPnl);
                        listItemHeaderBinding.amountView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(),
                                ServiceLocator.getInstance().themeResId, new int[]{R.attr.danger_text_primary}, 0, 0));
                    }
                    TextView symbolTitle = listItemHeaderBinding.symbolValueView;
                    View collection = listItemHeaderBinding.headerLayout;
                    String allPairs;
                    if (symbolInfo != null) {
                        allPairs = GeneralUtils.concatThree(CurrencyFormatter.toUpperCaseDefault(symbolInfo.getBaseCurrency()), " / ", CurrencyFormatter.toUpperCaseDefault(symbolInfo.getQuoteCurrency()));
                    } else {
                        allPairs = context.getString(R.string.all_pairs);
                    }
                    symbolTitle.setText(allPairs);
                    listItemHeaderBinding.pnlContainer.setVisibility(symbolInfo != null ? View.GONE : View.VISIBLE);
                    collection.setOnTouchListener(new PressScaleTouchListener());
                    listItemHeaderBinding.subtitleView.setOnClickListener(new PositionsHeaderClickListener(headerViewHolder, 0));
                    collection.setOnClickListener(new PositionsHeaderClickListener(headerViewHolder, 1));
                    return;
                }
            }
        } else {
            FuturesPosition position2 = (FuturesPosition) CollectionsKt.getOrNull(positions,
                    !positions.isEmpty() || this.exchangeInfo != null ? position - 1 : position);
            if (position2 != null) {
                // The display amount setting (showPnl) picks the size unit, the PnL quote setting (showLeverage) the PnL currency.
                ((FuturesPositionViewHolder) baseViewHolder).bindPosition(position2, this.showPnl, showLeverage, false, positions);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        if (i == 1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_item_futures_open_positions_header, viewGroup, false);
            LinearLayout linearLayout = (LinearLayout) inflate;
            int i2 = R.id.header_title;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.header_title);
            if (textView != null) {
                i2 = R.id.order_item_bg;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.order_item_bg);
                if (constraintLayout != null) {
                    i2 = R.id.pnl_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.pnl_container);
                    if (constraintLayout2 != null) {
                        i2 = R.id.symbol_arrow;
                        if ((TextViewPlus) ViewFinder.findChildViewById(inflate, R.id.symbol_arrow) != null) {
                            i2 = R.id.symbol_container;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.symbol_container);
                            if (constraintLayout3 != null) {
                                i2 = R.id.symbol_switch;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.symbol_switch) != null) {
                                    i2 = R.id.symbol_title;
                                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.symbol_title);
                                    if (textView2 != null) {
                                        i2 = R.id.symbol_value;
                                        TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.symbol_value);
                                        if (textView3 != null) {
                                            i2 = R.id.total_unrealised_pnl_accessory;
                                            TextViewPlus textViewPlus2 = (TextViewPlus) ViewFinder.findChildViewById(inflate, R.id.total_unrealised_pnl_accessory);
                                            if (textViewPlus2 != null) {
                                                i2 = R.id.unrealised_pnl;
                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.unrealised_pnl);
                                                if (textView4 != null) {
                                                    return new ThemedViewHolder(new FuturesPositionsHeaderBinding(linearLayout, linearLayout, textView, constraintLayout, constraintLayout2, constraintLayout3, textView2, textView3, textViewPlus2, textView4), this.headerListener);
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
            ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            return null;
        }
        FuturesPositionBinding a = FuturesPositionBinding.inflate(LayoutInflater.from(context), viewGroup);
        return new FuturesPositionViewHolder(a, this.showSymbolIcon, ScreenMode.MY_ACTIVITY, new FuturesPositionActions(() -> this.headerListener));
    }
}
