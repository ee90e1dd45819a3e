/*
 * List adapter for the time interval popup, built like the chart type adapter. Rows come from
 * list_item_popup_chart_time_interval, a holder is kept in each row's tag, and the row whose
 * TimeInterval value equals selectedValue shows its check mark.
 */
package com.taldaria.wazirx.views.exchange.spot.charts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties;

import java.util.List;

public final class TimeIntervalAdapter extends BaseAdapter {
    /**
     * Expected to hold TimeInterval entries, since getView casts each one; null counts as empty.
     */
    public List items;
    /**
     * Compared with String.equals against codes such as "60" or "1D"; null checks no row.
     */
    public String selectedValue;

    @Override
    public int getCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        List list = this.items;

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeIntervalViewHolder holder;
        View row;
        // New rows are inflated once and tagged with their holder; recycled rows reuse that
        // holder.
        if (convertView == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_chart_time_interval, (ViewGroup)null);
            holder = new TimeIntervalViewHolder(this, row);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (TimeIntervalViewHolder) row.getTag();
        }

        // Items and selection are read from the adapter the holder was made for
        TimeIntervalAdapter adapter = holder.adapter;
        List list = adapter.items;
        TextView itemTitle = holder.itemTitle;
        itemTitle.setText(((ChartAdditionalProperties.TimeInterval) list.get(position)).getDisplayText());
        // At most one row is checked, since every TimeInterval value is distinct.
        if (((ChartAdditionalProperties.TimeInterval) list.get(position)).getValue().equals(adapter.selectedValue))

            holder.itemChecked.setVisibility(View.VISIBLE);
        else
            holder.itemChecked.setVisibility(View.INVISIBLE);


        return row;
    }

}
