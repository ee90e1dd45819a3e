/*
 * Holds the content container of the video-recording layout, found through a one-entry id-to-slot
 * table. It tracks only a dirty flag, because the layout declares no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_video_recording: one field per view with an id, no variables.
 */
public class ActivityVideoRecordingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 because slot 0 is the root, which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.content_view, 1);
    }

    public final FrameLayout rootLayout;
    public final FrameLayout contentView;
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordingBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 2, null, sViewsWithIds));
    }

    private ActivityVideoRecordingBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (FrameLayout) root;
        this.contentView = (FrameLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules a binding pass; that pass runs executeBindings, which zeroes the flags set
        // just above.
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
            // Clearing under the same lock that hasPendingBindings reads keeps both calls
            // consistent across threads.
            mDirtyFlags = 0L;
        }
    }
}
