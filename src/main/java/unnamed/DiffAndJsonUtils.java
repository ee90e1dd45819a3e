/*
 * Gathers three independent helpers: type checks that a serializer runs under JSON, a Myers-style
 * diff of a DiffSequence, and conversion of plain file URIs to File. The diff keeps a stack of
 * ranges still to search, a pool of boxes for reuse, and one pair of forward and backward arrays
 * shared by every range. Each snake found becomes a DiffChunk and splits its range in two; the
 * sorted chunks and both arrays go into the DiffResult.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public abstract class DiffAndJsonUtils {
    /**
     * Sorts the chunks at the end of computeDiff, since ranges are searched in stack order rather
     * than position order.
     */
    public static final ChunkComparator comparator = new ChunkComparator(15);

    public static final void checkJsonEncoder(Encoder encoder) {
        MeasurementService measurementService;
        // getClass() fails fast with NullPointerException on a null encoder; a non-JSON encoder
        // has its runtime class passed to reportUnexpectedType.
        encoder.getClass();
        if (encoder instanceof MeasurementService) {
            measurementService = (MeasurementService) encoder;
        } else {
            measurementService = null;
        }
        if (measurementService == null) {
            Logger9.reportUnexpectedType(ClassReflection.kotlinClassOf(encoder.getClass()), "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
        }
    }

    public static final JsonDecoder asJsonDecoder(PrimitiveReader primitiveReader) {
        JsonDecoder jsonDecoder;
        primitiveReader.getClass();
        if (primitiveReader instanceof JsonDecoder) {
            jsonDecoder = (JsonDecoder) primitiveReader;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        // Null is returned only if reportUnexpectedType returns normally.
        Logger9.reportUnexpectedType(ClassReflection.kotlinClassOf(primitiveReader.getClass()), "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    // Myers diff: each range is split around its middle snake until no range is left.
    public static DiffResult computeDiff(DiffSequence diffSequence) {
        int oldSize = diffSequence.getOldSize();
        int newSize = diffSequence.getNewSize();
        ArrayList chunks = new ArrayList<>();
        ArrayList stack = new ArrayList<>();
        RectBox rectBox = new RectBox();
        rectBox.left = 0;
        rectBox.right = oldSize;
        rectBox.top = 0;
        rectBox.bottom = newSize;
        stack.add(rectBox);
        // Example: old 3 and new 4 give (3+4+1)/2*2+1 = 9 and center 4, so diagonal k sits at
        // index k+4 and indexes 0 to 8 also cover the k-1 and k+1 neighbors.
        int length = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[length];
        int center = length / 2;
        int[] backward = new int[length];
        ArrayList pool = new ArrayList<>();
        while (!stack.isEmpty()) {
            RectBox range = (RectBox) stack.remove(stack.size() - 1);
            DiffSnake diffSnake;
            search: {
                if (range.getWidth() >= 1 && range.getHeight() >= 1) {
                    // Each side needs only half the largest edit count, rounded up: a 3-by-4 range
                    // gives (4+3+1)/2 = 4 rounds.
                    int maxD = (range.getHeight() + range.getWidth() + 1) / 2;
                    // Seeding diagonal 1 makes the d=0 step on diagonal 0 start at the range's
                    // top-left (forward) or bottom-right (backward) corner; it is redone per range
                    // because the arrays are shared.
                    forward[1 + center] = range.left;
                    backward[1 + center] = range.right;
                    for (int d = 0; d < maxD; d++) {
                        // With an odd width-height difference the paths can first meet in a
                        // forward pass, with an even one in a backward pass, so only that pass
                        // checks for overlap.
                        boolean forwardCheck = Math.abs(range.getWidth() - range.getHeight()) % 2 == 1;
                        int forwardDelta = range.getWidth() - range.getHeight();
                        for (int k = -d; k <= d; k += 2) {
                            int startX;
                            int x;
                            // At k=-d the path must come down from k+1 and at k=d right from k-1;
                            // otherwise it extends the neighbor that reached further, ties taking
                            // the step right.
                            if (k != -d && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                                startX = forward[k - 1 + center];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + center];
                                x = startX;
                            }
                            int y = x - range.left + range.top - k;
                            // After a downward step the snake begins one row above; at d=0 no step
                            // was taken.
                            int startY = d != 0 && x == startX ? y - 1 : y;
                            while (x < range.right && y < range.bottom && diffSequence.itemsMatch(x, y)) {
                                x++;
                                y++;
                            }
                            forward[k + center] = x;
                            if (forwardCheck) {
                                int backwardK = forwardDelta - k;
                                // Backward values come from round d-1, so only diagonals within
                                // ±(d-1) are valid; a backward x at or left of the forward x means
                                // the paths overlap.
                                if (backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + center] <= x) {
                                    diffSnake = new DiffSnake();
                                    diffSnake.startX = startX;
                                    diffSnake.startY = startY;
                                    diffSnake.endX = x;
                                    diffSnake.endY = y;
                                    diffSnake.reverse = false;
                                    break search;
                                }
                            }
                        }
                        boolean backwardCheck = (range.getWidth() - range.getHeight()) % 2 == 0;
                        int backwardDelta = range.getWidth() - range.getHeight();
                        for (int k = -d; k <= d; k += 2) {
                            int startX;
                            int x;
                            // Mirrors the forward step choice, moving up or left from the
                            // bottom-right corner, ties taking the step left.
                            if (k != -d && (k == d || backward[k + 1 + center] >= backward[k - 1 + center])) {
                                startX = backward[k - 1 + center];
                                x = startX - 1;
                            } else {
                                startX = backward[k + 1 + center];
                                x = startX;
                            }
                            int y = range.bottom - (range.right - x - k);
                            int startY = d != 0 && x == startX ? y + 1 : y;
                            while (x > range.left && y > range.top && diffSequence.itemsMatch(x - 1, y - 1)) {
                                x--;
                                y--;
                            }
                            backward[k + center] = x;
                            if (backwardCheck) {
                                int forwardK = backwardDelta - k;
                                if (forwardK >= -d && forwardK <= d && forward[forwardK + center] >= x) {
                                    diffSnake = new DiffSnake();
                                    // A backward snake is stored with start and end swapped, so
                                    // its start is the upper-left point.
                                    diffSnake.startX = x;
                                    diffSnake.startY = y;
                                    diffSnake.endX = startX;
                                    diffSnake.endY = startY;
                                    diffSnake.reverse = true;
                                    break search;
                                }
                            }
                        }
                    }
                }
                // Reached when the range has no width or height, or all rounds end without
                // overlap; such a range yields no chunk and its box returns to the pool.
                diffSnake = null;
            }
            if (diffSnake != null) {
                if (diffSnake.diagonalSize() > 0) {
                    int endY = diffSnake.endY;
                    int startY = diffSnake.startY;
                    int yDiff = endY - startY;
                    int endX = diffSnake.endX;
                    int startX = diffSnake.startX;
                    int xDiff = endX - startX;
                    // A snake whose x and y spans differ has one non-diagonal step at its start
                    // (forward) or end (reverse), which the chunk skips: a forward snake from
                    // (2,3) to (5,7) has yDiff 4 > xDiff 3, so its chunk starts at (2,4).
                    chunks.add(yDiff != xDiff
                            ? diffSnake.reverse ? new DiffChunk(startX, startY, diffSnake.diagonalSize()) : yDiff > xDiff ? new DiffChunk(startX, startY + 1, diffSnake.diagonalSize()) : new DiffChunk(startX + 1, startY, diffSnake.diagonalSize())
                            : new DiffChunk(startX, startY, xDiff));
                }
                // The range splits into the part before the snake's start and the part after its
                // end; both are pushed, reusing a pooled box when one is available.
                RectBox before = pool.isEmpty() ? new RectBox() : (RectBox) pool.remove(pool.size() - 1);
                before.left = range.left;
                before.top = range.top;
                before.right = diffSnake.startX;
                before.bottom = diffSnake.startY;
                stack.add(before);
                range.right = range.right;
                range.bottom = range.bottom;
                range.left = diffSnake.endX;
                range.top = diffSnake.endY;
                stack.add(range);
            } else {
                pool.add(range);
            }
        }
        Collections.sort(chunks, comparator);
        return new DiffResult(diffSequence, chunks, forward, backward);
    }

    public static final File fileFromUri(Uri uri) throws UriException {
        // Accepts only the file scheme with no query and no authority, checked in that order, and
        // builds the File from the URI path.
        if (!uri.getScheme().equals("file")) {
            throw new UriException("Scheme must be 'file'");
        } else if (!TextUtils.isEmpty(uri.getQuery())) {
            throw new UriException("Did not expect uri to have query");
        } else if (!TextUtils.isEmpty(uri.getAuthority())) {
            throw new UriException("Did not expect uri to have authority");
        } else {
            return new File(uri.getPath());
        }
    }
}
