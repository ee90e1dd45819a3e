/*
 * Binds a form layout's views to typed fields. The constructor finds views by ID through
 * VIEW_ID_INDEX, casts each array slot to its field and wraps slot 2 as a nested ProgressBinding.
 * dirtyFlags records pending work: the constructor and invalidateAll set it and request a rebind,
 * and executeBindings clears it. The layout declares no variables or observed fields, so a rebind
 * only resets the flag. Field names do not always match the view IDs they hold, so the slot
 * mapping is the reliable guide.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class GstinBinding extends ViewDataBinding {

    /**
     * Slot 1 is not covered by VIEW_ID_INDEX, yet the constructor dereferences it, so the layout
     * must supply this view.
     */
    public final ConstraintLayout clContent;

    public final TextView fileNameText;

    public final TextView btnRemove;

    /**
     * Holds the view with ID container (slot 7).
     */
    public final ConstraintLayout llGstinContent;

    public final TextView tvGstinAdded;

    public final ConstraintLayout gstinInputContainer;

    public final TextView tvGstinCertificateText;

    /**
     * Holds gstin_form_certificate_message (slot 31), not an upload control.
     */
    public final TextViewPlus tvUploadGstinText;

    /**
     * Holds gstin_form_message (slot 26).
     */
    public final TextView tvAddNumberHere;

    public final EditText etEnterNumber;

    /**
     * Holds gstin_form_number_label (slot 27).
     */
    public final TextView tvJoinText;

    public final View gstinNumberSeparator;

    /**
     * Holds gstin_form_title (slot 25).
     */
    public final TextView tvToAddGstinText;

    /**
     * Holds gstin_number_label (slot 21), not status_title.
     */
    public final TextView tvGstinStatusTitle;

    /**
     * Holds gstin_number_value (slot 22).
     */
    public final TextView tvGstinStatus;

    public final ConstraintLayout rejectedContainer;

    /**
     * Holds gstin_status_view (slot 8); status_icon, status_title and status_message (slots 9 to
     * 11) go to processingIcon, tvPinAdded and tvPinAddedNote.
     */
    public final ConstraintLayout processingContainer;

    public final ConstraintLayout verifiedContainer;

    /**
     * Holds gstin_view (slot 20).
     */
    public final ConstraintLayout gstinNumberContainer;

    /**
     * Nested binding for the progress_view slot 2, left null when the layout lacks that view.
     */
    public final ProgressBinding clFormContainer;

    public final TextViewPlus rejectedIcon;

    /**
     * Holds rejected_message (slot 15), despite the name.
     */
    public final TextView tvPinAccepted;

    /**
     * Holds rejected_title (slot 14).
     */
    public final TextView tvPinRejected;

    /**
     * The root view, read from slot 0.
     */
    public final ConstraintLayout clParent;

    public final ConstraintLayout clSubmitButton;

    public final ScrollView scrollView;

    public final TextViewPlus processingIcon;

    public final TextView tvPinAddedNote;

    public final TextView tvPinAdded;

    /**
     * Holds submit_btn (slot 37).
     */
    public final Button btnCreate;

    public final Toolbar toolbar;

    /**
     * Holds toolbar_button_back (slot 4).
     */
    public final TextViewPlus tvHeading;

    /**
     * Holds toolbar_title (slot 5).
     */
    public final TextView tvUploadDoc;

    public final TextViewPlus btnUpload;

    /**
     * Holds uploaded_view (slot 34); certificate_file_name and certificate_file_remove go to
     * fileNameText and btnRemove.
     */
    public final ConstraintLayout btnOpenBottomSheet;

    public final ImageView verifiedIcon;

    /**
     * Holds verified_message (slot 19); verified_title (slot 18) goes to tvGstinVerified.
     */
    public final TextView tvGstinVerifiedNote;

    public final TextView tvGstinVerified;

    /**
     * Bit 0 marks a pending rebind. The value starts at -1, is narrowed to 1 by the constructor
     * and returns to 0 in executeBindings, and each write here holds the instance lock.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps each view ID to its slot in the array returned by mapBindings. Slots 2 to 38 must each appear
     * once and match the casts in the constructor. Slots 0 and 1 have no entry here.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.progress_view, 2);
        VIEW_ID_INDEX.put(R.id.toolbar, 3);
        VIEW_ID_INDEX.put(R.id.toolbar_button_back, 4);
        VIEW_ID_INDEX.put(R.id.toolbar_title, 5);
        VIEW_ID_INDEX.put(R.id.scroll_view, 6);
        VIEW_ID_INDEX.put(R.id.container, 7);
        VIEW_ID_INDEX.put(R.id.gstin_status_view, 8);
        VIEW_ID_INDEX.put(R.id.status_icon, 9);
        VIEW_ID_INDEX.put(R.id.status_title, 10);
        VIEW_ID_INDEX.put(R.id.status_message, 11);
        VIEW_ID_INDEX.put(R.id.gstin_rejected_view, 12);
        VIEW_ID_INDEX.put(R.id.rejected_icon, 13);
        VIEW_ID_INDEX.put(R.id.rejected_title, 14);
        VIEW_ID_INDEX.put(R.id.rejected_message, 15);
        VIEW_ID_INDEX.put(R.id.gstin_verified_view, 16);
        VIEW_ID_INDEX.put(R.id.verified_icon, 17);
        VIEW_ID_INDEX.put(R.id.verified_title, 18);
        VIEW_ID_INDEX.put(R.id.verified_message, 19);
        VIEW_ID_INDEX.put(R.id.gstin_view, 20);
        VIEW_ID_INDEX.put(R.id.gstin_number_label, 21);
        VIEW_ID_INDEX.put(R.id.gstin_number_value, 22);
        VIEW_ID_INDEX.put(R.id.gstin_added, 23);
        VIEW_ID_INDEX.put(R.id.gstin_form, 24);
        VIEW_ID_INDEX.put(R.id.gstin_form_title, 25);
        VIEW_ID_INDEX.put(R.id.gstin_form_message, 26);
        VIEW_ID_INDEX.put(R.id.gstin_form_number_label, 27);
        VIEW_ID_INDEX.put(R.id.gstin_form_number_field, 28);
        VIEW_ID_INDEX.put(R.id.gstin_form_number_separator, 29);
        VIEW_ID_INDEX.put(R.id.gstin_form_certificate_label, 30);
        VIEW_ID_INDEX.put(R.id.gstin_form_certificate_message, 31);
        VIEW_ID_INDEX.put(R.id.gstin_form_certificate_container, 32);
        VIEW_ID_INDEX.put(R.id.upload_button, 33);
        VIEW_ID_INDEX.put(R.id.uploaded_view, 34);
        VIEW_ID_INDEX.put(R.id.certificate_file_name, 35);
        VIEW_ID_INDEX.put(R.id.certificate_file_remove, 36);
        VIEW_ID_INDEX.put(R.id.submit_btn, 37);
        VIEW_ID_INDEX.put(R.id.cl_submit_button, 38);
    }

    public GstinBinding(final View rootView) {
        // Passes no binding component and 0 observable local fields, which is why onFieldChange
        // never has a field to handle.
        super((Object) null, rootView, 0);

        // 39 is one more than the highest slot, 38, so a view added at slot 39 means raising it to
        // 40.
        final Object[] bindings = mapBindings(null, rootView, 39, null, VIEW_ID_INDEX);

        this.clContent = (ConstraintLayout) bindings[1];
        this.clContent.setTag(null);
        this.fileNameText = (TextView) bindings[35];
        this.btnRemove = (TextView) bindings[36];
        this.llGstinContent = (ConstraintLayout) bindings[7];
        this.tvGstinAdded = (TextView) bindings[23];
        this.gstinInputContainer = (ConstraintLayout) bindings[24];
        this.tvGstinCertificateText = (TextView) bindings[30];
        this.tvUploadGstinText = (TextViewPlus) bindings[31];
        this.tvAddNumberHere = (TextView) bindings[26];
        this.etEnterNumber = (EditText) bindings[28];
        this.tvJoinText = (TextView) bindings[27];
        this.gstinNumberSeparator = (View) bindings[29];
        this.tvToAddGstinText = (TextView) bindings[25];
        this.tvGstinStatusTitle = (TextView) bindings[21];
        this.tvGstinStatus = (TextView) bindings[22];
        this.rejectedContainer = (ConstraintLayout) bindings[12];
        this.processingContainer = (ConstraintLayout) bindings[8];
        this.verifiedContainer = (ConstraintLayout) bindings[16];
        this.gstinNumberContainer = (ConstraintLayout) bindings[20];
        this.clFormContainer = bindings[2] != null
                ? ProgressBinding.bind((View) bindings[2]) : null;
        this.rejectedIcon = (TextViewPlus) bindings[13];
        this.tvPinAccepted = (TextView) bindings[15];
        this.tvPinRejected = (TextView) bindings[14];
        this.clParent = (ConstraintLayout) bindings[0];
        this.clParent.setTag(null);
        this.clSubmitButton = (ConstraintLayout) bindings[38];
        this.scrollView = (ScrollView) bindings[6];
        this.processingIcon = (TextViewPlus) bindings[9];
        this.tvPinAddedNote = (TextView) bindings[11];
        this.tvPinAdded = (TextView) bindings[10];
        this.btnCreate = (Button) bindings[37];
        this.toolbar = (Toolbar) bindings[3];
        this.tvHeading = (TextViewPlus) bindings[4];
        this.tvUploadDoc = (TextView) bindings[5];
        this.btnUpload = (TextViewPlus) bindings[33];
        this.btnOpenBottomSheet = (ConstraintLayout) bindings[34];
        this.verifiedIcon = (ImageView) bindings[17];
        this.tvGstinVerifiedNote = (TextView) bindings[19];
        this.tvGstinVerified = (TextView) bindings[18];
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(rootView);
        synchronized (this) {
            // Marks the first binding pass as pending before requestRebind schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables to apply, so a pass only clears the pending flag.
            dirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 again, so hasPendingBindings reports true until the scheduled pass runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable ID, because the binding declares none.
        return false;
    }
}
