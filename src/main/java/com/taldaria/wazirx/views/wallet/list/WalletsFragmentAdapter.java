/*
 * Feeds a RecyclerView with a wallet screen built as one list: a portfolio summary row at position
 * 0, one row per entry of wallets, a header row with a search field and a hide-low-balance switch,
 * then one row per entry of filteredWallets. applyFilter rebuilds filteredWallets from allWallets
 * whenever setWallets, the switch or the search query changes. Each rebuild calls
 * notifyDataSetChanged, so every row is bound again, including the header. getItemViewType,
 * onBindViewHolder and WalletViewHolder.viewClicked all rely on this row order, so they must
 * change together. Clicks on wallet rows, the P2P item and the search button reach the owner
 * through the WalletActionListener given to setListener.
 */
package com.taldaria.wazirx.views.wallet.list;

import unnamed.ThemeUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.CurrencySettings;
import unnamed.PortfolioRepository;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Currency;
import com.taldaria.wazirx.models.P2PInfo;
import com.taldaria.wazirx.models.Wallet;
import unnamed.AmountFormatter;
import unnamed.DimensionUtils;
import com.taldaria.wazirx.utilities.IconTintTransformation;
import unnamed.StringUtils;
import com.taldaria.wazirx.utilities.analytics.Analytics;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletsFragmentAdapter extends RecyclerView.Adapter {

    /**
     * These are the row kinds returned by getItemViewType. Wallet and filtered-wallet rows share
     * WalletViewHolder but inflate different layouts, and viewClicked uses the type to decide
     * which list to index.
     */
    private static final int VIEW_TYPE_PORTFOLIO = 1;
    private static final int VIEW_TYPE_WALLET = 2;
    private static final int VIEW_TYPE_WALLET_HEADER = 3;
    private static final int VIEW_TYPE_FILTERED_WALLET = 4;

    /**
     * wallets fills the top section. allWallets is the source that applyFilter reads.
     * filteredWallets is the derived lower section, and it may be the very same list object as
     * allWallets when no filter applies.
     */
    private List<Wallet> wallets;
    private List<Wallet> allWallets;
    private List<Wallet> filteredWallets;
    private boolean hideLowBalance;
    private String searchQuery;
    /**
     * Records whether the previous query was non-empty, so a search is tracked once when it
     * starts, not on every keystroke.
     */
    private boolean wasSearching = false;

    private WalletActionListener listener;

    /**
     * Starts from the stored low-balance preference so that the first applyFilter already honours
     * it.
     */
    public WalletsFragmentAdapter() {
        hideLowBalance = CurrencySettings.getInstance().isLowBalanceHidden();
    }

    /**
     * A null wallets list counts as zero rows, so before setWallets the list shows only the
     * portfolio row and the header.
     */
    private int getWalletCount() {
        List<Wallet> wallets = this.wallets;
        return wallets != null ? wallets.size() : 0;
    }

    /**
     * Counts the portfolio row plus the wallet rows, which is also the header's position. With 3
     * wallets it returns 4.
     */
    public int getWalletSectionSize() {
        return 1 + getWalletCount();
    }

    public void setListener(WalletActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists are kept by reference, not copied. The filter reruns at once so the lower section
     * matches the new allWallets.
     */
    public void setWallets(List<Wallet> wallets, List<Wallet> allWallets) {
        this.wallets = wallets;
        this.allWallets = allWallets;

        applyFilter();
    }

    private void setHideLowBalance(boolean hideLowBalance) {
        this.hideLowBalance = hideLowBalance;

        applyFilter();
    }

    private void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;

        applyFilter();

        // Tracks only the change from empty to non-empty. Typing "b" and then "bt" tracks once;
        // clearing the field and typing again tracks a second time.
        if (!wasSearching && !StringUtils.isEmpty(searchQuery)) {
            Analytics.getInstance().trackSearch();
        }

        wasSearching = !StringUtils.isEmpty(searchQuery);
    }

    /**
     * A non-empty search query takes precedence over the low-balance setting, so low-balance
     * wallets that match still show while searching. Both filter branches build a new list from
     * allWallets; with neither filter, the lower section shows allWallets itself.
     */
    private void applyFilter() {
        if (!StringUtils.isEmpty(searchQuery)) {
            filteredWallets = new ArrayList<>();
            for (Wallet wallet : allWallets) {
                if (wallet.matchesSearchString(searchQuery)) {
                    filteredWallets.add(wallet);
                }
            }
        } else if (hideLowBalance) {
            filteredWallets = new ArrayList<>();
            for (Wallet wallet : allWallets) {
                if (!wallet.isLowBalance()) {
                    filteredWallets.add(wallet);
                }
            }
        } else {
            filteredWallets = allWallets;
        }

        // Announces a full data change because the lower section's size can change in any way.
        // This also rebinds the header, which runs refresh.
        notifyDataSetChanged();
    }

    /**
     * Wallet rows in the top section use the fiat layout. Any type not matched above, in practice
     * VIEW_TYPE_FILTERED_WALLET, falls through to the generic currency layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PORTFOLIO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_portfolio, parent, false);
            return new PortfolioViewHolder(v);
        } else if (viewType == VIEW_TYPE_WALLET) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_currency_fiat, parent, false);
            return new WalletViewHolder(v);
        } else if (viewType == VIEW_TYPE_WALLET_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_currency_header, parent, false);
            return new WalletHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_currency, parent, false);
            return new WalletViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts to the holder class that onCreateViewHolder creates for the same type.
        // Filtered rows subtract the wallet count plus 2 (for the portfolio row and the header):
        // with 3 wallets, position 5 maps to filteredWallets index 0.
        if (getItemViewType(position) == VIEW_TYPE_PORTFOLIO) {
            ((PortfolioViewHolder) holder).bind();
        } else if (getItemViewType(position) == VIEW_TYPE_WALLET_HEADER) {
            ((WalletHeaderViewHolder) holder).refresh();
        } else if (getItemViewType(position) == VIEW_TYPE_WALLET) {
            ((WalletViewHolder) holder).bind(wallets.get(position - 1));
        } else if (getItemViewType(position) == VIEW_TYPE_FILTERED_WALLET) {
            ((WalletViewHolder)holder).bind(filteredWallets.get(position - getWalletCount() - 2));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the portfolio row plus the wallet rows. A null wallets list still yields 1, for
        // the portfolio row.
        int count = wallets != null ? wallets.size() + 1 : 1;

        // add 1 for the search header
        count++;

        // A null filteredWallets adds nothing, so before setWallets the count is 2.
        if (filteredWallets != null) {
            count += filteredWallets.size();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 wallets and 5 filtered: 0 is the portfolio, 1 to 3 are wallets, 4 is the
        // header, and 5 to 9 are filtered rows, for an item count of 10.
        if (position == 0) {
            return VIEW_TYPE_PORTFOLIO;
        } else if (position > 0 && position <= getWalletCount()) {
            return VIEW_TYPE_WALLET;
        } else if (position == getWalletCount() + 1) {
            return VIEW_TYPE_WALLET_HEADER;
        } else {
            return VIEW_TYPE_FILTERED_WALLET;
        }
    }

    public class PortfolioViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.portfolio_summary_value)
        protected TextViewPlus portfolioValue;
        @Bind(R.id.p2p_item_container)
        protected View itemContainer;
        @Bind(R.id.p2p_item_title)
        protected TextViewPlus itemTitle;
        @Bind(R.id.p2p_item_description)
        protected TextViewPlus itemDescription;
        @Bind(R.id.p2p_item_image_base)
        protected ImageView baseIcon;
        @Bind(R.id.p2p_item_image_base_container)
        protected View baseIconContainer;
        @Bind(R.id.p2p_item_image_quote)
        protected ImageView quoteIcon;
        @Bind(R.id.p2p_item_image_quote_container)
        protected View quoteIconContainer;

        /**
         * This display state belongs to the holder: each new holder starts from the base currency,
         * so a holder created later does not keep the currency picked in an earlier one.
         */
        private Currency selectedCurrency;
        private List<Currency> currencyList;
        private int currencyIndex;

        PortfolioViewHolder(View itemView) {
            super(itemView);

            selectedCurrency = CurrencySettings.getInstance().getBaseCurrency();
            currencyList = CurrencySettings.getInstance().getCurrencyList();
            // indexOf returns -1 when the base currency is not in the list; the first tap then
            // computes (-1 + 1) % size = 0 and shows the first currency.
            currencyIndex = currencyList.indexOf(selectedCurrency);
            ButterKnife.bind(this, itemView);

            ThemeUtils.setTintAttr(baseIconContainer, R.attr.colorListItemSubtitle);
            ThemeUtils.setBackgroundAttr(baseIconContainer, R.attr.colorBackgroundWhite, DimensionUtils.dpToPx(baseIconContainer.getContext(), 3.0F));

            ThemeUtils.setTintAttr(quoteIconContainer, R.attr.colorListItemSubtitle);
            ThemeUtils.setBackgroundAttr(quoteIconContainer, R.attr.colorBackgroundWhite, DimensionUtils.dpToPx(quoteIconContainer.getContext(), 3.0F));
        }

        /**
         * Reads the value afresh from PortfolioRepository on each call and formats it with the
         * selected currency's decimal count.
         */
        private void updateValue() {
            int ccyDecimals = CurrencySettings.getInstance().getDecimals(selectedCurrency);
            BigDecimal portfolioValue = PortfolioRepository.getInstance().getPortfolioValue(selectedCurrency);
            this.portfolioValue.setText(AmountFormatter.format(portfolioValue, 0, ccyDecimals, true, true, selectedCurrency));
        }

        public void bind() {
            updateValue();

            // The click listener is replaced on every bind. The index wraps around: with 3
            // currencies, index 2 advances to (2 + 1) % 3 = 0. An empty currency list would make
            // the modulo divide by zero.
            portfolioValue.setOnClickListener(v -> {
                currencyIndex = (currencyIndex + 1) % currencyList.size();
                selectedCurrency = currencyList.get(currencyIndex);

                updateValue();
            });

            P2PInfo p2PInfo = CurrencySettings.getInstance().getP2PInfo();
            if (p2PInfo != null) {
                // P2P
                itemContainer.setVisibility(View.VISIBLE);
                itemTitle.setText(p2PInfo.getTitle());
                itemDescription.setText(p2PInfo.getDescription());

                String baseImageUrl = p2PInfo.getBaseImageUrl(21);
                // When a URL is empty, no load starts, so the ImageView keeps whatever it showed
                // before, including an image from an earlier bind of a recycled holder.
                if (!StringUtils.isEmpty(baseImageUrl)) {
                    RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(baseIcon.getContext()).load(baseImageUrl);
                    // Using the URL itself as the cache signature means a new URL is fetched while
                    // the same URL is served from cache.
                    builder.signature(new ObjectKey(baseImageUrl));
                    builder.placeholder(R.drawable.image_loading_bg);
                    builder.transform(new IconTintTransformation(baseIcon.getContext(), ThemeUtils.resolveColor(R.attr.colorBackgroundWhite, baseIcon.getContext()), true));
                    builder.into(baseIcon);
                }

                String quoteImageUrl = p2PInfo.getQuoteImageUrl(21);
                if (!StringUtils.isEmpty(quoteImageUrl)) {
                    RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(quoteIcon.getContext()).load(quoteImageUrl);
                    builder.signature(new ObjectKey(quoteImageUrl));
                    builder.placeholder(R.drawable.image_loading_bg);
                    builder.transform(new IconTintTransformation(quoteIcon.getContext(), ThemeUtils.resolveColor(R.attr.colorBackgroundWhite, quoteIcon.getContext()), true));
                    builder.into(quoteIcon);
                }

                // The lambda captures this bind's p2PInfo, and the next bind replaces it.
                itemContainer.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onP2PInfoClicked(p2PInfo);
                    }
                });
            } else {
                // No P2P info
                itemContainer.setOnClickListener(null);
                // The listener is cleared as well as the container hidden, so an earlier bind's
                // P2PInfo cannot be reported.
                itemContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Switches between a default bar holding the low-balance switch and a search bar, and feeds
     * changes from either back into the adapter's filter.
     */
    public class WalletHeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.list_item_container)
        View container;
        @Bind(R.id.container_default)
        View containerDefault;
        @Bind(R.id.container_search)
        View containerSearch;
        @Bind(R.id.wallet_hide_low_balance_switch)
        SwitchCompat hideLowBalanceSwitch;
        @Bind(R.id.wallet_header_search_field)
        EditText searchField;

        /**
         * Held only by this holder. refresh reads it to decide which container is visible.
         */
        private boolean searchMode;

        /**
         * Updates the adapter filter first, which calls notifyDataSetChanged, and then saves the
         * choice, which refresh and new adapters read.
         */
        private CompoundButton.OnCheckedChangeListener lowBalanceListener = (compoundButton, checked) -> {
            setHideLowBalance(checked);
            CurrencySettings.getInstance().setLowBalanceHidden(checked);
        };

        WalletHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once when the holder is created, not on each bind, so rebinding does not
            // stack watchers.
            searchField.addTextChangedListener(new SearchFieldTextWatcher(this, WalletsFragmentAdapter.this));

            container.setBackgroundColor(ThemeUtils.resolveColor(R.attr.colorBackgroundWhite, container.getContext()));
        }

        /**
         * Called from onBindViewHolder, so the visible container follows searchMode only at the
         * next bind, such as the one applyFilter triggers.
         */
        public void refresh() {
            if (searchMode) {
                containerDefault.setVisibility(View.GONE);
                containerSearch.setVisibility(View.VISIBLE);
                searchField.requestFocus();
            } else {
                containerDefault.setVisibility(View.VISIBLE);
                containerSearch.setVisibility(View.GONE);
            }

            // Detaching the listener first stops setChecked from firing lowBalanceListener, which
            // would run applyFilter and notifyDataSetChanged during binding. Only the checked
            // state is pushed to the switch; when the setting is off, the switch keeps its current
            // state.
            hideLowBalanceSwitch.setOnCheckedChangeListener(null);
            if (CurrencySettings.getInstance().isLowBalanceHidden()) {
                hideLowBalanceSwitch.setChecked(true);
            }
            hideLowBalanceSwitch.setOnCheckedChangeListener(lowBalanceListener);
        }

        /**
         * Does not call refresh itself, so the search bar appears only once the header is rebound.
         */
        @OnClick(R.id.wallet_header_search_button)
        void searchClicked() {
            searchMode = true;
            searchField.setText("");
            searchField.requestFocus();

            if (listener != null) {
                listener.onSearchRequested();
            }
        }

        @OnClick(R.id.wallet_header_search_cancel_button)
        void searchCancelClicked() {
            searchMode = false;
            searchField.setText("");
        }

        /**
         * Forwards the query to setSearchQuery, which refilters the list and tracks the start of a
         * search.
         */
        void applySearch(String query) {
            setSearchQuery(query);
        }
    }

    /**
     * Used for rows in both wallet sections. bind fills a row from a Wallet, and viewClicked picks
     * the list by the row's view type.
     */
    public class WalletViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.funds_currency_background)
        protected View rowBackground;
        @Bind(R.id.funds_currency_icon_bg)
        protected View iconBg;
        @Bind(R.id.funds_currency_icon)
        protected ImageView icon;
        @Bind(R.id.funds_currency_title)
        protected TextView title;
        @Bind(R.id.funds_currency_subtitle)
        protected TextView subtitle;
        @Bind(R.id.funds_currency_amount)
        protected TextViewPlus currentAmount;
        @Bind(R.id.funds_currency_value)
        protected TextViewPlus currentValue;
        @Bind(R.id.funds_currency_action)
        protected TextViewPlus currencyActionButton;

        WalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ThemeUtils.setTintAttr(iconBg, R.attr.transparent);
        }

        public void bind(final Wallet wallet) {
            // The cache signature appends CurrencySettings' image query to the icon URL, so
            // changing that query reloads the icons even when the URL stays the same. Tinting is
            // off for currencies flagged to skip it.
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(icon.getContext()).load(wallet.getCurrency().getIconUrl(21));
            builder.signature(new ObjectKey(
                    wallet.getCurrency().getIconUrl(21) + CurrencySettings.getInstance().getImageQuery()));
            builder.placeholder(R.drawable.image_loading_bg);
            builder.transform(new IconTintTransformation(
                    icon.getContext(),
                    ThemeUtils.resolveColor(R.attr.colorListItemSubtitle, icon.getContext()),
                    !wallet.getCurrency().isSkipIconTint()));
            builder.into(icon);

            title.setText(wallet.getCurrency().getShortName().toUpperCase());
            subtitle.setText(wallet.getCurrency().getName());

            // The held amount uses the wallet currency's decimals; the converted value below uses
            // the base currency's decimals.
            int ccyDecimals = CurrencySettings.getInstance().getDecimals(wallet.getCurrency());
            currentAmount.setText(AmountFormatter.format(wallet.getTotalBalance(), 0, ccyDecimals, false, true, wallet.getCurrency()));

            int valueDecimals = CurrencySettings.getInstance().getDecimals(CurrencySettings.getInstance().getBaseCurrency());

            // The converted value is unit price times total balance: a price of 2.5 and a balance
            // of 4 give 10 in the base currency, shown inside the approximate-value string.
            BigDecimal unitPrice = AmountFormatter.getUnitPrice(wallet.getCurrency());
            currentValue.setText(
                    String.format(currentValue.getContext().getString(R.string.variable_approximate_value),
                            AmountFormatter.format(unitPrice.multiply(wallet.getTotalBalance()), 0, valueDecimals, true, true, CurrencySettings.getInstance().getBaseCurrency())));

            // Hides the value for the base currency itself, for an empty wallet, or when the price
            // is zero. Comparing doubleValue treats every scale of zero alike: 0.00 gives 0.0,
            // equal to ZERO's 0.0, while BigDecimal.equals would tell 0.00 apart from 0.
            if (wallet.getCurrency().equals(CurrencySettings.getInstance().getBaseCurrency())
                    || wallet.isEmpty()
                    || unitPrice.doubleValue() == BigDecimal.ZERO.doubleValue()) {
                currentValue.setVisibility(View.GONE);
            } else {
                currentValue.setVisibility(View.VISIBLE);
            }

            // Stripes by position in the whole list, not within the section: even positions are
            // white and odd ones use the secondary colour, so the filtered section's stripes start
            // according to the wallet count.
            int backgroundColor = ThemeUtils.resolveColor(
                    getAdapterPosition() % 2 == 0
                            ? R.attr.colorBackgroundWhite
                            : R.attr.colorBackgroundWhiteSecondary,
                    rowBackground.getContext());
            rowBackground.setBackgroundColor(backgroundColor);

            // The action button appears only for an empty wallet whose currency does not support
            // buying.
            if (wallet.isEmpty() && !CurrencySettings.getInstance().supportsBuy(wallet.getCurrency())) {
                currencyActionButton.setVisibility(View.VISIBLE);
            } else {
                currencyActionButton.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.funds_currency_background)
        void viewClicked() {
            // getAdapterPosition is -1 (NO_POSITION) when the holder has no current position, and
            // this check keeps that value out of the index arithmetic. The offsets match
            // onBindViewHolder's, and clicks on any other row type are ignored.
            if (listener != null && getAdapterPosition() >= 0) {
                if (this.getItemViewType() == VIEW_TYPE_WALLET) {
                    listener.onWalletClicked(wallets.get(getAdapterPosition() - 1));
                } else if (this.getItemViewType() == VIEW_TYPE_FILTERED_WALLET){
                    listener.onWalletClicked(filteredWallets.get(getAdapterPosition() - getWalletCount() - 2));
                }
            }
        }

    }

    /**
     * Callbacks from the adapter to its owner. Every call site checks for a null listener, so with
     * none set the events are dropped.
     */
    public interface WalletActionListener {

        void onWalletClicked(Wallet wallet);
        void onP2PInfoClicked(P2PInfo p2PInfo);
        void onSearchRequested();

    }

}
