/*
 * Reports an asynchronous outcome either as a Throwable or as a response object.
 */
package unnamed;

public interface Callback3 {
    void onFailure(Throwable throwable);

    void onSuccess(Object response);
}
