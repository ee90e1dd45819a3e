/*
 * Holds the views of the received gifts screen, looked up by id once in the constructor, with
 * inflate and bind as the ways to create it. It extends ViewDataBinding but binds no data: every
 * binding hook does nothing or returns false. A view id the layout lacks leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_received_gifts. */
public class ReceivedGiftsBinding extends ViewDataBinding {
    public final android.view.View emptyStateContainer;
    public final android.view.View contentContainer;
    public final android.widget.ImageView emptyStateImage;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyStateView;
    public final android.widget.TextView navigationButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View rootLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView titleText;
    public final android.view.View toolbar;

    public ReceivedGiftsBinding(@NonNull View root) {
        // No binding component and zero observed local fields, matching onFieldChange never
        // reporting a change.
        super(null, root, 0);
        this.emptyStateContainer = root.findViewById(R.id.c);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.emptyStateImage = root.findViewById(R.id.empty_state_image);
        this.emptyStateView = root.findViewById(R.id.empty_state_view);
        this.navigationButton = root.findViewById(R.id.navigation_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // This is the root itself rather than a lookup, so it is never null.
        this.rootLayout = root;
        this.swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        this.titleText = root.findViewById(R.id.title_text);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    public static ReceivedGiftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceivedGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached so the binding can add it itself, while the
        // parent still supplies layout params. Passing attachToParent as true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_received_gifts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReceivedGiftsBinding(root);
    }

    @NonNull
    public static ReceivedGiftsBinding bind(@NonNull View view) {
        return new ReceivedGiftsBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells callers that no variable id was accepted.
        return false;
    }
}
