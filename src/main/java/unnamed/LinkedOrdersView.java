/*
 * Popup view that shows a futures parent order with its take-profit and stop-loss orders, fetched
 * by linked order ID. The constructor inflates the layout, binds each child, wires the close, done
 * and retry clicks, and starts loadLinkedOrders at once. While loading, only the progress bar is
 * shown. A successful fetch goes through showLinkedOrders, and a failed one passes the error to
 * setOrderInfo; both paths end in setOrderInfo, which hides the progress bar and picks the list or
 * the empty state. Theme colours come from onOverlayShow and strings from onOverlayHide, and both
 * also pass to the three order item views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.futures.FuturesLinkedOrder;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.futures.TpSl.LinkedOrderItemView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkedOrdersView extends LoadingOverlayLayout {
   /**
    * Passed unchanged to the request in loadLinkedOrders, so every reload asks for the same ID.
    */
   public final String linkedOrderId;
   /**
    * Exposed through getListener, which is annotated as nullable, so readers must allow for null.
    */
   public final CloseListener listener;
   /**
    * Assigned only after every child is found, because the constructor throws otherwise. Later
    * methods therefore read its fields without null checks.
    */
   public final ViewLinkedOrdersBinding views;

   public LinkedOrdersView(String linkedOrderId, Context context, CloseListener listener) {
      super(context);
      this.linkedOrderId = linkedOrderId;
      this.listener = listener;
      // Inflated without a parent, so the XML root's layout parameters are not applied; the root
      // is attached to this view by addView below.
      View view = LayoutInflater.from(context).inflate(R.layout.view_linked_orders, null, false);
      // Binds every child view; the last tried ID is reported if one is missing.
      int missingId = R.id.close;
      TextViewPlus close = (TextViewPlus) ViewFinder.findChildViewById(view, R.id.close);
      if (close != null) {
         LinearLayout root = (LinearLayout) view;
         // For example, if done_button is absent, the chain stops at the next check with missingId
         // still set to it, and the failure message names done_button.
         missingId = R.id.done_button;
         TextView doneButton = (TextView) ViewFinder.findChildViewById(view, R.id.done_button);
         if (doneButton != null) {
            missingId = R.id.empty_state;
            LinearLayout emptyState = (LinearLayout) ViewFinder.findChildViewById(view, R.id.empty_state);
            if (emptyState != null) {
               missingId = R.id.empty_state_button;
               TextView emptyStateButton = (TextView) ViewFinder.findChildViewById(view, R.id.empty_state_button);
               if (emptyStateButton != null) {
                  missingId = R.id.empty_state_label;
                  TextView emptyStateLabel = (TextView) ViewFinder.findChildViewById(view, R.id.empty_state_label);
                  if (emptyStateLabel != null) {
                     missingId = R.id.line;
                     View line = ViewFinder.findChildViewById(view, R.id.line);
                     if (line != null) {
                        missingId = R.id.linked_order_1;
                        LinkedOrderItemView linkedOrder1 = (LinkedOrderItemView) ViewFinder.findChildViewById(view, R.id.linked_order_1);
                        if (linkedOrder1 != null) {
                           missingId = R.id.linked_order_2;
                           LinkedOrderItemView linkedOrder2 = (LinkedOrderItemView) ViewFinder.findChildViewById(view, R.id.linked_order_2);
                           if (linkedOrder2 != null) {
                              missingId = R.id.linked_orders_container;
                              LinearLayout linkedOrdersContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.linked_orders_container);
                              if (linkedOrdersContainer != null) {
                                 missingId = R.id.orders_list_container;
                                 LinearLayout ordersListContainer = (LinearLayout) ViewFinder.findChildViewById(view,
                                       R.id.orders_list_container);
                                 if (ordersListContainer != null) {
                                    missingId = R.id.parent_order;
                                    LinkedOrderItemView parentOrder = (LinkedOrderItemView) ViewFinder.findChildViewById(view,
                                          R.id.parent_order);
                                    if (parentOrder != null) {
                                       missingId = R.id.progress_bar;
                                       ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progress_bar);
                                       if (progressBar != null) {
                                          missingId = com.taldaria.wazirx.R.id.title;
                                          TextView title = (TextView) ViewFinder.findChildViewById(view, com.taldaria.wazirx.R.id.title);
                                          if (title != null) {
                                             // The inflated root appears twice in the argument
                                             // list, once as the binding's root and once as its
                                             // container field.
                                             this.views = new ViewLinkedOrdersBinding(root, close, root, doneButton, emptyState,
                                                   emptyStateButton, emptyStateLabel, line, linkedOrder1, linkedOrder2,
                                                   linkedOrdersContainer, ordersListContainer, parentOrder, progressBar, title);
                                             this.addView(root);
                                             // Handler modes 0, 1 and 2 tell the close, done and
                                             // retry clicks apart; each handler receives this view
                                             // and its mode.
                                             TextLinkUtils.applyLink(close, true, new LinkedOrdersClickHandler(this, 0));
                                             TextLinkUtils.applyLink(doneButton, true, new LinkedOrdersClickHandler(this, 1));
                                             TextLinkUtils.applyLink(emptyStateButton, true, new LinkedOrdersClickHandler(this, 2));
                                             // Fetching starts during construction, so a request
                                             // is already in flight as soon as the view exists.
                                             this.loadLinkedOrders();
                                             super.onOverlayChanged();
                                             return;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when any lookup returns null; getResourceName turns the numeric ID into its
      // resource name for the message.
      Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      throw null;
   }

   @NotNull
   public final String getLinkedOrderId() {
      return this.linkedOrderId;
   }

   @Nullable
   public final CloseListener getListener() {
      return this.listener;
   }

   @Override
   public final void onOverlayShow() {
      // Colours are resolved from theme attributes on each call rather than stored, so they follow
      // the context's current theme at the time of the call.
      ViewLinkedOrdersBinding views = this.views;
      views.title.setTextColor(BackgroundStyler.resolveThemeColor(this.getContext(), R.attr.main_text_primary));
      views.close.setTextColor(BackgroundStyler.resolveThemeColor(this.getContext(), R.attr.main_text_secondary));
      TextView doneButton = views.doneButton;
      doneButton.setTextColor(BackgroundStyler.resolveThemeColor(this.getContext(), R.attr.main_text_primary));
      TextView emptyStateLabel = views.emptyStateLabel;
      emptyStateLabel.setTextColor(BackgroundStyler.resolveThemeColor(this.getContext(), R.attr.main_text_primary));
      TextView emptyStateButton = views.emptyStateButton;
      emptyStateButton.setTextColor(BackgroundStyler.resolveThemeColor(this.getContext(), R.attr.brand_text_onPrimary));
      views.title.setTextAppearance(R.style.heading_4_bold);
      doneButton.setTextAppearance(R.style.large_bold);
      emptyStateLabel.setTextAppearance(R.style.base_medium);
      emptyStateButton.setTextAppearance(R.style.large_bold);
      // The divider line gets a fill only. The linked orders container below gets a transparent
      // fill, a 1 dp stroke in brand_bg_primary and 14 dp corners.
      BackgroundStyler.applyBackgroundColors(views.line, R.attr.brand_bg_primary, -1, 0, 0);
      LinearLayout root = views.root;
      BackgroundStyler.applyBackgroundColors(root, R.attr.main_bg_surface, -1, 0, 0);
      LinearLayout linkedOrdersContainer = views.linkedOrdersContainer;
      int strokeWidth = DimensionUtils.dpToPx(this.getContext(), 1.0F);
      BackgroundStyler.applyBackgroundColors(linkedOrdersContainer, R.attr.transparent, R.attr.brand_bg_primary, strokeWidth, DimensionUtils.dpToPx(this.getContext(), 14.0F));
      BackgroundStyler.applyBackgroundColors(doneButton, R.attr.main_bg_tertiary, -1, 0, DimensionUtils.dpToPx(this.getContext(), 10.0F));
      BackgroundStyler.applyBackgroundColors(emptyStateButton, R.attr.brand_bg_primary, -1, 0, DimensionUtils.dpToPx(this.getContext(), 10.0F));
      // The root is then rounded by 20 dp on top of its surface background.
      float cornerRadius = DimensionUtils.dpToPx(this.getContext(), 20.0F);
      ViewCorners.applyRadius(root, cornerRadius);
      // The three order item views style themselves, so they are refreshed in the same pass as
      // this view.
      views.parentOrder.onOverlayShow();
      views.linkedOrder1.onOverlayShow();
      views.linkedOrder2.onOverlayShow();
   }

   @Override
   public final void onOverlayHide() {
      ViewLinkedOrdersBinding views = this.views;
      // Sets the title, done and retry strings from resources on each call, then forwards to the
      // item views so their text is set in the same pass.
      views.title.setText(this.getContext().getString(R.string.view_take_profit_stop_loss));
      views.doneButton.setText(this.getContext().getString(R.string.done));
      views.emptyStateButton.setText(this.getContext().getString(R.string.retry));
      views.parentOrder.onOverlayHide();
      views.linkedOrder1.onOverlayHide();
      views.linkedOrder2.onOverlayHide();
   }

   /**
    * A non-null info switches to the empty state with its title as the message, and null shows the
    * order list. In either case loading ends, because the progress bar is hidden last.
    */
   public final void setOrderInfo(@Nullable PopupState orderInfo) {
      ViewLinkedOrdersBinding views = this.views;
      if(orderInfo != null) {
         views.emptyStateLabel.setText(orderInfo.title);
         views.ordersListContainer.setVisibility(View.GONE);
         views.emptyState.setVisibility(View.VISIBLE);
      } else {
         views.ordersListContainer.setVisibility(View.VISIBLE);
         views.emptyState.setVisibility(View.GONE);
      }

      views.progressBar.setVisibility(View.GONE);
   }

   /**
    * Resets to a loading state in which only the progress bar is visible, so neither the old list
    * nor an old error shows while the request runs.
    */
   public final void loadLinkedOrders() {
      ViewLinkedOrdersBinding views = this.views;
      views.progressBar.setVisibility(View.VISIBLE);
      views.ordersListContainer.setVisibility(View.GONE);
      views.emptyState.setVisibility(View.GONE);
      // On success the result is rendered; on failure the error goes to setOrderInfo and the
      // silent flag is ignored. Both lambdas return Unit because the request takes Kotlin function
      // types.
      new LinkedOrdersRequest().fetch(this.linkedOrderId, linked -> {
         showLinkedOrders(linked);
         return kotlin.Unit.INSTANCE;
      }, (error, silent) -> {
         setOrderInfo(error);
         return kotlin.Unit.INSTANCE;
      });
   }

   /** Shows the parent order and its take-profit and stop-loss orders; a missing one is hidden. */
   public final void showLinkedOrders(FuturesLinkedOrder linked) {
      ViewLinkedOrdersBinding views = this.views;
      // The parent row is always filled and labelled with its order type's title; only the two
      // linked rows can be hidden.
      FuturesOrder parent = linked.getParentOrder();
      views.parentOrder.setOrderLabel(parent.getOrderType().title());
      views.parentOrder.setOrder(parent);
      showLinkedOrder(views.linkedOrder1, linked.getTpOrder());
      showLinkedOrder(views.linkedOrder2, linked.getSlOrder());
      // Passing null ends loading and reveals the filled list.
      setOrderInfo(null);
   }

   /**
    * A null order hides its row. Otherwise the label is the sub-type title, or null when there is
    * no sub-type, and the row is made visible again; this matters on a retry after an earlier load
    * hid the row.
    */
   private void showLinkedOrder(LinkedOrderItemView view, FuturesOrder order) {
      if (order == null) {
         view.setVisibility(View.GONE);
         return;
      }
      FuturesOrder.FuturesOrderSubType subType = order.getSubType();
      view.setOrderLabel(subType != null ? subType.title(getContext()) : null);
      view.setOrder(order);
      view.setVisibility(View.VISIBLE);
   }
}
