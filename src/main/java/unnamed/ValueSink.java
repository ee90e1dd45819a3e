/*
 * Write side of a value binding, adding setValue to ValueBinding.
 */
package unnamed;

public interface ValueSink extends ValueBinding {
   void setValue(Object value);
}
