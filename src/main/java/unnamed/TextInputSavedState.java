/*
 * Parcelable saved state that adds an error text and a shown flag to SavedStateBase. writeToParcel
 * appends them after the superclass data, and the Parcel constructor reads them back in the same
 * order, with the flag stored as int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState extends SavedStateBase {
    public static final Parcelable.Creator<TextInputSavedState> CREATOR = new BundleCreatorFactory(5);
    public CharSequence errorText;
    public boolean errorShown;

    public TextInputSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.errorText = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        this.errorShown = source.readInt() == 1;
    }

    /**
     * This path leaves errorText null and errorShown false until they are assigned.
     */
    public TextInputSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + ((Object) this.errorText) + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(this.errorText, dest, flags);
        dest.writeInt(this.errorShown ? 1 : 0);
    }
}
