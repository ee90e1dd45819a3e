/*
 * Callback base whose reset hook does nothing until a subclass overrides it.
 */
package unnamed;

public class ResettableBase extends BaseCallback {
    public void reset() {
    }
}
