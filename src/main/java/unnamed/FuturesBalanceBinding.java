/*
 * Gives FuturesBalanceView typed access to the balance sheet's views and holds no logic. The
 * balance, exchange rate and three numbered sections each come as a matching group of views.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the futures balance information sheet (layout view_futures_balance_information), in
 * the order FuturesBalanceView looks them up. The root fills two slots: it is also the main layout.
 */
public final class FuturesBalanceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button addFundsButton;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout balanceCard;
    public final TextView balanceLabel;
    public final TextView balanceValue;
    public final View buttonSeparator;
    public final Button cancelButton;
    /**
     * Label and value come in pairs: exchangeRateLabel with exchangeRateValue, and balanceLabel
     * with balanceValue.
     */
    public final TextView exchangeRateLabel;
    public final TextView exchangeRateValue;
    public final TextView learnMoreText;
    /**
     * Each sectionN body goes with the sectionN icon that has the same number.
     */
    public final TextView section1Body;
    public final ImageView section1Icon;
    public final TextView section2Body;
    public final ImageView section2Icon;
    public final TextView section3Body;
    public final ImageView section3Icon;
    public final TextView toolbarTitle;

    /**
     * Arguments are stored in the order given. Several share the type TextView or ImageView, so a
     * swapped argument compiles but puts the wrong view in a field.
     */
    public FuturesBalanceBinding(ConstraintLayout root, Button addFundsButton, ConstraintLayout mainLayout,
            ConstraintLayout balanceCard, TextView balanceLabel, TextView balanceValue, View buttonSeparator,
            Button cancelButton, TextView exchangeRateLabel, TextView exchangeRateValue, TextView learnMoreText,
            TextView section1Body, ImageView section1Icon, TextView section2Body, ImageView section2Icon,
            TextView section3Body, ImageView section3Icon, TextView toolbarTitle) {
        this.root = root;
        this.addFundsButton = addFundsButton;
        this.mainLayout = mainLayout;
        this.balanceCard = balanceCard;
        this.balanceLabel = balanceLabel;
        this.balanceValue = balanceValue;
        this.buttonSeparator = buttonSeparator;
        this.cancelButton = cancelButton;
        this.exchangeRateLabel = exchangeRateLabel;
        this.exchangeRateValue = exchangeRateValue;
        this.learnMoreText = learnMoreText;
        this.section1Body = section1Body;
        this.section1Icon = section1Icon;
        this.section2Body = section2Body;
        this.section2Icon = section2Icon;
        this.section3Body = section3Body;
        this.section3Icon = section3Icon;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public View getRoot() {
        // Returns root, which per the class comment is also stored as mainLayout.
        return root;
    }
}
