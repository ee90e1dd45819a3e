/*
 * Holds a single raw HashMap, created with the holder and exposed for direct use.
 */
package unnamed;

import java.util.HashMap;

public final class HashMapHolder {
	public final HashMap map = new HashMap<>();
}
