/*
 * Builds a themed auto top-up panel from an inflated layout, placed inside the loading-overlay
 * base class, and keeps its child views in a binding object. The constructor resolves every
 * required child, attaches the layout, sets the switch from the stored auto top-up preference, and
 * then wires the click, touch and check listeners. onOverlayShow recolors and restyles the views
 * from theme attributes, onOverlayHide fills in their string resources, and setAutoTopUpChecked
 * keeps the switch, status text and status color in step. binding is assigned only when every
 * lookup succeeds, so the other methods can rely on a fully built view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

public final class FuturesAutoTopUpView extends LoadingOverlayLayout {

    /**
     * Supplied by the caller and stored unchanged; the constructor itself never reads it.
     */
    public final ModuleHelper viewModel;
    /**
     * Holds every child view found in the constructor; the other methods cast its entries back to
     * their widget types before use.
     */
    public final ViewFuturesAutotopupReduceRiskBinding binding;

    public FuturesAutoTopUpView(Context context, ModuleHelper viewModel) {
        super(context);
        this.viewModel = viewModel;
        Lazy lazy = ServiceLocator.lazyInstance;

        // The theme must be set before inflation, because the inflater resolves the layout's theme
        // attributes against the context's current theme.
        context.setTheme(
            ServiceLocator.getInstance().themeResId
        );
        // Inflated with attachToRoot false, so nothing is added to this view until every required
        // child has been found; a failed lookup leaves the view empty.
        View root = LayoutInflater.from(context)
            .inflate(R.layout.view_futures_autotopup_reduce_risk, this, false);

        // Look up every child view; the id of the first missing one is reported
        int missingId = R.id.auto_top_up_status_text;
        // Each lookup below first records the id it is about to search for, then nests the next
        // lookup inside its non-null branch. When a lookup returns null, control falls through to
        // the error at the bottom with missingId still naming that view. For example, if
        // description_text is absent, missingId equals R.id.description_text and the message names
        // that resource.
        TextView statusText = (TextView) ViewFinder.findChildViewById(root, R.id.auto_top_up_status_text);
        if (statusText != null) {
            missingId = R.id.auto_top_up_switch;
            SwitchCompat autoTopUpSwitch = (SwitchCompat) ViewFinder.findChildViewById(root, R.id.auto_top_up_switch);
            if (autoTopUpSwitch != null) {
                missingId = R.id.auto_top_up_title;
                TextView autoTopUpTitle = (TextView) ViewFinder.findChildViewById(root, R.id.auto_top_up_title);
                if (autoTopUpTitle != null) {
                    // The root is cast rather than looked up, and it appears twice in the binding
                    // arguments; onOverlayShow reaches it through binding.rootLayout.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    missingId = R.id.continue_button;
                    Button continueButton = (Button) ViewFinder.findChildViewById(root, R.id.continue_button);
                    if (continueButton != null) {
                        missingId = R.id.continue_button_container;
                        ConstraintLayout continueContainer = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.continue_button_container);
                        if (continueContainer != null) {
                            missingId = R.id.continue_button_separator;
                            View separator = ViewFinder.findChildViewById(root, R.id.continue_button_separator);
                            if (separator != null) {
                                missingId = R.id.description_text;
                                TextView descriptionText = (TextView) ViewFinder.findChildViewById(root, R.id.description_text);
                                if (descriptionText != null) {
                                    missingId = R.id.learn_more_text;
                                    TextView learnMoreText = (TextView) ViewFinder.findChildViewById(root, R.id.learn_more_text);
                                    if (learnMoreText != null) {
                                        missingId = R.id.settings_hint_text;
                                        TextView settingsHintText = (TextView) ViewFinder.findChildViewById(root, R.id.settings_hint_text);
                                        if (settingsHintText != null) {
                                            missingId = R.id.shield_icon;
                                            ImageView shieldIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.shield_icon);
                                            if (shieldIcon != null) {
                                                missingId = R.id.switch_card;
                                                ConstraintLayout switchCard = (ConstraintLayout) ViewFinder.findChildViewById(root,
                                                        R.id.switch_card);
                                                if (switchCard != null) {
                                                    missingId = R.id.title_text;
                                                    TextView titleText = (TextView) ViewFinder.findChildViewById(root, R.id.title_text);
                                                    if (titleText != null) {
                                                        binding = new ViewFuturesAutotopupReduceRiskBinding(layout, statusText, autoTopUpSwitch,
                                                                autoTopUpTitle, layout, continueButton, continueContainer,
                                                                separator, descriptionText, learnMoreText, settingsHintText,
                                                                shieldIcon, switchCard, titleText);
                                                        // The layout is attached only after the binding is
                                                        // complete, so onOverlayChanged and every later call
                                                        // see all the child views.
                                                        addView(layout);
                                                        onOverlayChanged();

                                                        // The learn-more text and the continue button share
                                                        // one listener class, told apart by the integer
                                                        // passed along with this view.
                                                        learnMoreText.setOnClickListener(new AutoMarginClickListener(this, 1));
                                                        learnMoreText.setOnTouchListener(new PressScaleTouchListener());

                                                        // Initial checked state
                                                        setAutoTopUpChecked(ServiceLocator.getInstance().isFuturesAutoTopUpEnabled());

                                                        autoTopUpSwitch.setOnCheckedChangeListener(null);
                                                        // From here on, toggles of the switch go to
                                                        // AutoTopUpCheckListener, which receives this view
                                                        // and the integer 8.
                                                        autoTopUpSwitch.setOnCheckedChangeListener(
                                                            new AutoTopUpCheckListener(this, 8)
                                                        );

                                                        continueButton.setOnClickListener(new AutoMarginClickListener(this, 0));
                                                        // Normal exit; the code after the nested block is
                                                        // reached only when a required child is missing.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of missingId, so the error names the
        // layout entry that was not found.
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void onOverlayShow() {
        // Each color is resolved from a theme attribute on the view's context at call time, so a
        // later call repaints with whatever the theme then supplies.
        Context context = getContext();
        ((TextView) binding.autoTopUpTitle).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );
        ((TextView) binding.titleText).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );
        ((TextView) binding.descriptionText).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        ((TextView) binding.learnMoreText).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary)
        );
        ((TextView) binding.settingsHintText).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );
        ((Button) binding.continueButton).setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary)
        );
        ((ConstraintLayout) binding.rootLayout).setBackgroundColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface_alt)
        );
        ((View) binding.separator).setBackgroundColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary)
        );
        ((TextView) binding.titleText).setTextAppearance(R.style.large_semi_bold);
        ((TextView) binding.descriptionText).setTextAppearance(R.style.base_regular);
        ((TextView) binding.learnMoreText).setTextAppearance(R.style.base_regular);
        ((TextView) binding.autoTopUpTitle).setTextAppearance(R.style.base_semi_bold);
        ((TextView) binding.statusText).setTextAppearance(R.style.small_regular);
        ((TextView) binding.settingsHintText).setTextAppearance(R.style.small_regular);
        ((Button) binding.continueButton).setTextAppearance(R.style.large_bold);
        // Background colors and the switch style go through BackgroundStyler helpers rather than
        // direct setters. The text appearances just above run after the setTextColor calls, so any
        // text color defined by one of those styles takes the place of the color set earlier.
        BackgroundStyler.applyBackgroundColor((Button) binding.continueButton, R.attr.brand_bg_primary);
        BackgroundStyler.applyBackgroundColor((ConstraintLayout) binding.switchCard, R.attr.main_bg_primary_alt);
        BackgroundStyler.styleSwitch((SwitchCompat) binding.autoTopUpSwitch);
        // The shield icon is loaded by name and tinted with the resolved brand color.
        ImageLoader.load(
            (ImageView) binding.shieldIcon,
            "icon_shield",
            BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary),
            null
        );
    }

    /**
     * Sets only text and leaves colors and styles alone; every string comes from resources, so the
     * text follows the device locale.
     */
    @Override
    public final void onOverlayHide() {
        ((TextView) binding.autoTopUpTitle).setText(R.string.auto_margin_top_up);
        ((TextView) binding.settingsHintText).setText(R.string.reduce_risk_settings_hint);
        ((TextView) binding.titleText).setText(R.string.reduce_risk_title);
        ((Button) binding.continueButton).setText(R.string.continue_text);
        ((TextView) binding.descriptionText).setText(R.string.reduce_risk_description);
        ((TextView) binding.learnMoreText).setText(R.string.reduce_risk_learn_more);
    }

    /**
     * Keeps the switch and the status line in agreement: true selects the added-automatically
     * string in the success color, and false selects the not-added string in the danger color.
     * When called after construction, setChecked notifies the attached check listener whenever the
     * state actually changes.
     */
    public final void setAutoTopUpChecked(boolean checked) {
        ((SwitchCompat) binding.autoTopUpSwitch).setChecked(checked);

        TextView statusText = (TextView) binding.statusText;
        statusText.setText(checked ? R.string.reduce_risk_margin_added_auto : R.string.reduce_risk_margin_not_added_auto);
        int colorRes = checked ? R.attr.success_text_primary : R.attr.danger_text_primary;
        Context context = statusText.getContext();
        // With no context the color falls back to 0, a fully transparent color int; otherwise the
        // attribute is resolved through ThemeColors against the current theme and the locator's
        // theme resource.
        statusText.setTextColor(
            context != null ? ThemeColors.resolve(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{colorRes}, 0, 0) : 0
        );
    }
}
