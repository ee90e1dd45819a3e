/*
 * Declares two callbacks, each taking a TabItem, for attach and detach.
 */
package unnamed;

public interface AttachListener {
    void onAttach(TabItem item);

    void onDetach(TabItem item);
}
