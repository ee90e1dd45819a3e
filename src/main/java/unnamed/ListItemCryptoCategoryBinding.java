/*
 * Holds the views of one crypto category row after the caller has found them. The constructor only
 * stores them, and getRoot returns the root that was passed first.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Views of one crypto category row (layout list_item_crypto_category): title, description,
 * "new" badge, selection mark, drag handle and separator. The root is also the row background.
 */
public final class ListItemCryptoCategoryBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout background;
    public final TextViewPlus accessory;
    public final ImageView dragHandle;
    public final TextView newBadge;
    public final TextView subtitle;
    public final TextView title;
    public final View separator;

    /**
     * No lookup or null check happens here. The caller decides which view fills each field, and
     * the trailing int is not kept.
     */
    public ListItemCryptoCategoryBinding(ConstraintLayout root, ConstraintLayout background, TextViewPlus accessory,
                                         ImageView dragHandle, TextView newBadge, TextView subtitle, TextView title,
                                         View separator, int unused) {
        this.root = root;
        this.background = background;
        this.accessory = accessory;
        this.dragHandle = dragHandle;
        this.newBadge = newBadge;
        this.subtitle = subtitle;
        this.title = title;
        this.separator = separator;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the first constructor argument.
        return root;
    }
}
