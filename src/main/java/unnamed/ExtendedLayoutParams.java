/*
 * Margin layout parameters that add an int position and a gravity. Gravity starts at 0 in every
 * constructor except the copy constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int position;
    public int gravity = 0;

    /**
     * Copies size and margins through the superclass and then copies gravity; position is not
     * copied and stays at 0.
     */
    public ExtendedLayoutParams(ExtendedLayoutParams layoutParams) {
        super(layoutParams);
        gravity = layoutParams.gravity;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
