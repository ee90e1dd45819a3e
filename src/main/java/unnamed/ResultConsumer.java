/*
 * Callback interface that receives a RequestTracker through its single accept2 method.
 */
package unnamed;

public interface ResultConsumer {
    void accept2(RequestTracker tracker);
}
