/*
 * Holds one ChangeListener in a final field; defaultInstance is a shared holder built with a new
 * ChangeListener.
 */
package unnamed;

public final class ParamsHolder {
    public static final ParamsHolder defaultInstance = new ParamsHolder(new ChangeListener());
    public final ChangeListener params;

    public ParamsHolder(ChangeListener changeListener) {
        this.params = changeListener;
    }
}
