/*
 * Wraps a single bitmap as an input value whose equality, hash and string form all come from that
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CardDetectorInput {
    public final Bitmap bitmap;

    public CardDetectorInput(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CardDetectorInput)) {
            return false;
        }
        CardDetectorInput cardDetectorInput = (CardDetectorInput) obj;
        // Two inputs are equal exactly when their bitmaps are equal by the bitmap's own equals.
        return this.bitmap.equals(cardDetectorInput.bitmap);
    }

    @Override
    public final int hashCode() {
        // Adding a constant keeps the hash a function of the bitmap alone, which matches equals.
        return this.bitmap.hashCode() + 59;
    }

    @Override
    public final String toString() {
        return "HVCardDetectorInput(bitmap=" + this.bitmap + ")";
    }
}
