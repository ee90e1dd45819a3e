package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.taldaria.wazirx.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The header row of the futures past orders list: the pair chip and the side picker. Picking a
 * side sets it on the adapter and on the presenter and loads the first page again.
 */
public final class HeaderViewHolder extends BaseViewHolder {
    public final FuturesPastOrdersAdapter owner;
    public final FuturesPastOrderHeaderBinding binding;
    /** The picker's entries, in spinner order after the hint: spinner position p is filterOptions[p - 1]. */
    public final List<OrderSideFilter> filterOptions;
    public final HintSpinnerAdapter spinnerAdapter;
    /** The side the spinner last showed; null until the first bind. */
    public OrderSideFilter selectedFilter;

    public HeaderViewHolder(FuturesPastOrdersAdapter owner, FuturesPastOrderHeaderBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
        this.filterOptions = CollectionsKt.listOf(OrderSideFilter.BOTH, OrderSideFilter.SELL, OrderSideFilter.BUY);
        ArrayList<String> names = new ArrayList<>(filterOptions.size());
        for (OrderSideFilter filter : filterOptions) {
            names.add(filter.displayName());
        }
        this.spinnerAdapter = new HintSpinnerAdapter(
                GeneralUtils.getStringFromView(itemView, R.string.select_transaction_type), itemView.getContext(), names);
        binding.orderTypeDropdown.setAdapter(spinnerAdapter);
        binding.orderTypeDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint and selects nothing.
                if (position <= 0 || position > filterOptions.size()) return;
                OrderSideFilter filter = filterOptions.get(position - 1);
                selectedFilter = filter;
                spinnerAdapter.setSelectedItem(filter.displayName());
                // The bind that syncs the spinner to the adapter's filter picks the same side: no reload.
                if (filter == owner.sideFilter) return;
                owner.sideFilter = filter;
                FuturesPastOrdersFragment fragment = owner.listener;
                FuturesPastOrdersPresenter presenter =
                        fragment != null ? fragment.presenter : null;
                if (presenter == null) return;
                presenter.orderSideHelper = filter;
                presenter.loadOrders(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
