/*
 * Callback that receives either a value on success or a Throwable on failure.
 */
package unnamed;

public interface ResultCallback2 {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}
