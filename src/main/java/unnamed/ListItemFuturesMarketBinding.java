/*
 * Binds one futures market row. bind looks up sixteen child views by id in a fixed order, trying
 * each only after the one before it was found. It hands them with the root to the private
 * constructor, which only stores them. Both inflate overloads build the row from its layout and
 * then call bind. A row missing any view fails at once with a NullPointerException naming the
 * first id not found, so no child field of a binding is ever null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * View binding for layout list_item_futures_market: one market row (currency icon and names,
 * leverage and tag labels, price, approximate value, volume, 24h change) with its background
 * and the flash shown when the price moves.
 */
public final class ListItemFuturesMarketBinding implements ViewBinding {
    /**
     * Backs getRoot. The public field root holds the same object, so both name the row's top view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Public field holding the same view as rootView.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View vMarketBackground;
    @NonNull
    public final View trendFlashView;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final ImageView currencyIcon;
    @NonNull
    public final TextView baseCurrencyText;
    @NonNull
    public final TextView quoteCurrencyText;
    @NonNull
    public final TextView leverageText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final TextView volumeText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView approxValueText;
    @NonNull
    public final LinearLayout llLabel;
    @NonNull
    public final ImageView changeArrowIcon;
    @NonNull
    public final TextView changePercentText;
    @NonNull
    public final View separator;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself checks nothing.
     */
    private ListItemFuturesMarketBinding(@NonNull ConstraintLayout rootView, @NonNull View vMarketBackground,
            @NonNull View trendFlashView, @NonNull ConstraintLayout itemContainer, @NonNull ImageView currencyIcon,
            @NonNull TextView baseCurrencyText, @NonNull TextView quoteCurrencyText, @NonNull TextView leverageText,
            @NonNull TextView tagText, @NonNull ImageView favoriteIcon, @NonNull TextView volumeText,
            @NonNull TextView priceText, @NonNull TextView approxValueText, @NonNull LinearLayout llLabel,
            @NonNull ImageView changeArrowIcon, @NonNull TextView changePercentText, @NonNull View separator) {
        this.rootView = rootView;
        this.root = rootView;
        this.vMarketBackground = vMarketBackground;
        this.trendFlashView = trendFlashView;
        this.itemContainer = itemContainer;
        this.currencyIcon = currencyIcon;
        this.baseCurrencyText = baseCurrencyText;
        this.quoteCurrencyText = quoteCurrencyText;
        this.leverageText = leverageText;
        this.tagText = tagText;
        this.favoriteIcon = favoriteIcon;
        this.volumeText = volumeText;
        this.priceText = priceText;
        this.approxValueText = approxValueText;
        this.llLabel = llLabel;
        this.changeArrowIcon = changeArrowIcon;
        this.changePercentText = changePercentText;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the row unattached; a non-null parent only supplies its layout params.
     */
    @NonNull
    public static ListItemFuturesMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ListItemFuturesMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. A non-null parent still gives the
        // row layout params that fit that parent. Attaching is done by hand below so the returned
        // view is the row itself; with attachToRoot true, inflate would return the parent.
        View root = inflater.inflate(R.layout.list_item_futures_market, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. addView keeps the layout params
            // set during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemFuturesMarketBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and is not changed when a lookup fails. When the
        // nested ifs fall through, it still holds the id of the first missing view. For example,
        // if every view up to favorite_icon is found but volume_text is not, id is
        // R.id.volume_text and the seven lookups after it never run.
        int id = R.id.v_market_background;
        // findViewById searches the whole subtree, rootView included, so a view need not be a
        // direct child.
        View vMarketBackground = rootView.findViewById(id);
        if (vMarketBackground != null) {
            id = R.id.trend_flash_view;
            View trendFlashView = rootView.findViewById(id);
            if (trendFlashView != null) {
                id = R.id.item_container;
                // The typed assignment casts whatever view carries the id. If the layout put a
                // view of another class there, such as a LinearLayout under item_container, this
                // throws ClassCastException instead of reaching the missing-view error.
                ConstraintLayout itemContainer = rootView.findViewById(id);
                if (itemContainer != null) {
                    id = R.id.currency_icon;
                    ImageView currencyIcon = rootView.findViewById(id);
                    if (currencyIcon != null) {
                        id = R.id.base_currency_text;
                        TextView baseCurrencyText = rootView.findViewById(id);
                        if (baseCurrencyText != null) {
                            id = R.id.quote_currency_text;
                            TextView quoteCurrencyText = rootView.findViewById(id);
                            if (quoteCurrencyText != null) {
                                id = R.id.leverage_text;
                                TextView leverageText = rootView.findViewById(id);
                                if (leverageText != null) {
                                    id = R.id.tag_text;
                                    TextView tagText = rootView.findViewById(id);
                                    if (tagText != null) {
                                        id = R.id.favorite_icon;
                                        ImageView favoriteIcon = rootView.findViewById(id);
                                        if (favoriteIcon != null) {
                                            id = R.id.volume_text;
                                            TextView volumeText = rootView.findViewById(id);
                                            if (volumeText != null) {
                                                id = R.id.price_text;
                                                TextView priceText = rootView.findViewById(id);
                                                if (priceText != null) {
                                                    id = R.id.approx_value_text;
                                                    TextView approxValueText = rootView.findViewById(id);
                                                    if (approxValueText != null) {
                                                        id = R.id.ll_label;
                                                        LinearLayout llLabel = rootView.findViewById(id);
                                                        if (llLabel != null) {
                                                            id = R.id.change_arrow_icon;
                                                            ImageView changeArrowIcon = rootView.findViewById(id);
                                                            if (changeArrowIcon != null) {
                                                                id = R.id.change_percent_text;
                                                                TextView changePercentText = rootView.findViewById(id);
                                                                if (changePercentText != null) {
                                                                    id = R.id.separator;
                                                                    View separator = rootView.findViewById(id);
                                                                    if (separator != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // cast requires the layout's top view to be a
                                                                        // ConstraintLayout; any other root class throws
                                                                        // ClassCastException here.
                                                                        return new ListItemFuturesMarketBinding((ConstraintLayout) rootView,
                                                                                vMarketBackground, trendFlashView, itemContainer, currencyIcon,
                                                                                baseCurrencyText, quoteCurrencyText, leverageText, tagText,
                                                                                favoriteIcon, volumeText, priceText, approxValueText, llLabel,
                                                                                changeArrowIcon, changePercentText, separator);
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
        // getResourceName turns the numeric id into its full name in the form package:type/entry,
        // so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so a layout without a required view
        // fails where it is bound, not later where a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
