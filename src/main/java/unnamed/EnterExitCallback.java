/*
 * Paired callback contract: one hook runs on entry, the other on exit.
 */
package unnamed;

public interface EnterExitCallback {
    void onEnter();

    void onExit();
}
