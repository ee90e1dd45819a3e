/*
 * Contract for an object that can be dismissed and switched between enabled and disabled.
 */
package unnamed;

public interface Dismissible {
    void dismiss();

    void setEnabledState(boolean state);
}
