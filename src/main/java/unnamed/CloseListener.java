/*
 * Callback interface with one no-argument method, closeClicked.
 */
package unnamed;

public interface CloseListener {
    void closeClicked();
}
