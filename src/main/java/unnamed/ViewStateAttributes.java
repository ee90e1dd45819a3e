/*
 * Holds visibility, visibility mode, alpha and motion progress for a view, and fills them from the
 * XML attributes set on it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewStateAttributes {
    public int visibility;
    public int visibilityMode;
    public float alpha;
    public float motionProgress;

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PropertySet);
        int N = a.getIndexCount();
        // Only attributes present in the set are visited, and each read uses the field's current
        // value as its default, so absent attributes leave their fields unchanged.
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableAttrs.PropertySet_android_alpha) {
                this.alpha = a.getFloat(attr, this.alpha);
            } else if (attr == StyleableAttrs.PropertySet_android_visibility) {
                this.visibility = a.getInt(attr, this.visibility);
                // The raw visibility value is used as an index into
                // ConstraintSetBuilder.visibilityFlags, so a value outside that table's bounds
                // throws.
                this.visibility = ConstraintSetBuilder.visibilityFlags[this.visibility];
            } else if (attr == StyleableAttrs.PropertySet_visibilityMode) {
                this.visibilityMode = a.getInt(attr, this.visibilityMode);
            } else if (attr == StyleableAttrs.PropertySet_motionProgress) {
                this.motionProgress = a.getFloat(attr, this.motionProgress);
            }
        }
        // The TypedArray must be recycled once reading is finished and must not be read after this
        // call.
        a.recycle();
    }
}
