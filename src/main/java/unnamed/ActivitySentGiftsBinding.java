/*
 * Binds the views of layout activity_sent_gifts and holds one layout variable, the
 * SentGiftsPresenter. The constructor looks views up once, including the toolbar include through
 * the nested ToolbarLayoutBinding. setPresenter stores the presenter, directly or through
 * setVariable, and getPresenter reads it back. Storing it triggers no rebind: hasPendingBindings
 * stays false and executeBindings does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_sent_gifts. */
public class ActivitySentGiftsBinding extends ViewDataBinding {
    public final android.widget.ImageView emptyImage;
    public final com.taldaria.wazirx.views.custom.EmptyStateView emptyState;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View rootLayout;
    /** The screen's root as the container its progress view covers (the name SentGiftsPresenter uses). */
    public final android.view.ViewGroup progressContainer;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final ToolbarLayoutBinding toolbarLayout;

    /** The layout variable "presenter": the screen's presenter, set by the screen. */
    @Nullable
    public unnamed.SentGiftsPresenter presenter;

    public ActivitySentGiftsBinding(@NonNull View root) {
        super(null, root, 0);
        this.emptyImage = root.findViewById(R.id.empty_image);
        this.emptyState = root.findViewById(R.id.empty_state);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.rootLayout = root;
        // The same object as rootLayout, cast once. The cast throws ClassCastException unless the
        // layout's root is a ViewGroup.
        this.progressContainer = (android.view.ViewGroup) this.rootLayout;
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        // The include's root must be found, since the nested binding searches inside it.
        // title_text and the other ids therefore resolve only within the toolbar.
        this.toolbarLayout = new ToolbarLayoutBinding(root.findViewById(R.id.toolbar_layout));
    }

    @NonNull
    public static ActivitySentGiftsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySentGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so root is the layout's own top view.
        View root = inflater.inflate(R.layout.activity_sent_gifts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySentGiftsBinding(root);
    }

    @NonNull
    public static ActivitySentGiftsBinding bind(@NonNull View view) {
        return new ActivitySentGiftsBinding(view);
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

    public void setPresenter(@Nullable unnamed.SentGiftsPresenter presenter) {
        // Only stores the reference; no view is updated.
        this.presenter = presenter;
    }

    @Nullable
    public unnamed.SentGiftsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts a value by its type alone, whatever variableId is. A SentGiftsPresenter is
        // stored and true returned; null or any other object returns false and leaves presenter
        // unchanged.
        if (value instanceof unnamed.SentGiftsPresenter) {
            setPresenter((unnamed.SentGiftsPresenter) value);
            return true;
        }
        return false;
    }

    /** The views of the included toolbar_layout. */
    public static final class ToolbarLayoutBinding {
        @NonNull
        public final View root;
        public final com.taldaria.wazirx.views.custom.TextViewPlus actionText;
        public final android.widget.TextView titleText;
        public final androidx.appcompat.widget.Toolbar toolbar;

        /**
         * Lookups run on the include's root, so they find only views inside the toolbar.
         */
        ToolbarLayoutBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
