/*
 * Feeds a RecyclerView with a list of sort-option labels, highlights the one matching the stored
 * market-list sort mode, and reports taps through a listener. setItems supplies the labels, reads
 * the current mode from ServiceLocator in the same step, and then redraws every row. Each row's
 * holder paints its label, the selected marker and the separator pattern from its position. A tap
 * on a row passes that position plus one, the same 1-based numbering the sort mode uses.
 */
package com.taldaria.wazirx.views.broker_order;

import unnamed.BaseViewHolder;
import unnamed.ServiceLocator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode;

import unnamed.ColorResolver;

import java.util.ArrayList;

public class SortViewAdapter extends RecyclerView.Adapter {

    ArrayList items;

    /**
     * The row click handler uses this to read the listener at click time, so a listener set after
     * rows were bound still receives taps.
     */
    static OnSortSelectedListener getListener(SortViewAdapter adapter) {
        return adapter.listener;
    }

    private OnSortSelectedListener listener;

    public void setListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    QbsMarketListSortMode sortMode;

    /**
     * The mode is re-read on every call, so calling setItems again after the stored mode changes
     * moves the highlight.
     */
    public void setItems(ArrayList  arrayList) {
        this.items = arrayList;
        sortMode = ServiceLocator.getInstance().getQbsMarketListSortMode();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 while items is null, so bind, which reads both items and sortMode, is reached
        // only after setItems has stored them.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((SortViewAdapter.SortViewHolder) holder).bind(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558749 , viewGroup, false);
        return new SortViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class SortViewHolder extends BaseViewHolder {

        @BindView(R.id.bg_view)
        View bgView;
        @BindView(R.id.sort_by_title_textView)
        TextView sortByTitleTextView;
        @BindView(R.id.sort_selected_textView)
        TextView sortSelectedTextView;
        @BindView(R.id.item_container)
        View  itemContainer;
        @BindView(R.id.separator_view)
        View separatorView;
        @BindView(R.id.extra_space_textView)
        TextView extraSpaceTextView;

        public SortViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void applyTheme() {
            super.applyTheme();
            sortByTitleTextView.setTextColor(ColorResolver.resolveColor(2130968941, sortByTitleTextView.getContext()));
            sortSelectedTextView.setTextColor(ColorResolver.resolveColor(2130968903, sortSelectedTextView.getContext()));
            bgView.setBackgroundColor(ColorResolver.resolveColor(2130968903, bgView.getContext()));
            separatorView.setBackgroundColor(ColorResolver.resolveColor(2130969979, separatorView.getContext()));
            ColorResolver.applyTint(sortSelectedTextView, 2130968890);
            sortSelectedTextView.setTextAppearance(sortSelectedTextView.getContext(), 2132018584);
        }

        @Override
        public void onRecycled() {
            super.onRecycled();
        }

        public void bind(int i) {
            sortByTitleTextView.setText((CharSequence) items.get(i));
            // sort mode values are 1-based positions in the list
            if (sortMode.getValue()-1 == i) {
                // With a stored mode value of 2, the row at position 1 takes the selected style
                // and shows the marker, and every other row takes the plain style and hides it.
                // The color is set after the appearance, so any color the style carries is
                // replaced.
                sortByTitleTextView.setTextAppearance(sortByTitleTextView.getContext(), 2132018523);
                sortByTitleTextView.setTextColor(ColorResolver.resolveColor(2130968890, sortByTitleTextView.getContext()));
                sortSelectedTextView.setVisibility(View.VISIBLE);
            } else {
                sortByTitleTextView.setTextAppearance(sortByTitleTextView.getContext(), 2132018525);
                sortByTitleTextView.setTextColor(ColorResolver.resolveColor(2130968941, sortByTitleTextView.getContext()));
                sortSelectedTextView.setVisibility(View.GONE);
            }
            // Both branches set every visibility because holders are reused for other positions.
            // Odd positions (1, 3, 5) show the separator and extra space, and even positions hide
            // them.
            if (i % 2 == 0) {
                separatorView.setVisibility(View.GONE);
                extraSpaceTextView.setVisibility(View.GONE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
                extraSpaceTextView.setVisibility(View.VISIBLE);
            }
            // Overrides the odd-position rule for the final row. With four labels, position 3 is
            // odd and would show a separator, but as the last row it stays hidden while its extra
            // space remains.
            if (items.size()-1 == i) {
                separatorView.setVisibility(View.GONE);
            }
            this.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SortViewAdapter.getListener(SortViewAdapter.this) != null) {
                        // Tapping the first row sends 1, which is the mode value that highlights
                        // that same row.
                        SortViewAdapter.getListener(SortViewAdapter.this).onSortSelected(i + 1);
                    }
                }
            });
        }
    }

    public interface OnSortSelectedListener {
        void onSortSelected(int i);
    }
}
