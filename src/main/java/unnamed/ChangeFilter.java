/*
 * Contract for filters that match modifier nodes, report priority and readiness, and dispatch
 * timed callbacks to layout elements.
 */
package unnamed;

public interface ChangeFilter {
    boolean matches(ModifierNode node);

    int getPriority();

    boolean accepts(ModifierNode node);

    void dispatch(LayoutElement node, long time, Callback2 callback, int flags, boolean force);

    boolean handles(Callback2 callback, LayoutElement node);

    boolean isReady(LayoutElement node);
}
