/*
 * Subscribes to a per-symbol stream, where streamType picks both the socket and the stream name.
 * Type 0 gives a depth_0.1 stream and type 1 an aggTrade stream, both on the futures socket of the
 * shared WebSocketManager. Any other value gives a depth stream on the manager's stream socket.
 */
package unnamed;

import java.util.Arrays;

public final class SymbolStreamSubscription extends SocketStreamSubscription {

    public String symbol;

    /**
     * Fixed at construction, and the no-argument constructor sets it to 0.
     */
    public final int streamType;

    public SymbolStreamSubscription(
            String symbol, StreamConfig config, int streamType) {
        super();
        this.streamType = streamType;
        this.config = config;
        this.symbol = symbol;
    }

    @Override
    public StreamSocket getStreamEngine() {
        switch (streamType) {
            case 0: {
                WebSocketManager manager = WebSocketManager.instance;
                // The WebSocketManager is created on first use and stored in the static field for
                // later calls.
                if (manager == null) {
                    manager = CommonHelpers.createDefault();
                    WebSocketManager.instance = manager;
                }
                return manager.futuresSocket;
            }
            case 1: {
                WebSocketManager manager = WebSocketManager.instance;
                if (manager == null) {
                    manager = CommonHelpers.createDefault();
                    WebSocketManager.instance = manager;
                }
                return manager.futuresSocket;
            }
            default: {
                WebSocketManager manager = WebSocketManager.instance;
                if (manager == null) {
                    manager = CommonHelpers.createDefault();
                    WebSocketManager.instance = manager;
                }
                return manager.streamSocket;
            }
        }
    }

    @Override
    public String getStreamName() {
        switch (streamType) {
            case 0:
                return String.format("%s@depth_0.1@v1", Arrays.copyOf(new Object[]{symbol}, 1));
            case 1:
                return String.format("%s@aggTrade@v1", Arrays.copyOf(new Object[]{symbol}, 1));
            default:
                return String.format("%s@depth@v1", Arrays.copyOf(new Object[]{symbol}, 1));
        }
    }

    /** Leaves the stream: the same as dispose(). */
    public final void disconnect() {
        dispose();
    }

    /**
     * Leaves symbol and config unset and streamType at 0, which selects the depth_0.1 stream on
     * the futures socket.
     */
    public SymbolStreamSubscription() {
        super();
        streamType = 0;
    }
}
