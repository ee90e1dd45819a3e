// Local exchange server (stubs/server): starts the server on 127.0.0.1 (MockWebServer with the ApiDispatcher and the stream socket), seeded from stubs/server/seed.json.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockWebServer;

/**
 * usage: StubServer [port [seed.json]] (defaults: 8089, stubs/server/seed.json). Every host the app
 * calls is answered here by path; the stream sockets are ws://127.0.0.1:PORT/stream (spot) and
 * ws://127.0.0.1:PORT/fstream (futures; its host fstream.* maps there).
 */
public final class StubServer implements AutoCloseable {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public final Store store;
    public final StreamHub streams;
    public final StreamHub futuresStreams;
    public final MockWebServer server = new MockWebServer();
    final ApiDispatcher dispatcher;

    private StubServer(Store store) {
        this.store = store;
        this.streams = new StreamHub(store);
        this.futuresStreams = new StreamHub(store, true);
        this.dispatcher = new ApiDispatcher(store, streams, futuresStreams);
        server.setDispatcher(dispatcher);
    }

    /** Starts a server on 127.0.0.1:port (0: any free port) with the state of seedFile. */
    public static StubServer start(int port, Path seedFile) throws IOException {
        StubServer stub = new StubServer(new Store(seedFile));
        stub.server.start(InetAddress.getByName("127.0.0.1"), port);
        return stub;
    }

    /** The server's base URL, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String baseUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Adds a deposit of the user's that waits for a travel-rule declaration, as the chain watcher reports one. */
    public java.util.Map<String, Object> addPendingDeposit(Store.User user, String currency, String amount) {
        return dispatcher.funds().addPendingDeposit(user, currency, amount);
    }

    @Override
    public void close() throws IOException {
        streams.shutdown();
        futuresStreams.shutdown();
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        StubServer stub = start(port, seed);
        System.out.println("local exchange server on " + stub.baseUrl() + " (streams: " + stub.baseUrl().replace("http", "ws") + "/stream, /fstream)");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                stub.close();
            } catch (IOException ignored) {
                // stopping anyway
            }
        }));
        Thread.currentThread().join();
    }
}
