/*
 * Holds typed references to the views of a layout, looked up once through data binding. The
 * constructor maps the root into an array by view id, casts each slot to its view type, binds the
 * included toolbar, then marks itself dirty and asks for a rebind. It declares no variables or
 * observed fields, so setVariable and onFieldChange return false and a rebind only clears
 * dirtyFlags. After construction, every access to that flag is synchronized on this.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class InstructionsBinding extends ViewDataBinding {

    /**
     * Maps each view id to its index, 1 to 17, in the array returned by mapBindings; index 0 holds
     * the root, which needs no entry.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(com.taldaria.wazirx.R.id.container, 2);
        VIEW_IDS.put(R.id.scrollview, 3);
        VIEW_IDS.put(R.id.instruction_header, 4);
        VIEW_IDS.put(R.id.instruction_desc, 5);
        VIEW_IDS.put(R.id.instruction_title, 6);
        VIEW_IDS.put(R.id.instruction_banner, 7);
        VIEW_IDS.put(R.id.instruction_1, 8);
        VIEW_IDS.put(R.id.instruction_1_icon, 9);
        VIEW_IDS.put(R.id.instruction_1_title, 10);
        VIEW_IDS.put(R.id.instruction_2, 11);
        VIEW_IDS.put(R.id.instruction_2_icon, 12);
        VIEW_IDS.put(R.id.instruction_2_title, 13);
        VIEW_IDS.put(R.id.instruction_3, 14);
        VIEW_IDS.put(R.id.instruction_3_icon, 15);
        VIEW_IDS.put(R.id.instruction_3_title, 16);
        VIEW_IDS.put(R.id.start_button, 17);
    }

    // views
    public final ConstraintLayout container;

    public final TextViewPlus instructionOneText;

    public final TextView instructionOneTitle;

    public final TextViewPlus instructionThreeText;

    public final TextView instructionThreeTitle;

    public final TextViewPlus instructionTwoText;

    public final TextView instructionTwoTitle;

    public final Button startButton;

    // include
    public final FragmentBinding toolbarBinding;

    public final TextView instructionTitle;

    public final TextView instructionHeader;

    public final TextView instructionDesc;

    public final ImageView instructionBanner;

    public final ConstraintLayout rootLayout;

    // dirty flag
    public long dirtyFlags;

    public InstructionsBinding(View root) {
        super((Object) null, root, 0);
        // There are 18 slots: the root at 0 plus the 17 ids above. The casts below throw
        // ClassCastException if the layout's view types differ.
        Object[] bindings = mapBindings(null, root, 18, null, VIEW_IDS);
        this.container = (ConstraintLayout) bindings[2];
        // type checks for views that get no field
        LinearLayout instructionOne = (LinearLayout) bindings[8];
        this.instructionOneText = (TextViewPlus) bindings[9];
        this.instructionOneTitle = (TextView) bindings[10];
        LinearLayout instructionTwo = (LinearLayout) bindings[11];
        this.instructionTwoText = (TextViewPlus) bindings[12];
        this.instructionTwoTitle = (TextView) bindings[13];
        LinearLayout instructionThree = (LinearLayout) bindings[14];
        this.instructionThreeText = (TextViewPlus) bindings[15];
        this.instructionThreeTitle = (TextView) bindings[16];
        this.instructionBanner = (ImageView) bindings[7];
        this.instructionDesc = (TextView) bindings[5];
        this.instructionHeader = (TextView) bindings[4];
        this.instructionTitle = (TextView) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        ScrollView scrollView = (ScrollView) bindings[3];
        // All bits are set while the fields are wired, then replaced by 1 once the binding is
        // ready.
        this.dirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.startButton = (Button) bindings[17];
        Object include = bindings[1];
        // An empty include slot leaves toolbarBinding null, so callers must check it before use.
        this.toolbarBinding = include != null ? FragmentBinding.bind((View) include) : null;
        // Stores this binding on the root view so the view can lead back to it.
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag again and schedules another pass, which changes no view because none
            // is bound to data.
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
        return false;
    }
}
