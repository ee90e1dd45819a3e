/*
 * Wires the customer support screen's views into CustomerSupportActivity fields and sends toolbar
 * back clicks to its backClicked method. The constructor looks up six views by id in source, casts
 * each to its field's type and assigns it, then attaches a debounced click listener to the back
 * button. unbind reverses this: it nulls the six fields, detaches the listener and drops its own
 * references. It may run only once per binding.
 */
package com.taldaria.wazirx.views.settings.customerSupport;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.FooterChatView;
import com.taldaria.wazirx.views.custom.StatusInfoView;

public class CustomerSupportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, which is what the second-call
   * check in unbind tests.
   */
  private CustomerSupportActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View backButton;

  public CustomerSupportActivity_ViewBinding(final CustomerSupportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source. A layout missing any of these ids therefore fails at binding time rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = Utils.castView(view, R.id.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list_container, "field 'listContainer'");
    target.listContainer = Utils.castView(view, R.id.list_container, "field 'listContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.support_list_view, "field 'supportListView'");
    target.supportListView = Utils.castView(view, R.id.support_list_view, "field 'supportListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = Utils.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.app_status_view, "field 'statusInfoView'");
    target.statusInfoView = Utils.castView(view, R.id.app_status_view, "field 'statusInfoView'", StatusInfoView.class);
    view = Utils.findRequiredView(source, R.id.footer_chat_view, "field 'chatInfoView'");
    target.chatInfoView = Utils.castView(view, R.id.footer_chat_view, "field 'chatInfoView'", FooterChatView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "method 'backClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listContainer = null;
    target.supportListView = null;
    target.swipeRefreshLayout = null;
    target.statusInfoView = null;
    target.chatInfoView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
