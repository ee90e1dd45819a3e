/*
 * Lists sort option labels in a RecyclerView and highlights the one matching sortMode. The
 * selected row is bold with the accent color and a visible marker; every other row is regular with
 * the subtitle color and a hidden marker. Separators and extra spacing alternate by row parity and
 * are never drawn after the last row. Each row gets a SortClickListener holding its holder and
 * position. sortOptions and sortMode are public fields that must be set before binding.
 */
package com.taldaria.wazirx.views.broker_order;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode;

import java.util.ArrayList;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import unnamed.LayoutInflaterHelper;
import unnamed.ServiceLocator;
import unnamed.SortClickListener;

@SuppressWarnings("NullableProblems")
public final class SortByAdapter extends RecyclerView.Adapter {

    // region -- Properties --

    public ArrayList sortOptions;

    /**
     * getValue is one-based against the zero-based positions, so a value of 1 highlights row 0; it
     * must be non-null whenever a row is bound.
     */
    public QbsMarketListSortMode sortMode;

    public BrokerExchangeSortView listener;

    // endregion

    // region -- Overrides --

    @Override
    public final long getItemId(int position) {
        // Item ids are just positions, so an id follows its slot and not a particular option.
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_sortby, parent, false);
        // The holder keeps a reference to this adapter, which onBindViewHolder reads back instead
        // of using this.
        return new SortByViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortByViewHolder sortViewHolder = (SortByViewHolder) holder;
        SortByAdapter adapter = sortViewHolder.adapter;

        sortViewHolder.sortByTitleTextView.setText((CharSequence) adapter.sortOptions.get(position));
        
        // With a sort mode value of 3, only position 2 takes this branch.
        if (adapter.sortMode.getValue() - 1 == position) {
            sortViewHolder.sortByTitleTextView.setTextAppearance(sortViewHolder.sortByTitleTextView.getContext(), R.style.base_bold);
            TextView titleView = sortViewHolder.sortByTitleTextView;
            Context context = titleView.getContext();
            int color;
            if (context == null) {
                color = 0;
            } else {
                Resources.Theme theme = context.getTheme();
                Lazy instanceLazy = ServiceLocator.instanceLazy;
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.settings().themeResId, new int[]{R.attr.colorAccentDark}, 0, 0);
            }
            titleView.setTextColor(color);
            sortViewHolder.sortSelectedTextView.setVisibility(View.VISIBLE);
        } else {
            // Both branches set style, color and marker visibility because recycled holders would
            // otherwise keep the previous row's highlight.
            sortViewHolder.sortByTitleTextView.setTextAppearance(sortViewHolder.sortByTitleTextView.getContext(), R.style.base_regular);
            TextView titleView = sortViewHolder.sortByTitleTextView;
            Context context = titleView.getContext();
            int color;
            if (context == null) {
                color = 0;
            } else {
                Resources.Theme theme = context.getTheme();
                Lazy instanceLazy = ServiceLocator.instanceLazy;
                color = CommonUtils2.getThemeColor(theme, ServiceLocator.settings().themeResId, new int[]{R.attr.colorListItemSubtitle}, 0, 0);
            }
            titleView.setTextColor(color);
            sortViewHolder.sortSelectedTextView.setVisibility(View.GONE);
        }

        // Even rows hide the separator and extra space, and odd rows show them. With five options,
        // rows 1 and 3 show them, and row 4 hides them for being even.
        if (position % 2 == 0) {
            sortViewHolder.separatorView.setVisibility(View.GONE);
            sortViewHolder.extraSpaceTextView.setVisibility(View.GONE);
        } else {
            sortViewHolder.separatorView.setVisibility(View.VISIBLE);
            sortViewHolder.extraSpaceTextView.setVisibility(View.VISIBLE);
        }

        // Runs after the parity check so the last row never shows a separator. With four options,
        // row 3 keeps its extra space but loses the separator.
        if (adapter.sortOptions.size() - 1 == position) {
            sortViewHolder.separatorView.setVisibility(View.GONE);
        }
        // A new listener is made on every bind, capturing the position as it was at bind time.
        sortViewHolder.itemContainer.setOnClickListener(new SortClickListener(sortViewHolder, position));
    }
    
    @Override
    public final int getItemCount() {
        // A null option list shows no rows, so onBindViewHolder is never called with it.
        return sortOptions != null ? sortOptions.size() : 0;
    }
    
    // endregion

}
