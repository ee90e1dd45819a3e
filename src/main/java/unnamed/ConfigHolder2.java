/*
 * Exposes one SharedHelpers, built with 26, that is created when the class initializes.
 */
package unnamed;

public abstract class ConfigHolder2 {
    public static final SharedHelpers defaultConfig = new SharedHelpers(26);
}
