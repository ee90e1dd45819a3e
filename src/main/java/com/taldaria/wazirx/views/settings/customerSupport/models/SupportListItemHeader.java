/*
 * A support list row that carries a heading and a description in addition to the base title passed
 * to the parent. Its ViewHolder binds the base title, color and callback first. For header items
 * it then fills the header title and description views, hiding each one whose text is empty.
 */
package com.taldaria.wazirx.views.settings.customerSupport.models;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;

import unnamed.BulletListFormatter;

public class SupportListItemHeader extends SupportListItemBase {
    /**
     * Separate from the base class's private title, which is the one shown in itemTitle; this one
     * goes to headerTitle.
     */
    String title;
    String description;

    /**
     * baseTitle goes to the parent and is shown in itemTitle, while title and description fill
     * headerTitle and headerDesc. A null clickListener is allowed, since itemClicked skips the
     * call.
     */
    public SupportListItemHeader(String baseTitle,String title, String description, ItemClickListener clickListener) {
        super(baseTitle,clickListener);
        this.title = title;
        this.description = description;
    }


    public static class ViewHolder extends SupportListItemBase.ViewHolder {

        @BindView(R.id.header_title)
        protected TextView headerTitle;

        @BindView(R.id.header_desc)
        protected TextView headerDesc;
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SupportListItemBase supportListItem) {
            super.bind(supportListItem);
            if (supportListItem instanceof SupportListItemHeader) {
                SupportListItemHeader listItem = (SupportListItemHeader) supportListItem;
                String title = listItem.title;
                String description = listItem.description;
                // Empty or null text hides the view, so a recycled holder does not show
                // the heading or description it showed last.
                if (!BulletListFormatter.checker.isEmpty(title)) {
                    headerTitle.setText(title);
                    headerTitle.setVisibility(View.VISIBLE);
                } else {
                    headerTitle.setVisibility(View.GONE);
                }
                if (!BulletListFormatter.checker.isEmpty(description)) {
                    headerDesc.setText(description);
                    headerDesc.setVisibility(View.VISIBLE);
                } else {
                    headerDesc.setVisibility(View.GONE);
                }
            }
        }
    }
}
