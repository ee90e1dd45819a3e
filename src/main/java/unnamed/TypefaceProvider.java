/*
 * Creates typefaces from a font family and an integer weight; one variant also takes a
 * LabeledItem.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceProvider {
    Typeface createTypefaceWithVariation(LabeledItem labels, FontFamily2 fontFamily, int weightInt);

    Typeface createTypeface(FontFamily2 fontFamily, int weightInt);
}
