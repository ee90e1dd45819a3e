/*
 * Single-method callback that receives a value together with a ResultContinuation.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(Object value,
                  ResultContinuation result);
}
