/*
 * Builds the futures-activation success screen as an overlay layout. The constructor applies the
 * app theme to the given context, inflates view_futures_activation_success without attaching it,
 * and looks up each required child in a fixed order. Only when every lookup succeeds does it pack
 * the children into a FuturesActivationSuccessBinding, add the root and wire the CTA, after which
 * it loads tinted icons, requests the "inr" wallet for this view and calls onOverlayChanged.
 * onOverlayShow restyles the bound views with theme colours, text appearances and rounded
 * backgrounds, and onOverlayHide fills them with string resources. Both overlay methods
 * dereference the binding field, which is assigned only on the constructor's success path.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.ActivateFuturesAccountHandler;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import kotlin.Lazy;

public final class FuturesActivationSuccessView extends LoadingOverlayLayout {

    /**
     * The CTA click listener calls onCtaClicked on this object; the lambda captures the
     * constructor parameter, which holds the same reference as this field.
     */
    public final OnCtaClickListener successCallback;
    /**
     * Assigned exactly once, on the path where every lookup succeeds; any failed lookup makes the
     * constructor throw, so a constructed instance always has it set.
     */
    public final FuturesActivationSuccessBinding binding;

    /**
     * The handler argument serves as the Context for the superclass, the theme and the inflater,
     * so this constructor changes that object's theme for every holder of it. Construction either
     * ends with the full tree attached or throws after reporting the first missing id.
     */
    public FuturesActivationSuccessView(ActivateFuturesAccountHandler context, OnCtaClickListener successCallback) {
        super(context);
        this.successCallback = successCallback;

        Lazy lazyHolder = AppSessionManager.lazyHolder;
        // The theme has to be set before inflating: the inflater comes from this same context, so
        // theme attributes used by the layout resolve against themeResId. Moved below the inflate
        // call, the layout would be styled with the context's previous theme.
        context.setTheme(ServiceLocator.getInstance().themeResId);

        // With attachToRoot false, the tree gets layout params generated for this parent but is
        // not yet a child. addView(root) attaches it only after every lookup has passed, so a
        // partly valid tree never enters this layout.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.view_futures_activation_success, this, false);
        // Before each lookup, missingId is set to the id being looked up, so a failed lookup can report
        // that id's resource name.
        int missingId = R.id.bank_container;
        // Lookups run in the order of the ids below and stop at the first null, after which
        // control drops out of all the nested blocks to the report at the end. For example, if
        // bank_icon is absent, missingId was last set to R.id.bank_icon, so the report names that
        // resource.
        LinearLayout bankContainer = (LinearLayout) ViewFinder.findChildViewById(inflatedView, R.id.bank_container);
        if (bankContainer != null) {
            missingId = R.id.bank_extra;
            TextView bankExtra = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.bank_extra);
            if (bankExtra != null) {
                missingId = R.id.bank_icon;
                ImageView bankIcon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.bank_icon);
                if (bankIcon != null) {
                    missingId = R.id.bank_label;
                    TextView bankLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.bank_label);
                    if (bankLabel != null) {
                        missingId = R.id.bank_to_spot_arrow;
                        ImageView bankToSpotArrow = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.bank_to_spot_arrow);
                        if (bankToSpotArrow != null) {
                            missingId = R.id.cta_button;
                            // If the layout gives this id a view of another type, the Button cast
                            // throws ClassCastException instead of reaching the missing-view
                            // report; the same holds for every typed lookup here.
                            Button ctaButton = (Button) ViewFinder.findChildViewById(inflatedView, R.id.cta_button);
                            if (ctaButton != null) {
                                missingId = R.id.fund_description_label;
                                TextView fundDescriptionLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.fund_description_label);
                                if (fundDescriptionLabel != null) {
                                    missingId = R.id.fund_title_label;
                                    TextView fundTitleLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.fund_title_label);
                                    if (fundTitleLabel != null) {
                                        missingId = R.id.futures_container;
                                        LinearLayout futuresContainer = (LinearLayout) ViewFinder.findChildViewById(inflatedView, R.id.futures_container);
                                        if (futuresContainer != null) {
                                            missingId = R.id.futures_extra;
                                            TextView futuresExtra = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.futures_extra);
                                            if (futuresExtra != null) {
                                                missingId = R.id.futures_icon;
                                                ImageView futuresIcon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.futures_icon);
                                                if (futuresIcon != null) {
                                                    missingId = R.id.futures_label;
                                                    TextView futuresLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.futures_label);
                                                    if (futuresLabel != null) {
                                                        missingId = R.id.how_it_works_label;
                                                        TextView howItWorksLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.how_it_works_label);
                                                        if (howItWorksLabel != null) {
                                                            missingId = R.id.how_it_works_view;
                                                            // how_it_works_view is only checked for presence:
                                                            // its reference is neither kept nor passed to the
                                                            // binding, yet a missing one still stops
                                                            // construction. step_label_container and
                                                            // wazirx_container are handled the same way.
                                                            if ((ConstraintLayout) ViewFinder.findChildViewById(inflatedView, R.id.how_it_works_view) != null) {
                                                                // The inflated root itself is cast here and later
                                                                // passed to the binding twice. The cast leaves
                                                                // missingId unchanged, and a root of another type
                                                                // throws ClassCastException rather than reaching the
                                                                // report.
                                                                ConstraintLayout root = (ConstraintLayout) inflatedView;
                                                                missingId = R.id.spot_container;
                                                                LinearLayout spotContainer = (LinearLayout) ViewFinder.findChildViewById(inflatedView, R.id.spot_container);
                                                                if (spotContainer != null) {
                                                                    missingId = R.id.spot_extra;
                                                                    TextView spotExtra = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.spot_extra);
                                                                    if (spotExtra != null) {
                                                                        missingId = R.id.spot_icon;
                                                                        ImageView spotIcon = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.spot_icon);
                                                                        if (spotIcon != null) {
                                                                            missingId = R.id.spot_label;
                                                                            TextView spotLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.spot_label);
                                                                            if (spotLabel != null) {
                                                                                missingId = R.id.spot_to_futures_arrow;
                                                                                ImageView spotToFuturesArrow = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.spot_to_futures_arrow);
                                                                                if (spotToFuturesArrow != null) {
                                                                                    missingId = R.id.step_label;
                                                                                    TextView stepLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.step_label);
                                                                                    if (stepLabel != null) {
                                                                                        missingId = R.id.step_label_container;
                                                                                        if ((ConstraintLayout) ViewFinder.findChildViewById(inflatedView, R.id.step_label_container) != null) {
                                                                                            missingId = R.id.step_line;
                                                                                            // step_line is kept as a plain View, so any view
                                                                                            // type passes this lookup.
                                                                                            View stepLine = ViewFinder.findChildViewById(inflatedView, R.id.step_line);
                                                                                            if (stepLine != null) {
                                                                                                missingId = R.id.success_confetti_banner;
                                                                                                ImageView successConfettiBanner = (ImageView) ViewFinder.findChildViewById(inflatedView, R.id.success_confetti_banner);
                                                                                                if (successConfettiBanner != null) {
                                                                                                    missingId = R.id.success_tick;
                                                                                                    TextViewPlus successTick = (TextViewPlus) ViewFinder.findChildViewById(inflatedView, R.id.success_tick);
                                                                                                    if (successTick != null) {
                                                                                                        missingId = R.id.title_label;
                                                                                                        TextView titleLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.title_label);
                                                                                                        if (titleLabel != null) {
                                                                                                            missingId = R.id.wazirx_container;
                                                                                                            if ((ConstraintLayout) ViewFinder.findChildViewById(inflatedView, R.id.wazirx_container) != null) {
                                                                                                                missingId = R.id.wazirx_label;
                                                                                                                TextView wazirxLabel = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.wazirx_label);
                                                                                                                if (wazirxLabel != null) {
                                                                                                                    // The argument order must match FuturesActivationSuccessBinding's
                                                                                                                    // constructor. The root appears both first and in
                                                                                                                    // the fifteenth position.
                                                                                                                    this.binding = new FuturesActivationSuccessBinding(root, bankContainer, bankExtra, bankIcon, bankLabel, bankToSpotArrow, ctaButton, fundDescriptionLabel, fundTitleLabel, futuresContainer, futuresExtra, futuresIcon, futuresLabel, howItWorksLabel, root, spotContainer, spotExtra, spotIcon, spotLabel, spotToFuturesArrow, stepLabel, stepLine, successConfettiBanner, successTick, titleLabel, wazirxLabel);
                                                                                                                    // The tree joins this layout only at this point,
                                                                                                                    // after the binding is built from fully resolved
                                                                                                                    // children.
                                                                                                                    addView(root);
                                                                                                                    // Each click calls onCtaClicked once, and nothing in
                                                                                                                    // this class disables the button after a click.
                                                                                                                    ctaButton.setOnClickListener(v -> successCallback.onCtaClicked());

                                                                                                                    // Calling getClass() on the locator throws
                                                                                                                    // NullPointerException if getInstance() returned
                                                                                                                    // null; the result is discarded, so the line has no
                                                                                                                    // other effect.
                                                                                                                    ServiceLocator.getInstance().getClass();
                                                                                                                    // The banner is loaded by name with no colour but
                                                                                                                    // with the current theme name. The icon calls below
                                                                                                                    // do the reverse, passing a resolved colour and null
                                                                                                                    // for the theme name.
                                                                                                                    ImageLoader.loadImage(successConfettiBanner, "success_confetti_banner", null, AppSessionManager.getThemeName());

                                                                                                                    // Each colour is resolved from the context's theme
                                                                                                                    // once, here at construction, and passed as a fixed
                                                                                                                    // value; a later theme change does not re-run these
                                                                                                                    // calls. Both arrows load "transfer_icon" in
                                                                                                                    // brand_text_primary, while the bank, spot and
                                                                                                                    // futures icons use main_text_secondary, with spot
                                                                                                                    // and futures both loading "icon_wallet".
                                                                                                                    ImageLoader.loadImage(bankIcon, "icon_bank", BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary), null);
                                                                                                                    ImageLoader.loadImage(bankToSpotArrow, "transfer_icon", BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary), null);
                                                                                                                    ImageLoader.loadImage(spotIcon, "icon_wallet", BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary), null);
                                                                                                                    ImageLoader.loadImage(spotToFuturesArrow, "transfer_icon", BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary), null);
                                                                                                                    ImageLoader.loadImage(futuresIcon, "icon_wallet", BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary), null);

                                                                                                                    // Wallets are requested for "inr" with false as the
                                                                                                                    // first argument. The reply goes to
                                                                                                                    // FuturesActivationWalletCallback for this view.
                                                                                                                    ServiceLocator.getInstance().getWallet("inr", new FuturesActivationWalletCallback(this));
                                                                                                                    // Runs last, after the binding is assigned and the
                                                                                                                    // root is added. onOverlayShow and onOverlayHide
                                                                                                                    // both dereference this.binding, so any call to them
                                                                                                                    // must come after that assignment.
                                                                                                                    onOverlayChanged();
                                                                                                                    // Only this path returns normally; reaching the code
                                                                                                                    // below the nested blocks means some lookup returned
                                                                                                                    // null.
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
                }
            }
        }
        // This is reached only when a lookup returned null. The message names the resource of the
        // id held in missingId.
        ErrorReporter.report("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(missingId)));
        // Throwing null raises a NullPointerException, so even if report returns, the constructor
        // ends abruptly with the binding never assigned.
        throw null;
    }

    /**
     * Restyles the bound views for the current theme in three passes: text colours, then text
     * appearances, then backgrounds. Colours are resolved through getContext() at each call, so
     * calling this again after a theme change picks up the new values.
     */
    @Override
    public final void onOverlayShow() {
        FuturesActivationSuccessBinding binding = this.binding;

        // symbolView gets the success colour and, unlike the rest, no text appearance below. The
        // other text views alternate between main_text_primary and main_text_secondary, and
        // actionView takes main_text_tertiary.
        binding.symbolView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.success_text_primary));
        binding.statusView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.timeView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        binding.changeView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.priceView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        binding.lowView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        binding.closeView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.openView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        binding.highView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        binding.volumeView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        binding.actionView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_tertiary));
        // The binding's badgeView field holds the Button used as the CTA. It gets
        // brand_text_onPrimary here, large_bold below and a brand_bg_primary rounded background at
        // the end.
        Button ctaView = binding.badgeView;
        ctaView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_onPrimary));

        // Appearances come after the colours. TextView.setTextAppearance also applies a text
        // colour when the style defines one, so any style here that sets textColor replaces the
        // colour set above. This one-argument form exists from API level 23.
        binding.statusView.setTextAppearance(R.style.heading_4_bold);
        binding.timeView.setTextAppearance(R.style.small_semi_bold);
        binding.changeView.setTextAppearance(R.style.heading_4_bold);
        binding.priceView.setTextAppearance(R.style.large_regular);
        binding.lowView.setTextAppearance(R.style.base_medium);
        binding.subtitleView.setTextAppearance(R.style.large_medium);
        binding.titleView.setTextAppearance(R.style.small_regular);
        binding.closeView.setTextAppearance(R.style.large_medium);
        binding.openView.setTextAppearance(R.style.small_regular);
        binding.highView.setTextAppearance(R.style.large_medium);
        binding.volumeView.setTextAppearance(R.style.small_regular);
        binding.actionView.setTextAppearance(R.style.xsmall_semi_bold);
        ctaView.setTextAppearance(R.style.large_bold);

        // actionView and timeView share main_bg_surface_alt as a flat background, and
        // separatorView gets main_bg_tertiary. These three calls pass a colour already resolved
        // from the attribute, whereas applyBackgroundColor on the next line receives the attribute
        // id itself.
        binding.actionView.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_surface_alt));
        binding.timeView.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_surface_alt));
        binding.separatorView.setBackgroundColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_bg_tertiary));
        BackgroundStyler.applyBackgroundColor(binding.containerView, R.attr.main_bg_surface_alt);
        LinearLayout bannerContainer = binding.bannerContainer;
        Context context2 = getContext();
        // Each of these getClass() calls throws NullPointerException on a null context before the
        // value reaches dpToPx; the result of getClass() itself is discarded.
        context2.getClass();
        // bannerContainer, contentContainer, dividerView and the CTA all get a fill attribute, -1
        // and 0 in the next two slots, and a 10dp radius; among them only the CTA's fill differs.
        BackgroundStyler.applyRoundedBackground(bannerContainer, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(context2, 10.0f));
        ImageView bankIcon = binding.iconView;
        Context context3 = getContext();
        context3.getClass();
        // The two image views differ from the containers. They pass main_bg_tertiary as the fill,
        // main_bg_surface_alt and a 3dp width in the middle slots, and a 13dp radius, with each dp
        // value converted through its own getContext() call.
        int bankIconBorderWidth = DimensionUtils.dpToPx(context3, 3.0f);
        Context context4 = getContext();
        context4.getClass();
        BackgroundStyler.applyRoundedBackground(bankIcon, R.attr.main_bg_tertiary, R.attr.main_bg_surface_alt, bankIconBorderWidth, DimensionUtils.dpToPx(context4, 13.0f));
        LinearLayout contentContainer = binding.contentContainer;
        Context context5 = getContext();
        context5.getClass();
        BackgroundStyler.applyRoundedBackground(contentContainer, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(context5, 10.0f));
        ImageView footerDivider = binding.footerDivider;
        Context context6 = getContext();
        context6.getClass();
        int footerDividerBorderWidth = DimensionUtils.dpToPx(context6, 3.0f);
        Context context7 = getContext();
        context7.getClass();
        // footerDivider is an ImageView styled exactly like the one above, with the same
        // attributes and dp values.
        BackgroundStyler.applyRoundedBackground(footerDivider, R.attr.main_bg_tertiary, R.attr.main_bg_surface_alt, footerDividerBorderWidth, DimensionUtils.dpToPx(context7, 13.0f));
        LinearLayout dividerView = binding.dividerView;
        Context context8 = getContext();
        context8.getClass();
        BackgroundStyler.applyRoundedBackground(dividerView, R.attr.main_bg_primary_alt, -1, 0, DimensionUtils.dpToPx(context8, 10.0f));
        Context context9 = getContext();
        context9.getClass();
        BackgroundStyler.applyRoundedBackground(ctaView, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(context9, 10.0f));
    }

    /**
     * Fills the bound text views from string resources, read through getContext() on each call so
     * the current configuration applies. changeView, priceView and the CTA button keep whatever
     * text they already have.
     */
    @Override
    public final void onOverlayHide() {
        FuturesActivationSuccessBinding binding = this.binding;
        // symbolView shows the icon_check_circle string and takes the success colour in
        // onOverlayShow.
        binding.symbolView.setText(getContext().getString(R.string.icon_check_circle));
        binding.statusView.setText(getContext().getString(R.string.futures_activation_success_title));
        binding.timeView.setText(getContext().getString(R.string.futures_activation_success_step));
        binding.lowView.setText(getContext().getString(R.string.futures_activation_success_how_it_works));
        binding.subtitleView.setText(getContext().getString(R.string.futures_activation_success_bank));
        binding.titleView.setText(getContext().getString(R.string.futures_activation_success_bank_sub));
        binding.closeView.setText(getContext().getString(R.string.futures_activation_success_spot));
        binding.openView.setText(getContext().getString(R.string.futures_activation_success_spot_sub));
        binding.highView.setText(getContext().getString(R.string.futures_activation_success_futures));
        binding.volumeView.setText(getContext().getString(R.string.futures_activation_success_futures_sub));
        binding.actionView.setText(getContext().getString(R.string.wazirx));
    }
}
