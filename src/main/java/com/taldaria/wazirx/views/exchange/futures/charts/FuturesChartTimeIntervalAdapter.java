/*
 * Feeds a popup list of chart time intervals, one row per TimeInterval in items. Each row shows
 * the interval's display text and a check icon on the row whose value string equals selectedValue.
 * Callers assign items and selectedValue directly before the list is shown. getView keeps each
 * row's views in a ChartSettingViewHolder stored as the row's tag, so recycled rows are neither
 * inflated again nor searched with findViewById.
 */
package com.taldaria.wazirx.views.exchange.futures.charts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesChartAdditionalProperties;

import java.util.List;

/**
 * Lists the chart time intervals in a popup and marks the selected one.
 */
public final class FuturesChartTimeIntervalAdapter extends BaseAdapter {
    /**
     * Compared with each item's getValue() string; a null or unmatched value leaves every row
     * unchecked.
     */
    public String selectedValue;
    public List<FuturesChartAdditionalProperties.TimeInterval> items;

    @Override
    public int getCount() {
        // A null list shows as an empty popup instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ChartSettingViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater =
                    LayoutInflater.from(viewGroup.getContext());
            convertView = inflater
                    .inflate(R.layout.list_item_popup_chart_time_interval, null);
            viewHolder = new ChartSettingViewHolder(this,convertView);
            // The tag is read back in the else branch when Android hands over a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChartSettingViewHolder) convertView.getTag();
        }
        FuturesChartTimeIntervalAdapter adapter = viewHolder.adapter;
        viewHolder.itemTitle.setText(adapter.items.get(position).getDisplayText());
        if (adapter.items.get(position).getValue().equals(adapter.selectedValue)) {
            viewHolder.itemChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's layout space, so checked and unchecked rows
            // keep the same layout.
            viewHolder.itemChecked.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ChartSettingViewHolder {

        ChartSettingViewHolder(
                FuturesChartTimeIntervalAdapter futuresChartTimeIntervalAdapter,
                View itemView) {
            adapter = futuresChartTimeIntervalAdapter;
            itemTitle = itemView.findViewById(R.id.text_title);
            itemChecked = itemView.findViewById(R.id.image_view_checked);
        }
        TextView itemTitle;
        ImageView itemChecked;
        final FuturesChartTimeIntervalAdapter adapter;
    }
}
