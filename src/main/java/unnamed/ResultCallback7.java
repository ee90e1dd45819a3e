/*
 * Callback interface with one method that receives a single value as an Object.
 */
package unnamed;

public interface ResultCallback7 {
    public abstract void onValue(Object value);
}
