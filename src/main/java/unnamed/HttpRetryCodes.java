/*
 * Holds a fixed, unmodifiable set of the HTTP status codes 429, 502, 503 and 504.
 */
package unnamed;

import java.util.Collections;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class HttpRetryCodes {
    /**
     * The values are copied into a HashSet for hashed lookup, and the unmodifiable wrapper makes
     * any add or remove throw.
     */
    public static final Set RETRYABLE_STATUS_CODES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new Integer[]{429, 502, 503, 504})));

    static {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        hashSet.add(8);
        hashSet.add(10);
        hashSet.add(11);
        hashSet.add(14);
        hashSet.add(15);
        Collections.unmodifiableSet((Set) hashSet.stream().map(new CodeMapper(6)).collect(Collectors.toSet()));
    }
}
