/*
 * Supplies rows for a list of chart types and puts a check mark on the type whose value equals
 * selectedType. Rows are recycled through the view tag. getView inflates a row and stores a new
 * holder in its tag only when no old row is passed; otherwise it reads the holder back. In both
 * cases bindItem sets the display text and check mark for the position. setSelectedType stores the
 * new selection and notifies the adapter's observers so visible rows rebind.
 */
package com.taldaria.wazirx.views.trading.charts;

import unnamed.BaseViewHolder;
import unnamed.ThemeUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.trading.model.ChartAdditionalProperties;

import java.util.List;


public class ChartTypeAdapter extends BaseAdapter {
    private List types;
    /**
     * Compared with equals against each type's value, so null means no row is checked.
     */
    private Integer selectedType;

    ChartTypeAdapter(ChartAdditionalProperties.ChartType[] types, Integer selectedType) {
        // The list is a fixed-size view backed by the array, so getCount is the array's length.
        this.types = java.util.Arrays.asList(types);
        this.selectedType = selectedType;
    }

    public void setSelectedType(Integer selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types != null ? types.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChartSettingViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_chart_type,null);
            holder = new ChartSettingViewHolder(view);
            view.setTag(holder);
        } else {
            // convertView comes from a row this adapter inflated, so its tag holds a
            // ChartSettingViewHolder.
            holder = (ChartSettingViewHolder)view.getTag();
        }
        holder.bindItem(position);
        return view;
    }

    public class ChartSettingViewHolder extends BaseViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.item_checked)
        TextView itemChecked;

        @BindView(R.id.item_background)
        View itemBgView;

        @BindView(R.id.item_separator)
        View itemSeparator;

        ChartSettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void applyTheme() {
            itemTitle.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, itemTitle.getContext()));
            itemChecked.setTextColor(ThemeUtils.getThemeColor(R.attr.colorLabelPrimary, itemChecked.getContext()));
            itemBgView.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.colorBackgroundWhite, itemBgView.getContext()));
            itemSeparator.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.separator, itemSeparator.getContext()));
            itemTitle.setTextAppearance(itemTitle.getContext(), R.style.base_regular);
            itemChecked.setTextAppearance(itemChecked.getContext(), R.style.base_regular);
        }

        public void bindItem(int position) {
            itemTitle.setText(((ChartAdditionalProperties.ChartType)types.get(position)).getDisplayText());
            // A type is checked only when its value equals selectedType under equals. Every other
            // row hides the mark with INVISIBLE, which keeps its space so all rows keep the same
            // layout.
            if (((ChartAdditionalProperties.ChartType)types.get(position)).getValue().equals(selectedType)) {
                itemChecked.setVisibility(View.VISIBLE);
            } else {
                itemChecked.setVisibility(View.INVISIBLE);
            }
        }
    }
}
