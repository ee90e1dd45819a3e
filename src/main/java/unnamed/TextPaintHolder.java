/*
 * Holds a TextPaint whose text size is preset to 10, with a static ThreadLocal slot shared by the
 * class.
 */
package unnamed;

import android.text.TextPaint;

public final class TextPaintHolder {
    public static final ThreadLocal cache = new ThreadLocal<>();
    public final TextPaint paint;

    public TextPaintHolder() {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(10.0f);
        this.paint = textPaint;
    }
}
