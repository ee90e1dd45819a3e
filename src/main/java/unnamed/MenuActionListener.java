/*
 * Callbacks from a MenuHost for item selection and for menu state changes.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemSelected(MenuHost menuHost, MenuItem menuItem);

    void onStateChanged(MenuHost menuHost, MenuState menuState);
}
