/*
 * Holds the global search list's empty-state view, found once in the constructor. refresh calls
 * the view's onOverlayShow each time the holder is refreshed, and clear changes nothing on it.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class GlobalSearchEmptyStateViewHolder extends BaseViewHolder {
    public final EmptyStateView emptyStateView;

    public GlobalSearchEmptyStateViewHolder(View view) {
        super(view);
        view.getClass();
        // The layout must contain empty_state_view. getClass throws NullPointerException when the
        // view is missing.
        View viewFindViewById = view.findViewById(R.id.empty_state_view);
        viewFindViewById.getClass();
        // A view of another type under that id throws ClassCastException here.
        this.emptyStateView = (EmptyStateView) viewFindViewById;
    }

    @Override
    public final void refresh() {
        this.emptyStateView.onOverlayShow();
    }

    @Override
    public final void clear() {
        this.emptyStateView.getClass();
    }
}
