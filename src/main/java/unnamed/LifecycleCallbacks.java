/*
 * Callbacks for a component being attached, detached, or updated by an UpdateEvent.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onAttach(Attachable component);

    void onDetach(Attachable component);

    void onUpdate(Attachable component, UpdateEvent updateEvent);
}
