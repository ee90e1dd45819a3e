/*
 * Keeps a pattern for trailing "$digits" runs and two flags that are each computed lazily on first
 * read.
 */
package unnamed;

import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ClassNameUtils {

    /**
     * Matches one or more "$" plus digits at the end of a string; for example, in "Outer$1$2" it
     * matches "$1$2".
     */
    public static final Pattern ANONYMOUS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    public static final Lazy FIRST_FLAG = LazyKt.lazy(NodeFactory.firstFlag);

    public static final Lazy SECOND_FLAG = LazyKt.lazy(NodeFactory.secondFlag);

    public static final boolean isFirstFlagSet() {
        // Assumes the NodeFactory supplier yields a Boolean; otherwise the cast throws.
        return ((Boolean) FIRST_FLAG.getValue()).booleanValue();
    }

    public static final boolean isSecondFlagSet() {
        return ((Boolean) SECOND_FLAG.getValue()).booleanValue();
    }
}
