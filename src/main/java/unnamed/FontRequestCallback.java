/*
 * Handles font loading results for one of two targets, chosen by kind. With kind 0 the target is a
 * Chip: once the font arrives its text is set again and its layout and drawing are redone. With
 * any other kind the target is a TextLayoutHelper: its width is marked dirty and its weakly held
 * listener is told that the text size changed.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import java.lang.ref.WeakReference;

public final class FontRequestCallback extends TextFontCallback {
    /**
     * Picks the branch in both callbacks and fixes how target is cast: 0 means Chip, and any other
     * value means TextLayoutHelper.
     */
    public final int kind;
    public final Object target;

    public FontRequestCallback(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    private final void ignore(int i) {}

    @Override
    public final void onFontFailed(int i) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextLayoutHelper helper = (TextLayoutHelper) this.target;
                helper.widthDirty = true;
                // The listener is reached through a WeakReference, so it may already be gone; when
                // it is null the notification is skipped.
                TextSizeListener listener = (TextSizeListener) ((WeakReference) helper.listenerRef).get();
                if (listener != null) {
                    listener.onTextSizeChanged();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                ChipContentDrawable drawable = chip.e;
                chip.setText(drawable.showsText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only a load with z false marks the width dirty and notifies the listener; with z
                // true the helper is left untouched.
                if (!z) {
                    TextLayoutHelper helper = (TextLayoutHelper) obj;
                    helper.widthDirty = true;
                    TextSizeListener listener = (TextSizeListener) ((WeakReference) helper.listenerRef).get();
                    if (listener != null) {
                        listener.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
