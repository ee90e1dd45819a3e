/*
 * Callback interface with two no-argument actions, closeClicked and doneClicked.
 */
package unnamed;

public interface DialogActionListener {

    void closeClicked();
    void doneClicked();
}
