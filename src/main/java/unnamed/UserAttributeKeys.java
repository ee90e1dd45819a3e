/*
 * Static map from user-attribute names to stored keys, built once at class load through
 * AttributeMaps.mapOf from nine pairs. The unique-id name maps to uid.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public abstract class UserAttributeKeys {

    public static final Map ATTRIBUTE_KEYS = AttributeMaps.mapOf(
        new Pair("USER_ATTRIBUTE_UNIQUE_ID", "uid"),
        new Pair("USER_ATTRIBUTE_USER_EMAIL", ""),
        new Pair("USER_ATTRIBUTE_USER_GENDER", ""),
        new Pair("USER_ATTRIBUTE_USER_NAME", ""),
        new Pair("USER_ATTRIBUTE_USER_FIRST_NAME", ""),
        new Pair("USER_ATTRIBUTE_USER_LAST_NAME", ""),
        new Pair("USER_ATTRIBUTE_USER_MOBILE", ""),
        new Pair("USER_ATTRIBUTE_USER_BDAY", ""),
        new Pair("last_known_location", "")
    );
}
