/*
 * Holds one shared Keyer, built from a tag string and the number 4, as LOGGER.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final Keyer LOGGER = new Keyer("PhoneskyVerificationUtils", 4);
}
