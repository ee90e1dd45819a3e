/*
 * Builds, once at class load, a hash set of the constant holder's names for membership checks;
 * duplicate names collapse into one entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class KeywordSet {
    public static final HashSet KNOWN_NAMES;

    static {
        String[] names = ConstantsHolder.INSTANCE.getNames();
        List asList = Arrays.asList(names);
        KNOWN_NAMES = new HashSet(asList);
    }
}
