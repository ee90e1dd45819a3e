/*
 * Callback contract with one hook for dismissal and one that switches an active state on or off.
 */
package unnamed;

public interface ActionListener {

    void onDismiss();

    void setActive(boolean state);
}
