/*
 * Appends name=value pairs to a StringBuilder owned by the caller, inside one "[CONTEXT " section
 * that the first field opens. Later fields are separated by single spaces. Boxed numbers and
 * booleans are written bare; other values are quoted from toString, with quotes, backslashes and
 * control characters escaped. The hasContext flag records whether the section is already open, so
 * every later call on the same instance joins that section.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextStringBuilder {
    /**
     * Membership is checked with getClass, so only these exact boxed classes are written unquoted;
     * Character and any other type take the quoted path.
     */
    public static final HashSet SIMPLE_TYPES = new HashSet(Arrays.asList(Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class));
    public boolean hasContext = false;
    public final StringBuilder builder;

    public ContextStringBuilder(StringBuilder builder) {
        this.builder = builder;
    }

    /**
     * Returns the first index at or after i whose char is below space, a double quote or a
     * backslash, or -1 if there is none; e.g. for a"b starting at 0 it returns 1.
     */
    public static int findEscapeIndex(int i, String str) {
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c >= ' ' && c != '\"' && c != '\\') {
                i++;
            } else {
                return i;
            }
        }
        return -1;
    }

    public final void appendField(Object value, String name) {
        StringBuilder sb = this.builder;
        if (this.hasContext) {
            sb.append(' ');
        } else {
            if (sb.length() > 0) {
                // Before the section, a newline is added if the existing text is longer than 1000
                // chars or already contains a newline, otherwise a space; an empty builder gets
                // neither.
                sb.append((sb.length() > 1000 || sb.indexOf("\n") != -1) ? '\n' : ' ');
            }
            sb.append("[CONTEXT ");
            this.hasContext = true;
        }
        sb.append(name);
        sb.append('=');
        if (value == null) {
            sb.append(true);
            return;
        }
        if (SIMPLE_TYPES.contains(value.getClass())) {
            sb.append(value);
            return;
        }
        sb.append('\"');
        String string = value.toString();
        int i = 0;
        while (true) {
            // Each pass copies the plain run up to the next special char and then renders that
            // char; e.g. a, tab, b yields a, then backslash-t, then b and the closing quote.
            int escapeIndex = findEscapeIndex(i, string);
            if (escapeIndex != -1) {
                sb.append(string, i, escapeIndex);
                // The index moves past the special char before it is rendered, so the loop resumes
                // after it even on the replacement branch.
                i = escapeIndex + 1;
                char c = string.charAt(escapeIndex);
                switch (c) {
                    case '\t':
                        c = 't';
                        break;
                    case '\n':
                        c = 'n';
                        break;
                    case '\r':
                        c = 'r';
                        break;
                    case '\"':
                    case '\\':
                        break;
                    default:
                        // Other control characters are replaced rather than escaped
                        sb.append('\ufffd');
                        // continue bypasses the backslash-plus-letter append below.
                        continue;
                }
                sb.append("\\");
                sb.append(c);
            } else {
                sb.append(string, i, string.length()).append('\"');
                return;
            }
        }
    }
}
