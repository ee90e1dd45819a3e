/*
 * Configuration subclass whose two constructors both pass 0 to the base and ignore the int
 * argument.
 */
package unnamed;

public class ConfigDefaults2 extends ConfigBase {
    public ConfigDefaults2() {
        super(0);
    }

    public ConfigDefaults2(int i) {
        super(0);
    }
}
