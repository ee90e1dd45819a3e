package unnamed;

import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter;

/**
 * The "recent" header row of global search; its action text clears the search history. The
 * listener reference carries the adapter, whose activity shows the confirmation.
 */
public final class RecentSearchHeaderViewHolder extends BaseViewHolder {
    public final ListItemGlobalSearchRecentHeaderBinding binding;
    public final GlobalSearchAdapter listenerRef;

    public RecentSearchHeaderViewHolder(ListItemGlobalSearchRecentHeaderBinding binding, GlobalSearchAdapter listenerRef) {
        super(binding.getRoot());
        this.binding = binding;
        this.listenerRef = listenerRef;
    }
}
