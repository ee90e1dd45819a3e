/*
 * Holds one state created through StateUtils with an initial value of false.
 */
package unnamed;

public final class BooleanStateHolder implements StateHolder {
    public final SizeState enabled;

    public BooleanStateHolder() {
        Boolean bool = Boolean.FALSE;
        this.enabled = StateUtils.createState(bool);
    }
}
