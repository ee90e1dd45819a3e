// Local exchange server (stubs/server): the stream sockets (/stream spot, /fstream futures): subscribe/unsubscribe events, the pushes of tickers, order books and trades to the subscribed streams, and the spot and futures user streams.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Frames as the app's stream clients read them (MarketSocket, StreamSocket): the client sends
 * {"event":"subscribe"|"unsubscribe","streams":[...]}, the server answers {"event":"subscribed",
 * "stream":...} per stream, and updates come as {"stream":...,"data":...}. Streams served:
 * "!ticker@arr" (all tickers), "<market>@ticker", "<market>@depth@v1" and "<market>@depth_0.1@v1"
 * (order book: {a, b, s}), "<market>@trades" ({trades: [...]}: the last fills on subscribe, then each
 * fill) and "<market>@aggTrade@v1" (each fill alone), fills sent by publishTrade(). Tickers and books
 * are pushed on subscribe and then every PUSH_SECONDS. User streams (the socket's access key names
 * the user): spot "orderUpdate", "outboundAccountPosition", "favoriteMarketsUpdate", futures
 * USER_STREAMS, sent by publishToUser().
 */
public final class StreamHub {

    public static final int PUSH_SECONDS = 2;

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    /** true for the futures socket (/fstream): contracts instead of spot markets, and the futures user streams */
    private final boolean futures;
    /** socket -> the user sn it was opened for (user streams), when it carried an access key */
    private final Map<WebSocket, String> owners = new ConcurrentHashMap<>();
    /** socket -> its subscribed streams */
    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stream-pushes");
        t.setDaemon(true);
        return t;
    });

    public StreamHub(Store store) {
        this(store, false);
    }

    public StreamHub(Store store, boolean futures) {
        this.store = store;
        this.futures = futures;
        timer.scheduleAtFixedRate(this::pushAll, PUSH_SECONDS, PUSH_SECONDS, TimeUnit.SECONDS);
    }

    public void shutdown() {
        timer.shutdownNow();
        for (WebSocket socket : subscriptions.keySet()) socket.close(1001, "server stopping");
        subscriptions.clear();
    }

    /** The listener for one client connection. */
    public WebSocketListener newListener() {
        return newListener(null);
    }

    /** The listener for a connection of the user userSn (null: anonymous; user streams then stay silent). */
    public WebSocketListener newListener(String userSn) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                subscriptions.put(webSocket, ConcurrentHashMap.newKeySet());
                if (userSn != null) owners.put(webSocket, userSn);
                JsonObject connected = new JsonObject();
                connected.addProperty("event", "connected");
                webSocket.send(connected.toString());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                handle(webSocket, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                subscriptions.remove(webSocket);
                owners.remove(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                subscriptions.remove(webSocket);
                owners.remove(webSocket);
            }
        };
    }

    private void handle(WebSocket socket, String text) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            sendError(socket, "frame is not a JSON object");
            return;
        }
        String event = frame.has("event") ? frame.get("event").getAsString() : "";
        JsonArray streams = frame.has("streams") && frame.get("streams").isJsonArray() ? frame.getAsJsonArray("streams") : new JsonArray();
        Set<String> mine = subscriptions.computeIfAbsent(socket, s -> ConcurrentHashMap.newKeySet());
        for (JsonElement element : streams) {
            String stream = element.getAsString();
            if ("subscribe".equals(event)) {
                if (!known(stream)) {
                    sendError(socket, "unknown stream " + stream);
                    continue;
                }
                mine.add(stream);
                sendEvent(socket, "subscribed", stream);
                push(socket, stream);
                if (!futures && stream.endsWith("@trades")) {
                    // the trades list starts with the market's last fills
                    String market = stream.substring(0, stream.indexOf('@'));
                    socket.send(update(stream, tradesData(store.recentTrades(market, TRADES_SNAPSHOT))));
                }
            } else if ("unsubscribe".equals(event)) {
                mine.remove(stream);
                sendEvent(socket, "unsubscribed", stream);
            } else {
                sendError(socket, "unknown event " + event);
                return;
            }
        }
    }

    private boolean known(String stream) {
        if ("!ticker@arr".equals(stream)) return true;
        if ((futures ? USER_STREAMS : SPOT_USER_STREAMS).contains(stream)) return true;
        int at = stream.indexOf('@');
        if (at <= 0) return false;
        String market = stream.substring(0, at);
        String kind = stream.substring(at + 1);
        return (futures ? store.hasFuturesContract(market) : store.hasMarket(market))
                && ("ticker".equals(kind) || "depth@v1".equals(kind) || "depth_0.1@v1".equals(kind) || "trades".equals(kind)
                || "aggTrade@v1".equals(kind));
    }

    private void pushAll() {
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            for (String stream : e.getValue()) push(e.getKey(), stream);
        }
    }

    /** Sends the current ticker(s) or book of a stream; trade streams get data only from publish(). */
    private void push(WebSocket socket, String stream) {
        Object data;
        if ("!ticker@arr".equals(stream)) {
            List<Object> all = new ArrayList<>();
            for (String market : futures ? store.futuresContracts() : store.markets()) {
                all.add(futures ? store.futuresTickerStream(market) : store.tickerStream(market));
            }
            data = all;
        } else if (stream.indexOf('@') < 0) {
            return; // user streams get data only from publishToUser()
        } else {
            String market = stream.substring(0, stream.indexOf('@'));
            String kind = stream.substring(stream.indexOf('@') + 1);
            if ("ticker".equals(kind)) {
                data = futures ? store.futuresTickerStream(market) : store.tickerStream(market);
            } else if (kind.startsWith("depth")) {
                data = store.depthStream(market, 20, futures);
            } else {
                return;
            }
        }
        socket.send(update(stream, data));
    }

    /** How many of a market's last fills a new "@trades" subscriber gets. */
    public static final int TRADES_SNAPSHOT = 50;

    /**
     * Sends one fill (t, p, q, E, s, S: Trade.initWithSocketData) on "<market>@trades" as a list of
     * one ({trades: [fill]}) and alone on "<market>@aggTrade@v1".
     */
    public void publishTrade(String market, Map<String, Object> trade) {
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(trade);
        publish(market + "@trades", tradesData(one));
        publish(market + "@aggTrade@v1", trade);
    }

    private static Map<String, Object> tradesData(List<Map<String, Object>> trades) {
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("trades", trades);
        return data;
    }

    /** Sends data on stream to every socket subscribed to it. */
    public void publish(String stream, Object data) {
        String frame = update(stream, data);
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            if (e.getValue().contains(stream)) e.getKey().send(frame);
        }
    }

    /** The spot socket's user streams (CancelableLoader stream names). */
    public static final Set<String> SPOT_USER_STREAMS = Set.of("orderUpdate", "outboundAccountPosition", "favoriteMarketsUpdate");

    /** The futures socket's user streams (CancelableLoader stream names). */
    public static final Set<String> USER_STREAMS = Set.of("futuresPositionUpdate", "futuresOrderUpdate", "futuresBalanceUpdate",
            "futuresTradeUpdate");

    /** Sends data on a user stream to that user's sockets subscribed to it. */
    public void publishToUser(String userSn, String stream, Object data) {
        String frame = update(stream, data);
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            if (e.getValue().contains(stream) && userSn.equals(owners.get(e.getKey()))) e.getKey().send(frame);
        }
    }

    private static String update(String stream, Object data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("stream", stream);
        frame.add("data", GSON.toJsonTree(data));
        return frame.toString();
    }

    private static void sendEvent(WebSocket socket, String event, String stream) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.addProperty("stream", stream);
        socket.send(frame.toString());
    }

    private static void sendError(WebSocket socket, String message) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", "error");
        frame.addProperty("message", message);
        socket.send(frame.toString());
    }
}
