/*
 * Holds one Paint, created with flags 3 when the class loads, shared by all users.
 */
package unnamed;

import android.graphics.Paint;

public abstract class DefaultPaints {
    public static final Paint defaultPaint;

    static {
        Paint paint = new Paint(3);
        defaultPaint = paint;
    }
}
