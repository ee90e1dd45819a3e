/*
 * Searches the ancestors of a node for the nearest BringIntoViewParent and asks it to bring that
 * node's coordinates into view. The search covers only nodes whose kind set has bit 0x80000. It
 * goes through the node's own layout node first, then through each parent layout node in turn. The
 * result is Unit when the node is unattached or no such parent exists, or the coroutine-suspended
 * marker when the request suspends. Subclasses supply reportError, and accept admits every
 * candidate by default.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class NodeTraversal {
    public static final Object visitAncestors(HasNode hasNode, Function0 function0, ContinuationImpl continuation) {
        // An unattached node has no ancestors to search, so the call finishes at once.
        if (!hasNode.getNode().isAttached()) {
            return Unit.INSTANCE;
        }
        if (!hasNode.getNode().isAttached()) {
            Assertions2.throwIllegalState("visitAncestors called on an unattached node");
        }
        ModifierNode current = hasNode.getNode().getParent$ui();
        IndexedValueHolder layoutNode = LayoutNodeUtils.requireLayoutNode(hasNode);
        ModifierNode found;
        // 0x80000 is the kind-set bit of the ancestor node type being searched for
        search:
        while (true) {
            found = null;
            if (layoutNode == null) {
                break;
            }
            // The head's aggregate kind set acts as a quick filter: if it lacks the bit, the
            // current layout node's chain is skipped and the search moves to the parent.
            if ((layoutNode.nodes.head.getAggregateChildKindSet$ui() & 0x80000) != 0) {
                for (; current != null; current = current.getParent$ui()) {
                    if ((current.getKindSet$ui() & 0x80000) != 0) {
                        found = current;
                        ActionList stack = null;
                        while (found != null) {
                            if (found instanceof BringIntoViewParent) {
                                break search;
                            }
                            // Within a DelegatingNode, a single matching delegate replaces found
                            // and is examined next. When two or more match, all of them are pushed
                            // onto a stack created with room for 16 and checked one by one.
                            if ((found.getKindSet$ui() & 0x80000) != 0 && found instanceof DelegatingNode) {
                                ModifierNode delegate = ((DelegatingNode) found).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.getChild$ui()) {
                                    if ((delegate.getKindSet$ui() & 0x80000) != 0) {
                                        if (++count == 1) {
                                            found = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new ActionList(new ModifierNode[16]);
                                            }
                                            if (found != null) {
                                                stack.add(found);
                                                found = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // found becomes whatever pop returns; a null result ends this inner
                            // loop, and the walk continues to the next ancestor.
                            found = LayoutNodeUtils.pop(stack);
                        }
                    }
                }
            }
            // When a layout node's chain is exhausted, the walk climbs to the parent layout node
            // and starts again at the tail of that node's chain.
            layoutNode = layoutNode.getParentNode();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.nodes;
                if (chain != null) {
                    current = chain.tail;
                    continue;
                }
            }
            // With no parent left, the next pass hits the null check and leaves the loop with
            // found still null.
            current = null;
        }
        BringIntoViewParent parent = (BringIntoViewParent) found;
        if (parent == null) {
            return Unit.INSTANCE;
        }
        NodeCoordinates coordinates = LayoutNodeUtils.requireCoordinates(hasNode);
        Object result = parent.bringChildIntoView(coordinates, new sm(3, function0, coordinates), continuation);
        // The suspended marker is passed back unchanged so the caller's coroutine can resume when
        // the request finishes; any other result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public boolean accept(Candidate candidate) {
        return true;
    }

    public abstract void reportError(String message);
}
