/*
 * Gives typed access to the close-at-price field of the futures close position sheet. inflate
 * builds the layout from R.layout.view_futures_close_postion_at_price_field and passes it to bind.
 * bind looks up each required child in a fixed order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException naming the first id it missed. The public
 * fields cannot change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.TradeSlider;

import com.taldaria.wazirx.R;

/** The close-at-price field of the futures close position sheet: label, value with currency, minus/plus, percentage, slider and error message. */
public final class ViewFuturesClosePositionAtPriceFieldBinding implements ViewBinding {
    /**
     * The layout's root. bind also passes the same view as rootLayout, so root and rootLayout are
     * one object.
     */
    public final ConstraintLayout root;
    public final TextView errorMessage;
    public final ConstraintLayout fieldBackgroundContainer;
    public final TextViewPlus fieldCurrencyDot;
    public final LinearLayout fieldCurrencyDropdown;
    public final TextView fieldCurrencyLabel;
    public final TextView fieldLabel;
    public final TextViewPlus fieldMinus;
    public final TextView fieldPercent;
    public final TextViewPlus fieldPercentDot;
    public final TextViewPlus fieldPlus;
    public final ConstraintLayout rootLayout;
    public final TradeSlider fieldSlider;
    public final EditText fieldValue;

    /**
     * Public constructor that stores the views unchanged without checking them. Only bind ensures
     * that every field is non-null.
     */
    public ViewFuturesClosePositionAtPriceFieldBinding(ConstraintLayout root, TextView errorMessage, ConstraintLayout fieldBackgroundContainer, TextViewPlus fieldCurrencyDot, LinearLayout fieldCurrencyDropdown, TextView fieldCurrencyLabel, TextView fieldLabel, TextViewPlus fieldMinus, TextView fieldPercent, TextViewPlus fieldPercentDot, TextViewPlus fieldPlus, ConstraintLayout rootLayout, TradeSlider fieldSlider, EditText fieldValue) {
        this.root = root;
        this.errorMessage = errorMessage;
        this.fieldBackgroundContainer = fieldBackgroundContainer;
        this.fieldCurrencyDot = fieldCurrencyDot;
        this.fieldCurrencyDropdown = fieldCurrencyDropdown;
        this.fieldCurrencyLabel = fieldCurrencyLabel;
        this.fieldLabel = fieldLabel;
        this.fieldMinus = fieldMinus;
        this.fieldPercent = fieldPercent;
        this.fieldPercentDot = fieldPercentDot;
        this.fieldPlus = fieldPlus;
        this.rootLayout = rootLayout;
        this.fieldSlider = fieldSlider;
        this.fieldValue = fieldValue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with attachToParent false, leaving the caller to add the
     * root to a view tree.
     */
    public static ViewFuturesClosePositionAtPriceFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ViewFuturesClosePositionAtPriceFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so the inflater only takes
        // layout parameters from parent and the add happens below.
        View view = inflater.inflate(R.layout.view_futures_close_postion_at_price_field, parent, false);
        if (attachToParent) {
            // Runs only with attachToParent true, which then needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * View.findViewById matches view itself as well as any descendant, so unlike
     * ViewFinder.findChildViewById an id on the root would be found. Each check nests inside the
     * previous one, so a null ends the chain.
     */
    public static ViewFuturesClosePositionAtPriceFieldBinding bind(View view) {
        // id is reassigned before every lookup and read only when the chain fails. For example,
        // with error_message through field_plus present and field_slider absent, the exception
        // names field_slider.
        int id = R.id.error_message;
        TextView errorMessage = view.findViewById(id);
        if (errorMessage != null) {
            id = R.id.field_background_container;
            ConstraintLayout fieldBackgroundContainer = view.findViewById(id);
            if (fieldBackgroundContainer != null) {
                id = R.id.field_currency_dot;
                TextViewPlus fieldCurrencyDot = view.findViewById(id);
                if (fieldCurrencyDot != null) {
                    id = R.id.field_currency_dropdown;
                    LinearLayout fieldCurrencyDropdown = view.findViewById(id);
                    if (fieldCurrencyDropdown != null) {
                        id = R.id.field_currency_label;
                        TextView fieldCurrencyLabel = view.findViewById(id);
                        if (fieldCurrencyLabel != null) {
                            id = R.id.field_label;
                            TextView fieldLabel = view.findViewById(id);
                            if (fieldLabel != null) {
                                id = R.id.field_minus;
                                TextViewPlus fieldMinus = view.findViewById(id);
                                if (fieldMinus != null) {
                                    id = R.id.field_percent;
                                    TextView fieldPercent = view.findViewById(id);
                                    if (fieldPercent != null) {
                                        id = R.id.field_percent_dot;
                                        TextViewPlus fieldPercentDot = view.findViewById(id);
                                        if (fieldPercentDot != null) {
                                            id = R.id.field_plus;
                                            TextViewPlus fieldPlus = view.findViewById(id);
                                            if (fieldPlus != null) {
                                                id = R.id.field_slider;
                                                TradeSlider fieldSlider = view.findViewById(id);
                                                if (fieldSlider != null) {
                                                    id = R.id.field_value;
                                                    EditText fieldValue = view.findViewById(id);
                                                    if (fieldValue != null) {
                                                        // view is cast to ConstraintLayout for both root and
                                                        // rootLayout. A root of another type fails with
                                                        // ClassCastException, but only after all twelve
                                                        // lookups succeed.
                                                        return new ViewFuturesClosePositionAtPriceFieldBinding((ConstraintLayout) view, errorMessage, fieldBackgroundContainer, fieldCurrencyDot, fieldCurrencyDropdown, fieldCurrencyLabel, fieldLabel, fieldMinus, fieldPercent, fieldPercentDot, fieldPlus, (ConstraintLayout) view, fieldSlider, fieldValue);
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
        // Reached by falling out of the nested ifs. getResourceName turns id into its qualified
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
