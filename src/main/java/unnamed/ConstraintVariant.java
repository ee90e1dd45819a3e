/*
 * Describes one size-dependent layout variant read from XML. The constructor reads region bounds
 * and an optional constraints layout from the parser's attributes, and matches tests a width and
 * height against those bounds. Bounds left unset stay NaN and are ignored, so a variant with no
 * bounds matches any size.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintVariant {
    public float widthMoreThan;
    public float heightMoreThan;
    public float widthLessThan;
    public float heightLessThan;
    public int constraintsResId;
    public ConstraintSetBuilder constraintSet;

    public ConstraintVariant(Context context, XmlResourceParser parser) {
        // NaN means "no bound"; matches skips every NaN threshold.
        this.widthMoreThan = Float.NaN;
        this.heightMoreThan = Float.NaN;
        this.widthLessThan = Float.NaN;
        this.heightLessThan = Float.NaN;
        // -1 means no constraints resource was given.
        this.constraintsResId = -1;

        AttributeSet attrs = Xml.asAttributeSet(parser);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.Variant);
        int count = a.getIndexCount();
        int i = 0;

        while(i<count) {
            int attr = a.getIndex(i);

            if (attr == StyleableAttrs.Variant_constraints) {
                // The current value, initially -1, is the fallback when the attribute holds no
                // resource id.
                int value = a.getResourceId(attr, this.constraintsResId);
                this.constraintsResId = value;

                String type = context.getResources().getResourceTypeName(value);
                String name = context.getResources().getResourceName(value);

                // Only a layout resource is inflated and copied into a constraint set. Other
                // resource types keep the id but leave constraintSet null. The inflated root must
                // be a ConstraintLayout, or the cast throws.
                if ("layout".equals(type)) {
                    ConstraintSetBuilder cSet = new ConstraintSetBuilder();
                    this.constraintSet = cSet;

                    cSet.copyFrom((ConstraintLayout) LayoutInflater.from(context).inflate(value,null));
                }
            } else if (attr == StyleableAttrs.Variant_region_heightLessThan) {
                this.heightLessThan = a.getDimension(attr, this.heightLessThan);
            } else if (attr == StyleableAttrs.Variant_region_heightMoreThan) {
                this.heightMoreThan = a.getDimension(attr, this.heightMoreThan);
            } else if (attr == StyleableAttrs.Variant_region_widthLessThan) {
                this.widthLessThan = a.getDimension(attr, this.widthLessThan);
            } else if (attr == StyleableAttrs.Variant_region_widthMoreThan) {
                this.widthMoreThan = a.getDimension(attr, this.widthMoreThan);
            } else {
                Log.v("ConstraintLayoutStates", "Unknown tag");
            }
            ++i;
        }
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // point.
        a.recycle();
    }

    /**
     * f is the width and f2 the height, in the same units as the dimensions read above. A value
     * equal to a bound passes: with widthMoreThan 600, width 600 passes and 599 fails; with
     * widthLessThan 400, width 400 passes and 401 fails.
     */
    public final boolean matches(float f, float f2) {
        float f3 = this.widthMoreThan;
        if (!Float.isNaN(f3) && f < f3) {
            return false;
        }

        f3 = this.heightMoreThan;
        if ((!Float.isNaN(f3)) && (f2 < f3)) {
            return false;
        }

        f3 = this.widthLessThan;
        if (!Float.isNaN(f3) && f > f3) {
            return false;
        }

        f3 = this.heightLessThan;
        return Float.isNaN(f3) || !(f2 > f3);
    }

}
