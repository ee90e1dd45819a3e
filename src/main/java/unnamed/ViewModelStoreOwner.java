/*
 * Contract for anything that can provide a ViewModelStore.
 */
package unnamed;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
