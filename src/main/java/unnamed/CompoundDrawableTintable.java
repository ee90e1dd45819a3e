/*
 * Contract for views whose compound drawables are tinted, with the colour state list and the
 * Porter-Duff mode set separately.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {

    public abstract void setSupportCompoundDrawablesTintList(ColorStateList tintlist);

    public abstract void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode);

}
