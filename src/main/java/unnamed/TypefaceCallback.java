/*
 * Receives an asynchronously loaded font for a weakly held TextView. On API 28 and above it first
 * applies the requested weight and italic bit. If the FontState is still waiting, it stores the
 * typeface there and sets it on the view: posted if the view is attached, set directly otherwise.
 * Failed requests do nothing.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends ItemController {
    public final WeakReference viewRef;
    public final int fontWeight;
    public final int style;
    public final FontState owner;

    public TypefaceCallback(FontState tvFontState, int weight, int styleValue, WeakReference textView) {
        this.owner = tvFontState;
        this.fontWeight = weight;
        this.style = styleValue;
        this.viewRef = textView;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        Typeface finalTypeface = typeface;
        if (Build.VERSION.SDK_INT >= 28) {
            int i = this.fontWeight;
            // -1 means no weight was requested; bit 2 of style is Typeface.ITALIC, so e.g. style 3
            // (bold italic) asks for italic.
            if (i != -1) {
                finalTypeface = TypefaceWeights.applyWeight(finalTypeface, i, (this.style & 2) != 0);
            }
        }
        FontState currentState = this.owner;
        // If the state has stopped waiting, the font is dropped and neither the state nor the view
        // is changed.
        if (currentState.waitingForFont) {
            currentState.typeface = finalTypeface;
            TextView textView = (TextView) this.viewRef.get();
            // A cleared weak reference means the view was collected while the font loaded, and the
            // view update is skipped.
            if (textView != null) {
                boolean isAttached = textView.isAttachedToWindow();
                int textStyle = currentState.textStyle;
                if (isAttached) {
                    textView.post(new TypefaceRunnable(textView, finalTypeface, textStyle));
                } else {
                    textView.setTypeface(finalTypeface, textStyle);
                }
            }
        }
    }

    @Override
    public final void onFontRequestFailed(int i) {
    }
}
