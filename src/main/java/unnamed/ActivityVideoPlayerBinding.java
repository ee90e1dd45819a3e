/*
 * Holds the close button and player view of the video-player layout. mapBindings finds them in one
 * pass using the id-to-slot table. A dirty-flag word is kept for the data-binding base class; the
 * layout has no variables, so a binding pass only clears those flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.media3.ui.PlayerView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_video_player: one field per view with an id, no variables.
 */
public class ActivityVideoPlayerBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * an array of 3 covers slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.player_view, 2);
    }

    public final FrameLayout rootLayout;
    public final TextViewPlus closeButton;
    public final PlayerView playerView;
    /**
     * Starts at -1, with every bit set. invalidateAll sets it to 1 and executeBindings clears it
     * to 0, and only then does hasPendingBindings return false.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoPlayerBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 3, null, sViewsWithIds));
    }

    private ActivityVideoPlayerBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (FrameLayout) root;
        this.closeButton = (TextViewPlus) bindings[1];
        this.playerView = (PlayerView) bindings[2];
        // Tags the root with this binding so the base class can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
