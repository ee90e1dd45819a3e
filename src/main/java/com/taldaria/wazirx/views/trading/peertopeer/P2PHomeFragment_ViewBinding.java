/*
 * Binds P2PHomeFragment to its inflated layout in ButterKnife's generated style. The constructor
 * finds each required view by id in source, stores it in the matching fragment field, and
 * registers a P2PHomeClickListener on the convert row and the my-orders row. unbind reverses this
 * by nulling every field and removing both listeners. It is meant to be called once: a second call
 * finds target null and reports an illegal state instead.
 */
package com.taldaria.wazirx.views.trading.peertopeer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.Errors;
import unnamed.P2PHomeClickListener;

public class P2PHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  public P2PHomeFragment target;

  /**
   * The two clickable rows are also kept here, because unbind nulls the fragment's own fields
   * before it removes their listeners.
   */
  public View convertRowView;

  public View myOrdersRowView;

  public P2PHomeFragment_ViewBinding(final P2PHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description text when the id is absent, so every view listed
    // here must exist in the layout.
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    // The description names both the field and the handler, because this row is stored and also
    // gets a listener. 0 is passed to its listener and 1 to the my-orders row's listener.
    view = Utils.findRequiredView(source, R.id.p2p_home_convert_row, "field 'p2pConvertInrView' and method 'p2pBuyClicked'");
    target.p2pConvertInrView = view;
    convertRowView = view;
    view.setOnClickListener(new P2PHomeClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.p2p_home_my_orders_row, "field 'p2pmyOrdersView' and method 'p2pViewOrdersClicked'");
    target.p2pmyOrdersView = view;
    myOrdersRowView = view;
    view.setOnClickListener(new P2PHomeClickListener(target,1));
    target.p2pInrSeparator = Utils.findRequiredView(source, R.id.p2p_inr_separator, "field 'p2pInrSeparator'");
    // The AsType lookups also cast to the given class, so a layout view of another type fails here
    // rather than later.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.p2p_place_order_title, "field 'itemTitle'", TextViewPlus.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.p2p_place_order_description, "field 'itemDescription'", TextViewPlus.class);
    target.p2pConvertInrArrow = Utils.findRequiredViewAsType(source, R.id.p2p_item_arrow_indicator, "field 'p2pConvertInrArrow'", TextViewPlus.class);
    target.baseIcon = Utils.findRequiredViewAsType(source, R.id.p2p_place_order_image_base, "field 'baseIcon'", ImageView.class);
    target.baseIconContainer = Utils.findRequiredView(source, R.id.p2p_place_order_image_base_container, "field 'baseIconContainer'");
    target.quoteIcon = Utils.findRequiredViewAsType(source, R.id.p2p_place_order_image_quote, "field 'quoteIcon'", ImageView.class);
    target.quoteIconContainer = Utils.findRequiredView(source, R.id.p2p_place_order_image_quote_container, "field 'quoteIconContainer'");
    target.myOrdersIconContainer = Utils.findRequiredView(source, R.id.p2p_my_orders_icon_container, "field 'myOrdersIconContainer'");
    target.p2pMyOrdersIcon = Utils.findRequiredViewAsType(source, R.id.p2p_my_orders_icon, "field 'p2pMyOrdersIcon'", TextViewPlus.class);
    target.p2pMyOrdersTitle = Utils.findRequiredViewAsType(source, R.id.p2p_my_orders_label, "field 'p2pMyOrdersTitle'", TextViewPlus.class);
    target.p2pMyOrdersDescription = Utils.findRequiredViewAsType(source, R.id.p2p_my_orders_description_label, "field 'p2pMyOrdersDescription'", TextViewPlus.class);
    target.p2pMyOrdersArrow = Utils.findRequiredViewAsType(source, R.id.p2p_my_orders_arrow_indicator, "field 'p2pMyOrdersArrow'", TextViewPlus.class);
    target.p2pStepsTitle = Utils.findRequiredViewAsType(source, R.id.p2p_steps_title, "field 'p2pStepsTitle'", TextView.class);
    target.p2pInstructionIndex1 = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_index_1, "field 'p2pInstructionIndex1'", TextView.class);
    target.p2pInstruction1Title = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_label_1, "field 'p2pInstruction1Title'", TextView.class);
    target.p2pStep1ArrowDown = Utils.findRequiredViewAsType(source, R.id.p2p_arrow_down_1, "field 'p2pStep1ArrowDown'", TextViewPlus.class);
    target.p2pInstructionIndex2 = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_index_2, "field 'p2pInstructionIndex2'", TextView.class);
    target.p2pInstruction2Title = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_label_2, "field 'p2pInstruction2Title'", TextView.class);
    target.p2pStep2ArrowDown = Utils.findRequiredViewAsType(source, R.id.p2p_arrow_down_2, "field 'p2pStep2ArrowDown'", TextViewPlus.class);
    target.p2pInstructionIndex3 = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_index_3, "field 'p2pInstructionIndex3'", TextView.class);
    target.p2pInstruction3Title = Utils.findRequiredViewAsType(source, R.id.p2p_instruction_label_3, "field 'p2pInstruction3Title'", TextView.class);
  }

  @Override
  public void unbind() {
    P2PHomeFragment target = this.target;
    // On a repeated call nothing else is touched.
    if (target == null) {
      Errors.illegalState("Bindings already cleared.");
      return;
    }
    // Cleared before the fields, so the object counts as unbound from this point on.
    this.target = null;

    target.bgView = null;
    target.p2pConvertInrView = null;
    target.p2pmyOrdersView = null;
    target.p2pInrSeparator = null;
    target.itemTitle = null;
    target.itemDescription = null;
    target.p2pConvertInrArrow = null;
    target.baseIcon = null;
    target.baseIconContainer = null;
    target.quoteIcon = null;
    target.quoteIconContainer = null;
    target.myOrdersIconContainer = null;
    target.p2pMyOrdersIcon = null;
    target.p2pMyOrdersTitle = null;
    target.p2pMyOrdersDescription = null;
    target.p2pMyOrdersArrow = null;
    target.p2pStepsTitle = null;
    target.p2pInstructionIndex1 = null;
    target.p2pInstruction1Title = null;
    target.p2pStep1ArrowDown = null;
    target.p2pInstructionIndex2 = null;
    target.p2pInstruction2Title = null;
    target.p2pStep2ArrowDown = null;
    target.p2pInstructionIndex3 = null;
    target.p2pInstruction3Title = null;

    // Uses the kept references, since target.p2pConvertInrView and target.p2pmyOrdersView were
    // already set to null above.
    convertRowView.setOnClickListener(null);
    convertRowView = null;
    myOrdersRowView.setOnClickListener(null);
    myOrdersRowView = null;
  }
}
