/*
 * Listens to a dropdown's list and, when the user starts a touch scroll, runs the controller's
 * popup updater at once. The updater is not run when the popup does not need the input method or
 * has no content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropdownScrollListener implements AbsListView.OnScrollListener {
    public final DropdownController controller;

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public DropdownScrollListener(DropdownController dropdownController) {
        this.controller = dropdownController;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        PopupUpdater popupUpdater = this.controller.updater;
        PopupWindow popupWindow = this.controller.popupWindow;
        // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL; idle and fling states are ignored.
        if (scrollState == 1) {
            // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, and in that mode the updater is skipped.
            if (popupWindow.getInputMethodMode() == 2) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                // Pending posts of the updater are dropped before it runs now, so it doesn't run
                // again later from the queue.
                this.controller.handler.removeCallbacks(popupUpdater);
                popupUpdater.run();
            }
        }
    }
}
