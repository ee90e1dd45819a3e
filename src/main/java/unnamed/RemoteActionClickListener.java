package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

/**
 * Sends a stored RemoteAction when its menu item is clicked.
 */
public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction action) {
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RemoteActionSender.send(action);
        // Returning true marks the click as handled, so the menu does no further handling of it.
        return true;
    }
}
