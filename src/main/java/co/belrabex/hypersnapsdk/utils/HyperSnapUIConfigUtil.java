/*
 * A single instance for the whole process keeps the host's colour strings. The setters store them
 * as given, and the customise methods apply them to the views passed in, each skipping a null view
 * or an unset colour. Colours are parsed with Color.parseColor only when applied, so a malformed
 * string throws IllegalArgumentException at that point rather than in the setter. resetLook puts
 * back the initial values.
 */
package co.belrabex.hypersnapsdk.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The look the host app gives the SDK's screens (colours as "#RRGGBB" strings; none set keeps the screens'
 * own look), applied view by view.
 */
public final class HyperSnapUIConfigUtil {
    /**
     * Created lazily under the class lock in getInstance and never replaced, so all screens share
     * one look until resetLook clears it.
     */
    private static HyperSnapUIConfigUtil instance;

    /**
     * The background is the only colour with a default; for every other colour, null means the
     * view keeps its own.
     */
    private String sdkBackgroundColor = "#FFFFFF";
    private String titleTextColor;
    private String descriptionTextColor;
    private String statusTextColor;
    private String primaryButtonColor;
    private String primaryButtonTextColor;
    private String iconColor;
    private String brandingColor;

    private HyperSnapUIConfigUtil() {
    }

    public static synchronized HyperSnapUIConfigUtil getInstance() {
        if (instance == null) {
            instance = new HyperSnapUIConfigUtil();
        }
        return instance;
    }

    /** Resets the look to the screens' own. */
    public static void resetLook(HyperSnapUIConfigUtil util) {
        util.sdkBackgroundColor = "#FFFFFF";
        util.titleTextColor = null;
        util.descriptionTextColor = null;
        util.statusTextColor = null;
        util.primaryButtonColor = null;
        util.primaryButtonTextColor = null;
        util.iconColor = null;
        util.brandingColor = null;
    }

    public String getSdkBackgroundColor() { return sdkBackgroundColor; }
    public void setSdkBackgroundColor(String color) { this.sdkBackgroundColor = color; }
    public void setTitleTextColor(String color) { this.titleTextColor = color; }
    public void setDescriptionTextColor(String color) { this.descriptionTextColor = color; }
    public void setStatusTextColor(String color) { this.statusTextColor = color; }
    public void setPrimaryButtonColors(String background, String text) { this.primaryButtonColor = background; this.primaryButtonTextColor = text; }
    public void setIconColor(String color) { this.iconColor = color; }
    public void setBrandingColor(String color) { this.brandingColor = color; }

    private static void textColor(TextView view, String color) {
        if (view != null && color != null) view.setTextColor(Color.parseColor(color));
    }

    private static void tint(ImageView view, String color) {
        if (view != null && color != null) view.setImageTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public void customiseTitleTextView(TextView view) { textColor(view, titleTextColor); }
    /**
     * The isFaceScreen flag is ignored here, as in every overload that takes it; the view is
     * styled the same either way.
     */
    public void customiseTitleTextView(TextView view, boolean isFaceScreen) { textColor(view, titleTextColor); }
    public void customiseDescriptionTextView(TextView view) { textColor(view, descriptionTextColor); }
    public void customiseStatusTextView(TextView view, boolean isFaceScreen) { textColor(view, statusTextColor); }
    /**
     * The alert box shares the status text colour.
     */
    public void customiseAlertBoxTextView(TextView view) { textColor(view, statusTextColor); }
    public void customiseBrandingColor(TextView view) { textColor(view, brandingColor); }

    public void customisePrimaryButton(Button button) {
        if (button == null) return;
        // The button's background tint and its text colour are applied independently, so either
        // can be set without the other.
        if (primaryButtonColor != null) button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(primaryButtonColor)));
        textColor(button, primaryButtonTextColor);
    }

    public void customiseCloseButtonIcon(ImageView view) { tint(view, iconColor); }
    public void customiseBackButtonIcon(ImageView view) { tint(view, iconColor); }
    public void customiseBackButtonIcon(ImageView view, boolean isFaceScreen) { tint(view, iconColor); }
    /**
     * The capture button takes the primary button colour, not the icon colour.
     */
    public void customiseCaptureButton(ImageView view) { tint(view, primaryButtonColor); }

    /** The client logo is shown only when a logo was given to the view. */
    public void customiseClientLogo(ImageView view) {
        // Visibility depends only on whether the view already holds a drawable; no colour is
        // involved.
        if (view != null) view.setVisibility(view.getDrawable() != null ? View.VISIBLE : View.GONE);
    }

    public void customiseClientLogo(ImageView view, boolean isFaceScreen) { customiseClientLogo(view); }

    public void customiseBackgroundImage(View container) {
        // Unlike the other colours, this one is applied even when the host set nothing, because it
        // starts as white.
        if (container != null) container.setBackgroundColor(Color.parseColor(sdkBackgroundColor));
    }
}
