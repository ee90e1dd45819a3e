/*
 * Defines the shared model and view holder for rows in a settings list, where each item carries a
 * title, an optional text color and a click listener. The RecyclerView holder binds its views with
 * ButterKnife when it is constructed. Its bind method then copies an item's title, color and
 * listener onto those views, and taps on the background are forwarded to that listener. The
 * subclass holders here call this bind first and then fill in their own views.
 */
package com.taldaria.wazirx.views.settings.models;

import unnamed.ThemeUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;

public abstract class SettingListItemBase<I extends SettingListItemBase.ItemClickListener> {

    private String title;

    // -1 means the theme's list item title color is used
    private int textColor = -1;

    private I listener;

    SettingListItemBase(String title, I listener) {
        this.title = title;
        this.listener = listener;
    }

    String getTitle() {
        return title;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_title)
        TextView itemTitle;

        /**
         * Set from the item in bind, so a tap reaches the listener of the most recently bound
         * item, and it does nothing if that item had none.
         */
        ItemClickListener listener;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public void bind(final SettingListItemBase item) {
            itemTitle.setText(item.getTitle());
            if (item.textColor != -1) {
                itemTitle.setTextColor(item.textColor);
            } else {
                // The explicit reset matters because holders are recycled: without it, a row could
                // keep the custom color of the item it showed before.
                itemTitle.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, itemTitle.getContext()));
            }
            listener = item.listener;
        }

        @OnClick(R.id.item_background)
        void itemClicked() {
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    public interface ItemClickListener {
        public void onClick();
    }
}
