/*
 * List adapter for the chart type popup. It inflates list_item_popup_chart_type rows, reuses them
 * through a holder stored in each row's tag, and marks the row whose ChartType value equals
 * selectedValue. Callers set the public items and selectedValue fields, and getView reads both
 * each time it binds a row.
 */
package com.taldaria.wazirx.views.exchange.spot.charts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldaria.wazirx.R;

import butterknife.ButterKnife;
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties;

import java.util.List;

public final class ChartTypeAdapter extends BaseAdapter {
    /**
     * Raw list expected to hold ChartType entries, since getView casts each one; null counts as
     * empty in getCount.
     */
    public List items;
    /**
     * Compared with Integer.equals, so null checks no row.
     */
    public Integer selectedValue;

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
        ChartSettingViewHolder holder;
        View row;
        // A recycled row already carries its holder in its tag, so inflation and view binding
        // happen only for new rows.
        if (convertView == null) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_chart_type, (ViewGroup)null);
            holder = new ChartSettingViewHolder(this, row);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ChartSettingViewHolder) row.getTag();
        }

        // Items and selection are read from the adapter the holder was made for
        ChartTypeAdapter adapter = holder.adapter;
        List list = adapter.items;
        TextView itemTitle = holder.itemTitle;
        itemTitle.setText(((ChartAdditionalProperties.ChartType) list.get(position)).getDisplayText());
        // INVISIBLE rather than GONE keeps the check mark's space in unselected rows.
        if (((ChartAdditionalProperties.ChartType) list.get(position)).getValue().equals(adapter.selectedValue))
            holder.itemChecked.setVisibility(View.VISIBLE);
        else
            holder.itemChecked.setVisibility(View.INVISIBLE);

        return row;
    }

    /** One chart type row: its title, check mark, background and separator, bound by its view binder. */
    public static final class ChartSettingViewHolder {
        public final ChartTypeAdapter adapter;
        public TextView itemTitle;
        public TextView itemChecked;
        public View itemBgView;
        public View itemSeparator;

        public ChartSettingViewHolder(ChartTypeAdapter adapter, View row) {
            this.adapter = adapter;
            // Fills itemTitle, itemChecked, itemBgView and itemSeparator from the row, which
            // getView needs before it sets the title text.
            ButterKnife.bind(this, row);
        }
    }
}
