/*
 * Holds the views of one document row of a KYC file field. Each view is given once to the
 * constructor and kept in a final field, and getRoot hands the outer rootView to the view binding
 * contract.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Views of list_item_document_selection: one document row of a KYC file field (DocumentSelectionView). */
public final class DocumentSelectionBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentView;
    public final TextView errorMessage;
    public final TextViewPlus itemAccessory;
    public final ConstraintLayout itemBackground;
    public final TextView itemSubtitle;
    public final TextView itemTitle;
    public final LinearLayout attachmentsLayout;

    /**
     * Stores the given views as they are, with no inflation or lookup, so a null passed here stays
     * null in the field.
     */
    public DocumentSelectionBinding(ConstraintLayout rootView, ConstraintLayout contentView, TextView errorMessage,
            TextViewPlus itemAccessory, ConstraintLayout itemBackground, TextView itemSubtitle, TextView itemTitle,
            LinearLayout attachmentsLayout) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.errorMessage = errorMessage;
        this.itemAccessory = itemAccessory;
        this.itemBackground = itemBackground;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.attachmentsLayout = attachmentsLayout;
    }

    /**
     * Returns rootView rather than the inner contentView or itemBackground layouts.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
