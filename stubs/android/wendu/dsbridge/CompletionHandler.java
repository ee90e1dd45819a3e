// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, served by no registry): how an asynchronous JavaScript-called
// method answers the page: complete(value) sends the result and ends the call, complete() ends it without a value, and
// setProgressData(value) sends an intermediate value while keeping the call open.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
