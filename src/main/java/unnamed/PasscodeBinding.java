/*
 * Gives typed access to the views of layout activity_passcode. The static table gives each view id
 * a slot index. mapBindings fills an array of 38 slots from the root view, and the private
 * constructor casts each slot into its final field. The layout has no variables or observed
 * fields, so setVariable and onFieldChange decline everything and executeBindings only clears the
 * dirty flag. A single rebind is requested at construction through invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_passcode: one field per view with an id, no variables.
 */
public class PasscodeBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 to 37. The constructor
     * reads each field from that same slot, so a new view needs the next free index, a matching
     * read in the constructor, and a larger array size in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_0, 1);
        sViewsWithIds.put(R.id.btn_1, 2);
        sViewsWithIds.put(R.id.btn_2, 3);
        sViewsWithIds.put(R.id.btn_3, 4);
        sViewsWithIds.put(R.id.btn_4, 5);
        sViewsWithIds.put(R.id.btn_5, 6);
        sViewsWithIds.put(R.id.btn_6, 7);
        sViewsWithIds.put(R.id.btn_7, 8);
        sViewsWithIds.put(R.id.btn_8, 9);
        sViewsWithIds.put(R.id.btn_backspace, 10);
        sViewsWithIds.put(R.id.btn_clear, 11);
        sViewsWithIds.put(R.id.btn_empty, 12);
        sViewsWithIds.put(R.id.digit_1, 13);
        sViewsWithIds.put(R.id.digit_2, 14);
        sViewsWithIds.put(R.id.digit_3, 15);
        sViewsWithIds.put(R.id.digit_4, 16);
        sViewsWithIds.put(R.id.instruction_text, 17);
        sViewsWithIds.put(R.id.ll_passcode_digits, 18);
        sViewsWithIds.put(R.id.numpad_container, 19);
        sViewsWithIds.put(R.id.passcode_container, 20);
        sViewsWithIds.put(R.id.row_1, 21);
        sViewsWithIds.put(R.id.row_2, 22);
        sViewsWithIds.put(R.id.row_3, 23);
        sViewsWithIds.put(R.id.row_4, 24);
        sViewsWithIds.put(R.id.row_5, 25);
        sViewsWithIds.put(R.id.row_6, 26);
        sViewsWithIds.put(R.id.row_7, 27);
        sViewsWithIds.put(R.id.row_8, 28);
        sViewsWithIds.put(R.id.row_9, 29);
        sViewsWithIds.put(R.id.row_10, 30);
        sViewsWithIds.put(R.id.row_11, 31);
        sViewsWithIds.put(R.id.row_12, 32);
        sViewsWithIds.put(R.id.tb_passcode_toolbar, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.toolbar_desc, 35);
        sViewsWithIds.put(R.id.toolbar_heading, 36);
        // error_text holds 37, the highest slot, which is why the array length passed to
        // mapBindings is 38 (indices 0 to 37).
        sViewsWithIds.put(R.id.error_text, 37);
    }

    public final TextView btn0;
    public final TextView btn1;
    public final TextView btn2;
    public final TextView btn3;
    public final TextView btn4;
    public final TextView btn5;
    public final TextView btn6;
    public final TextView btn7;
    public final TextView btn8;
    public final TextView btnBackspace;
    public final TextView btnClear;
    public final TextView btnEmpty;
    public final View digit1;
    public final View digit2;
    public final View digit3;
    public final View digit4;
    public final TextView instructionText;
    public final LinearLayout llPasscodeDigits;
    public final LinearLayout numpadContainer;
    public final LinearLayout passcodeContainer;
    public final View row1;
    public final View row2;
    public final View row3;
    public final View row4;
    public final View row5;
    public final View row6;
    public final View row7;
    public final View row8;
    public final View row9;
    public final View row10;
    public final View row11;
    public final View row12;
    public final Toolbar tbPasscodeToolbar;
    public final LinearLayout toolbar;
    public final TextView toolbarDesc;
    public final TextView toolbarHeading;
    public final TextView errorText;
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll, then 0 after
     * executeBindings. Any non-zero value counts as a pending binding.
     */
    private long mDirtyFlags = -1L;

    public PasscodeBinding(View root) {
        // 38 is the length of the array that mapBindings fills: one more than the highest slot
        // index, 37.
        this(root, mapBindings((DataBindingComponent) null, root, 38, null, sViewsWithIds));
    }

    private PasscodeBinding(View root, Object[] bindings) {
        // The last argument is the number of observed local fields. It is 0 here, which fits
        // onFieldChange always returning false.
        super((DataBindingComponent) null, root, 0);
        // Each cast must match the view's type in the layout. A mismatch throws ClassCastException
        // while the binding is built.
        this.btn0 = (TextView) bindings[1];
        this.btn1 = (TextView) bindings[2];
        this.btn2 = (TextView) bindings[3];
        this.btn3 = (TextView) bindings[4];
        this.btn4 = (TextView) bindings[5];
        this.btn5 = (TextView) bindings[6];
        this.btn6 = (TextView) bindings[7];
        this.btn7 = (TextView) bindings[8];
        this.btn8 = (TextView) bindings[9];
        this.btnBackspace = (TextView) bindings[10];
        this.btnClear = (TextView) bindings[11];
        this.btnEmpty = (TextView) bindings[12];
        this.digit1 = (View) bindings[13];
        this.digit2 = (View) bindings[14];
        this.digit3 = (View) bindings[15];
        this.digit4 = (View) bindings[16];
        this.instructionText = (TextView) bindings[17];
        this.llPasscodeDigits = (LinearLayout) bindings[18];
        this.numpadContainer = (LinearLayout) bindings[19];
        this.passcodeContainer = (LinearLayout) bindings[20];
        this.row1 = (View) bindings[21];
        this.row2 = (View) bindings[22];
        this.row3 = (View) bindings[23];
        this.row4 = (View) bindings[24];
        this.row5 = (View) bindings[25];
        this.row6 = (View) bindings[26];
        this.row7 = (View) bindings[27];
        this.row8 = (View) bindings[28];
        this.row9 = (View) bindings[29];
        this.row10 = (View) bindings[30];
        this.row11 = (View) bindings[31];
        this.row12 = (View) bindings[32];
        this.tbPasscodeToolbar = (Toolbar) bindings[33];
        this.toolbar = (LinearLayout) bindings[34];
        this.toolbarDesc = (TextView) bindings[35];
        this.toolbarHeading = (TextView) bindings[36];
        this.errorText = (TextView) bindings[37];
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is read and written only under the instance lock, in this method,
            // hasPendingBindings and executeBindings. Setting 1 marks a rebind as due before it is
            // requested.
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
        // This layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing only marks the binding clean, and hasPendingBindings then
        // returns false until invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
