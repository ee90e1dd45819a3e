/*
 * View binding for an onboarding steps screen. The constructor pulls eight views out of the root
 * using VIEW_IDS, wraps the toolbar in its own binding when present, and schedules one binding
 * pass. The layout declares no variables, so setVariable rejects every id, field changes are
 * ignored, and executeBindings only clears the dirty flags. invalidateAll marks the binding dirty
 * again and requests another pass.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public final class OnboardingStepsBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0, read as the root layout,
     * has no id entry here.
     */
    public static final SparseIntArray VIEW_IDS;
    public final ConstraintLayout stepsLayout;
    public final EmptyStateView emptyStateView;
    public final Button nextButton;
    public final ConstraintLayout rootLayout;
    public final FragmentBinding toolbarBinding;
    public final TextView stepSubtitle;
    public final RecyclerView stepsList;
    public final TextView stepTitle;
    public long dirtyFlags;

    public OnboardingStepsBinding(View root) {
        super((Object) null, root, 0);
        // 8 is the slot count, one more than the highest index in VIEW_IDS.
        Object[] views = mapBindings(null, root, 8, null, VIEW_IDS);
        ConstraintLayout stepsLayout = (ConstraintLayout) views[2];
        EmptyStateView emptyStateView = (EmptyStateView) views[7];
        Button nextButton = (Button) views[6];
        TextView stepSubtitle = (TextView) views[4];
        TextView stepTitle = (TextView) views[3];
        RecyclerView stepsList = (RecyclerView) views[5];
        View toolbarView = (View) views[1];
        // The toolbar view gets its own FragmentBinding wrapper, and the field stays null when
        // slot 1 holds no view.
        FragmentBinding toolbarBinding = toolbarView != null ? FragmentBinding.bind(toolbarView) : null;
        // All bits are set while the fields are assigned; the lock-guarded store below narrows
        // this to 1 before the rebind is requested.
        this.dirtyFlags = -1L;
        this.stepsLayout = stepsLayout;
        this.emptyStateView = emptyStateView;
        this.nextButton = nextButton;
        this.rootLayout = (ConstraintLayout) views[0];
        this.toolbarBinding = toolbarBinding;
        this.stepSubtitle = stepSubtitle;
        this.stepsList = stepsList;
        this.stepTitle = stepTitle;
        this.rootLayout.setTag(null);
        // The root must be attached before requestRebind schedules a pass.
        setRootTag(root);
        // 1 is the single dirty bit; requestRebind then schedules executeBindings, which resets it
        // to 0.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.container, 2);
        sparseIntArray.put(R.id.step_title, 3);
        sparseIntArray.put(R.id.step_subtitle, 4);
        sparseIntArray.put(R.id.steps_list, 5);
        sparseIntArray.put(R.id.next_button, 6);
        sparseIntArray.put(R.id.empty_state_view, 7);
    }
}
