/*
 * Exposes two view attributes through Property so transitions can read and write them with the
 * same get and set calls. Any kind other than 13 is treated as clip bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/**
 * A view property for transitions; kind picks which: 13 the transition alpha, 14 the clip bounds.
 */
public final class TypedProperty extends Property<View, Object> {
    public final int kind;

    public TypedProperty(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        if (kind == 13) {
            return ViewUtils.impl.getTransitionAlpha(view);
        }
        return view.getClipBounds();
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 13) {
            // The value must be a Float when kind is 13 and a Rect otherwise; a different type
            // makes the cast throw.
            ViewUtils.impl.setTransitionAlpha(view, (Float) value);
        } else {
            view.setClipBounds((Rect) value);
        }
    }
}
