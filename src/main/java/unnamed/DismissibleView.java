/*
 * Contract for a dismissible view that reports being shown, exposes its visibility and gives
 * access to its ListPopup presenter.
 */
package unnamed;

public interface DismissibleView {

    void notifyShown();

    boolean isVisible();

    ListPopup getPresenter();

    void dismiss();

}
