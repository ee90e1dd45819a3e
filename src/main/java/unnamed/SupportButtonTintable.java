package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Lets a button expose the tint list and tint mode of its button drawable.
 */
public interface SupportButtonTintable {

    /**
     * Sets the button tint to apply to the button drawable.
     *
     * @param tint the tint to apply
     */
    void setSupportButtonTintList(ColorStateList tint);

    /**
     * Gets the button tint applied to the button drawable.
     */
    ColorStateList getSupportButtonTintList();

    /**
     * Sets the blending mode used when the button tint is applied to the button drawable.
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
