/*
 * Holds direct references to 32 views, one final field each, all filled positionally by the
 * constructor. getRoot returns rootLayout, so the root view is a ConstraintLayout. Nothing here
 * creates or looks up views; the class only stores what it is given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ViewAdjustMarginBinding implements ViewBinding {
    /**
     * The only field getRoot reads; the other 31 are kept for callers to use directly.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Six fields use the TextViewPlus type (titleText, priceText, footerText, extraText,
     * extraSubtitle, extraValue), so those arguments must be TextViewPlus instances.
     */
    public final TextViewPlus titleText;

    public final TextView subtitleText;

    public final LinearLayoutCompat tabBar;

    public final TextView labelText;

    /**
     * searchInput is the only EditText field and toggleSwitch the only SwitchCompat field.
     */
    public final EditText searchInput;

    public final TextView hintText;

    /**
     * divider and footerDivider are typed as plain View, so any view subclass is accepted for
     * them.
     */
    public final View divider;

    public final TextViewPlus priceText;

    public final ConstraintLayout priceRow;

    public final TextView changeText;

    public final SwitchCompat toggleSwitch;

    public final TextView valueText;

    public final ConstraintLayout cardOne;

    public final ConstraintLayout cardTwo;

    public final LinearLayout listContainer;

    public final TextViewPlus footerText;

    public final TextView footerLabel;

    public final View footerDivider;

    public final ConstraintLayout footerRow;

    public final ConstraintLayout footerCard;

    public final TextView amountText;

    public final TextView feeText;

    public final TextView totalText;

    public final ConstraintLayout totalRow;

    public final TextView statusText;

    public final TextView extraTitle;

    public final TextViewPlus extraText;

    public final TextViewPlus extraSubtitle;

    public final TextView extraLabel;

    public final TextViewPlus extraValue;

    public final TextView extraHint;

    /**
     * Arguments are stored in the order given, with no checks. Many neighbouring parameters share
     * the TextView or ConstraintLayout type, so swapping two of them compiles but binds the wrong
     * view to a field.
     */
    public ViewAdjustMarginBinding(ConstraintLayout rootLayout, TextViewPlus titleText, TextView subtitleText, LinearLayoutCompat tabBar, TextView labelText, EditText searchInput, TextView hintText, View divider, TextViewPlus priceText, ConstraintLayout priceRow, TextView changeText, SwitchCompat toggleSwitch, TextView valueText, ConstraintLayout cardOne, ConstraintLayout cardTwo, LinearLayout listContainer, TextViewPlus footerText, TextView footerLabel, View footerDivider, ConstraintLayout footerRow, ConstraintLayout footerCard, TextView amountText, TextView feeText, TextView totalText, ConstraintLayout totalRow, TextView statusText, TextView extraTitle, TextViewPlus extraText, TextViewPlus extraSubtitle, TextView extraLabel, TextViewPlus extraValue, TextView extraHint) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tabBar = tabBar;
        this.labelText = labelText;
        this.searchInput = searchInput;
        this.hintText = hintText;
        this.divider = divider;
        this.priceText = priceText;
        this.priceRow = priceRow;
        this.changeText = changeText;
        this.toggleSwitch = toggleSwitch;
        this.valueText = valueText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.listContainer = listContainer;
        this.footerText = footerText;
        this.footerLabel = footerLabel;
        this.footerDivider = footerDivider;
        this.footerRow = footerRow;
        this.footerCard = footerCard;
        this.amountText = amountText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.totalRow = totalRow;
        this.statusText = statusText;
        this.extraTitle = extraTitle;
        this.extraText = extraText;
        this.extraSubtitle = extraSubtitle;
        this.extraLabel = extraLabel;
        this.extraValue = extraValue;
        this.extraHint = extraHint;
    }

    @Override
    public View getRoot() {
        // Returns the same object on every call: the first constructor argument.
        return this.rootLayout;
    }
}
