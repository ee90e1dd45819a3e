/*
 * Builds inspection requests and, for a layout node, the item node that wraps its first
 * semantics-providing node. createPairRequest turns two inspected nodes into path strings plus a
 * version and hands them to createRequest, which assembles the node list. createNodeChain searches
 * the layout node's chain and combines the node it finds with the layout node's semantics
 * configuration.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NodeRequestsKt {

    @NotNull
    public static final NodeRequest createRequest(@NotNull String inspectedNode1, @Nullable String inspectedNode2, Identifier version) {
        // The list always starts with inspectedNode1 and gains inspectedNode2 only when it is
        // non-null, so it holds one or two paths.
        ArrayList inspectedNodes = CollectionsKt.O(new String[]{inspectedNode1});
        if (inspectedNode2 != null) {
            inspectedNodes.add(inspectedNode2);
        }
        return new NodeRequest(inspectedNodes, version);
    }

    @NotNull
    public static final NodeRequest createPairRequest(@NotNull InspectedNode inspectedNode1, @Nullable InspectedNode inspectedNode2) {
        String inspectedNodeVersion2 = inspectedNode2 != null ? inspectedNode2.path.asString() : null;
        // The version comes from the first node's meta alone; only the second node's path is used.
        Identifier version = (Identifier) ((TargetHolder) inspectedNode1.meta).target;
        String inspectedNodeVersion1 = inspectedNode1.path.asString();
        return createRequest(inspectedNodeVersion1, inspectedNodeVersion2, version);
    }
    @NotNull
    public static final ItemNode createNodeChain(@NotNull IndexedValueHolder layoutNode, boolean emitProxyNodes) {
        NodeList nodes = layoutNode.nodes;
        NodeChainHolder placeholder = null;
        // Depth-first search through the node chain, including delegates, for the first semantics node (kind bit 8).
        if ((nodes.head.getAggregateChildKindSet$ui() & 8) != 0) {
            // Walks the chain from the head through getChild$ui; each entry with kind bit 8 is
            // searched through its delegates below.
            l1: for (NodeChainHolder chain = nodes.head; chain != null; chain = chain.getChild$ui()) {
                if ((chain.getKindSet$ui() & 8) != 0) {
                    ActionList childCounter = null;
                    NodeChainHolder cc = chain;
                    // cc is the node being examined and childCounter is a stack of delegates still
                    // to visit; the loop ends when no node remains.
                    while (cc != null) {
                        if (cc instanceof SemanticsProviderNode) {
                            placeholder = cc;
                            break l1;
                        }

                        if ((cc.getKindSet$ui() & 8) != 0 && cc instanceof sc3) {
                            int matchCount = 0;
                            // Counts the delegates of cc that carry bit 8. If A, B and C all
                            // match, A first becomes cc; at B, A and B are pushed and cc is
                            // cleared; C is pushed too, so all three wait on the stack.
                            NodeChainHolder child = ((sc3) cc).b;

                            while (child != null) {
                                if ((child.getKindSet$ui() & 8) != 0) {
                                    ++matchCount;
                                    if (matchCount == 1) {
                                        cc = child;
                                    } else {
                                        if (childCounter == null) {
                                            childCounter = new ActionList(new NodeChainHolder[16]);
                                        }

                                        if (cc != null) {
                                            childCounter.add(cc);
                                            cc = null;
                                        }

                                        childCounter.add(child);
                                    }
                                }
                                child = child.getChild$ui();
                            }
                            // A single match was already moved into cc, so the search descends
                            // into it without touching the stack.
                            if (matchCount == 1) {
                                continue;
                            }
                        }

                        cc = LayoutNodeUtils.pop(childCounter);
                    }
                }

                // When no descendant of this entry has bit 8, nothing further down can match, so
                // the walk stops.
                if ((chain.getAggregateChildKindSet$ui() & 8) == 0) {
                    break;
                }
            }
        }
        NodeChainHolder inspectableNode = placeholder.getNode();
        ava semanticConfiguration = layoutNode.getSemanticsConfig();
        if (semanticConfiguration == null) {
            // A layout node without a semantics configuration gets a new ava instance instead.
            semanticConfiguration = new ava();
        }
        return new ItemNode(inspectableNode, emitProxyNodes, layoutNode, semanticConfiguration);
    }

}
