/*
 * Typeface span that swaps the paint's typeface for both drawing and measuring, so text is
 * measured with the font it is drawn in. The style field picks the source. Values 0 to 2 load one
 * of three bundled font assets through the TextViewPlus held in source, while any other value uses
 * source itself as the typeface. When an asset font is loaded, style bits that the paint's
 * previous typeface had but the new one lacks are imitated with fake bold and skew.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class FontSpan extends TypefaceSpan {
    /**
     * The Typeface constructor sets this to 3. The TextViewPlus constructor stores its caller's
     * value, which must be 0, 1 or 2, or the default branch casts a TextViewPlus to Typeface and
     * throws ClassCastException.
     */
    public final int style;
    public final Object source;

    public FontSpan(Typeface typeface) {
        // The update methods below set the typeface themselves and never call the superclass, so
        // this family name is not used by them.
        super("");
        this.style = 3;
        this.source = typeface;
    }

    public static void applyCrowdfireFont(TextPaint textPaint, Typeface typeface) {
        int i;
        Typeface typeface2 = textPaint.getTypeface();
        // A paint with no typeface counts as style 0, so nothing is imitated.
        if (typeface2 == null) {
            i = 0;
        } else {
            i = typeface2.getStyle();
        }
        // Keeps the bits present in the old style and absent from the new one. For example, an old
        // BOLD_ITALIC (3) paint with a NORMAL (0) font gives 3, so both fake bold and a -0.25 skew
        // apply; an old BOLD (1) paint with a BOLD font gives 0, so nothing is faked.
        int style = (~typeface.getStyle()) & i;
        if ((style & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(typeface);
    }

    public static void applyCryptoFont(TextPaint textPaint, Typeface typeface) {
        int i;
        Typeface typeface2 = textPaint.getTypeface();
        if (typeface2 == null) {
            i = 0;
        } else {
            i = typeface2.getStyle();
        }
        int style = (~typeface.getStyle()) & i;
        if ((style & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(typeface);
    }

    public static void applyMaterialFont(TextPaint textPaint, Typeface typeface) {
        int i;
        Typeface typeface2 = textPaint.getTypeface();
        if (typeface2 == null) {
            i = 0;
        } else {
            i = typeface2.getStyle();
        }
        int style = (~typeface.getStyle()) & i;
        if ((style & 1) != 0) {
            textPaint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            textPaint.setTextSkewX(-0.25f);
        }
        textPaint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.style) {
            case 0:
                TextViewPlus textViewPlus = (TextViewPlus) this.source;
                applyCrowdfireFont(textPaint, TextViewPlus.loadTypeface(textViewPlus.getContext(), "fonts/crowdfire-icons.ttf"));
                return;
            case 1:
                TextViewPlus textViewPlus3 = (TextViewPlus) this.source;
                applyCryptoFont(textPaint, TextViewPlus.loadTypeface(textViewPlus3.getContext(), "fonts/cryptocoins.ttf"));
                return;
            case 2:
                TextViewPlus textViewPlus4 = (TextViewPlus) this.source;
                applyMaterialFont(textPaint, TextViewPlus.loadTypeface(textViewPlus4.getContext(), "fonts/material-design-icons.ttf"));
                return;
            default:
                // This branch applies no fake bold or skew, and a null paint fails here with
                // NullPointerException.
                textPaint.getClass();
                textPaint.setTypeface((Typeface) this.source);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.style) {
            case 0:
                TextViewPlus textViewPlus = (TextViewPlus) this.source;
                applyCrowdfireFont(textPaint, TextViewPlus.loadTypeface(textViewPlus.getContext(), "fonts/crowdfire-icons.ttf"));
                return;
            case 1:
                TextViewPlus textViewPlus3 = (TextViewPlus) this.source;
                applyCryptoFont(textPaint, TextViewPlus.loadTypeface(textViewPlus3.getContext(), "fonts/cryptocoins.ttf"));
                return;
            case 2:
                TextViewPlus textViewPlus4 = (TextViewPlus) this.source;
                applyMaterialFont(textPaint, TextViewPlus.loadTypeface(textViewPlus4.getContext(), "fonts/material-design-icons.ttf"));
                return;
            default:
                textPaint.getClass();
                textPaint.setTypeface((Typeface) this.source);
                return;
        }
    }

    public FontSpan(TextViewPlus textViewPlus, int i) {
        super("");
        this.style = i;
        this.source = textViewPlus;
    }
}
