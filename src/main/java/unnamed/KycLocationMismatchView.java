/*
 * Shows one selectable reason row in a location-mismatch form, with an optional free-text field.
 * The constructor inflates the layout, binds its views and wires a click on the option container
 * to selectedCallback, which receives this view. The owner then sets the selection through
 * setChecked, which redraws via updateState. When showOtherField is set, the typed text replaces
 * the reason label as the value and must be non-empty to count as valid, while onOverlayShow
 * restyles colors and backgrounds from theme attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class KycLocationMismatchView extends LoadingOverlayLayout {

    public final ViewKycLocationMismatchReasonBinding binding;
    public final ReasonItem reason;
    /**
     * Selection state; change it through setChecked so the checkbox icon, colors and field
     * visibility follow.
     */
    public boolean checked;
    /**
     * Chooses between label and typed text in getReasonValue and isReasonValid, and decides
     * whether updateState reveals the field container.
     */
    public boolean showOtherField;
    public final Function1<KycLocationMismatchView,Unit> selectedCallback;
    
    public KycLocationMismatchView(Context context, ReasonItem reason, boolean isOtherReason, Function1<KycLocationMismatchView,Unit> selectedCallback) {
        super(context);
        this.reason = reason;
        this.showOtherField = isOtherReason;
        this.selectedCallback = selectedCallback;
        // Inflated with attachToRoot false so the root can be added explicitly once every child
        // view has been found.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_kyc_location_mismatch_reason, this, false);
        int idMissingId;
        int idCheckbox = com.taldaria.wazirx.R.id.checkbox;
        // Each required child is looked up in turn; the first one missing is remembered in
        // idMissingId and reported below instead of building the binding.
        TextViewPlus checkbox = (TextViewPlus) ViewFinder.findChildViewById(inflatedView, idCheckbox);
        if (checkbox != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
            int idFieldContainer = R.id.field_container;
            ConstraintLayout fieldContainer = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, idFieldContainer);
            if (fieldContainer != null) {
                int idMessage = com.taldaria.wazirx.R.id.message;
                TextView message = (TextView) ViewFinder.findChildViewById(inflatedView, idMessage);
                if (message != null) {
                    int idOptionContainer = R.id.option_container;
                    ConstraintLayout optionContainer = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, idOptionContainer);
                    if (optionContainer != null) {
                        int idOtherField = R.id.other_field;
                        EditText otherField = (EditText) ViewFinder.findChildViewById(inflatedView, idOtherField);
                        if (otherField != null) {
                            int idOtherReason = R.id.other_reason;
                            TextView otherReason = (TextView) ViewFinder.findChildViewById(inflatedView, idOtherReason);
                            if (otherReason != null) {
                                this.binding = new ViewKycLocationMismatchReasonBinding(
                                        rootLayout, checkbox, fieldContainer, message, optionContainer, otherField, otherReason);
                                // The binding must be assigned before any getBinding call, since
                                // getBinding fails on a null binding.
                                addView(getBinding().root);
                                CurrencyFormatter.setEmptyTouchListener(getBinding().optionContainer);
                                // The row does not toggle itself; the callback decides, for
                                // example by calling setChecked on this or other rows.
                                getBinding().optionContainer.setOnClickListener(v -> selectedCallback.invoke(this));
                                getBinding().otherField.addTextChangedListener(new DelegatingTextWatcher(this, 10));
                                // Draws the initial unchecked state before the overlay hook runs.
                                updateState();
                                onOverlayChanged();
                                return;
                            }
                            idMissingId = idOtherReason;
                        } else {
                            idMissingId = idOtherField;
                        }
                    } else {
                        idMissingId = idOptionContainer;
                    }
                } else {
                    idMissingId = idMessage;
                }
            } else {
                idMissingId = idFieldContainer;
            }
        } else {
            idMissingId = idCheckbox;
        }

        // The message names the missing view by its resource name, for example the other_field
        // entry if only that child is absent.
        ErrorUtils.throwNullPointer(
                "Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(idMissingId)));
        // Only tells the compiler the constructor cannot finish without assigning binding; if ever
        // reached it throws NullPointerException itself.
        throw null;
    }
    
    private final ViewKycLocationMismatchReasonBinding getBinding() {
        ViewKycLocationMismatchReasonBinding binding = this.binding;
        // Forces a NullPointerException here, rather than later, if the binding is absent.
        binding.getClass();
        return binding;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    @NotNull
    public final ReasonItem getReason() {
        return this.reason;
    }

    @NotNull
    public final String getReasonValue() {
        // Returns the typed text when the free-text field is in use, otherwise the fixed label of
        // the reason.
        String reasonValue;
        if (this.showOtherField) {
            reasonValue = getBinding().otherField.getText().toString();
        } else {
            reasonValue = this.reason.label;
        }
        return reasonValue;
    }

    @NotNull
    public final Function1<KycLocationMismatchView,Unit> getSelectedCallback() {
        return this.selectedCallback;
    }

    public final boolean getShowOtherField() {
        return this.showOtherField;
    }

    @Override 
    public final void onOverlayShow() {
        getBinding().message.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        getBinding().otherReason.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        getBinding().otherField.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        getBinding().otherReason.setTextAppearance(R.style.small_semi_bold);
        getBinding().otherField.setTextAppearance(R.style.base_regular);
        // Both the option container and the free-text field get backgrounds from theme attributes
        // with a 1 dp and a 10 dp size; the field uses a transparent fill attribute.
        ConstraintLayout optionContainer = getBinding().optionContainer;
        int strokeWidth = DimensionUtils.dpToPx(getContext(), 1.0f);
        int cornerRadius = DimensionUtils.dpToPx(getContext(), 10.0f);
        BackgroundStyler.applyBackgroundColors(optionContainer, R.attr.main_bg_primary, R.attr.main_bg_tertiary, strokeWidth, cornerRadius);
        EditText otherField = getBinding().otherField;
        int strokeWidth2 = DimensionUtils.dpToPx(getContext(), 1.0f);
        int cornerRadius2 = DimensionUtils.dpToPx(getContext(), 10.0f);
        BackgroundStyler.applyBackgroundColors(otherField, R.attr.transparent, R.attr.main_bg_tertiary, strokeWidth2, cornerRadius2);
    }

    public final boolean isReasonValid() {
        // Only the free-text case can fail: an empty field is invalid, while any typed character,
        // even a space, passes; the plain label case is always valid.
        boolean isValid;
        if (this.showOtherField) {
            CharSequence text = getBinding().otherField.getText();
            text.getClass();
            isValid = text.length() > 0;
        } else {
            isValid = true;
        }
        return isValid;
    }

    public final void updateState() {
        int selectedColor;
        getBinding().message.setText(this.reason.label);
        // Hidden up front so that only a checked row with showOtherField set shows the field;
        // every other path leaves it gone.
        getBinding().fieldContainer.setVisibility(View.GONE);
        if (this.checked) {
            getBinding().checkbox.setText(getContext().getString(R.string.icon_check_selected));
            TextView checkbox = getBinding().checkbox;
            Context context = getContext();
            selectedColor = 0;
            // Without a context the color stays 0, which is fully transparent.
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                Lazy lazyHolder = AppSessionManager.lazyHolder;
                // Selected rows use the brand text color and a large semi-bold style.
                selectedColor = CommonUtils2.getThemeColor(
                        theme,
                        ServiceLocator.getCurrent().themeResId,
                        new int[]{R.attr.brand_text_primary}, 0, 0);
            }
            checkbox.setTextColor(selectedColor);
            getBinding().message.setTextAppearance(R.style.large_semi_bold);
            if (this.showOtherField) {
                getBinding().fieldContainer.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Unchecked rows get the unselected icon, the secondary text color and a large regular
        // style.
        getBinding().checkbox.setText(getContext().getString(R.string.icon_check_unselected));
        TextView checkbox = getBinding().checkbox;
        Context context = getContext();
        selectedColor = 0;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy lazyHolder = AppSessionManager.lazyHolder;
            selectedColor = CommonUtils2.getThemeColor(
                    theme,
                    ServiceLocator.getCurrent().themeResId,
                    new int[]{R.attr.main_text_secondary}, 0, 0);
        }
        checkbox.setTextColor(selectedColor);
        getBinding().message.setTextAppearance(R.style.large_regular);
    }

    public final void setChecked(boolean checked) {
        boolean previousChecked = this.checked;
        this.checked = checked;
        // Redraws only on an actual change, so setting the same value again does nothing.
        if (previousChecked != checked) {
            updateState();
        }
    }

    public final void setShowOtherField(boolean showOtherField) {
        // Does not redraw; the new value appears only at the next updateState, for example after
        // setChecked changes the selection.
        this.showOtherField = showOtherField;
    }
}
