/*
 * Wires a TransactionDetailView to the views inside a layout root, and later undoes that wiring,
 * in the Butterknife binding style. The constructor looks up each required id under the given
 * source view and writes the result into the target's fields. It also attaches a
 * TransactionDetailClickListener, built from the target and a distinct integer, to twelve of those
 * views. This object keeps the raw clickable views in its own fields because unbind needs them
 * after the target's fields are cleared. Unbind must follow the constructor and does its work only
 * once; it nulls the target's fields and detaches all twelve listeners.
 */
package com.taldaria.wazirx.views.wallet.transaction;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.TransactionDetailClickListener;
import unnamed.ErrorHelper;

/**
 * Links the target to its clickable views: the constructor fills the public fields and unbind
 * empties them.
 */
public class TransactionDetailView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value here marks the
   * bindings as already released.
   */
  public TransactionDetailView target;

  /**
   * Each of the twelve View fields from here down keeps a clickable view as found, before any
   * cast. Unbind uses them to remove each listener, since by then the matching target field, where
   * one exists, has already been nulled.
   */
  public View backButtonView;

  public View referenceIdContainerView;

  public View transactionIdContainerView;

  public View remarksContainerView;

  public View viewOnExplorerView;

  public View bankAccountContainerView;

  public View ifscCodeContainerView;

  public View bankRefNumberContainerView;

  public View failureReasonView;

  public View receiveFromContainerView;

  public View sentToContainerView;

  /**
   * Unlike the others, this view is bound only for its click and has no counterpart field on the
   * target, so this field is the only reference unbind has to it.
   */
  public View amountContainerView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the
   * quoted field, if the id is absent under source. So the layout passed in must contain every id
   * used below, and a failure partway leaves earlier target fields set and earlier listeners
   * attached.
   */
  public TransactionDetailView_ViewBinding(TransactionDetailView target, View source) {
    this.target = target;
    // Reused for every view that gets a listener, so each such block reassigns it before storing
    // it and attaching the listener.
    View view;

    target.dialogContainerView = Utils.findRequiredView(source, R.id.container_layout, "field 'dialogContainerView'");
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.dialog_background, "field 'backgroundView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The back button is first looked up as a plain View so the uncast object can be stored in
    // backButtonView and given a listener. castView then supplies the TextViewPlus-typed reference
    // for the target, and a wrong view class at this id fails there.
    view = Utils.findRequiredView(source, R.id.toolbar_button_close, "field 'backButton' and method 'closeClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_close, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    // The listener receives the target and the number 3. The description string on the lookup
    // above names 'closeClicked' for this view, and each later block pairs its own number with the
    // method named in its lookup.
    view.setOnClickListener(new TransactionDetailClickListener(target, 3));
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.referenceId = Utils.findRequiredViewAsType(source, R.id.trans_details_ref_id, "field 'referenceId'", TextView.class);
    // Containers are kept on the target as plain View, so no cast is needed and the same object
    // goes to both the target field and referenceIdContainerView.
    view = Utils.findRequiredView(source, R.id.trans_details_ref_container, "field 'referenceIdContainer' and method 'ReferenceIdTapped'");
    target.referenceIdContainer = view;
    referenceIdContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 4));
    target.amount = Utils.findRequiredViewAsType(source, R.id.trans_details_amount, "field 'amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.trans_details_status, "field 'status'", TextView.class);
    target.confirmations = Utils.findRequiredViewAsType(source, R.id.trans_details_confirmations, "field 'confirmations'", TextView.class);
    target.confirmationsContainer = Utils.findRequiredView(source, R.id.trans_details_confirmations_container, "field 'confirmationsContainer'");
    target.networkContainer = Utils.findRequiredView(source, R.id.trans_details_network_container, "field 'networkContainer'");
    target.network = Utils.findRequiredViewAsType(source, R.id.trans_details_network, "field 'network'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.trans_details_address, "field 'address'", TextView.class);
    target.addressContainer = Utils.findRequiredView(source, R.id.trans_details_address_container, "field 'addressContainer'");
    target.tag = Utils.findRequiredViewAsType(source, R.id.trans_details_tag, "field 'tag'", TextView.class);
    target.tagContainer = Utils.findRequiredView(source, R.id.trans_details_tag_container, "field 'tagContainer'");
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.trans_details_id, "field 'transactionId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_id_container, "field 'transactionIdContainer' and method 'transactionIdTapped'");
    target.transactionIdContainer = view;
    transactionIdContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 5));
    target.date = Utils.findRequiredViewAsType(source, R.id.trans_details_date, "field 'date'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.trans_details_remarks, "field 'remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_remarks_container, "field 'remarksContainer' and method 'remarksTapped'");
    target.remarksContainer = view;
    remarksContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 6));
    view = Utils.findRequiredView(source, R.id.trans_view_explorer_btn, "field 'viewOnExplorerBtn' and method 'viewOnExplorerClicked'");
    target.viewOnExplorerBtn = Utils.castView(view, R.id.trans_view_explorer_btn, "field 'viewOnExplorerBtn'", Button.class);
    viewOnExplorerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 7));
    target.feeContainer = Utils.findRequiredView(source, R.id.trans_details_fee_container, "field 'feeContainer'");
    target.fee = Utils.findRequiredViewAsType(source, R.id.trans_details_fee, "field 'fee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_bank_account_container, "field 'bankAccountContainer' and method 'bankAccountTapped'");
    target.bankAccountContainer = view;
    bankAccountContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 8));
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.trans_details_bank_account, "field 'bankAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_ifsc_code_container, "field 'ifscCodeContainer' and method 'ifscCodeTapped'");
    target.ifscCodeContainer = view;
    ifscCodeContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 9));
    target.ifscCode = Utils.findRequiredViewAsType(source, R.id.trans_details_ifsc_code, "field 'ifscCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_bank_ref_num_container, "field 'bankRefNumberContainer' and method 'bankReferenceNumberTapped'");
    target.bankRefNumberContainer = view;
    bankRefNumberContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 10));
    target.bankRefNumber = Utils.findRequiredViewAsType(source, R.id.trans_details_bank_ref_num, "field 'bankRefNumber'", TextView.class);
    // Here the text view itself, not a container, takes the click. It is cast to TextView for the
    // target field and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.trans_details_failure_reason, "field 'failureReason' and method 'failureReasonTapped'");
    target.failureReason = Utils.castView(view, R.id.trans_details_failure_reason, "field 'failureReason'", TextView.class);
    failureReasonView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 11));
    // The title labels from here to remarksTitle carry no listeners, so none of them has an entry
    // among this class's View fields; unbind only has to null them on the target.
    target.transactionDetailContainer = Utils.findRequiredView(source, R.id.trans_details_container, "field 'transactionDetailContainer'");
    target.ReferenceIdTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_ref_id_title, "field 'ReferenceIdTitle'", TextView.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_amount_title, "field 'amountTitle'", TextView.class);
    target.feeTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_fee_title, "field 'feeTitle'", TextView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusTitle'", TextView.class);
    target.confirmationsTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_confirmations_label, "field 'confirmationsTitle'", TextView.class);
    target.networkTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_network_title, "field 'networkTitle'", TextView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_address_title, "field 'addressTitle'", TextView.class);
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_tag_title, "field 'tagTitle'", TextView.class);
    target.transactionTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_id_title, "field 'transactionTitle'", TextView.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_date_title, "field 'dateTitle'", TextView.class);
    target.accountNumberTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_bank_account_title, "field 'accountNumberTitle'", TextView.class);
    target.ifscTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_ifsc_code_title, "field 'ifscTitle'", TextView.class);
    target.bankRefNumberTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_bank_ref_num_title, "field 'bankRefNumberTitle'", TextView.class);
    target.remarksTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_remarks_title, "field 'remarksTitle'", TextView.class);
    // The numbers do not follow binding order. The receive-from, sent-to and amount views, bound
    // last, take 0, 1 and 2, while the earlier ones take 3 through 11, so each clickable view gets
    // a distinct number from 0 to 11.
    view = Utils.findRequiredView(source, R.id.trans_details_receive_from_container, "field 'receiveFromContainer' and method 'receiveFromTapped'");
    target.receiveFromContainer = view;
    receiveFromContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 0));
    target.receiveFromTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_receive_from_title, "field 'receiveFromTitle'", TextView.class);
    target.receiveFrom = Utils.findRequiredViewAsType(source, R.id.trans_details_receive_from, "field 'receiveFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trans_details_sent_to_container, "field 'sentToContainer' and method 'sentToTapped'");
    target.sentToContainer = view;
    sentToContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 1));
    target.sentToTitle = Utils.findRequiredViewAsType(source, R.id.trans_details_sent_to_title, "field 'sentToTitle'", TextView.class);
    target.sentTo = Utils.findRequiredViewAsType(source, R.id.trans_details_sent_to, "field 'sentTo'", TextView.class);
    // This lookup's description names only the method 'AmountTapped' and no field, so the target
    // gets nothing and only amountContainerView holds the view.
    view = Utils.findRequiredView(source, R.id.trans_details_amount_container, "method 'AmountTapped'");
    amountContainerView = view;
    view.setOnClickListener(new TransactionDetailClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    TransactionDetailView target = this.target;
    // A second call finds target already null; it passes the message to ErrorHelper and then
    // returns without touching any view.
    if (target == null) {
      ErrorHelper.illegalState("Bindings already cleared.");
      return;
    }
    // Clearing this before the work below sends any later call down the guard branch above, while
    // the local copy serves the rest of this method.
    this.target = null;

    // Every target field set in the constructor is nulled here. A field added there needs a
    // matching line here, or the target keeps holding that view.
    target.dialogContainerView = null;
    target.backgroundView = null;
    target.toolbar = null;
    target.backButton = null;
    target.title = null;
    target.referenceId = null;
    target.referenceIdContainer = null;
    target.amount = null;
    target.status = null;
    target.confirmations = null;
    target.confirmationsContainer = null;
    target.networkContainer = null;
    target.network = null;
    target.address = null;
    target.addressContainer = null;
    target.tag = null;
    target.tagContainer = null;
    target.transactionId = null;
    target.transactionIdContainer = null;
    target.date = null;
    target.remarks = null;
    target.remarksContainer = null;
    target.viewOnExplorerBtn = null;
    target.feeContainer = null;
    target.fee = null;
    target.bankAccountContainer = null;
    target.bankAccount = null;
    target.ifscCodeContainer = null;
    target.ifscCode = null;
    target.bankRefNumberContainer = null;
    target.bankRefNumber = null;
    target.failureReason = null;
    target.transactionDetailContainer = null;
    target.ReferenceIdTitle = null;
    target.amountTitle = null;
    target.feeTitle = null;
    target.statusTitle = null;
    target.confirmationsTitle = null;
    target.networkTitle = null;
    target.addressTitle = null;
    target.tagTitle = null;
    target.transactionTitle = null;
    target.dateTitle = null;
    target.accountNumberTitle = null;
    target.ifscTitle = null;
    target.bankRefNumberTitle = null;
    target.remarksTitle = null;
    target.receiveFromContainer = null;
    target.receiveFromTitle = null;
    target.receiveFrom = null;
    target.sentToContainer = null;
    target.sentToTitle = null;
    target.sentTo = null;

    // Each listener was built with the target, so a view still holding one would keep the target
    // reachable. Detaching uses this class's own copies because the target fields are already null
    // at this point.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    referenceIdContainerView.setOnClickListener(null);
    referenceIdContainerView = null;
    transactionIdContainerView.setOnClickListener(null);
    transactionIdContainerView = null;
    remarksContainerView.setOnClickListener(null);
    remarksContainerView = null;
    viewOnExplorerView.setOnClickListener(null);
    viewOnExplorerView = null;
    bankAccountContainerView.setOnClickListener(null);
    bankAccountContainerView = null;
    ifscCodeContainerView.setOnClickListener(null);
    ifscCodeContainerView = null;
    bankRefNumberContainerView.setOnClickListener(null);
    bankRefNumberContainerView = null;
    failureReasonView.setOnClickListener(null);
    failureReasonView = null;
    receiveFromContainerView.setOnClickListener(null);
    receiveFromContainerView = null;
    sentToContainerView.setOnClickListener(null);
    sentToContainerView = null;
    // The amount view is detached last and has no target field to clear, matching how it was
    // bound.
    amountContainerView.setOnClickListener(null);
    amountContainerView = null;
  }
}
