/*
 * Gives the deposit address screen's code one final field per view, so every label, value, copy
 * control, blur overlay and container is reached without id lookups. Nothing here inflates or
 * finds views: the constructor stores exactly what it is handed, and getRoot reports the outer
 * scroll view. By name prefix, the views fall into address, arrival, confirmations, error, memo,
 * memo warning, note, QR, share and tips blocks.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of fragment_deposit_address: the deposit address, memo, QR code and notes of one network. */
public final class DepositBinding implements ViewBinding {
    /**
     * This is the outermost view returned by getRoot; it is a separate field from scrollView even
     * though both are ScrollView.
     */
    public final ScrollView root;
    public final ScrollView scrollView;
    /**
     * The four blur fields (address, memo, QR, share) are typed as plain View, so only View-level
     * properties such as visibility are reachable through them without a cast.
     */
    public final View depositAddressBlur;
    public final TextView depositAddressBullet;
    /**
     * The address copy and label fields are declared TextViewPlus rather than TextView, so a plain
     * TextView cannot be passed in their place.
     */
    public final TextViewPlus depositAddressCopy;
    public final TextViewPlus depositAddressLabel;
    public final ConstraintLayout depositAddressParent;
    public final TextView depositAddressValue;
    /**
     * Arrival and confirmations each come as a value TextView, a ConstraintLayout container and a
     * label TextView, so both blocks have the same shape.
     */
    public final TextView depositArrival;
    public final ConstraintLayout depositArrivalContainer;
    public final TextView depositArrivalLabel;
    public final TextView depositConfirmations;
    public final ConstraintLayout depositConfirmationsContainer;
    public final TextView depositConfirmationsLabel;
    /**
     * The error block has its own container, label and action TextView, separate from the address
     * and memo blocks.
     */
    public final TextView depositErrorAction;
    public final ConstraintLayout depositErrorContainer;
    public final TextView depositErrorLabel;
    /**
     * The memo block repeats the address block's blur, bullet, copy, label and value fields and
     * adds a container, so the two can be filled by parallel code.
     */
    public final View depositMemoBlur;
    public final TextView depositMemoBullet;
    public final ConstraintLayout depositMemoContainer;
    public final TextViewPlus depositMemoCopy;
    public final TextViewPlus depositMemoLabel;
    public final TextView depositMemoValue;
    public final ConstraintLayout depositMemoWarningContainer;
    public final TextViewPlus depositMemoWarningIcon;
    public final TextView depositMemoWarningText;
    public final TextViewPlus depositNote;
    public final ConstraintLayout depositNoteContainer;
    public final TextViewPlus depositNoteLabel;
    public final View depositNoteSeparator;
    public final View depositQrBlur;
    /**
     * The QR area has two ImageView fields, one for the failed state and one for the image; both
     * have the same type, so code that switches between them must pick the right field.
     */
    public final ImageView depositQrFailed;
    public final ImageView depositQrImage;
    public final ConstraintLayout depositQrShareContainer;
    public final TextViewPlus depositQrShareIcon;
    public final TextView depositQrShareLabel;
    public final View depositShareBlur;
    public final TextViewPlus depositTips;
    public final Button depositTipsButton;
    public final ConstraintLayout depositTipsContainer;
    public final ConstraintLayout viewContainer;

    /**
     * All 41 arguments are positional and many share a type (TextView, TextViewPlus,
     * ConstraintLayout, View), so swapping two of the same type still compiles but wires the wrong
     * view; the order follows the field declarations above.
     */
    public DepositBinding(ScrollView root,
            ScrollView scrollView,
            View depositAddressBlur,
            TextView depositAddressBullet,
            TextViewPlus depositAddressCopy,
            TextViewPlus depositAddressLabel,
            ConstraintLayout depositAddressParent,
            TextView depositAddressValue,
            TextView depositArrival,
            ConstraintLayout depositArrivalContainer,
            TextView depositArrivalLabel,
            TextView depositConfirmations,
            ConstraintLayout depositConfirmationsContainer,
            TextView depositConfirmationsLabel,
            TextView depositErrorAction,
            ConstraintLayout depositErrorContainer,
            TextView depositErrorLabel,
            View depositMemoBlur,
            TextView depositMemoBullet,
            ConstraintLayout depositMemoContainer,
            TextViewPlus depositMemoCopy,
            TextViewPlus depositMemoLabel,
            TextView depositMemoValue,
            ConstraintLayout depositMemoWarningContainer,
            TextViewPlus depositMemoWarningIcon,
            TextView depositMemoWarningText,
            TextViewPlus depositNote,
            ConstraintLayout depositNoteContainer,
            TextViewPlus depositNoteLabel,
            View depositNoteSeparator,
            View depositQrBlur,
            ImageView depositQrFailed,
            ImageView depositQrImage,
            ConstraintLayout depositQrShareContainer,
            TextViewPlus depositQrShareIcon,
            TextView depositQrShareLabel,
            View depositShareBlur,
            TextViewPlus depositTips,
            Button depositTipsButton,
            ConstraintLayout depositTipsContainer,
            ConstraintLayout viewContainer) {
        // No argument is checked for null; each one is stored as given, and because the fields are
        // final the references cannot change after construction.
        this.root = root;
        this.scrollView = scrollView;
        this.depositAddressBlur = depositAddressBlur;
        this.depositAddressBullet = depositAddressBullet;
        this.depositAddressCopy = depositAddressCopy;
        this.depositAddressLabel = depositAddressLabel;
        this.depositAddressParent = depositAddressParent;
        this.depositAddressValue = depositAddressValue;
        this.depositArrival = depositArrival;
        this.depositArrivalContainer = depositArrivalContainer;
        this.depositArrivalLabel = depositArrivalLabel;
        this.depositConfirmations = depositConfirmations;
        this.depositConfirmationsContainer = depositConfirmationsContainer;
        this.depositConfirmationsLabel = depositConfirmationsLabel;
        this.depositErrorAction = depositErrorAction;
        this.depositErrorContainer = depositErrorContainer;
        this.depositErrorLabel = depositErrorLabel;
        this.depositMemoBlur = depositMemoBlur;
        this.depositMemoBullet = depositMemoBullet;
        this.depositMemoContainer = depositMemoContainer;
        this.depositMemoCopy = depositMemoCopy;
        this.depositMemoLabel = depositMemoLabel;
        this.depositMemoValue = depositMemoValue;
        this.depositMemoWarningContainer = depositMemoWarningContainer;
        this.depositMemoWarningIcon = depositMemoWarningIcon;
        this.depositMemoWarningText = depositMemoWarningText;
        this.depositNote = depositNote;
        this.depositNoteContainer = depositNoteContainer;
        this.depositNoteLabel = depositNoteLabel;
        this.depositNoteSeparator = depositNoteSeparator;
        this.depositQrBlur = depositQrBlur;
        this.depositQrFailed = depositQrFailed;
        this.depositQrImage = depositQrImage;
        this.depositQrShareContainer = depositQrShareContainer;
        this.depositQrShareIcon = depositQrShareIcon;
        this.depositQrShareLabel = depositQrShareLabel;
        this.depositShareBlur = depositShareBlur;
        this.depositTips = depositTips;
        this.depositTipsButton = depositTipsButton;
        this.depositTipsContainer = depositTipsContainer;
        this.viewContainer = viewContainer;
    }

    /**
     * Returns root, not scrollView or viewContainer, as the binding's top-level view.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
