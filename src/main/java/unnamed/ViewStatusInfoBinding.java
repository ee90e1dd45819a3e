/*
 * Groups the status banner's views as typed fields. The constructor stores the seven references
 * unchanged, with no null checks, and getRoot returns root.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of layout view_status_info (the status banner of StatusInfoView). */
public final class ViewStatusInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button actionButton;
    public final TextViewPlus actionIcon;
    /**
     * A ConstraintLayout separate from root; the constructor does not check whether the two are
     * the same view.
     */
    public final ConstraintLayout container;
    public final TextView link;
    public final TextViewPlus message;
    public final TextViewPlus title;

    /**
     * Arguments follow the field order, root first. Swapping two of the same type, such as the two
     * ConstraintLayouts, would compile but bind the wrong views.
     */
    public ViewStatusInfoBinding(ConstraintLayout root, Button actionButton, TextViewPlus actionIcon,
            ConstraintLayout container, TextView link, TextViewPlus message, TextViewPlus title) {
        this.root = root;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.container = container;
        this.link = link;
        this.message = message;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
