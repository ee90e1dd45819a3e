/*
 * View binding holding the seven views of one layout, with two constructors that take the same
 * views in different argument orders. Each constructor records which order it used in switchCase.
 * getRoot returns rootLayout for either value, so both forms behave the same at runtime.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class LayoutBinding implements androidx.viewbinding.ViewBinding {

    /**
     * 0 from the first constructor, 1 from the second; read only by getRoot.
     */
    public final int switchCase;

    public final ConstraintLayout rootLayout;
    public final View dividerView;
    public final TextViewPlus titleText;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView subtitleText;

    public LayoutBinding(ConstraintLayout rootLayout, View dividerView, TextViewPlus titleText, ConstraintLayout contentLayout, ImageView iconImage, TextView labelText, TextView subtitleText) {
        this.switchCase = 0;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        switch (this.switchCase) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Arguments arrive as root, title, icon, divider, label, subtitle, content; calling this form
     * with the first constructor's order would put views into the wrong fields, since several
     * share the same type.
     */
    public LayoutBinding(ConstraintLayout rootLayout, TextViewPlus titleText, ImageView iconImage, View dividerView, TextView labelText, TextView subtitleText, ConstraintLayout contentLayout) {
        this.switchCase = 1;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
    }
}
