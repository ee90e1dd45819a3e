/*
 * Models one row of the customer support list and binds it to a RecyclerView row. A row holds its
 * title, an optional text color and a click callback. ViewHolder.bind copies the title and color
 * onto the title view and keeps the row's callback, which itemClicked invokes when the row
 * background is tapped. The shown subclasses call bind through super before filling their own
 * views.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import unnamed.ThemeUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;


public abstract class SupportListItemBase {
    private String title;
    // -1 means the theme's list item title color is used
    private int textColor = -1;
    private ItemClickListener clickListener;

    SupportListItemBase(String title, ItemClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
    }

    String getTitle() {
        return title;
    }

    public interface ItemClickListener {
        void itemClicked();
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView itemTitle;

        ItemClickListener clickListener;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(SupportListItemBase supportListItem) {
            itemTitle.setText(supportListItem.getTitle());
            if (supportListItem.textColor != -1) {
                itemTitle.setTextColor(supportListItem.textColor);
            } else {
                // Resetting to the theme color here stops a recycled holder from keeping a custom
                // color from an earlier row.
                itemTitle.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, itemTitle.getContext()));
            }
            // Replaced on every bind, so a recycled holder calls the callback of the row it
            // currently shows. A null callback makes taps do nothing.
            clickListener = supportListItem.clickListener;
        }

        @OnClick(R.id.item_background)
        void itemClicked() {
            if (clickListener != null)
                clickListener.itemClicked();
        }
    }
}
