/*
 * Data binding for a news screen layout that declares no variables. The constructor looks up the
 * layout's views by id, stores typed references and marks the binding dirty so a rebind is
 * scheduled. executeBindings only clears that flag. setVariable and onFieldChange always return
 * false, so the binding never pushes data into its views.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class NewsBinding extends ViewDataBinding {
    public final TextViewPlus infoButton;
    public final ImageView newsIcon;
    public final TextView newsSubtitle;
    public final TextView newsTitle;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    public final RecyclerView videoCardsList;
    /**
     * Maps each view id to its slot in the array from mapBindings; slots must match the casts in the
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;
    public final FragmentBinding toolbar;

    static {
        // Slot 0 is left for the root layout. Slots 1 to 9 come from these ids, so the size passed
        // to mapBindings must be at least 10.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.container, 2);
        viewIds.put(R.id.title_container, 3);
        viewIds.put(R.id.news_icon, 4);
        viewIds.put(R.id.news_title, 5);
        viewIds.put(R.id.info_button, 6);
        viewIds.put(R.id.news_subtitle, 7);
        viewIds.put(R.id.video_cards_list, 8);
        viewIds.put(R.id.empty_state_view, 9);
    }

    public NewsBinding(View view) {
        super((Object) null, view, 0);
        Object[] views = mapBindings(null, view, 10, null, viewIds);
        ConstraintLayout container = (ConstraintLayout)views[2];
        EmptyStateView emptyStateView = (EmptyStateView)views[9];
        TextViewPlus infoButton = (TextViewPlus)views[6];
        ImageView newsIcon = (ImageView)views[4];
        TextView newsSubtitle = (TextView)views[7];
        TextView newsTitle = (TextView)views[5];
        ConstraintLayout rootLayout = (ConstraintLayout)views[0];
        LinearLayout titleContainer = (LinearLayout)views[3];
        // The toolbar slot is an included layout, so it gets its own binding, and the field stays
        // null when that view is absent.
        FragmentBinding toolbar = (views[1] != null) ? FragmentBinding.bind((View)views[1]) : null;
        RecyclerView videoCardsList = (RecyclerView)views[8];
        // -1 sets every bit while fields are assigned; once construction ends, it is narrowed to
        // the single bit 1.
        this.dirtyFlags = -1L;
        this.rootLayout = rootLayout;
        // Clears any tag on the root layout before setRootTag tags the view with this binding.
        rootLayout.setTag(null);
        this.infoButton = infoButton;
        this.newsIcon = newsIcon;
        this.newsSubtitle = newsSubtitle;
        this.newsTitle = newsTitle;
        this.container = container;
        this.toolbar = toolbar;
        this.videoCardsList = videoCardsList;
        setRootTag(view);
        // All reads and writes of dirtyFlags hold this object's monitor, as in the other methods.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending: 1 after construction or invalidateAll, 0 after
            // executeBindings.
            if (this.dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }
}
