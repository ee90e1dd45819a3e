/*
 * A node in a dependency graph that becomes ready once every node in its dependencies list is
 * resolved. Resolving a node sets its integer value and notifies each dependent. When notified, a
 * node checks its dependencies and calls its listener. A direct node then forwards to its owning
 * run. Otherwise, a node with exactly one resolved non-size dependency resolves to that value plus
 * an offset, which a resolved barrier dependency can rescale. resolve is one-shot until reset
 * clears both lists and the state flags.
 */
package unnamed;

import java.util.ArrayList;

public class DependencyNode implements DependencyListener {
    public boolean isDirect;
    public int resolvedValue;
    public final ArrayList dependencies;
    public final ArrayList dependents;
    public final LayoutRun dispatcher;
    /**
     * Added to the single dependency's value on resolve; it is overwritten only when a barrier
     * dependency is set.
     */
    public int offset;
    public boolean isReady;
    public boolean isResolved;
    public NodeType type;
    /**
     * Scales the barrier's value into the offset and starts at 1.
     */
    public int multiplier;
    public LayoutRun listener;
    /**
     * Optional node whose resolved value, times multiplier, becomes the offset; while it is
     * unresolved, this node cannot resolve.
     */
    public SizeDependencyNode barrierDependency;

    public DependencyNode(LayoutRun run) {
        this.dependents = new ArrayList();
        this.isDirect = false;
        this.isResolved = false;
        this.resolvedValue = 0;
        this.isReady = false;
        this.type = NodeType.UNKNOWN;
        this.multiplier = 1;
        this.dependencies = new ArrayList();
        this.barrierDependency = null;
        this.listener = null;
        this.dispatcher = run;
    }

    public final void addDependent(LayoutRun dependent) {
        this.dependents.add(dependent);
        if (this.isResolved) {
            // A dependent added after this node resolved is notified at once, so it does not miss
            // the update.
            dependent.onDependencyUpdated(dependent);
        }
    }

    @Override
    public final void onDependencyUpdated(DependencyListener dependency) {
        ArrayList dependencies = this.dependencies;
        int count = dependencies.size();
        for (int index = 0; index < count; ++index) {
            DependencyNode node = (DependencyNode) dependencies.get(index);
            if (!node.isResolved) {
                // Any unresolved dependency stops processing, so readiness requires all of them;
                // an empty list makes the node ready immediately.
                return;
            }
        }
        this.isReady = true;
        DependencyListener listener = this.listener;
        if (listener != null) {
            listener.onDependencyUpdated(this);
        }
        // Direct nodes hand control to the owning run instead of computing a value themselves.
        if (this.isDirect) {
            this.dispatcher.onDependencyUpdated(this);
            return;
        }
        int count1 = 0;
        DependencyNode node = null;
        count = dependencies.size();
        for (int index = 0;
             index < count; ++index) {
            DependencyNode node2 = (DependencyNode) dependencies.get(index);
            // Size nodes are not counted, so one position dependency plus any number of size
            // dependencies still counts as a single dependency.
            if (node2 instanceof SizeDependencyNode)
                continue;
            ++count1;
            node = node2;
        }
        // Example: one non-size dependency resolved at 40, with a barrier resolved at 10 and a
        // multiplier of 2, gives an offset of 20 and a value of 60.
        if (node != null && count1 == 1 && node.isResolved) {
            DependencyNode node3 = this.barrierDependency;
            if (node3 != null) {
                // An unresolved barrier postpones resolution and also skips the second listener
                // call below.
                if (!node3.isResolved)
                    return;
                this.offset = this.multiplier * node3.resolvedValue;
            }
            this.resolve(node.resolvedValue + this.offset);
        }
        // The listener is called a second time, after a possible resolve, so it can see the
        // resolved value.
        DependencyListener listener2 = this.listener;
        if (listener2 != null) listener2.onDependencyUpdated(this);
    }

    /**
     * Type, offset, multiplier, barrier and listener survive a reset; only links and resolution
     * state are cleared.
     */
    public final void reset() {
        this.dependencies.clear();
        this.dependents.clear();
        this.isResolved = false;
        this.resolvedValue = 0;
        this.isReady = false;
        this.isDirect = false;
    }

    public void resolve(int value) {
        // A repeat call keeps the first value and notifies nobody.
        if (this.isResolved)
            return;
        this.isResolved = true;
        this.resolvedValue = value;
        ArrayList dependents = this.dependents;
        int count = dependents.size();
        for (int index = 0; index < count; ++index) {
            DependencyListener dependent = (DependencyListener) dependents.get(index);
            dependent.onDependencyUpdated(dependent);
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Output looks like name:TYPE(40) <t=1:d=2>, where t counts dependencies and d counts
        // dependents.
        stringBuilder.append(this.dispatcher.widget.debugName);
        stringBuilder.append(":");
        stringBuilder.append(this.type);
        stringBuilder.append("(");
        if (this.isResolved) {
            Integer n = this.resolvedValue;
            stringBuilder.append(n);
        } else
            stringBuilder.append("unresolved");
        stringBuilder.append(") <t=");
        stringBuilder.append(this.dependencies.size());
        stringBuilder.append(":d=");
        stringBuilder.append(this.dependents.size());
        stringBuilder.append(">");
        return stringBuilder.toString();
    }
}
