/*
 * Creates an o77 from an owner and that owner's view model store.
 */
package unnamed;

public abstract class ViewModelProviderFactory {
    public static o77 create(ScopeOwner owner) {
        // The owner is cast to s6d, so an owner of any other type throws ClassCastException.
        return new o77(owner, ((s6d) owner).getViewModelStore());
    }
}
