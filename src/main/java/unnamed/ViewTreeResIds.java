/*
 * Holds one resource ID constant, assigned in the static initializer.
 */
package unnamed;

public abstract class ViewTreeResIds {
    public static final int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131365000;
    }
}
