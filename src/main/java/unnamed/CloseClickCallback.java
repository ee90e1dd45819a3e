package unnamed;

/**
 * Has a single method, so a lambda can serve as the close-button handler.
 */
public interface CloseClickCallback {
    /**
     * Callback method that is invoked when the close button is clicked.
     **/
    public void closeClicked();
}
