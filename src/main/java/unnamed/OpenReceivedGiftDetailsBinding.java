/*
 * Holds typed references to the views of the received gift details layout, each looked up once by
 * id in the constructor. The two inflate methods build the view tree and wrap it, and bind wraps a
 * tree that already exists; all three end in the same constructor. The data-binding hooks are
 * empty or return false because the layout has no variables or observed fields, so nothing is ever
 * pending or rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_open_received_gift_details. */
public class OpenReceivedGiftDetailsBinding extends ViewDataBinding {
    public final android.widget.TextView btnAcceptGift;
    public final android.widget.TextView btnClose;
    public final android.widget.TextView btnRejectGift;
    public final android.view.View rootLayout;
    public final android.view.View containerGift;
    public final android.view.View containerToolbar;
    public final android.view.View cvAmountContainer;
    public final android.widget.TextView cvGiftContainer;
    public final android.view.View cvReject;
    public final android.widget.ImageView ivGiftCard;
    public final android.view.ViewGroup pbDetails;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvAmountAdded;
    public final android.widget.TextView tvConvertedAmount;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvGiftSender;
    public final android.widget.TextView tvNote;
    public final android.widget.TextView tvNoteTitle;
    public final android.widget.TextView tvRejected;
    public final android.widget.TextView tvRejectedDate;
    public final android.widget.TextView tvTitle;
    public final android.view.View vActionDivider;
    public final android.view.View vHeaderDivider;

    public OpenReceivedGiftDetailsBinding(@NonNull View root) {
        // The base class gets no binding component and zero observed local fields, which matches
        // the empty hooks below.
        super(null, root, 0);
        // Each lookup searches root's tree. An id missing from it leaves the field null, and a
        // view of another widget type fails with a ClassCastException at the assignment.
        this.btnAcceptGift = root.findViewById(R.id.btn_accept_gift);
        this.btnClose = root.findViewById(R.id.btn_close);
        this.btnRejectGift = root.findViewById(R.id.btn_reject_gift);
        this.rootLayout = root.findViewById(R.id.c);
        this.containerGift = root.findViewById(R.id.container_gift);
        this.containerToolbar = root.findViewById(R.id.container_toolbar);
        this.cvAmountContainer = root.findViewById(R.id.cv_amount_container);
        this.cvGiftContainer = root.findViewById(R.id.cv_gift_container);
        this.cvReject = root.findViewById(R.id.cv_reject);
        this.ivGiftCard = root.findViewById(R.id.iv_gift_card);
        this.pbDetails = root.findViewById(R.id.pb_details);
        this.tvAmount = root.findViewById(R.id.tv_amount);
        this.tvAmountAdded = root.findViewById(R.id.tv_amount_added);
        this.tvConvertedAmount = root.findViewById(R.id.tv_converted_amount);
        this.tvDate = root.findViewById(R.id.tv_date);
        this.tvGiftSender = root.findViewById(R.id.tv_gift_sender);
        this.tvNote = root.findViewById(R.id.tv_note);
        this.tvNoteTitle = root.findViewById(R.id.tv_note_title);
        this.tvRejected = root.findViewById(R.id.tv_rejected);
        this.tvRejectedDate = root.findViewById(R.id.tv_rejected_date);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.vActionDivider = root.findViewById(R.id.v_action_divider);
        this.vHeaderDivider = root.findViewById(R.id.v_header_divider);
    }

    @NonNull
    public static OpenReceivedGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add the returned root to a
        // parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenReceivedGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; attaching is done by hand below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_open_received_gift_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OpenReceivedGiftDetailsBinding(root);
    }

    @NonNull
    public static OpenReceivedGiftDetailsBinding bind(@NonNull View view) {
        // View is not checked against this layout; a field whose id the tree lacks stays null.
        return new OpenReceivedGiftDetailsBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing can be pending, since no variable or field is ever set.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells callers that no variable id is accepted.
        return false;
    }
}
