/*
 * Holds every view of one wallet balance row as a typed field, so row code can read and set them
 * directly. The constructor stores its twenty-four arguments in field order, with no lookup or
 * null check, and getRoot returns the first of them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** View binding of layout view_wallet_balance: its views by id, the root first. */
public final class WalletBalanceViewBinding implements ViewBinding {
    /**
     * Public and final, like every field here, so a binding keeps pointing at the views it was
     * built with; a new inflation needs a new binding.
     */
    public final ConstraintLayout rootLayout;
    public final TextViewPlus fundsCurrencyAction;
    public final TextViewPlus fundsCurrencyAmount;
    public final ConstraintLayout fundsCurrencyContainer;
    public final ImageView fundsCurrencyIcon;
    public final ConstraintLayout fundsCurrencyIconBg;
    /**
     * Profit and loss are two separate views, percent and value, so each can be set on its own.
     */
    public final TextViewPlus fundsCurrencyPnlPercent;
    public final TextViewPlus fundsCurrencyPnlValue;
    public final TextViewPlus fundsCurrencyPrice;
    public final TextView fundsCurrencySubtitle;
    public final TextView fundsCurrencyTitle;
    public final TextViewPlus fundsCurrencyValue;
    public final TextView fundsInvested;
    public final TextView fundsLtp;
    public final TextView fundsPnlUpdating;
    public final ConstraintLayout fundsRowLower;
    public final ConstraintLayout fundsRowUpper;
    public final TextViewPlus fundsSwapStatus;
    public final ConstraintLayout progressView;
    public final TextViewPlus selectableIcon;
    public final TextViewPlus selectionModeIcon;
    /**
     * The two images, fundsCurrencyIcon and verifyDepositsIcon, are plain ImageViews, while the
     * selection icon fields are TextViewPlus.
     */
    public final ImageView verifyDepositsIcon;
    public final TextView verifyDepositsLabel;
    public final LinearLayout verifyDepositsView;

    /**
     * Many arguments share a type (six ConstraintLayouts, nine TextViewPlus, six TextView and two
     * ImageView), so a swapped pair compiles yet binds the wrong views.
     */
    public WalletBalanceViewBinding(ConstraintLayout rootLayout, TextViewPlus fundsCurrencyAction, TextViewPlus fundsCurrencyAmount, ConstraintLayout fundsCurrencyContainer, ImageView fundsCurrencyIcon, ConstraintLayout fundsCurrencyIconBg, TextViewPlus fundsCurrencyPnlPercent, TextViewPlus fundsCurrencyPnlValue, TextViewPlus fundsCurrencyPrice, TextView fundsCurrencySubtitle, TextView fundsCurrencyTitle, TextViewPlus fundsCurrencyValue, TextView fundsInvested, TextView fundsLtp, TextView fundsPnlUpdating, ConstraintLayout fundsRowLower, ConstraintLayout fundsRowUpper, TextViewPlus fundsSwapStatus, ConstraintLayout progressView, TextViewPlus selectableIcon, TextViewPlus selectionModeIcon, ImageView verifyDepositsIcon, TextView verifyDepositsLabel, LinearLayout verifyDepositsView) {
        this.rootLayout = rootLayout;
        this.fundsCurrencyAction = fundsCurrencyAction;
        this.fundsCurrencyAmount = fundsCurrencyAmount;
        this.fundsCurrencyContainer = fundsCurrencyContainer;
        this.fundsCurrencyIcon = fundsCurrencyIcon;
        this.fundsCurrencyIconBg = fundsCurrencyIconBg;
        this.fundsCurrencyPnlPercent = fundsCurrencyPnlPercent;
        this.fundsCurrencyPnlValue = fundsCurrencyPnlValue;
        this.fundsCurrencyPrice = fundsCurrencyPrice;
        this.fundsCurrencySubtitle = fundsCurrencySubtitle;
        this.fundsCurrencyTitle = fundsCurrencyTitle;
        this.fundsCurrencyValue = fundsCurrencyValue;
        this.fundsInvested = fundsInvested;
        this.fundsLtp = fundsLtp;
        this.fundsPnlUpdating = fundsPnlUpdating;
        this.fundsRowLower = fundsRowLower;
        this.fundsRowUpper = fundsRowUpper;
        this.fundsSwapStatus = fundsSwapStatus;
        this.progressView = progressView;
        this.selectableIcon = selectableIcon;
        this.selectionModeIcon = selectionModeIcon;
        this.verifyDepositsIcon = verifyDepositsIcon;
        this.verifyDepositsLabel = verifyDepositsLabel;
        this.verifyDepositsView = verifyDepositsView;
    }

    /**
     * Declared to return View rather than ConstraintLayout. Callers that need layout-specific
     * methods should use the rootLayout field, which is the same object.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
