/*
 * Builds the overlay popup that shows a swap from one currency to another. The constructor
 * inflates the layout, looks up ten required child views, wraps them in a SwapStatusPopupBinding
 * and adds the root to this layout. It then fills in the title, upper-cased currency codes, tinted
 * icons, an HTML description and an optional action link from the SwapInfoPopup; the OK button
 * calls closeClicked. onOverlayShow applies text appearances, colors and rounded backgrounds, and
 * onOverlayHide sets the button and arrow texts.
 */
package unnamed;

import androidx.core.text.HtmlCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.wallet.details.DetailsActivity;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SwapStatusPopupView extends LoadingOverlayLayout {
    /**
     * Assigned once in the constructor, and only after every required view was found.
     */
    public final SwapStatusPopupBinding binding;

    @NotNull
    public final CloseCallback closeClicked;

    @NotNull
    public final CurrencyConfig fromCurrency;
    
    /**
     * The constructor always sets this to true; getShowSwapCurrencies exposes it.
     */
    public final boolean showSwapCurrencies;

    @NotNull
    public final CurrencyConfig.SwapInfoPopup swapStatusPopup;

    @NotNull
    public final CurrencyConfig toCurrency;
    
    public SwapStatusPopupView(DetailsActivity activity, CurrencyConfig fromCurrency, CurrencyConfig toCurrency, CurrencyConfig.SwapInfoPopup swapStatusPopup, CloseCallback closeClicked) {
        super(activity);
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.showSwapCurrencies = true;
        this.swapStatusPopup = swapStatusPopup;
        this.closeClicked = closeClicked;
        // Inflated with this as parent for layout parameters but not attached, so the root is
        // added explicitly once the binding exists.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_swap_status_popup, this, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // missingId always names the view being looked up next, so a null lookup reports that id;
        // e.g. if button_ok is found but desc is not, the chain falls through with R.id.desc.
        int missingId = R.id.button_ok;
        Button okButton = (Button) ViewFinder.find(view, R.id.button_ok);
        if (okButton != null) {
            missingId = R.id.desc;
            TextView descView = (TextView) ViewFinder.find(view, R.id.desc);
            if (descView != null) {
                missingId = R.id.from_currency_icon;
                ImageView fromIconView = (ImageView) ViewFinder.find(view, R.id.from_currency_icon);
                if (fromIconView != null) {
                    missingId = R.id.from_currency_name;
                    TextView fromNameView = (TextView) ViewFinder.find(view, R.id.from_currency_name);
                    if (fromNameView != null) {
                        missingId = R.id.link;
                        TextView linkView = (TextView) ViewFinder.find(view, R.id.link);
                        if (linkView != null) {
                            missingId = R.id.swap_currencies;
                            LinearLayout swapCurrenciesLayout = (LinearLayout) ViewFinder.find(view, R.id.swap_currencies);
                            if (swapCurrenciesLayout != null) {
                                missingId = R.id.swap_currencies_arrows;
                                TextViewPlus arrowsView = (TextViewPlus) ViewFinder.find(view, R.id.swap_currencies_arrows);
                                if (arrowsView != null) {
                                    missingId = com.taldaria.wazirx.R.id.title;
                                    TextView titleView = (TextView) ViewFinder.find(view, com.taldaria.wazirx.R.id.title);
                                    if (titleView != null) {
                                        missingId = R.id.to_currency_icon;
                                        ImageView toIconView = (ImageView) ViewFinder.find(view, R.id.to_currency_icon);
                                        if (toIconView != null) {
                                            missingId = R.id.to_currency_name;
                                            TextView toNameView = (TextView) ViewFinder.find(view, R.id.to_currency_name);
                                            if (toNameView != null) {
                                                // The root layout is passed twice, serving as both
                                                // the binding's rootView and its container, so
                                                // container styling in onOverlayShow applies to the
                                                // root itself.
                                                this.binding = new SwapStatusPopupBinding(rootLayout, rootLayout, okButton, descView, fromIconView, fromNameView, linkView, swapCurrenciesLayout, arrowsView, titleView, toIconView, toNameView);
                                                addView(getBinding().rootView);
                                                getBinding().link.setOnTouchListener(new PressScaleTouchListener());
                                                ColorUtils.setNoOpTouchListener(getBinding().buttonOk);
                                                // The lambda captures the constructor argument, the
                                                // same object stored in the closeClicked field.
                                                getBinding().buttonOk.setOnClickListener(v -> closeClicked.invoke());
                                                // Called only after binding is assigned, so any
                                                // overlay hook that calls getBinding() gets the
                                                // bound views.
                                                onOverlayChanged();
                                                String title = swapStatusPopup.getTitle();
                                                // A null title hides the view with GONE, so it takes
                                                // no space in the layout.
                                                if (title != null) {
                                                    getBinding().title.setText(title);
                                                    getBinding().title.setVisibility(View.VISIBLE);
                                                } else {
                                                    getBinding().title.setVisibility(View.GONE);
                                                }
                                                // Locale.ROOT keeps upper-casing independent of the
                                                // device language; under a Turkish locale "inr"
                                                // would otherwise become "İNR" with a dotted
                                                // capital.
                                                ResourceUtils.setUpperCaseText(fromCurrency.getCurrencyType(), Locale.ROOT, getBinding().fromCurrencyName);
                                                ImageView fromIcon = getBinding().fromCurrencyIcon;
                                                String fromIconUrl = fromCurrency.getIconUrl(21);
                                                Context context = getContext();
                                                int fromIconTint;
                                                // Without a context the tint falls back to 0.
                                                if (context == null) {
                                                    fromIconTint = 0;
                                                } else {
                                                    Resources.Theme theme = context.getTheme();
                                                    Lazy themeLazy = ServiceLocator.themeLazy;
                                                    // The color is resolved against the app's current
                                                    // theme resource, obtained through ServiceLocator,
                                                    // rather than from the context theme alone.
                                                    fromIconTint = ColorUtils.resolveAttrColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[]{R.attr.main_text_secondary}, 0, 0);
                                                }
                                                ImageLoader.load(fromIcon, fromIconUrl, fromIconTint);
                                                TextView toNameText = getBinding().toCurrencyName;
                                                // Same Locale.ROOT upper-casing as the source
                                                // currency, done inline here.
                                                String toCurrencyCode = toCurrency.getCurrencyType().toUpperCase(Locale.ROOT);
                                                toNameText.setText(toCurrencyCode);
                                                ImageView toIcon = getBinding().toCurrencyIcon;
                                                String toIconUrl = toCurrency.getIconUrl(21);
                                                Context context2 = getContext();
                                                int toIconTint;
                                                if (context2 == null) {
                                                    toIconTint = 0;
                                                } else {
                                                    Resources.Theme theme = context2.getTheme();
                                                    Lazy themeLazy = ServiceLocator.themeLazy;
                                                    // The target icon uses brand_text_primary, matching
                                                    // the target name's color in onOverlayShow, while
                                                    // the source icon uses main_text_secondary.
                                                    toIconTint = ColorUtils.resolveAttrColor(theme, ServiceLocator.getCurrentTheme().getThemeResId(), new int[]{R.attr.brand_text_primary}, 0, 0);
                                                }
                                                ImageLoader.load(toIcon, toIconUrl, toIconTint);
                                                // The row showing both currencies is made visible in
                                                // every case here.
                                                getBinding().swapCurrencies.setVisibility(View.VISIBLE);
                                                String desc = swapStatusPopup.getDescription();
                                                if (desc != null) {
                                                    // The description is parsed as HTML in compact mode,
                                                    // so inline tags become styled spans and block
                                                    // elements are separated by single line breaks.
                                                    getBinding().desc.setText(HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_COMPACT));
                                                    getBinding().desc.setVisibility(View.VISIBLE);
                                                } else {
                                                    getBinding().desc.setVisibility(View.GONE);
                                                }
                                                BaseAction linkAction = swapStatusPopup.getLinkAction();
                                                // Without a link action the link is hidden and
                                                // construction ends early, leaving the link with no
                                                // click listener.
                                                if (linkAction == null) {
                                                    getBinding().link.setVisibility(View.GONE);
                                                    return;
                                                }
                                                getBinding().link.setText(linkAction.getTitle());
                                                getBinding().link.setVisibility(View.VISIBLE);
                                                // Tapping runs the action with the view's current
                                                // context and two null arguments.
                                                getBinding().link.setOnClickListener(v -> linkAction.trigger(getContext(), null, null));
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
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // package:type/entry name for the message.
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        // If reportError returns, throw null raises a NullPointerException, so no popup is built
        // with a partial binding.
        throw null;
    }

    /**
     * Returns the field without a check; it is non-null once the constructor has completed.
     */
    private final SwapStatusPopupBinding getBinding() {
        SwapStatusPopupBinding binding = this.binding;
        return binding;
    }

    @NotNull
    public final CloseCallback getCloseClicked() {
        return this.closeClicked;
    }

    @NotNull
    public final CurrencyConfig getFromCurrency() {
        return this.fromCurrency;
    }

    public final boolean getShowSwapCurrencies() {
        return this.showSwapCurrencies;
    }

    @NotNull
    public final CurrencyConfig.SwapInfoPopup getSwapStatusPopup() {
        return this.swapStatusPopup;
    }

    @NotNull
    public final CurrencyConfig getToCurrency() {
        return this.toCurrency;
    }

    @Override
    public final void onOverlayHide() {
        // The button label and the arrow text are loaded from string resources each time the
        // overlay hides.
        getBinding().buttonOk.setText(getContext().getString(R.string.okay));
        getBinding().swapCurrenciesArrows.setText(getContext().getString(R.string.icon_arrowhead_right_double));
    }

    @Override
    public final void onOverlayShow() {
        // Appearances are set before colors because setTextAppearance can replace the text color
        // with the style's, so the explicit colors below win.
        getBinding().title.setTextAppearance(R.style.heading_6_semi_bold);
        getBinding().fromCurrencyName.setTextAppearance(R.style.large_bold);
        getBinding().toCurrencyName.setTextAppearance(R.style.large_bold);
        getBinding().desc.setTextAppearance(R.style.base_regular);
        getBinding().link.setTextAppearance(R.style.base_semi_bold);
        getBinding().buttonOk.setTextAppearance(R.style.large_bold);
        getBinding().title.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        getBinding().fromCurrencyName.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        getBinding().swapCurrenciesArrows.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        getBinding().toCurrencyName.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.brand_text_primary));
        getBinding().desc.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        getBinding().link.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.brand_text_primary));
        getBinding().buttonOk.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.brand_text_onPrimary));
        Button okButton = getBinding().buttonOk;
        Context context = getContext();
        // Converts 10 dp for the button and 16 dp for the container to truncated pixels; at
        // density 2.625 that gives corner radii of 26 and 42 px.
        ThemeUtils.applyBackgroundColors(okButton, R.attr.brand_bg_primary, -1, 0, (int) (10.0F * context.getResources().getDisplayMetrics().density));
        ConstraintLayout container = getBinding().container;
        Context context2 = getContext();
        // The container is the inflated root, so this colors and rounds the whole popup
        // background.
        ThemeUtils.applyBackgroundColors(container, R.attr.main_bg_primary, -1, 0, (int) (16.0F * context2.getResources().getDisplayMetrics().density));
    }
}
