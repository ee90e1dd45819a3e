/*
 * Binds the views of the list_item_futures_position layout to typed fields. inflate creates the
 * layout and hands it to bind. bind looks up each id of IDS in turn and throws a
 * NullPointerException at the first one the layout lacks. Otherwise it passes the found views, as
 * an array, to the private constructor. The constructor reads that array by index, so IDS and the
 * constructor's indices must stay in the same order. Each cast there expects the layout's view at
 * that id to have the field's type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.taldaria.wazirx.R;

/**
 * A futures position card (layout list_item_futures_position): market and side, PnL, size, margin and margin ratio,
 * entry, mark and liquidation prices, auto top-up, and the close / TP-SL / modify buttons of the my-activity group.
 */
public final class FuturesPositionBinding implements ViewBinding {
    /**
     * The layout's top-level view, which bind casts to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    public final View cardContainer;
    public final ConstraintLayout currencyRow;
    public final View currencyIconBackground;
    public final ImageView currencyIcon;
    public final TextView baseCurrencyText;
    public final TextView quoteCurrencyText;
    public final TextView chevronIcon;
    public final TextView positionTypeText;
    public final TextView leverageText;
    public final TextView moreButton;
    public final TextView pnlAmountText;
    public final LinearLayout pnlPercentageContainer;
    public final TextView pnlArrowIcon;
    public final TextView pnlPercentageText;
    public final TextView accentIcon;
    public final TextView sizeLabel;
    public final TextView sizeInfoIcon;
    public final View quantityInfoButton;
    public final TextView sizeValue;
    public final TextView preferredCurrencyIcon;
    public final View currencyToggleButton;
    public final TextView marginLabel;
    public final TextView marginValue;
    public final TextView modifyButton;
    public final TextView marginRatioLabel;
    public final TextView marginRatioValue;
    public final LinearProgressIndicator marginRatioProgress;
    public final TextView entryPriceLabel;
    public final TextView entryPriceValue;
    public final TextView markPriceLabel;
    public final TextView markPriceValue;
    public final TextView liquidationLabel;
    public final TextView liquidationValue;
    public final TextView autoTopUpLabel;
    public final SwitchCompat autoTopUpSwitch;
    public final TextView closePositionButton;
    public final TextView addTpSlButton;
    public final Group myActivityGroup;

    /**
     * views[i] is the view found for IDS[i]. If the layout's view at an id has a different type
     * than its field, the cast throws a ClassCastException.
     */
    private FuturesPositionBinding(ConstraintLayout rootView, View[] views) {
        this.rootView = rootView;
        this.cardContainer = views[0];
        this.currencyRow = (ConstraintLayout) views[1];
        this.currencyIconBackground = views[2];
        this.baseCurrencyText = (TextView) views[3];
        this.quoteCurrencyText = (TextView) views[4];
        this.chevronIcon = (TextView) views[5];
        this.positionTypeText = (TextView) views[6];
        this.leverageText = (TextView) views[7];
        this.moreButton = (TextView) views[8];
        this.pnlAmountText = (TextView) views[9];
        this.pnlPercentageContainer = (LinearLayout) views[10];
        this.pnlArrowIcon = (TextView) views[11];
        this.pnlPercentageText = (TextView) views[12];
        this.accentIcon = (TextView) views[13];
        this.sizeLabel = (TextView) views[14];
        this.sizeInfoIcon = (TextView) views[15];
        this.quantityInfoButton = views[16];
        this.sizeValue = (TextView) views[17];
        this.preferredCurrencyIcon = (TextView) views[18];
        this.currencyToggleButton = views[19];
        this.marginLabel = (TextView) views[20];
        this.marginValue = (TextView) views[21];
        this.modifyButton = (TextView) views[22];
        this.marginRatioLabel = (TextView) views[23];
        this.marginRatioValue = (TextView) views[24];
        this.marginRatioProgress = (LinearProgressIndicator) views[25];
        this.entryPriceLabel = (TextView) views[26];
        this.entryPriceValue = (TextView) views[27];
        this.markPriceLabel = (TextView) views[28];
        this.markPriceValue = (TextView) views[29];
        this.liquidationLabel = (TextView) views[30];
        this.liquidationValue = (TextView) views[31];
        this.autoTopUpLabel = (TextView) views[32];
        this.autoTopUpSwitch = (SwitchCompat) views[33];
        this.closePositionButton = (TextView) views[34];
        this.addTpSlButton = (TextView) views[35];
        this.myActivityGroup = (Group) views[36];
        // currencyIcon takes the last slot, 37, because position_currency_icon is the last entry
        // of IDS, even though the field is declared earlier among the fields.
        this.currencyIcon = (ImageView) views[37];
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Never attaches the card, which suits adapter rows that the list attaches itself.
     */
    public static FuturesPositionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FuturesPositionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false, so the parent only supplies
        // layout parameters. When attachToParent is true the view is added afterwards with
        // addView, and a null parent then throws.
        View view = inflater.inflate(R.layout.list_item_futures_position, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Holds one id per field, in the constructor's index order: 38 entries, slots 0 to 37. A new
     * view needs its id added here and a read of the same index in the constructor, or every later
     * field is shifted onto the wrong view.
     */
    private static final int[] IDS = {
            R.id.position_card_container,
            R.id.position_currency_row,
            R.id.position_currency_icon_background,
            R.id.position_base_currency,
            R.id.position_quote_currency,
            R.id.position_chevron_icon,
            R.id.position_type,
            R.id.position_leverage,
            R.id.position_more_button,
            R.id.position_pnl_amount,
            R.id.position_pnl_percentage_container,
            R.id.position_pnl_arrow,
            R.id.position_pnl_percentage,
            R.id.position_accent_icon,
            R.id.position_size_label,
            R.id.position_size_info_icon,
            R.id.position_quantity_info_button,
            R.id.position_size_value,
            R.id.position_preferred_currency_icon,
            R.id.position_currency_toggle_button,
            R.id.position_margin_label,
            R.id.position_margin_value,
            R.id.position_modify_button,
            R.id.position_margin_ratio_label,
            R.id.position_margin_ratio_value,
            R.id.position_margin_ratio_progress,
            R.id.position_entry_price_label,
            R.id.position_entry_price_value,
            R.id.position_mark_price_label,
            R.id.position_mark_price_value,
            R.id.position_liquidation_label,
            R.id.position_liquidation_value,
            R.id.position_auto_top_up_label,
            R.id.position_auto_top_up_switch,
            R.id.position_close_button,
            R.id.position_add_tp_sl_button,
            R.id.position_my_activity_group,
            R.id.position_currency_icon,
    };

    /** Throws NullPointerException naming the first view id the layout lacks. */
    public static FuturesPositionBinding bind(View view) {
        // The array is exactly as long as IDS, so the constructor's highest index, 37, requires
        // all 38 ids to be present here.
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            views[i] = view.findViewById(IDS[i]);
            // A missing id ends the loop at once, so the ids after it are not looked up.
            // getResourceName turns the numeric id into its resource name for the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(IDS[i]));
            }
        }
        // The inflated view is itself the root, so the layout's top-level element must be a
        // ConstraintLayout or this cast throws.
        return new FuturesPositionBinding((ConstraintLayout) view, views);
    }
}
