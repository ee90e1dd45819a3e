/*
 * A mutable value and debug name, plus a z60 made per instance.
 */
package unnamed;

public final class NamedValue {
    public String debugName;
    public Object value;
    public final z60 listeners = new z60();
}
