/*
 * Data binding class for the document review layout, giving typed fields for its views. A static
 * table maps view ids to slot numbers in the array filled by mapBindings. The constructor reads
 * each slot into its field, wraps the included toolbar and progress views in their own bindings
 * and schedules a first rebind. There are no bound variables, so the dirty flag only records
 * whether that rebind is still pending.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

public final class DocumentReviewBinding extends ViewDataBinding {
    /**
     * View id to slot index; slots 0 and 1 are absent here and are read separately as the root
     * layout and close button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout closeButton;
    public final Button continueButton;
    public final RoundedCornerImageView docImage;
    public final LinearLayout indicatorLayout;
    public final Button nextButton;
    public final ProgressViewBinding progressbarView;
    public final TextView reasonTextview;
    public final Button retakeButton;
    public final TextView reviewMessage;
    public final TextView reviewTitle;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollContainer;
    public final ToolbarBinding toolbar;
    /**
     * A nonzero value means a rebind is pending; all reads and writes here happen while
     * synchronized on this binding.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressbar_view, 3);
        sViewsWithIds.put(R.id.scroll_container, 4);
        sViewsWithIds.put(R.id.indicator_layout, 5);
        sViewsWithIds.put(R.id.review_title, 6);
        sViewsWithIds.put(R.id.review_message, 7);
        sViewsWithIds.put(R.id.reason_textview, 8);
        sViewsWithIds.put(R.id.doc_image, 9);
        sViewsWithIds.put(R.id.retake_button, 10);
        sViewsWithIds.put(R.id.next_button, 11);
        sViewsWithIds.put(R.id.continue_button, 12);
    }

    public DocumentReviewBinding(View root) {
        super((Object) null, root, 0);
        // Thirteen slots cover indices 0 through 12, the highest being continue_button at 12.
        Object[] bindings = mapBindings(null, root, 13, null, sViewsWithIds);
        this.closeButton = (LinearLayout) bindings[1];
        this.continueButton = (Button) bindings[12];
        this.docImage = (RoundedCornerImageView) bindings[9];
        this.indicatorLayout = (LinearLayout) bindings[5];
        this.nextButton = (Button) bindings[11];
        Object progressView = bindings[3];
        // Included layouts get their own binding objects, and stay null when the slot was not
        // filled.
        this.progressbarView = progressView != null ? ProgressViewBinding.bind((View) progressView) : null;
        this.reasonTextview = (TextView) bindings[8];
        this.retakeButton = (Button) bindings[10];
        this.reviewMessage = (TextView) bindings[7];
        this.reviewTitle = (TextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.scrollContainer = (ScrollView) bindings[4];
        Object toolbarView = bindings[2];
        this.toolbar = toolbarView != null ? ToolbarBinding.bind((View) toolbarView) : null;
        this.dirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Marking the binding dirty before requestRebind makes hasPendingBindings report true
            // until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so executing only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no binding variables.
        return false;
    }
}
