/*
 * Feeds a popup list of chart types, one row per ChartType in items. Each row shows the display
 * text and a check icon on the row whose numeric code equals selectedValue. It works like the
 * time-interval adapter: callers assign items and selectedValue, and getView caches each row's
 * views in a ChartSettingViewHolder tag, so recycled rows skip inflation.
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
 * Responsible for creating the list of items present on the Chart Type Button
 * and marking the selected item in the list.
 *
 */
public final class FuturesChartTypeAdapter extends BaseAdapter {
    /**
     * Boxed code matched with Integer.equals against getValue(), so a value of 1 marks CANDLES;
     * null marks no row.
     */
    public Integer selectedValue;
    public List<FuturesChartAdditionalProperties.ChartType> items;

    @Override
    public int getCount() {
        // Null items yield zero rows rather than an exception.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ChartSettingViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater =
                    LayoutInflater.from(viewGroup.getContext());
            convertView = inflater
                    .inflate(R.layout.list_item_popup_chart_type, null);
            viewHolder = new ChartSettingViewHolder(this,convertView);
            // This tag is read back in the else branch for recycled rows.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChartSettingViewHolder) convertView.getTag();
        }
        FuturesChartTypeAdapter adapter = viewHolder.adapter;
        viewHolder.itemTitle.setText(adapter.items.get(position).getDisplayText());
        if (adapter.items.get(position).getValue().equals(adapter.selectedValue)) {
            viewHolder.itemChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            viewHolder.itemChecked.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ChartSettingViewHolder {
        TextView itemTitle;
        ImageView itemChecked;
        FuturesChartTypeAdapter adapter;

        ChartSettingViewHolder(FuturesChartTypeAdapter futuresChartTypeAdapter, View itemView) {
            adapter = futuresChartTypeAdapter;
            itemTitle = itemView.findViewById(R.id.text_title);
            itemChecked = itemView.findViewById(R.id.image_view_checked);
        }
    }
}
