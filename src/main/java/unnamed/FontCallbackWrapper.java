/*
 * Forwards font-load outcomes to a delegate FontCallback. On success it first has
 * FontHelper.applyTypeface update the stored TextPaint with the loaded typeface for the stored
 * context, and errors pass straight to the delegate without touching the paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Wraps an external FontCallback to apply the font to a TextPaint
 * before delegating onFontApplied.
 */
public final class FontCallbackWrapper extends FontCallback {
    public final FontHelper font;
    public final Context context;
    public final TextPaint paint;
    public final FontCallback delegate;

    public FontCallbackWrapper(FontHelper font, Context context, TextPaint paint, FontCallback delegate) {
        this.font = font;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontApplied(Typeface typeface, boolean isFallback) {
        // The paint is updated before the delegate is told, so the delegate sees a paint that
        // already uses the typeface; if applyTypeface throws, the delegate is never called.
        font.applyTypeface(context, paint, typeface);
        delegate.onFontApplied(typeface, isFallback);
    }

    @Override
    public final void onError(int errorCode) {
        delegate.onError(errorCode);
    }
}
