package unnamed;

import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter;

/**
 * A quick-buy token row. In global search it holds the row's views and the adapter that handles its
 * clicks; in the settings list it holds the quick-buy card binding.
 */
public final class QuickBuyViewHolder extends BaseViewHolder {
    public final GlobalSearchAdapter adapter;
    public final InfoTipViews views;
    public final QuickBuyCardBinding binding;

    public QuickBuyViewHolder(GlobalSearchAdapter adapter, InfoTipViews views) {
        super(views.getRoot());
        this.adapter = adapter;
        this.views = views;
        this.binding = null;
    }

    public QuickBuyViewHolder(QuickBuyCardBinding binding) {
        super(binding.getRoot());
        this.adapter = null;
        this.views = null;
        this.binding = binding;
    }
}
