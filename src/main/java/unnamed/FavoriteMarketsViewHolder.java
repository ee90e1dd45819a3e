/*
 * Runs one home-screen card that shows a short list of spot markets or, when favourites are
 * selected, asks for the user's favourites. The constructor wires a vertical RecyclerView to an
 * ExchangeListAdapter whose row clicks go to ExchangeClickHandler, fills the empty-state texts and
 * adds a spring touch effect to the action area. registerReceiver and unregisterReceiver share the
 * receiverRegistered flag and the stored ActionReceiver, which listens for three local broadcast
 * actions. updateList reads loadState and maps it through FavoritesStateMapping. It then either
 * requests favourites or loads the preferred quote's visible markets into the adapter, with a sort
 * mode and a matching navigation target.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.enums.MarketListSortMode;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class FavoriteMarketsViewHolder
        extends BaseViewHolder {

    public final FavoritesBinding binding;
    public final Function0 listCallback;
    public final ExchangeListAdapter adapter;
    /**
     * Receiver stored by the latest registerReceiver call; unregisterReceiver detaches this
     * reference.
     */
    public ActionReceiver marketUpdateReceiver;
    /**
     * Selects the branch in updateList; null maps to -1, which matches no case, so the card is
     * left unchanged.
     */
    public FavoritesState loadState;
    /**
     * Tracks whether the receiver is attached to LocalBroadcastManager, so registration is skipped
     * while attached and unregistration happens only once.
     */
    public boolean receiverRegistered;

    public FavoriteMarketsViewHolder(FavoritesBinding binding, kotlin.jvm.functions.Function0 listCallback) {
        // The binding's root LinearLayout becomes itemView, whose context is used below for
        // strings, the layout manager and broadcasts.
        super((LinearLayout) binding.rootView);
        this.binding      = binding;
        this.listCallback = listCallback;

        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        this.itemView.getContext();
        // LinearLayoutManager lays rows out in a vertical list by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
        ExchangeListAdapter adapterInstance = new ExchangeListAdapter();
        // The adapter reports row clicks to ExchangeClickHandler, which is given this holder.
        adapterInstance.listener = new ExchangeClickHandler(this);

        this.adapter = adapterInstance;
        recyclerView.setAdapter(this.adapter);

        EmptyStateView emptyStateView = (EmptyStateView) binding.emptyStateView;
        // Texts shown when the list has nothing to display, inviting the user to add favourites.
        emptyStateView.setMessage(this.itemView.getContext().getString(R.string.add_your_fav));
        emptyStateView.setButtonText(this.itemView.getContext().getString(R.string.add_favourites), true);
        ConstraintLayout actionLayout = (ConstraintLayout) binding.actionLayout;
        // Touches on the action area animate through ScaleSpringTouchListener, using an overshoot
        // interpolator with tension 2 so the motion passes its end point before settling.
        OvershootInterpolator interpolator = new OvershootInterpolator(2f);
        actionLayout.setOnTouchListener(new ScaleSpringTouchListener(interpolator));
    }

    @Override
    public final void unregisterReceiver() {
        // The base class runs its own teardown before this holder's receiver is detached.
        super.unregisterReceiver();
        // The flag is cleared inside this check even when no receiver reference exists, so the
        // next registerReceiver call will register again.
        if (this.receiverRegistered) {
            ActionReceiver receiver = this.marketUpdateReceiver;
            if (receiver != null) {
                LocalBroadcastManager.getInstance(this.itemView.getContext()).unregisterReceiver(receiver);
            }
            this.receiverRegistered = false;
        }
    }

    @Override
    public final void registerReceiver() {
        super.registerReceiver();
        // A new ActionReceiver, built with this holder and 12, is stored on every call before the
        // registered check decides whether it gets attached.
        ActionReceiver receiver = new ActionReceiver(this, 12);
        this.marketUpdateReceiver = receiver;
        if (!this.receiverRegistered) {
            // The same receiver is registered once per action, so a favourite change, a market
            // exchange update or a broker market exchange update each reaches it.
            IntentFilter filter = new IntentFilter("Favorite_Market_Updated");
            IntentFilter filter1 = new IntentFilter("Market_Exchange_Updated");
            IntentFilter filter2 = new IntentFilter("Broker_Market_Exchange_Updated");
            LocalBroadcastManager.getInstance(this.itemView.getContext()).registerReceiver(receiver, filter);
            LocalBroadcastManager.getInstance(this.itemView.getContext()).registerReceiver(receiver, filter1);
            LocalBroadcastManager.getInstance(this.itemView.getContext()).registerReceiver(receiver, filter2);
            this.receiverRegistered = true;
        }
    }

    @Override
    public final void applyColors() {
        // Theme attributes are resolved from the current context on each call, so calling this
        // again after a theme change recolours the card.
        Context context = this.itemView.getContext();
        FavoritesBinding binding = this.binding;
        ((TextViewPlus) binding.titleView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        ((TextViewPlus) binding.subtitleView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        TextView summary = (TextView) binding.summaryView;
        summary.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView label = (TextView) binding.labelView;
        label.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView footer = (TextView) binding.footerView;
        footer.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));

        // Both dividers use the tertiary background colour.
        binding.topDivider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary));
        binding.bottomDivider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary));

        ((TextViewPlus) binding.titleView).setTextAppearance(R.style.base_semi_bold);
        // Text appearance is applied after the colours, so a style that defines its own text
        // colour would replace the colour set above.
        summary.setTextAppearance(R.style.small_semi_bold);
        label.setTextAppearance(R.style.small_semi_bold);
        footer.setTextAppearance(R.style.small_semi_bold);

        View cardLayout = binding.cardLayout;
        // Corner radius of 8 dp converted to pixels and truncated by the int cast: density 2.0
        // gives 16, density 1.5 gives 12 and density 2.75 gives 22.
        int radius = (int) (8.0f * StringUtils2.getDisplayMetrics(this.itemView).density);
        // The card is painted with the primary background colour and the radius above.
        BackgroundStyler.applyBackgroundColors((LinearLayout) cardLayout, R.attr.main_bg_primary, -1, 0, radius);
        ((EmptyStateView) binding.emptyStateView).onOverlayShow();
    }

    public final void updateList() {
        FavoritesState state = this.loadState;
        // The enum ordinal is mapped to a case number through stateSwitchMap; a null state gives
        // -1.
        int viewState = state == null ? -1 : FavoritesStateMapping.stateSwitchMap[state.ordinal()];
        ExchangeListAdapter adapter = this.adapter;
        // Case 1 is the favourites view: the header is hidden and favourites are requested, with
        // PopularMarketsCallback holding this holder to receive the result.
        if (viewState == 1) {
            if (adapter != null) adapter.showHeader = false;
            Lazy lazyHolder = AppSessionManager.lazyHolder;
            // The user's favourite spot markets (held by the store once loaded; a ticker fetch here
            // would announce a market update, which reloads this page again).
            ServiceLocator.getInstance().requestFavorites(new PopularMarketsCallback(this));
        } else {
            FavoritesBinding binding = this.binding;
            switch (viewState) {
                // Cases 2, 3 and 4 differ only in sort mode and navigation target: CHANGE_DOWN
                // with target 2, CHANGE_UP with 1 and VOLUME with 3. Each one shows the list and
                // the content area and hides the empty state before loading data.
                case 2:
                    ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                    ((EmptyStateView) binding.emptyStateView).setVisibility(View.GONE);
                    ((ConstraintLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                    Lazy lazyHolder = AppSessionManager.lazyHolder;
                    // Spot markets for the user's preferred quote. When none are stored for that
                    // quote, the adapter keeps its previous data, but the action click listener is
                    // still set.
                    Iterable markets = (CopyOnWriteArrayList) ServiceLocator.getInstance().marketSpotExchanges.get(ServiceLocator.getInstance().getPreferredQuote());
                    if (markets != null) {
                        if (adapter != null) adapter.setSortMode(MarketListSortMode.CHANGE_DOWN);
                        if (adapter != null) {
                            ArrayList list = new ArrayList<>();
                            // Only markets whose config marks them visible are kept; for example,
                            // 10 markets with 3 hidden leave 7 rows for the adapter.
                            for (Object loopItem : markets) {
                                MarketExchange exchange = (MarketExchange) loopItem;
                                if (exchange.getConfig().isVisible()) {
                                    list.add(loopItem);
                                }
                            }

                            // The adapter receives its own copy of the filtered list.
                            adapter.setExchanges(new ArrayList<MarketExchange>(list));
                        }

                        // filteredCount is set to 5 only after a market list was found for the
                        // quote.
                        if (adapter != null) adapter.filteredCount = 5;
                    }

                    ((ConstraintLayout) binding.actionLayout).setOnClickListener(new HomeNavClickListener(2));
                    break;
                // Same steps as case 2, sorted by CHANGE_UP, with navigation target 1.
                case 3:
                    ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                    ((EmptyStateView) binding.emptyStateView).setVisibility(View.GONE);
                    ((ConstraintLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                    Lazy lazyHolderUp = AppSessionManager.lazyHolder;
                    Iterable marketsUp = (CopyOnWriteArrayList) ServiceLocator.getInstance().marketSpotExchanges.get(ServiceLocator.getInstance().getPreferredQuote());
                    if (marketsUp != null) {
                        if (adapter != null) adapter.setSortMode(MarketListSortMode.CHANGE_UP);
                        if (adapter != null) {
                            ArrayList listUp = new ArrayList<>();
                            for (Object loopItem : marketsUp) {
                                MarketExchange exchange = (MarketExchange) loopItem;
                                if (exchange.getConfig().isVisible()) {
                                    listUp.add(loopItem);
                                }
                            }

                            adapter.setExchanges(new ArrayList<MarketExchange>(listUp));
                        }

                        if (adapter != null) adapter.filteredCount = 5;
                    }

                    ((ConstraintLayout) binding.actionLayout).setOnClickListener(new HomeNavClickListener(1));
                    break;
                // Same steps as case 2, sorted by VOLUME, with navigation target 3.
                case 4:
                    ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
                    ((EmptyStateView) binding.emptyStateView).setVisibility(View.GONE);
                    ((ConstraintLayout) binding.contentLayout).setVisibility(View.VISIBLE);
                    Lazy lazyHolderTrend = AppSessionManager.lazyHolder;
                    Iterable marketsTrend = (CopyOnWriteArrayList) ServiceLocator.getInstance().marketSpotExchanges.get(ServiceLocator.getInstance().getPreferredQuote());
                    if (marketsTrend != null) {
                        if (adapter != null) adapter.setSortMode(MarketListSortMode.VOLUME);
                        if (adapter != null) {
                            ArrayList listTrend = new ArrayList<>();
                            for (Object loopItem : marketsTrend) {
                                MarketExchange exchange = (MarketExchange) loopItem;
                                if (exchange.getConfig().isVisible()) {
                                    listTrend.add(loopItem);
                                }
                            }

                            adapter.setExchanges(new ArrayList<MarketExchange>(listTrend));
                        }

                        if (adapter != null) adapter.filteredCount = 5;
                    }

                    ((ConstraintLayout) binding.actionLayout).setOnClickListener(new HomeNavClickListener(3));
                    break;
            }
        }
    }

}
