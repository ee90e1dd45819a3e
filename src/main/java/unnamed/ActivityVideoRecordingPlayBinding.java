/*
 * Holds the overlay and video view of the video-recording playback layout. mapBindings locates
 * them in one pass via an id-to-slot table. The layout declares no variables, so the binding's
 * only state is a dirty flag that invalidateAll raises and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_video_recording_play: one field per view with an id, no variables.
 */
public class ActivityVideoRecordingPlayBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 follow the root in slot 0, so the table needs an array of 3.
        sViewsWithIds.put(R.id.overlay_view, 1);
        sViewsWithIds.put(R.id.video_view, 2);
    }

    public final FrameLayout rootLayout;
    public final View overlayView;
    public final VideoView videoView;
    /**
     * All bits are set at first; it reads 1 after invalidateAll and 0 once a binding pass has run.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoRecordingPlayBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 3, null, sViewsWithIds));
    }

    private ActivityVideoRecordingPlayBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.rootLayout = (FrameLayout) root;
        // A plain View cast, so any view type with this id is accepted, unlike videoView, which
        // must be a VideoView or the cast throws.
        this.overlayView = (View) bindings[1];
        this.videoView = (VideoView) bindings[2];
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
