/*
 * Holds the views of the wallet portfolio card, given one by one to the constructor. The
 * constructor renames each one from its layout id to a field named for its role. No lookup,
 * inflation or check happens here, and getRoot returns the root. The fields cover the delisted
 * banner, the header values, the crypto holdings row and the gain and invested rows of the
 * details.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Views of the wallet list's portfolio card (layout list_item_wallet_portfolio), looked up by
 * WalletListAdapter and shown by PortfolioPnlViewHolder: portfolio value, crypto holdings with
 * today's change, the expandable profit-and-loss details and the delisted-coins banner.
 */
public final class ListItemWalletPortfolioBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** delisted_info: the delisted-coins banner. */
    public final LinearLayout delistedBanner;
    /**
     * The delisted banner's arrow icon, passed in as delistedInfoArrow.
     */
    public final TextViewPlus delistedActionIcon;
    public final TextViewPlus delistedIcon;
    public final TextView delistedInfoText;
    /** pnl_status_info */
    public final StatusInfoView statusInfoView;
    public final TextView betaTag;
    /** portfolio_container: the card. */
    public final ConstraintLayout cardBackground;
    /** portfolio_crypto_holdings_container: the row that expands the details. */
    public final ConstraintLayout pnlHeader;
    public final TextViewPlus cryptoValueInfo;
    public final TextViewPlus todayChangeText;
    public final TextView todayPnlLabel;
    public final TextView cryptoValueLabel;
    public final TextView cryptoValueText;
    /**
     * The info icons here and in the details rows are TextViewPlus views, not ImageViews.
     */
    public final TextViewPlus portfolioValueInfo;
    /** portfolio_pnl_container: the expandable details. */
    public final ConstraintLayout pnlDetails;
    public final TextViewPlus expandArrow;
    public final TextViewPlus totalGainInfo;
    public final TextView totalGainLabel;
    public final TextViewPlus totalGainPercent;
    /**
     * The gain row and the invested row each have their own info icon, label, updating text and
     * value view.
     */
    public final TextView totalGainUpdating;
    public final TextView totalGainAmount;
    public final TextViewPlus investedValueInfo;
    public final TextView investedValueLabel;
    public final TextView investedValueUpdating;
    public final TextView investedValueText;
    /** portfolio_pnl_share */
    public final TextViewPlus portfolioAction;
    /**
     * The portfolio value is a TextViewPlus, while its label is a plain TextView.
     */
    public final TextViewPlus portfolioValueText;
    public final TextView portfolioValueLabel;

    /**
     * Parameters follow the layout ids and reach fields only by position. For example, cryptoPnl
     * becomes todayChangeText, headerInfo becomes portfolioValueInfo and summaryValue becomes
     * portfolioValueText. Many parameters share the TextView or TextViewPlus type, so swapping two
     * of them compiles and binds the wrong view.
     */
    public ListItemWalletPortfolioBinding(ConstraintLayout root, LinearLayout delistedInfo, TextViewPlus delistedInfoArrow,
            TextViewPlus delistedInfoIcon, TextView delistedInfoLabel, StatusInfoView pnlStatusInfo,
            TextView portfolioBetaLabel, ConstraintLayout portfolioContainer, ConstraintLayout cryptoHoldingsContainer,
            TextViewPlus cryptoInfo, TextViewPlus cryptoPnl, TextView cryptoPnlLabel, TextView cryptoSummaryLabel,
            TextView cryptoSummaryValue, TextViewPlus headerInfo, ConstraintLayout pnlContainer, TextViewPlus pnlExpand,
            TextViewPlus pnlGainIcon, TextView pnlGainLabel, TextViewPlus pnlGainPercent, TextView pnlGainUpdating,
            TextView pnlGainValue, TextViewPlus pnlInvestedIcon, TextView pnlInvestedLabel, TextView pnlInvestedUpdating,
            TextView pnlInvestedValue, TextViewPlus pnlShare, TextViewPlus summaryValue, TextView summaryValueLabel) {
        // Each assignment renames one parameter, so a renamed layout id needs only this line and
        // its parameter changed, not the field.
        this.root = root;
        this.delistedBanner = delistedInfo;
        this.delistedActionIcon = delistedInfoArrow;
        this.delistedIcon = delistedInfoIcon;
        this.delistedInfoText = delistedInfoLabel;
        this.statusInfoView = pnlStatusInfo;
        this.betaTag = portfolioBetaLabel;
        this.cardBackground = portfolioContainer;
        this.pnlHeader = cryptoHoldingsContainer;
        this.cryptoValueInfo = cryptoInfo;
        this.todayChangeText = cryptoPnl;
        this.todayPnlLabel = cryptoPnlLabel;
        this.cryptoValueLabel = cryptoSummaryLabel;
        this.cryptoValueText = cryptoSummaryValue;
        this.portfolioValueInfo = headerInfo;
        this.pnlDetails = pnlContainer;
        this.expandArrow = pnlExpand;
        this.totalGainInfo = pnlGainIcon;
        this.totalGainLabel = pnlGainLabel;
        this.totalGainPercent = pnlGainPercent;
        this.totalGainUpdating = pnlGainUpdating;
        this.totalGainAmount = pnlGainValue;
        this.investedValueInfo = pnlInvestedIcon;
        this.investedValueLabel = pnlInvestedLabel;
        this.investedValueUpdating = pnlInvestedUpdating;
        this.investedValueText = pnlInvestedValue;
        this.portfolioAction = pnlShare;
        this.portfolioValueText = summaryValue;
        this.portfolioValueLabel = summaryValueLabel;
    }

    /**
     * Returns root typed as View. cardBackground is a separate field, and the shown code does not
     * require it to differ from root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
