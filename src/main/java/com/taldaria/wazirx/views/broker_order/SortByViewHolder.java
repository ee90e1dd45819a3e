package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;

/**
 * One row of the sort options list (layout list_item_sortby): the option's title, the check mark
 * of the selected option, and the separator and extra space shown after every second row.
 * [adapter] is the list the row belongs to (its options, mode and listener).
 */
public final class SortByViewHolder extends RecyclerView.ViewHolder {
    public final SortByAdapter adapter;
    public final View bgView;
    public final TextView sortByTitleTextView;
    public final TextView sortSelectedTextView;
    public final View itemContainer;
    public final View separatorView;
    public final TextView extraSpaceTextView;

    public SortByViewHolder(SortByAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.bgView = itemView.findViewById(R.id.bg_view);
        this.sortByTitleTextView = itemView.findViewById(R.id.sort_by_title_textView);
        this.sortSelectedTextView = itemView.findViewById(R.id.sort_selected_textView);
        this.itemContainer = itemView.findViewById(R.id.item_container);
        this.separatorView = itemView.findViewById(R.id.separator_view);
        this.extraSpaceTextView = itemView.findViewById(R.id.extra_space_textView);
    }
}
