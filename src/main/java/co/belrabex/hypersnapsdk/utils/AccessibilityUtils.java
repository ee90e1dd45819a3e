package co.belrabex.hypersnapsdk.utils;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.helpers.LanguageHelper;
import co.belrabex.hypersnapsdk.model.HVJSONObject;
import co.belrabex.hypersnapsdk.objects.HyperSnapSDKConfig;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.view.ViewCompat;

/**
 * Builds TalkBack-friendly labels and, when enabled in the SDK config, enlarges the
 * back/close/flash/FAB controls to a 48dp touch target.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Labels the back view, then the close view. Either may be null; a null view is skipped.
     */
    public static void applyBackCloseLabels(View backButton,
                                            View closeButton,
                                            HVJSONObject config) {
        applyBackLabel(backButton, config);
        applyCloseLabel(closeButton, config);
    }

    /**
     * Sets the back button's content description (e.g. "Back").
     */
    public static void applyBackLabel(View backButton, HVJSONObject config) {
        applyContentDescription(backButton, config,
                "a11yBack", "a11y_back",
                LanguageHelper.A11Y_BACK);
    }

    public static void applyCloseLabel(View closeView, HVJSONObject config) {
        applyContentDescription(closeView, config,
                "a11yClose", "a11y_close",
                LanguageHelper.A11Y_CLOSE);
    }

    /**
     * Leaves the existing description in place when the view is null or no text resolves. The text
     * comes from the config key, then the language key, then the fallback.
     */
    public static void applyContentDescription(View view,
                                               HVJSONObject config,
                                               String configKey,
                                               String languageKey,
                                               String fallback) {
        if (view == null) {
            return;
        }
        Spanned label = TextConfigUtils.getText(config, configKey, languageKey, fallback);
        if (label == null) {
            return;
        }
        view.setContentDescription(label);
    }

    /**
     * Grows the back/close/flash/FAB tap areas to at least 48dp.
     * Applied only when the dev enabled this feature via
     * {@link HyperSnapSDKConfig#isShouldUseAccessibleTouchTargets()}.
     */
    public static void applyMinTouchTargets(View root) {
        // Does nothing unless the developer opted in. Views absent from this layout are skipped by
        // the instanceof checks below.
        if (root == null || !isAccessibleTouchTargetsEnabled()) {
            return;
        }
        // The anchor names the side that gets no padding, so back stays flush with the start edge
        // and close/flash with the end edge.
        applyImageTouchTarget(root.findViewById(R.id.ivBack), Edge.START);
        applyImageTouchTarget(root.findViewById(R.id.ivClose), Edge.END);
        applyImageTouchTarget(root.findViewById(R.id.ivFlashFlip), Edge.END);
        applyFabTouchTarget(root.findViewById(R.id.fabPrevious));
        applyFabTouchTarget(root.findViewById(R.id.fabNext));
    }

    /** Whether accessible touch targets were opted into via {@link HyperSnapSDKConfig}. */
    public static boolean isAccessibleTouchTargetsEnabled() {
        // A missing SDK config counts as disabled.
        HyperSnapSDKConfig config = HyperSnapSDK.getInstance().getHyperSnapSDKConfig();
        return config != null && config.isShouldUseAccessibleTouchTargets();
    }

    /**
     * Sets the capture button's accessibility state description, telling the user
     * whether capture is currently available.
     */
    public static void setCaptureButtonAccessibilityState(View captureButton,
                                                          HVJSONObject config,
                                                          boolean enabled) {
        if (captureButton == null) {
            return;
        }
        Spanned state = enabled
                ? TextConfigUtils.getText(config,
                        "a11yCaptureAvailable", "a11y_captureAvailable",
                        LanguageHelper.A11Y_CAPTURE_AVAILABLE)
                : TextConfigUtils.getText(config,
                        "a11yCaptureUnavailable", "a11y_captureUnavailable",
                        LanguageHelper.A11Y_CAPTURE_UNAVAILABLE);
        // The state text is the view's state description and updates the same view on each call.
        ViewCompat.setStateDescription(captureButton, state);
    }

    public enum Edge {START, END}

    private static void applyImageTouchTarget(View target, Edge anchor) {
        if (!(target instanceof ImageView)) {
            return;
        }
        // 48dp is the minimum size for each side of the tap area.
        int minSize = UIUtils.dpToPx(target.getContext(), 48.0F);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // Views without layout params keep their size but still get the padding below.
        if (params != null) {
            params.width = pickLargerSize(params.width, minSize);
            params.height = pickLargerSize(params.height, minSize);
            target.setLayoutParams(params);
        }
        // Scale the icon to fit inside the enlarged hitbox.
        ((ImageView) target).setScaleType(ImageView.ScaleType.FIT_CENTER);
        int paddingVertical = UIUtils.dpToPx(target.getContext(), 8.0F);
        int paddingHorizontal = UIUtils.dpToPx(target.getContext(), 16.0F);
        // With START: start 0, top 8dp, end 16dp, bottom 8dp; END mirrors this.
        target.setPaddingRelative(
                anchor == Edge.START ? 0 : paddingHorizontal,
                paddingVertical,
                anchor == Edge.END ? 0 : paddingHorizontal,
                paddingVertical
        );
    }

    /**
     * Returns the larger of the two, e.g. 40px with min 96px gives 96, 120px gives 120, and
     * MATCH_PARENT (-1) gives 96.
     */
    private static int pickLargerSize(int currentSize, int minSize) {
        // Negative sizes (WRAP_CONTENT / MATCH_PARENT) are replaced by the minimum size.
        if (currentSize >= 0 && currentSize >= minSize) {
            return currentSize;
        }
        return minSize;
    }

    /**
     * Views that are not a FloatingActionButton are left unchanged.
     */
    private static void applyFabTouchTarget(View target) {
        if (!(target instanceof FloatingActionButton)) {
            return;
        }
        // Forces the FAB diameter to exactly 48dp, even if it was larger.
        int minSize = UIUtils.dpToPx(target.getContext(), 48.0F);
        ((FloatingActionButton) target).setCustomSize(minSize);
    }
}
