/*
 * Handler contract: handle takes a value, and process takes it together with a ValueScope.
 */
package unnamed;

public interface ResultHandler2 {
    Object handle(Object obj);

    Object process(ValueScope scope, Object obj);
}
