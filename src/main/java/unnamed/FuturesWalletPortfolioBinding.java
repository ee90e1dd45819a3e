/*
 * Holds the thirteen child views of list_item_futures_wallet_portfolio plus the root. bind looks
 * them up in a fixed order, each lookup nested inside the previous one's null check. The first
 * lookup that returns null ends the chain, and the method throws naming that view's id; the
 * constructor is reached only when all thirteen were found. The public constructor only stores
 * what it is given. Both inflate overloads inflate without attaching and end in bind, so every
 * binding they produce has passed the full check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** The futures funds portfolio card: PnL status banner, header info, portfolio value, invested amount, gain (value, percent) and the share button. */
public final class FuturesWalletPortfolioBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only after every child lookup succeeded.
     */
    public final ConstraintLayout root;
    public final StatusInfoView pnlStatusInfo;
    public final ConstraintLayout portfolioContainer;
    public final TextViewPlus portfolioHeaderInfo;
    public final TextViewPlus gainIcon;
    public final TextView gainLabel;
    public final TextViewPlus gainPercent;
    public final TextView gainValue;
    public final TextViewPlus investedIcon;
    public final TextView investedLabel;
    public final TextView investedValue;
    public final TextViewPlus pnlShare;
    public final TextViewPlus portfolioValue;
    public final TextView portfolioValueLabel;

    /**
     * Stores the arguments without checking them, so a binding built here directly can hold nulls
     * that bind would have rejected.
     */
    public FuturesWalletPortfolioBinding(ConstraintLayout root, StatusInfoView pnlStatusInfo, ConstraintLayout portfolioContainer, TextViewPlus portfolioHeaderInfo, TextViewPlus gainIcon, TextView gainLabel, TextViewPlus gainPercent, TextView gainValue, TextViewPlus investedIcon, TextView investedLabel, TextView investedValue, TextViewPlus pnlShare, TextViewPlus portfolioValue, TextView portfolioValueLabel) {
        this.root = root;
        this.pnlStatusInfo = pnlStatusInfo;
        this.portfolioContainer = portfolioContainer;
        this.portfolioHeaderInfo = portfolioHeaderInfo;
        this.gainIcon = gainIcon;
        this.gainLabel = gainLabel;
        this.gainPercent = gainPercent;
        this.gainValue = gainValue;
        this.investedIcon = investedIcon;
        this.investedLabel = investedLabel;
        this.investedValue = investedValue;
        this.pnlShare = pnlShare;
        this.portfolioValue = portfolioValue;
        this.portfolioValueLabel = portfolioValueLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument overload with attachToParent false: the caller adds the root to a
     * container itself.
     */
    public static FuturesWalletPortfolioBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand afterwards. With
     * attachToRoot true, inflate would return the parent rather than the item, and bind would
     * search the wrong view. When attachToParent is true, parent must be non-null, or addView
     * throws.
     */
    public static FuturesWalletPortfolioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_futures_wallet_portfolio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FuturesWalletPortfolioBinding bind(View view) {
        // id is updated before each lookup, so when the chain stops it holds the first id not
        // found. For example, if gainLabel is missing, the message names portfolio_pnl_gain_label,
        // and none of the views after it are looked up.
        int id = R.id.pnl_status_info;
        // findViewById infers its type from the local variable; a view of another class under this
        // id throws ClassCastException here instead of returning null.
        StatusInfoView pnlStatusInfo = view.findViewById(id);
        if (pnlStatusInfo != null) {
            id = R.id.portfolio_container;
            ConstraintLayout portfolioContainer = view.findViewById(id);
            if (portfolioContainer != null) {
                id = R.id.portfolio_header_info;
                TextViewPlus portfolioHeaderInfo = view.findViewById(id);
                if (portfolioHeaderInfo != null) {
                    id = R.id.portfolio_pnl_gain_icon;
                    TextViewPlus gainIcon = view.findViewById(id);
                    if (gainIcon != null) {
                        id = R.id.portfolio_pnl_gain_label;
                        TextView gainLabel = view.findViewById(id);
                        if (gainLabel != null) {
                            id = R.id.portfolio_pnl_gain_percent;
                            TextViewPlus gainPercent = view.findViewById(id);
                            if (gainPercent != null) {
                                id = R.id.portfolio_pnl_gain_value;
                                TextView gainValue = view.findViewById(id);
                                if (gainValue != null) {
                                    id = R.id.portfolio_pnl_invested_icon;
                                    TextViewPlus investedIcon = view.findViewById(id);
                                    if (investedIcon != null) {
                                        id = R.id.portfolio_pnl_invested_label;
                                        TextView investedLabel = view.findViewById(id);
                                        if (investedLabel != null) {
                                            id = R.id.portfolio_pnl_invested_value;
                                            TextView investedValue = view.findViewById(id);
                                            if (investedValue != null) {
                                                id = R.id.portfolio_pnl_share;
                                                TextViewPlus pnlShare = view.findViewById(id);
                                                if (pnlShare != null) {
                                                    id = R.id.portfolio_summary_value;
                                                    TextViewPlus portfolioValue = view.findViewById(id);
                                                    if (portfolioValue != null) {
                                                        id = R.id.portfolio_summary_value_label;
                                                        TextView portfolioValueLabel = view.findViewById(id);
                                                        if (portfolioValueLabel != null) {
                                                            // Every lookup succeeded, so all thirteen arguments
                                                            // are non-null; only the root cast can still fail.
                                                            return new FuturesWalletPortfolioBinding((ConstraintLayout) view, pnlStatusInfo, portfolioContainer, portfolioHeaderInfo, gainIcon, gainLabel, gainPercent, gainValue, investedIcon, investedLabel, investedValue, pnlShare, portfolioValue, portfolioValueLabel);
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
        // Reached only when some lookup returned null; the resource name comes from the id
        // recorded just before that lookup.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
