/*
 * Drives a submenu shown as an alert dialog. A list click runs the chosen item through the menu
 * model, a menu or back key press closes the menu, and dismissal is reported to the list
 * presenter. Closing the menu dismisses the dialog, and dismissing the dialog reports the menu as
 * closed, so each side keeps the other in step. The menu, dialog and listAdapter fields are
 * assigned from outside and must be set before any callback arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCallback {
    @Override // unnamed.MenuCallback
    public final void onCloseMenu(MenuModel closedMenu, boolean allMenusAreClosing) {
        // Dismisses when the whole menu stack closes or when this exact submenu closes; another
        // menu closing on its own leaves the dialog open.
        if (allMenusAreClosing || closedMenu == this.menu) {
            BaseDialog baseDialog = this.dialog;
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }
    }

    @Override // unnamed.MenuCallback
    public final boolean onSubMenuSelected(MenuModel subMenu) {
        return false;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuModel menuModel = this.menu;
        MenuListPresenter presenter = this.listAdapter;
        // If the presenter has no adapter, one is created on the first click, and later clicks
        // reuse it to look up item i.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuListAdapter(presenter);
        }
        menuModel.performItemAction(presenter.adapter.getItem(i), null, 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.listAdapter.onCloseMenu(this.menu, true);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuModel menuModel = this.menu;
        // Key codes 82 and 4 are the menu and back keys; action 0 is key down and action 1 is key
        // up.
        if (i == 82 || i == 4) {
            if (keyEvent.getAction() == 0) {
                // Only the first down event starts tracking, so repeats from a held key fall
                // through to performShortcut rather than restarting tracking.
                if (keyEvent.getRepeatCount() == 0) {
                    Window window = this.dialog.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                            if (keyDispatcherState != null) {
                                keyDispatcherState.startTracking(keyEvent, this);
                                return true;
                            }
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        // Closes only if this listener tracked the matching down event, so an up
                        // without one is not treated as a close; returning true consumes the
                        // event.
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            menuModel.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Other keys, and menu or back events that could not be tracked, are offered to the menu
        // as shortcuts.
        return menuModel.performShortcut(i, keyEvent, 0);
    }
    public SubMenuModel menu;
    public MenuAlertDialog dialog;
    public MenuListPresenter listAdapter;
}
