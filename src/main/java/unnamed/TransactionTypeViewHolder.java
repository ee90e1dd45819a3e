/*
 * Sets up the header row of the futures trade history list: a side filter spinner offering both,
 * sell and buy, plus symbol and side labels. The constructor builds a HintSpinnerAdapter from the
 * filter display names and stores it on the adapter's displayConfig. It then gives the spinner
 * that same adapter and a TradeSideFilterListener. applyTheme colours and shapes the views from
 * theme attributes, and bindLabels writes the label texts.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class TransactionTypeViewHolder extends BaseViewHolder {
    public final FuturesTradeHistoryAdapter adapterHost;
    public final FuturesHistoryHeaderBinding binding;
    /**
     * The order here is the order of the names passed to the spinner adapter.
     */
    public final List<OrderSideFilter> transactionTypes;

    public TransactionTypeViewHolder(FuturesTradeHistoryAdapter futuresTradeHistoryAdapter, FuturesHistoryHeaderBinding listItemHeaderBinding) {
        super(listItemHeaderBinding.root);
        this.adapterHost = futuresTradeHistoryAdapter;
        this.binding = listItemHeaderBinding;
        // Stays 0 unless the adapter has a context to resolve the theme colour from.
        int hintTextColor = 0;
        this.transactionTypes = CollectionsKt.listOf(new OrderSideFilter[]{OrderSideFilter.BOTH, OrderSideFilter.SELL, OrderSideFilter.BUY});
        CurrencyFormatter.setEmptyTouchListener(listItemHeaderBinding.symbolLayout);
        CurrencyFormatter.setEmptyTouchListener(listItemHeaderBinding.sideLayout);
        String stringFromView = GeneralUtils.getStringFromView(this.itemView, R.string.select_transaction_type);
        Context context = this.itemView.getContext();
        Iterable<OrderSideFilter> iterable = this.transactionTypes;
        // For this three-item list the capacity is 3; the 10 applies only to iterables whose size
        // is unknown.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (OrderSideFilter orderSideFilter : iterable) {
            arrayList.add(orderSideFilter.displayName());
        }
        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(stringFromView, context, arrayList);
        Context adapterContext = hintSpinnerAdapter.getContext();
        if (adapterContext != null) {
            Resources.Theme theme = adapterContext.getTheme();
            Lazy themeService = ServiceLocator.themeService;
            // Reads main_text_primary for the hint text, using the adapter context's theme and the
            // theme resource id from ServiceLocator.
            hintTextColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().getThemeResId(), new int[]{R.attr.main_text_primary}, 0, 0);
        }
        hintSpinnerAdapter.hintTextColor = hintTextColor;
        // The spinner gets its adapter through the adapter host, so displayConfig must be set
        // before setAdapter.
        futuresTradeHistoryAdapter.displayConfig = hintSpinnerAdapter;
        this.binding.sideSpinner.setAdapter(this.adapterHost.displayConfig);
        this.binding.sideSpinner.setOnItemSelectedListener(new TradeSideFilterListener(this, this.adapterHost));
        // The listener is attached first, so the selection of position 1 can also be reported
        // through TradeSideFilterListener.
        this.binding.sideSpinner.setSelection(1);
    }

    @Override
    public final void applyTheme() {
        Context context = this.itemView.getContext();
        FuturesHistoryHeaderBinding binding = this.binding;
        binding.symbolLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.symbolLabel.setTextAppearance(R.style.base_medium);
        TextView symbolText = binding.symbolText;
        symbolText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        symbolText.setTextAppearance(R.style.base_medium);
        ConstraintLayout symbolContainer = binding.symbolContainer;
        // The container corners use a 10 dp radius converted to pixels for the device density.
        BackgroundStyler.setRoundedBackground(symbolContainer, R.attr.main_bg_primary, -1, -1, DimensionUtils.dpToPx(context, 10.0f));
        TextView sideLabel = binding.sideLabel;
        sideLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.headerLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface));
        sideLabel.setTextAppearance(R.style.base_medium);
        AppCompatSpinner appCompatSpinner = binding.sideSpinner;
        // The selected view can be null before the spinner lays out its items, and it need not be
        // a TextView, so the appearance is set only when it is one.
        View selectedView = appCompatSpinner.getSelectedView();
        TextView selectedTextView;
        if (selectedView instanceof TextView) {
            selectedTextView = (TextView) selectedView;
        } else {
            selectedTextView = null;
        }
        if (selectedTextView != null) {
            selectedTextView.setTextAppearance(R.style.base_medium);
        }
        // The popup and the side container share the symbol container's background attribute and
        // 10 dp radius.
        BackgroundStyler.stylePopupBackground(appCompatSpinner, R.attr.main_bg_primary, DimensionUtils.dpToPx(context, 10.0f));
        BackgroundStyler.setRoundedBackground(binding.sideContainer, R.attr.main_bg_primary, -1, -1, DimensionUtils.dpToPx(context, 10.0f));
    }

    @Override
    public final void bindLabels() {
        FuturesHistoryHeaderBinding binding = this.binding;
        // Produces the localized symbol string followed by a colon.
        String symbolLabel = StringUtils2.concat(binding.symbolLabel.getContext().getString(R.string.symbol), ":");
        binding.symbolLabel.setText(symbolLabel);
        TextView sideLabel = binding.sideLabel;
        sideLabel.setText(sideLabel.getContext().getString(R.string.side) + ":");
    }
}
