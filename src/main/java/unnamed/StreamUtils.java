/*
 * Stream and tree helpers. readStreamBytes reads a source into growing chunks kept in a queue, and
 * joinChunks copies them into one array of the exact total length. walkSemanticsNodes walks
 * semantics nodes depth first with an explicit stack, skipping boundary, invisible or empty nodes,
 * and reports each scrollable node with a positive max scroll before recursing into it one level
 * deeper.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class StreamUtils {

    /**
     * Assumes totalSize equals the bytes filled across the chunks in order, with only the last one
     * partly filled. Example: chunks of 128 and 512 with total 300 copy all 128, then 172 bytes of
     * the second.
     */
    public static byte[] joinChunks(ArrayDeque chunks, int totalSize) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }

        byte[] first = (byte[]) chunks.remove();
        // A single full chunk is returned as is, with no copy.
        if (first.length == totalSize) {
            return first;
        }

        int remaining = totalSize - first.length;
        byte[] result = Arrays.copyOf(first, totalSize);
        int offset = result.length - remaining;
        while (remaining > 0) {
            byte[] current = (byte[]) chunks.remove();
            int copyLen = Math.min(remaining, current.length);
            System.arraycopy(current, 0, result, offset, copyLen);
            offset += copyLen;
            remaining -= copyLen;
        }
        return result;
    }

    // Reads the whole input into chunks of growing size and joins them at the end.
    public static byte[] readStreamBytes(SourceStream inputStream) throws IOException {
        int readBytes;
        ArrayDeque chunks = new ArrayDeque(20);
        // highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        int bufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalRead = 0;

        while (totalRead < 2147483639) {
            // The last chunk is trimmed so the total never passes the cap.
            int chunkSize = Math.min(bufSize, 2147483639 - totalRead);
            byte[] buffer = new byte[chunkSize];
            chunks.add(buffer);
            int expanded = 0;

            while (expanded < chunkSize) {
                readBytes = inputStream.read(buffer, expanded, chunkSize - expanded);
                if (readBytes == -1) {
                    // End of stream can come mid-chunk; joinChunks drops the unfilled tail.
                    return joinChunks(chunks, totalRead);
                }
                expanded += readBytes;
                totalRead += readBytes;
            }

            // Chunks grow fourfold below 4096 and double after: 128, 512, 2048, 8192, 16384; the
            // long product and clamping keep the size from overflowing int.
            long newBufSize = (long) bufSize * (bufSize < 4096 ? 4 : 2);
            if (newBufSize > Integer.MAX_VALUE) {
                bufSize = Integer.MAX_VALUE;
            } else if (newBufSize < Integer.MIN_VALUE) {
                bufSize = Integer.MIN_VALUE;
            } else {
                bufSize = (int) newBufSize;
            }
        }

        // At the cap, one extra byte read tells whether the input was larger than one array can
        // hold.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return joinChunks(chunks, totalRead);
    }

    public static final void walkSemanticsNodes(ItemNode rootNode, int depth, NodeVisitCallback callback) {
        MutableNodeVector stack = new MutableNodeVector(new ItemNode[16]);
        List topChildren = rootNode.getChildren(false, false);
        stack.addAllAt(stack.size, topChildren);

        // Children are pushed in order and popped from the end, so siblings are visited last to
        // first.
        while (stack.size != 0) {
            ItemNode current = (ItemNode) stack.removeAt(stack.size - 1);

            if (SemanticsTreeUtils.isTraversalBoundary(current)) {
                continue;
            }

            SemanticsConfiguration config = current.config;
            SemanticsEntry invisibleKey = SemanticsProperties.invisibleKey;
            // Invisible nodes are dropped with their whole subtree, as are traversal boundaries
            // and nodes with zero-area bounds.
            if (config.entries.contains(invisibleKey)) {
                continue;
            }

            ActionHost coordinator = current.getCoordinator();
            if (coordinator == null) {
                throw StringUtils3.illegalState("Expected semantics node to have a coordinator.");
            }

            IntRect bounds = PrefsUtil.toIntRect(NodeBounds.getBounds(coordinator, true));
            if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
                continue;
            }

            Function2 scrollAction = (Function2) SemanticsConfigLookup.get(config, SemanticsKeys.scrollAction);
            ScrollAxisRange axisRange = (ScrollAxisRange) SemanticsConfigLookup.get(config, SemanticsProperties.scrollAxisKey);

            // Nodes that are not scrollable, or whose max scroll is not positive, are not
            // reported; their children are searched at the same depth.
            if (scrollAction == null || axisRange == null ||
                    !(((Number) axisRange.maxValueProvider.invoke()).floatValue() > 0.0F)) {
                List children = current.getChildren(false, false);
                stack.addAllAt(stack.size, children);
                continue;
            }

            int nodeDepth = depth + 1;
            callback.invoke(new NodeVisit(current, nodeDepth, bounds, coordinator));
            // A reported node's subtree is walked by recursion with the new depth instead of the
            // shared stack, so nested scrollables get deeper depths.
            walkSemanticsNodes(current, nodeDepth, callback);
        }
    }
}
