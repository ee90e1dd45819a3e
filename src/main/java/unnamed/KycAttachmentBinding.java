/*
 * Holds the views of one attached-file list row, which the caller has already found. The
 * constructor only stores them, and getRoot hands back the root layout so view-binding users can
 * attach or recycle the row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Views of list_item_grandmaster_kyc_attachment: one attached file (its name and a delete button). */
public final class KycAttachmentBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus btnDelete;
    public final ConstraintLayout itemLayout;
    public final TextView itemTitle;

    public KycAttachmentBinding(ConstraintLayout root, TextViewPlus btnDelete, ConstraintLayout itemLayout, TextView itemTitle) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.itemLayout = itemLayout;
        this.itemTitle = itemTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
