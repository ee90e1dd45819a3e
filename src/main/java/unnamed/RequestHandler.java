/*
 * Handler contract: handle takes a MessageDismiss and an input and returns a TimingState, while
 * onResult and onCancel report the outcome.
 */
package unnamed;

public interface RequestHandler {
    TimingState handle(MessageDismiss handle, Object input);

    void onCancel();

    void onResult(Object result);
}
