/*
 * A menu click listener with two modes fixed by the constructor. Mode 1 wraps the platform item
 * through a MenuItemWrapper and forwards it to a wrapped listener. Mode 0 invokes a reflected
 * Method on a listener object. In mode 0, target and listener are left null by the no-arg
 * constructor and must be assigned before a click arrives. MENU_ITEM_PARAM_TYPES holds the single
 * MenuItem parameter type that such a method takes.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] MENU_ITEM_PARAM_TYPES;
    public final int mode;
    public Object target;
    public Object listener;

    static {
        MENU_ITEM_PARAM_TYPES = new Class[]{MenuItem.class};
    }

    public MenuItemClickHandler(MenuItemWrapper compatItem, MenuItem.OnMenuItemClickListener listener) {
        this.mode = 1;
        this.target = compatItem;
        this.listener = listener;
    }

    public MenuItemClickHandler() {
        this.mode = 0;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.mode) {
            case 0:
                boolean z2 = true;
                try {
                    // If the method returns primitive boolean, its value is the click result. For
                    // any other return type the method still runs and the click counts as handled
                    // (true).
                    if (((Method) this.target).getReturnType() == Boolean.TYPE) {
                        z2 = Boolean.class.cast(((Method) this.target).invoke(this.listener, item)).booleanValue();
                        return z2;
                    }
                    ((Method) this.target).invoke(this.listener, item);

                    return z2;
                } catch (Exception e) {
                    Logger4.log(e);
                    return false;
                }
            default:
                // Mode 1 passes the wrapped item, so the listener sees the compat wrapper rather
                // than the raw MenuItem.
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((MenuItemWrapper) this.target).wrapItem(item));
        }
    }
}
