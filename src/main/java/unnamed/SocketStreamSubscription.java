package unnamed;

/**
 * A subscription to one socket stream: {@link #config} hears the stream's messages, which arrive
 * on the socket {@link #getStreamEngine()} under the name {@link #getStreamName()}.
 * {@link #start()} subscribes, {@link #dispose()} (and {@link #cancel()}) unsubscribes.
 */
public abstract class SocketStreamSubscription extends CancelableBase {
    /** Hears the stream's messages. */
    public StreamConfig config;
    /** The registration of this subscription's listener with its channel, if any. */
    public Object registration;

    public abstract StreamSocket getStreamEngine();

    public abstract String getStreamName();

    /** Subscribes {@link #config} to the stream; without a config nothing is subscribed. */
    public void start() {
        StreamSocket socket = getStreamEngine();
        if (socket != null && config != null) {
            socket.subscribe(getStreamName(), config);
        }
    }

    /** Unsubscribes from the stream and drops the registration. */
    public void dispose() {
        StreamSocket socket = getStreamEngine();
        if (socket != null && config != null) {
            socket.unsubscribe(getStreamName(), config);
        }
        registration = null;
    }

    @Override
    public void cancel() {
        dispose();
    }
}
