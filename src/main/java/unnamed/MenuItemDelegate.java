/*
 * Drag-forwarding listener for two kinds of menu anchor, chosen by the constructor used: kind 0
 * wraps an action menu item view, kind 1 an overflow button. getPopup finds the popup that anchor
 * shows, onForwardingStarted opens it and onForwardingStopped closes it; each method branches on
 * kind and casts anchor to match.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemDelegate extends DragForwardingListener {
    public final int kind;
    public final View anchor;

    /**
     * Kind 0: the item view is both the forwarding source and the anchor.
     */
    public MenuItemDelegate(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.kind = 0;
        this.anchor = actionMenuItemView;
    }

    @Override
    public final DismissibleView getPopup() {
        OverflowPopup popup = null;
        int i = this.kind;
        View view = this.anchor;
        switch (i) {
            case 0:
                // Gives null when the item has no popup callback or the presenter has no
                // action-button popup.
                ItemPopupCallback callback = ((ActionMenuItemView) view).f;
                if (callback != null) {
                    OverflowPopupHelper helper = ((MenuPopupCallback) callback).presenter.actionButtonPopup;
                    if (helper != null) {
                        popup = helper.getPopup();
                    }
                }
                return popup;
            default:
                OverflowPopupHelper overflowHelper = ((OverflowButton) view).presenter.overflowPopup;
                return overflowHelper != null ? overflowHelper.getPopup() : popup;
        }
    }

    @Override
    public final boolean onForwardingStarted() {
        boolean z;
        int i = this.kind;
        View view = this.anchor;
        switch (i) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                MenuItemInvoker invoker = actionMenuItemView.d;
                // True only if invoking the item leaves its popup showing; a missing invoker, a
                // refused item or a hidden popup gives false.
                if (invoker != null && invoker.invokeItem(actionMenuItemView.a)) {
                    DismissibleView popup = getPopup();
                    if (popup != null && popup.isShowing()) {
                        z = true;
                        break;
                    }
                }
                z = false;
                break;
            default:
                ((OverflowButton) view).presenter.showOverflowMenu();
                // Kind 1 reports true once it has asked the presenter to show the overflow menu,
                // without checking that it opened.
                z = true;
                break;
            }
        return z;
    }

    @Override
    public boolean onForwardingStopped() {
        boolean z = false;
        switch (this.kind) {
            case 1:
                OverflowMenuPresenter presenter = ((OverflowButton) this.anchor).presenter;
                // While an open is still posted, stopping returns false and the menu is left
                // alone; otherwise it is hidden and true returned.
                if (presenter.postedOpenRunnable != null) {
                    z = false;
                } else {
                    presenter.hideOverflowMenu();
                    z = true;
                }
                break;
            default:
                // Kind 0 keeps the base class's behaviour.
                z = super.onForwardingStopped();
                break;
            }
        return z;
    }

    /**
     * Kind 1: the first button is the anchor, while the second goes to the superclass as the
     * forwarding source.
     */
    public MenuItemDelegate(OverflowButton overflowButton, OverflowButton overflowButton2) {
        super(overflowButton2);
        this.kind = 1;
        this.anchor = overflowButton;
    }
}
