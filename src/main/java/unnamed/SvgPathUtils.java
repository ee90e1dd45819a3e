/*
 * Turns SVG-style path strings into android.graphics.Path objects. parsePathData splits the text
 * into command nodes with float parameters. appendNodesToPath replays those nodes onto a Path
 * while tracking the current point, last control point and subpath start. createPath chains the
 * two and turns failures into a logged null, while the remaining helpers compare, trim and copy
 * node arrays or build an ImageWriter with a release listener.
 */
package unnamed;

import android.graphics.Path;
import android.media.ImageWriter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;

public abstract class SvgPathUtils {
    /**
     * True only when both arrays exist, have equal length, and each pair at the same index has the
     * same command letter and parameter count. Parameter values are not compared, and two empty
     * arrays give true.
     */
    public static boolean haveSameCommands(PathDataNode[] nodes1, PathDataNode[] nodes2) {
        if (nodes1 == null || nodes2 == null || nodes1.length != nodes2.length) {
            return false;
        }
        for (int i = 0; i < nodes1.length; i++) {
            PathDataNode node1 = nodes1[i];
            PathDataNode node2 = nodes2[i];
            if (node1.type != node2.type || node1.params.length != node2.params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new array of size entries holding the first min(size, old length) values, with any
     * extra slots left at 0. For example, size 3 from a 10-element array keeps the first three. A
     * negative size goes to ArrayErrors.negativeSize, and null is returned if that call returns.
     */
    public static float[] resizeFloats(int size, float[] oldFloats) {
        if (size < 0) {
            ArrayErrors.negativeSize();
            return null;
        }
        int oldFloatsSize = oldFloats.length;
        if (oldFloatsSize < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copySize = Math.min(size, oldFloatsSize);
        float[] newFloats = new float[size];
        System.arraycopy(oldFloats, 0, newFloats, 0, copySize);
        return newFloats;
    }

    /**
     * Builds each element through PathDataNode's copy constructor, so the returned array holds new
     * node objects. A null source throws NullPointerException.
     */
    public static PathDataNode[] deepCopy(PathDataNode[] source) {
        PathDataNode[] copy = new PathDataNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathDataNode(source[i]);
        }
        return copy;
    }

    /**
     * Walks every node and repeats its command once per group of parameters. It keeps its own
     * current point, last control point and subpath start so relative and smooth commands resolve
     * correctly. A parameter list too short for its command throws ArrayIndexOutOfBoundsException,
     * which createPath catches.
     */
    public static void appendNodesToPath(PathDataNode[] nodes, Path outPath) {
        float curX = 0.0f;
        float curY = 0.0f;
        float ctrlPtX = 0.0f;
        float ctrlPtY = 0.0f;
        float currentSegmentStartX = 0.0f;
        float currentSegmentStartY = 0.0f;
        // Starting as 'm' means a smooth curve at the very start finds no previous curve, so it
        // uses the current point as its first control point.
        char previousCmd = 'm';
        for (PathDataNode node : nodes) {
            char cmd = node.type;
            float[] val = node.params;
            // The number of parameters consumed per repetition. For example, an 'L' node with four
            // values draws two lines, one for each pair.
            int incrementPerI;
            switch (cmd) {
                case 'A':
                case 'a':
                    incrementPerI = 7;
                    break;
                case 'C':
                case 'c':
                    incrementPerI = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incrementPerI = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incrementPerI = 4;
                    break;
                case 'Z':
                case 'z':
                    outPath.close();
                    // Closing returns to the start of the current subpath
                    outPath.moveTo(currentSegmentStartX, currentSegmentStartY);
                    // Current point and control point both reset to the subpath start, so a
                    // following relative command measures from there.
                    curX = currentSegmentStartX;
                    ctrlPtX = curX;
                    curY = currentSegmentStartY;
                    ctrlPtY = curY;
                    // fall through
                default:
                    // Letters not listed, including L, M, T and a closing Z, take pairs. A Z node
                    // parsed with no values never enters the loop below.
                    incrementPerI = 2;
                    break;
            }
            int k = 0;
            while (k < val.length) {
                switch (cmd) {
                    case 'A':
                        PathDataNode.drawArc(outPath, curX, curY, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                        curX = val[k + 5];
                        curY = val[k + 6];
                        ctrlPtX = curX;
                        ctrlPtY = curY;
                        break;
                    case 'C':
                        outPath.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        curX = val[k + 4];
                        curY = val[k + 5];
                        ctrlPtX = val[k + 2];
                        ctrlPtY = val[k + 3];
                        break;
                    case 'H':
                        outPath.lineTo(val[k], curY);
                        curX = val[k];
                        break;
                    case 'L':
                        outPath.lineTo(val[k], val[k + 1]);
                        curX = val[k];
                        curY = val[k + 1];
                        break;
                    case 'M':
                        curX = val[k];
                        curY = val[k + 1];
                        // Coordinate pairs after the first in an M node are drawn as lines. Only
                        // the first pair sets the subpath start that Z returns to.
                        if (k > 0) {
                            outPath.lineTo(val[k], val[k + 1]);
                            break;
                        } else {
                            outPath.moveTo(val[k], val[k + 1]);
                            currentSegmentStartX = curX;
                            currentSegmentStartY = curY;
                            break;
                        }
                    case 'Q':
                        outPath.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPtX = val[k];
                        ctrlPtY = val[k + 1];
                        curX = val[k + 2];
                        curY = val[k + 3];
                        break;
                    case 'S':
                        float reflectiveCtrlPtX = curX;
                        float reflectiveCtrlPtY = curY;
                        // The first control point mirrors the stored one through the current point
                        // only after a cubic command. For example, current (10,10) and stored
                        // control (6,8) give (14,12); otherwise the current point itself is used.
                        if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                            reflectiveCtrlPtX = (curX * 2.0f) - ctrlPtX;
                            reflectiveCtrlPtY = (curY * 2.0f) - ctrlPtY;
                        }
                        outPath.cubicTo(reflectiveCtrlPtX, reflectiveCtrlPtY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPtX = val[k];
                        ctrlPtY = val[k + 1];
                        curX = val[k + 2];
                        curY = val[k + 3];
                        break;
                    case 'T':
                        float reflectiveCtrlPtX2 = curX;
                        float reflectiveCtrlPtY2 = curY;
                        if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                            reflectiveCtrlPtX2 = (curX * 2.0f) - ctrlPtX;
                            reflectiveCtrlPtY2 = (curY * 2.0f) - ctrlPtY;
                        }
                        outPath.quadTo(reflectiveCtrlPtX2, reflectiveCtrlPtY2, val[k], val[k + 1]);
                        // Storing the reflected point lets a run of T commands keep mirroring the
                        // implied control point.
                        ctrlPtX = reflectiveCtrlPtX2;
                        ctrlPtY = reflectiveCtrlPtY2;
                        curX = val[k];
                        curY = val[k + 1];
                        break;
                    case 'V':
                        outPath.lineTo(curX, val[k]);
                        curY = val[k];
                        break;
                    case 'a':
                        // In a relative arc the endpoint is offset from the current point, while
                        // the radii, rotation and the two flags at k+3 and k+4 are used as given.
                        PathDataNode.drawArc(outPath, curX, curY, val[k + 5] + curX, val[k + 6] + curY, val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                        curX += val[k + 5];
                        curY += val[k + 6];
                        ctrlPtX = curX;
                        ctrlPtY = curY;
                        break;
                    case 'c':
                        outPath.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        // The absolute control point is taken from the current point before the
                        // point advances. Swapping these lines would shift it by the segment's end
                        // offset.
                        ctrlPtX = curX + val[k + 2];
                        ctrlPtY = curY + val[k + 3];
                        curX += val[k + 4];
                        curY += val[k + 5];
                        break;
                    case 'h':
                        outPath.rLineTo(val[k], 0.0f);
                        curX += val[k];
                        break;
                    case 'l':
                        outPath.rLineTo(val[k], val[k + 1]);
                        curX += val[k];
                        curY += val[k + 1];
                        break;
                    case 'm':
                        curX += val[k];
                        curY += val[k + 1];
                        if (k > 0) {
                            outPath.rLineTo(val[k], val[k + 1]);
                            break;
                        } else {
                            outPath.rMoveTo(val[k], val[k + 1]);
                            currentSegmentStartX = curX;
                            currentSegmentStartY = curY;
                            break;
                        }
                    case 'q':
                        outPath.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPtX = curX + val[k];
                        ctrlPtY = curY + val[k + 1];
                        curX += val[k + 2];
                        curY += val[k + 3];
                        break;
                    case 's':
                        float reflectiveCtrlPtX3 = 0.0f;
                        float reflectiveCtrlPtY3 = 0.0f;
                        if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                            // The relative reflection is current minus control: (10,10) minus
                            // (6,8) gives (4,2), the same absolute point (14,12) as the S case.
                            // With no previous cubic it stays (0,0), which is the current point.
                            reflectiveCtrlPtX3 = curX - ctrlPtX;
                            reflectiveCtrlPtY3 = curY - ctrlPtY;
                        }
                        outPath.rCubicTo(reflectiveCtrlPtX3, reflectiveCtrlPtY3, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPtX = curX + val[k];
                        ctrlPtY = curY + val[k + 1];
                        curX += val[k + 2];
                        curY += val[k + 3];
                        break;
                    case 't':
                        float reflectiveCtrlPtX4 = 0.0f;
                        float reflectiveCtrlPtY4 = 0.0f;
                        if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                            reflectiveCtrlPtX4 = curX - ctrlPtX;
                            reflectiveCtrlPtY4 = curY - ctrlPtY;
                        }
                        outPath.rQuadTo(reflectiveCtrlPtX4, reflectiveCtrlPtY4, val[k], val[k + 1]);
                        // Adds the current point back so the control point is stored in absolute
                        // coordinates, matching what T stores.
                        ctrlPtX = curX + reflectiveCtrlPtX4;
                        ctrlPtY = curY + reflectiveCtrlPtY4;
                        curX += val[k];
                        curY += val[k + 1];
                        break;
                    case 'v':
                        outPath.rLineTo(0.0f, val[k]);
                        curY += val[k];
                        break;
                    default:
                        break;
                }
                k += incrementPerI;
                // Updated per group so that the second group of a repeated S or T reflects the
                // curve drawn by the first.
                previousCmd = cmd;
            }
            // Also set here so that nodes with no parameters, such as z, still become the previous
            // command.
            previousCmd = node.type;
        }
    }

    /**
     * Splits the text at each command letter, trims each piece, and parses the numbers after the
     * letter into a node. The first character is taken as a command, which is why scanning starts
     * at index 1. Any malformed number logs the segment and makes the whole result null.
     */
    public static PathDataNode[] parsePathData(String pathData) {
        ArrayList<PathDataNode> arrayList = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < pathData.length(); end++) {
            // Advance to the next command letter; 'e' and 'E' belong to exponents
            for (; end < pathData.length(); end++) {
                char c = pathData.charAt(end);
                // Each product is at most zero exactly when c lies in A..Z or a..z.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] val;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // A segment cannot hold more numbers than characters, so its length is a
                        // safe upper bound; resizeFloats then trims the array to the k values
                        // found.
                        float[] results = new float[segment.length()];
                        int count = segment.length();
                        int k = 0;
                        int i = 1;
                        while (i < count) {
                            boolean isPrevExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean endWithNegOrDot = false;
                            int separator;
                            // Scans until a character ends the current number; reaching the end of
                            // the segment also ends it.
                            for (separator = i; separator < segment.length(); separator++) {
                                char c = segment.charAt(separator);
                                switch (c) {
                                    case ' ':
                                    case ',':
                                        isPrevExponent = false;
                                        endOfNumber = true;
                                        break;
                                    case 'E':
                                    case 'e':
                                        isPrevExponent = true;
                                        break;
                                    case '-':
                                        // A minus sign starts a new number unless it follows an exponent
                                        if (separator != i && !isPrevExponent) {
                                            endOfNumber = true;
                                            endWithNegOrDot = true;
                                        }
                                        isPrevExponent = false;
                                        break;
                                    case '.':
                                        // A second dot starts a new number
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            endOfNumber = true;
                                            endWithNegOrDot = true;
                                        }
                                        isPrevExponent = false;
                                        break;
                                    default:
                                        isPrevExponent = false;
                                        break;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Adjacent separators such as ", " produce an empty span, which is
                            // skipped, so no zero is invented.
                            if (i < separator) {
                                results[k] = Float.parseFloat(segment.substring(i, separator));
                                k++;
                            }
                            // When a minus sign or a second dot ended the number, that character
                            // begins the next number and is not skipped. For example, "M10-5"
                            // yields 10 then -5, and "l.5.5" yields 0.5 then 0.5.
                            if (endWithNegOrDot) {
                                i = separator;
                            } else {
                                i = separator + 1;
                            }
                        }
                        val = resizeFloats(k, results);
                    } catch (NumberFormatException e) {
                        ErrorLogger.logError("error in parsing \"" + segment + "\"", e);
                        return null;
                    }
                } else {
                    // Z and z take no parameters, so any text after them up to the next letter is
                    // ignored.
                    val = new float[0];
                }
                char cmd = segment.charAt(0);
                arrayList.add(new PathDataNode(cmd, val));
            }
            start = end;
        }
        // Handles a command letter that is the final character, since the loop stops before giving
        // it a segment of its own. So "M0 0z" gets a trailing z node with no values, a
        // one-character string becomes a single node, and an empty string yields an empty array.
        if (end - start == 1 && start < pathData.length()) {
            char cmd2 = pathData.charAt(start);
            arrayList.add(new PathDataNode(cmd2, new float[0]));
        }
        return arrayList.toArray(new PathDataNode[0]);
    }

    /**
     * Returns null after logging when drawing fails. A null from parsePathData also lands here,
     * because iterating it throws NullPointerException, which is a RuntimeException.
     */
    public static Path createPath(String pathsString) {
        Path path = new Path();
        PathDataNode[] nodes = parsePathData(pathsString);
        try {
            appendNodesToPath(nodes, path);
            return path;
        } catch (RuntimeException e) {
            ErrorLogger.logError("Error in parsing " + pathsString, e);
            return null;
        }
    }

    /**
     * Creates an ImageWriter on the surface and registers an ImageWriterListener on the given
     * handler for image-release callbacks, then returns that listener. From API 29 the input
     * format is passed through. Earlier releases cannot set a format, so a warning is logged and
     * the writer is created with a maximum of one image.
     */
    public static ImageWriterListener createImageWriter(Surface surface, int inputId, InputFormat inputFormat, Handler handler) {
        int sdkVersion = Build.VERSION.SDK_INT;
        int imageFormat = inputFormat.format;
        ImageWriter writer;
        if (sdkVersion >= 29) {
            writer = BlendModeMapper.newImageWriter(imageFormat, surface);
        } else {
            Log.w("CXCP", "Ignoring format (" + InputFormat.nameOf(imageFormat) + ") for " + String.valueOf("Input-" + inputId) + ". Android " + sdkVersion + " does not support creating ImageWriters with formats. This may lead to unexpected behaviors.");
            writer = ImageWriter.newInstance(surface, 1);
        }
        ImageWriterListener listener = new ImageWriterListener(writer, inputId);
        writer.setOnImageReleasedListener(listener, handler);
        return listener;
    }
}
