/*
 * Holds the views of the KYC capture instruction card, each under a named final field, so the
 * upload screens use them without looking them up. A caller builds it once through the constructor
 * with every view already found, and getRoot returns the card's outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Views of the KYC capture instruction card (included in the upload screens' layout): the title and banner, the two
 * "valid" and two "invalid" example rows (icon + text), and the upload / next buttons.
 */
public final class InstructionLayoutBinding implements ViewBinding {
    /**
     * The card's outer layout; it is private, so getRoot is the only way to reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A layout inside the card, separate from the root; it is public, unlike rootView.
     */
    @NonNull
    public final ConstraintLayout instructionContainer;
    @NonNull
    public final ImageView instructionBanner;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextViewPlus validTopIcon;
    @NonNull
    public final TextView validTopInstruction;
    @NonNull
    public final TextViewPlus validBottomIcon;
    @NonNull
    public final TextView validBottomInstruction;
    @NonNull
    public final ImageView invalidLeftImage;
    @NonNull
    public final TextViewPlus invalidLeftIcon;
    @NonNull
    public final TextView invalidLeftInstruction;
    @NonNull
    public final ImageView invalidRightImage;
    @NonNull
    public final TextViewPlus invalidRightIcon;
    @NonNull
    public final TextView invalidRightInstruction;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final Button uploadButton;
    /** The binding variant the including layout asked for (1 = the upload screens' card). */
    public final int variant;

    /**
     * The parameters come in alphabetical order of their names, not in field order, and several
     * are renamed when stored (bottomValidIcon, kycBottomLayout, instructionTitle). A caller must
     * pass the views in this parameter order. Swapping two views of the same type, such as two
     * TextViewPlus icons, still compiles but puts each view in the wrong field.
     */
    public InstructionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewPlus bottomValidIcon,
            @NonNull TextView bottomValidText, @NonNull ConstraintLayout instructionContainer,
            @NonNull ImageView instructionBanner, @NonNull TextView instructionTitle,
            @NonNull ImageView invalidLeftImage, @NonNull ImageView invalidRightImage,
            @NonNull LinearLayout kycBottomLayout, @NonNull TextViewPlus leftInvalidIcon,
            @NonNull TextView leftInvalidText, @NonNull Button nextButton, @NonNull TextViewPlus rightInvalidIcon,
            @NonNull TextView rightInvalidText, @NonNull TextViewPlus topValidIcon, @NonNull TextView topValidText,
            @NonNull Button uploadButton, int variant) {
        this.rootView = rootView;
        // The assignments follow the parameter order, so the bottom valid icon is stored first
        // even though its field is declared later.
        this.validBottomIcon = bottomValidIcon;
        this.validBottomInstruction = bottomValidText;
        this.instructionContainer = instructionContainer;
        this.instructionBanner = instructionBanner;
        this.titleView = instructionTitle;
        this.invalidLeftImage = invalidLeftImage;
        this.invalidRightImage = invalidRightImage;
        // The kycBottomLayout parameter is stored as buttonContainer, so code using this binding
        // sees only the new name.
        this.buttonContainer = kycBottomLayout;
        this.invalidLeftIcon = leftInvalidIcon;
        this.invalidLeftInstruction = leftInvalidText;
        this.nextButton = nextButton;
        this.invalidRightIcon = rightInvalidIcon;
        this.invalidRightInstruction = rightInvalidText;
        this.validTopIcon = topValidIcon;
        this.validTopInstruction = topValidText;
        this.uploadButton = uploadButton;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the private root, not instructionContainer, so the whole card is what gets
        // attached.
        return rootView;
    }
}
