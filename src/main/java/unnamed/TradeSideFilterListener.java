package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * The side spinner of the futures trade history header (TransactionTypeViewHolder): picking a side
 * stores it on the adapter and reloads the history for that side. Position 0 is the spinner's hint.
 */
public final class TradeSideFilterListener implements AdapterView.OnItemSelectedListener {
    private final TransactionTypeViewHolder holder;
    private final FuturesTradeHistoryAdapter adapter;

    public TradeSideFilterListener(TransactionTypeViewHolder holder, FuturesTradeHistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position <= 0 || position > holder.transactionTypes.size()) return;
        OrderSideFilter filter = holder.transactionTypes.get(position - 1);
        if (adapter.displayConfig != null) {
            adapter.displayConfig.setSelectedItem(filter.displayName());
        }
        // The bind that syncs the spinner to the adapter's filter picks the same side: no reload.
        if (filter == adapter.sideFilter) return;
        adapter.sideFilter = filter;
        TradeHistoryFragment fragment = adapter.listener;
        FuturesExchangeViewModel presenter = fragment != null ? fragment.presenter : null;
        if (presenter == null) return;
        presenter.loader = filter;
        presenter.loadExchangeInfo();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
