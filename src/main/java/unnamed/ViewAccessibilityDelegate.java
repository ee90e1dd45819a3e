/*
 * Provides accessibility behaviour for several widgets in one class, chosen by kind. Kind 0 serves
 * a CancelableDialog, 1 a CheckableImageButton, 2 a button in a MaterialButtonToggleGroup, 3 a
 * DatePickerFragment toggle and 4 a NavigationMenuItemView. Kind 5, and in node setup any unlisted
 * value, serves a ViewPager. Both initialisation callbacks call the superclass first and then
 * adjust the event or node for the target. Events and actions are specialised only for some kinds;
 * the rest get the superclass behaviour alone.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends LocationRequester {
   // Selects which widget's accessibility behaviour this delegate provides for the target.
   public final int kind;
   /**
    * Cast to the type that kind selects, so a target of any other type raises ClassCastException
    * when that branch runs.
    */
   public final Object target;

   public ViewAccessibilityDelegate(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      switch(this.kind) {
      case 1:
         super.onInitializeAccessibilityEvent(view, event);
         event.setChecked(((CheckableImageButton)this.target).d);
         return;
      case 5:
         ViewPager pager = (ViewPager)this.target;
         super.onInitializeAccessibilityEvent(view, event);
         event.setClassName(ViewPager.class.getName());
         boolean scrollable;
         // The pager counts as scrollable only when the count is 2 or more; a count of 1 gives
         // false.
         if (pager.e != null && pager.e.getCount() > 1) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         event.setScrollable(scrollable);
         // Event type 4096 is the view-scrolled event; only for it is the item count filled in,
         // with the from and to indices both set to f.
         if (event.getEventType() == 4096 && pager.e != null) {
            event.setItemCount(pager.e.getCount());
            int currentItem = pager.f;
            event.setFromIndex(pager.f);
            event.setToIndex(currentItem);
         }
         return;
      default:
         super.onInitializeAccessibilityEvent(view, event);
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfo) {
      switch(this.kind) {
      case 0:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         if (((CancelableDialog)this.target).cancelable) {
            // 1048576 is the platform dismiss action id. It is added only while the dialog is
            // cancelable, which keeps it in step with the dismissable flag.
            nodeInfo.addAction(1048576);
            nodeInfo.info.setDismissable(true);
            return;
         } else {
            nodeInfo.info.setDismissable(false);
            return;
         }
      case 1:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         CheckableImageButton button = (CheckableImageButton)this.target;
         boolean checkable = button.e;
         boolean checked = button.d;
         nodeInfo.info.setCheckable(checkable);
         nodeInfo.info.setChecked(checked);
         return;
      case 2:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         MaterialButtonToggleGroup group = (MaterialButtonToggleGroup)this.target;
         int ignored = MaterialButtonToggleGroup.t;
         int index = -1;
         if (view instanceof MaterialButton) {
            // Position of the view among the visible buttons of the group.
            int visibleIndex = 0;
            for (int child = 0; child < group.getChildCount(); ++child) {
               if (group.getChildAt(child) == view) {
                  index = visibleIndex;
                  break;
               }

               // Only visible MaterialButton children before the view are counted; a child with
               // visibility 8 (GONE) or of another type is skipped. Example: children A visible, B
               // gone and C, with view C, give index 1.
               if (group.getChildAt(child) instanceof MaterialButton
                     && group.getChildAt(child).getVisibility() != 8) {
                  ++visibleIndex;
               }
            }
         }

         nodeInfo.setCollectionItemInfo(TaggedDelegate2.createCollectionItem(0, 1, index, 1, ((MaterialButton)view).isChecked()));
         return;
      case 3:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         DatePickerFragment picker = (DatePickerFragment)this.target;
         String label;
         // Visibility 0 is VISIBLE. In that case the click label is the year-selection string;
         // otherwise it is the day-selection string.
         if (picker.toggleView.getVisibility() == 0) {
            label = picker.getString(StringRes.mtrl_picker_toggle_to_year_selection);
         } else {
            label = picker.getString(StringRes.mtrl_picker_toggle_to_day_selection);
         }

         // 16 is the platform click action id, so the label is attached to the click action.
         nodeInfo.addAction(new AccessibilityAction(16, label));
         return;
      case 4:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         NavigationMenuItemView menuItemView = (NavigationMenuItemView)this.target;
         boolean menuCheckable;
         if (menuItemView.x) {
            menuCheckable = true;
         } else {
            menuCheckable = false;
         }

         nodeInfo.info.setCheckable(menuCheckable);
         String roleDescription = menuItemView.getResources().getString(StringRes.item_view_role_description);
         // The role description is carried in the node's extras under this key.
         nodeInfo.info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
         return;
      default:
         super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
         // Kinds 5 and any value not listed above reach this ViewPager setup.
         nodeInfo.setClassName(ViewPager.class.getName());
         ViewPager pager = (ViewPager)this.target;
         boolean scrollable;
         if (pager.e != null && pager.e.getCount() > 1) {
            scrollable = true;
         } else {
            scrollable = false;
         }

         nodeInfo.setScrollable(scrollable);
         // 4096 and 8192 are the scroll-forward and scroll-backward action ids. Each is offered
         // only while the pager can still move that way: 1 checks rightward, -1 leftward.
         if (pager.canScrollHorizontally(1)) {
            nodeInfo.addAction(4096);
         }

         if (pager.canScrollHorizontally(-1)) {
            nodeInfo.addAction(8192);
         }
      }

   }

   @Override
   public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
      switch(this.kind) {
      case 0:
         // Only the dismiss action on a cancelable dialog cancels it; any other action, or a
         // dialog that is not cancelable, goes to the superclass.
         if (action == 1048576 && ((CancelableDialog)this.target).cancelable) {
            ((CancelableDialog)this.target).cancel();
            return true;
         }
         return super.performAccessibilityAction(view, action, arguments);
      case 5:
         ViewPager pager = (ViewPager)this.target;
         // If the superclass already handled the action, the pager is not moved. Otherwise,
         // forward or backward moves one item when the edge allows it. Example: with f at 2, a
         // backward action selects item 1. When canScrollHorizontally(-1) is false, the call
         // returns false without moving.
         if (!super.performAccessibilityAction(view, action, arguments)) {
            if (action != 4096) {
               if (action == 8192 && pager.canScrollHorizontally(-1)) {
                  pager.setCurrentItem(pager.f - 1);
                  return true;
               }

               return false;
            }

            if (!pager.canScrollHorizontally(1)) {
               return false;
            }

            pager.setCurrentItem(pager.f + 1);
            return true;
         }

         return true;
      default:
         // Kinds 1 to 4 and any unlisted value add no action handling.
         return super.performAccessibilityAction(view, action, arguments);
      }
   }
}
