// Local exchange server (stubs/server): answers the app's HTTP calls (configs, market data, login with 2FA, profile, wallets, favourites, action cards) from the Store, and hands the stream socket to the StreamHub.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Routes by path (the app's hosts all point at this one server). Logged-in calls carry the session's
 * access key ("access-key", as header or query parameter); when they also carry a "signature" it must
 * be the HMAC-SHA256 the app computes: METHOD|access-key=..&tonce=..|path|sorted params.
 */
public final class ApiDispatcher extends Dispatcher {

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final StreamHub streams;

    public ApiDispatcher(Store store, StreamHub streams) {
        this.store = store;
        this.streams = streams;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        String method = request.getMethod();
        try {
            if (path.equals("/stream")) {
                return new MockResponse().withWebSocketUpgrade(streams.newListener());
            }
            switch (path) {
                case "/falcon/api/v1.0/static_configs":
                    return json(200, store.seedSection("staticConfig"));
                case "/falcon/api/v1.0/status_info":
                    return json(200, store.seedSection("statusInfo"));
                case "/falcon/api/v1.0/dynamic_configs":
                    return json(200, store.dynamicConfig());
                case "/wapi/v1/tickers/24hr":
                    return tickers();
                case "/wapi/v1/depth":
                    return depth(url);
                case "/falcon/api/v1.0/login":
                    return login(request);
                case "/exchange-falcon/api/v1.0/login-verify-2fa":
                    return verifyTwoFa(request);
                case "/exchange-falcon/api/v1.0/login-resend-2fa":
                    return resendTwoFa(request);
                case "/falcon/api/v1.0/logout":
                    return logout(request);
                case "/exchange-falcon/api/v1.0/members/me":
                    return withUser(request, user -> json(200, user.profile));
                case "/api/v2/funds":
                    return withUser(request, user -> json(200, store.wallets(user)));
                case "/falcon/api/v1.0/favorite_markets":
                    return withUser(request, user -> json(200, store.favorites(user, url.queryParameter("marketType"))));
                case "/falcon/api/v1.0/favorite_markets/add":
                    return withUser(request, user -> changeFavorite(request, user, true));
                case "/falcon/api/v1.0/favorite_markets/remove":
                    return withUser(request, user -> changeFavorite(request, user, false));
                case "/falcon/api/v1.0/action_cards":
                    return withUser(request, user -> {
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("profileId", user.sn());
                        body.put("cards", new ArrayList<>());
                        return json(200, body);
                    });
                default:
                    return error(404, 1404, "Not found", method + " " + path + " is not served here");
            }
        } catch (RuntimeException e) {
            return error(500, 1500, "Server error", String.valueOf(e.getMessage()));
        }
    }

    // ---- market data ----

