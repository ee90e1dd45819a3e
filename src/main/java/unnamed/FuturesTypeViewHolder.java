/*
 * View holder for a futures history header with a transaction-type spinner and a symbol field. The
 * constructor turns the filterable transaction types into display names, puts them in a hint
 * spinner adapter coloured from the current theme, and stores that adapter on the presenter. It
 * also attaches a selection listener and picks the initial position. applyTheme restyles labels,
 * containers and the spinner popup from theme attributes, and bindLabels fills in the "label:"
 * captions.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.futures.FuturesTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class FuturesTypeViewHolder extends BaseViewHolder {
    public final FuturesHistoryHeaderBinding binding;
    /**
     * Same order as the display names given to the adapter, so an index in one list matches the
     * same index in the other.
     */
    public final List types;
    public final TypeItemPresenter presenter;

    public FuturesTypeViewHolder(TypeItemPresenter typeItemPresenter, FuturesHistoryHeaderBinding listItemHeaderBinding) {
        super(listItemHeaderBinding.root);
        this.presenter = typeItemPresenter;
        this.binding = listItemHeaderBinding;
        List filterTypes = FuturesTransaction.TransactionType.Companion.filterTypes();
        this.types = filterTypes;
        // Both layouts get the listener from CurrencyUtils.setEmptyTouchListener.
        CurrencyUtils.setEmptyTouchListener(listItemHeaderBinding.sideLayout);
        CurrencyUtils.setEmptyTouchListener(listItemHeaderBinding.symbolLayout);
        String stringFromView = GeneralUtils.getStringFromView(this.itemView, R.string.select_transaction_type);
        Context context = this.itemView.getContext();
        context.getClass();
        Iterable iterable = filterTypes;
        ArrayList displayNames = new ArrayList(filterTypes.size());
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            displayNames.add(((FuturesTransaction.TransactionType) it.next()).displayName());
        }
        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(stringFromView, context, displayNames);
        Context adapterContext = hintSpinnerAdapter.getContext();
        // Stays 0 (transparent) when the adapter has no context; otherwise it is resolved from
        // main_text_primary in the app's theme, using ServiceLocator's themeResId.
        int themeColor = 0;
        if (adapterContext != null) {
            Resources.Theme theme = adapterContext.getTheme();
            Lazy lazy = AppSessionManager.lazyHolder;
            themeColor = ColorUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
        }
        hintSpinnerAdapter.setTextColor(themeColor);
        // The adapter is stored on the presenter first, and the spinner then reads it back from
        // there.
        typeItemPresenter.adapter = hintSpinnerAdapter;
        listItemHeaderBinding.sideSpinner.setAdapter(this.presenter.adapter);
        // The listener is attached before setSelection, so it is already in place when the initial
        // position is set.
        this.binding.sideSpinner.setOnItemSelectedListener(new TypeSelectionListener(this, this.presenter));
        // Starts at position 1, the second adapter entry, not position 0.
        this.binding.sideSpinner.setSelection(1);
    }

    @Override // unnamed.BaseViewHolder
    public void applyTheme() {
        TextView selectedTextView;
        Context context = this.itemView.getContext();
        TextView titleLabel = this.binding.symbolLabel;
        titleLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary));
        this.binding.symbolLabel.setTextAppearance(R.style.base_medium);
        this.binding.symbolText.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary));
        this.binding.symbolText.setTextAppearance(R.style.base_medium);
        context.getClass();
        // Corners use a radius of 10 dp converted to pixels for this context; the sideContainer
        // and the spinner popup below use the same radius.
        ThemeUtils.applyBackgroundColors(this.binding.symbolContainer, R.attr.main_bg_primary, -1, -1, DimensionUtils.toPixels(context, 10.0f));
        this.binding.sideLabel.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary));
        this.binding.headerLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(context, R.attr.main_bg_surface));
        this.binding.sideLabel.setTextAppearance(R.style.base_medium);
        AppCompatSpinner appCompatSpinner = this.binding.sideSpinner;
        // The selected view is only restyled if it is a TextView; otherwise nothing is done for
        // it.
        View selectedView = appCompatSpinner.getSelectedView();
        if (selectedView instanceof TextView) {
            selectedTextView = (TextView) selectedView;
        } else {
            selectedTextView = null;
        }
        if (selectedTextView != null) {
            selectedTextView.setTextAppearance(R.style.base_medium);
        }
        ThemeUtils.stylePopupBackground(appCompatSpinner, R.attr.main_bg_primary, DimensionUtils.toPixels(context, 10.0f));
        ThemeUtils.applyBackgroundColors(this.binding.sideContainer, R.attr.main_bg_primary, -1, -1, DimensionUtils.toPixels(context, 10.0f));
    }

    @Override // unnamed.BaseViewHolder
    public void bindLabels() {
        TextView titleLabel = this.binding.symbolLabel;
        // If R.string.symbol were "Symbol", the label would read "Symbol:"; the type label below
        // is built the same way with a StringBuilder.
        String symbolText = titleLabel.getContext().getString(R.string.symbol);
        this.binding.symbolLabel.setText(symbolText + ":");
        StringBuilder sb = new StringBuilder();
        TextView typeLabel = this.binding.sideLabel;
        sb.append(typeLabel.getContext().getString(R.string.type));
        sb.append(":");
        this.binding.sideLabel.setText(sb.toString());
    }
}
