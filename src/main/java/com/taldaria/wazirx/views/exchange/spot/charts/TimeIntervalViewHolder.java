package com.taldaria.wazirx.views.exchange.spot.charts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldaria.wazirx.R;

/**
 * One row of the chart time interval popup (layout list_item_popup_chart_time_interval): the
 * interval's title and the check mark of the selected interval. [adapter] is the list the row
 * belongs to (its intervals and selection).
 */
public final class TimeIntervalViewHolder {
    public final TimeIntervalAdapter adapter;
    public final TextView itemTitle;
    public final ImageView itemChecked;

    public TimeIntervalViewHolder(TimeIntervalAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemTitle = itemView.findViewById(R.id.text_title);
        this.itemChecked = itemView.findViewById(R.id.image_view_checked);
    }
}