    private MockResponse tickers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String market : store.markets()) out.add(store.tickerRest(market));
        return json(200, out);
    }

    private MockResponse depth(HttpUrl url) {
        String symbol = url.queryParameter("symbol");
        if (symbol == null || !store.hasMarket(symbol)) {
            return error(400, 1001, "Invalid symbol", "Unknown market: " + symbol);
        }
        String limit = url.queryParameter("limit");
        int n = 20;
        if (limit != null) {
            try {
                n = Math.max(1, Integer.parseInt(limit));
            } catch (NumberFormatException e) {
                return error(400, 1002, "Invalid limit", "limit must be a number");
            }
        }
        return json(200, store.depth(symbol, n));
    }

    // ---- login ----

    private MockResponse login(RecordedRequest request) {
        Map<String, String> body = params(request);
        Store.User user = store.userByEmail(body.get("email"));
        if (user == null || user.password == null || !user.password.equals(body.get("password"))) {
            return error(401, 2001, "Login failed", "The email or password is wrong");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        if (user.twoFactor != null && !"Token::None".equals(user.twoFactor)) {
            String verifyUrl = baseUrl(request) + "/exchange-falcon/api/v1.0/login-verify-2fa";
            response.put("2fa", store.startTwoFa(user, verifyUrl));
        } else {
            response.put("auth", store.openSession(user));
        }
        return json(200, response);
    }

    private MockResponse verifyTwoFa(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("code");
        Store.PendingTwoFa pending = store.pendingTwoFa(code);
        if (pending == null) {
            return error(401, 2008, "Session expired", "This login step is no longer valid; log in again");
        }
        if (!pending.otp.equals(body.get("token"))) {
            return error(422, 2009, "Wrong code", "The code you entered is not correct");
        }
        store.finishTwoFa(code);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("auth", store.openSession(store.user(pending.userSn)));
        return json(200, response);
    }

    private MockResponse resendTwoFa(RecordedRequest request) {
        Map<String, String> body = params(request);
        Store.PendingTwoFa pending = store.pendingTwoFa(body.get("code"));
        if (pending == null) {
            return error(401, 2008, "Session expired", "This login step is no longer valid; log in again");
        }
        String channel = "voice".equals(body.get("method")) ? "by a call" : "by text";
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", "The code was sent again " + channel);
        return json(200, response);
    }

    private MockResponse logout(RecordedRequest request) {
        String accessKey = accessKey(request);
        if (store.session(accessKey) == null) {
            return error(401, 2002, "Not logged in", "Unknown or expired session");
        }
        store.closeSession(accessKey);
        return json(200, new LinkedHashMap<>());
    }

    // ---- user data ----

    private MockResponse changeFavorite(RecordedRequest request, Store.User user, boolean add) {
        Map<String, String> body = params(request);
        String market = body.get("market");
        String marketType = body.getOrDefault("marketType", "spot");
        if (market == null) {
            return error(400, 1003, "Missing market", "market is required");
        }
        if (add) {
            if (!store.addFavorite(user, market, marketType)) {
                return error(400, 1001, "Invalid market", "Unknown market: " + market);
            }
        } else {
            store.removeFavorite(user, market, marketType);
        }
        return json(200, store.favorites(user, null));
    }

    private interface UserCall {
        MockResponse run(Store.User user);
    }

    /** Runs call for the session's user; an unknown key or a wrong signature is refused with 401. */
    private MockResponse withUser(RecordedRequest request, UserCall call) {
        String accessKey = accessKey(request);
        String[] session = store.session(accessKey);
        if (session == null) {
            return error(401, 2002, "Not logged in", "Unknown or expired session");
        }
        String signature = value(request, "signature");
        if (signature != null && !signature.equals(sign(request, accessKey, session[1]))) {
            return error(401, 2003, "Bad signature", "The request signature does not match");
        }
        return call.run(store.user(session[0]));
    }

    private String sign(RecordedRequest request, String accessKey, String secret) {
        String tonce = value(request, "tonce");
        List<String> parts = new ArrayList<>();
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parts.addAll(pairs(request.getBody().clone().readUtf8()));
        }
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) parts.add(url.queryParameterName(i) + "=" + url.queryParameterValue(i));
        }
        Collections.sort(parts);
        String unsigned = request.getMethod() + "|access-key=" + accessKey + "&tonce=" + tonce + "|"
                + (url == null ? "" : url.encodedPath()) + "|" + String.join("&", parts);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static String accessKey(RecordedRequest request) {
        return value(request, "access-key");
    }

    /** A header, or else a query parameter, of that name. */
    private static String value(RecordedRequest request, String name) {
        String header = request.getHeader(name);
        if (header != null) return header;
        HttpUrl url = request.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    /** The request's parameters: a JSON object body, a form body, and the query (body values win). */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> out = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) out.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        String body = request.getBody().clone().readUtf8();
        String trimmed = body.trim();
        if (trimmed.startsWith("{")) {
            try {
                Map<String, Object> map = GSON.fromJson(trimmed, new TypeToken<Map<String, Object>>() { }.getType());
                for (Map.Entry<String, Object> e : map.entrySet()) {
                    if (e.getValue() != null) out.put(e.getKey(), e.getValue().toString());
                }
            } catch (JsonSyntaxException e) {
                // not JSON after all: read as a form below
            }
        } else if (!trimmed.isEmpty()) {
            for (String pair : pairs(trimmed)) {
                int eq = pair.indexOf('=');
                out.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return out;
    }

    private static List<String> pairs(String form) {
        List<String> out = new ArrayList<>();
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) out.add(URLDecoder.decode(pair, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String baseUrl(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        return url == null ? "" : url.scheme() + "://" + url.host() + ":" + url.port();
    }

    static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json")
                .setBody(GSON.toJson(body));
    }

    static MockResponse error(int status, int code, String title, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("title", title);
        body.put("message", message);
        return json(status, body);
    }
}
