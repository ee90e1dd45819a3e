/*
 * Supplies rows for an AdapterView listing chart time intervals and marks the one whose value
 * equals the selected value. getView inflates a row only when it is given no view to reuse, and
 * keeps the row's holder in the view's tag. The inner holder's bind then reads the adapter's
 * intervals and selectedValue directly. setSelectedValue changes that shared value and asks the
 * widget to redraw, so every visible row is bound again.
 */
package com.taldaria.wazirx.views.exchange.spot.charts;

import unnamed.BaseViewHolder;
import java.util.Arrays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties;

import unnamed.ColorResolver;

import java.util.List;

public class ChartTimeIntervalAdapter extends BaseAdapter {
    private List<ChartAdditionalProperties.TimeInterval> intervals;
    private String selectedValue;

    /**
     * Arrays.asList wraps the array rather than copying it, so later writes to intervalArray show
     * through in the rows.
     */
    ChartTimeIntervalAdapter(ChartAdditionalProperties.TimeInterval[] intervalArray, String selectedValue) {
        this.intervals = Arrays.asList(intervalArray);
        this.selectedValue = selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return intervals != null ? intervals.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return intervals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChartSettingViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(2131558729, null);
            viewHolder = new ChartSettingViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so the child views are not
            // looked up again.
            viewHolder = (ChartSettingViewHolder) view.getTag();
        }

        viewHolder.bind(i);

        return view;
    }

    /**
     * Non-static so that bind can read the enclosing adapter's intervals and selectedValue.
     */
    public class ChartSettingViewHolder extends BaseViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_checked)
        TextView itemChecked;

        @BindView(R.id.item_bg_view)
        View itemBgView;

        @BindView(R.id.item_separator)
        View itemSeparator;

        ChartSettingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void applyTheme() {
            super.applyTheme();

            itemTitle.setTextColor(ColorResolver.resolveColor(2130968942, itemTitle.getContext()));
            itemChecked.setTextColor(ColorResolver.resolveColor(2130968938, itemChecked.getContext()));
            itemBgView.setBackgroundColor(ColorResolver.resolveColor(2130968903, itemBgView.getContext()));
            itemSeparator.setBackgroundColor(ColorResolver.resolveColor(2130969979, itemSeparator.getContext()));

            itemTitle.setTextAppearance(itemTitle.getContext(), 2132018525);
            itemChecked.setTextAppearance(itemChecked.getContext(), 2132018525);
        }

        /**
         * Shows the check only on a row whose value equals selectedValue; with selectedValue null,
         * no row is checked. INVISIBLE rather than GONE keeps the check's space in the row layout.
         */
        public void bind(int position) {
            itemTitle.setText(intervals.get(position).getDisplayText());
            if (intervals.get(position).getValue().equals(selectedValue))
                itemChecked.setVisibility(View.VISIBLE);
            else
                itemChecked.setVisibility(View.INVISIBLE);
        }
    }
}
