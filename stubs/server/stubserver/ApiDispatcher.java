// Local exchange server (stubs/server): answers the app's HTTP calls (configs, app settings, dashboard, spot and futures market data, login with 2FA, sign-up (app calls and web forms), Google sign-in with account linking, password reset and required password updates, profile, sessions, wallets, deposit addresses and transfer lists, favourites, spot orders, action cards, chat client logouts) from the Store, routes funds, KYC, futures and support chat calls to Funds, Kyc, Futures and Chat, and hands the stream sockets (/stream, /fstream) to their StreamHubs.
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
    private final StreamHub futuresStreams;
    private final Funds funds;
    private final Kyc kyc;
    private final Futures futures;
    private final Chat chat;

    public ApiDispatcher(Store store, StreamHub streams, StreamHub futuresStreams) {
        this.store = store;
        this.streams = streams;
        this.futuresStreams = futuresStreams;
        this.funds = new Funds(store, this);
        this.kyc = new Kyc(store, this, funds);
        this.futures = new Futures(store, this, funds, futuresStreams);
        this.chat = new Chat(store);
        store.setTradeListener(streams::publishTrade);
        store.setUserListener(streams::publishToUser);
    }

    /** The funds calls' state (tests add gifts and pending deposits through it). */
    Funds funds() {
        return funds;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        String method = request.getMethod();
        try {
            String originalHost = request.getHeader("X-Original-Host");
            boolean futuresHost = originalHost != null && originalHost.startsWith("fstream.");
            if (path.equals("/stream") && !futuresHost) {
                // an access key binds the spot socket to the user's streams (orders, wallets, favourites)
                String[] session = store.session(accessKey(request));
                return new MockResponse().withWebSocketUpgrade(streams.newListener(session == null ? null : session[0]));
            }
            if (path.equals("/fstream") || path.equals("/fstream/stream") || path.equals("/stream")) {
                // the futures socket (its own host in the app); an access key binds it to the user's streams
                String[] session = store.session(accessKey(request));
                return new MockResponse().withWebSocketUpgrade(futuresStreams.newListener(session == null ? null : session[0]));
            }
            MockResponse served = funds.route(path, method, request, url);
            if (served == null) served = kyc.route(path, method, request, url);
            if (served == null) served = futures.route(path, method, request, url);
            if (served == null) served = chat.route(path, method, request, url);
            if (served != null) return served;
            switch (path) {
                case "/falcon/api/v1.0/static_configs":
                    return json(200, store.seedSection("staticConfig"));
                case "/falcon/api/v1.0/status_info":
                    return json(200, store.seedSection("statusInfo"));
                case "/app-backend/api/v6.0/app-settings":
                    // AppSettings.init: the settings screen's sections for a signed-in and a signed-out user
                    return json(200, store.seedSection("appSettings"));
                case "/falcon/api/v1.0/dynamic_configs":
                    return json(200, store.dynamicConfig());
                case "/falcon/api/v1.0/crypto_rates":
                    return json(200, store.cryptoRates());
                case "/falcon/api/v1.0/device_settings":
                    return json(200, store.deviceSettings(url.queryParameter("deviceId")));
                case "/wapi/v1/tickers/24hr":
                    return tickers();
                case "/wapi/v1/depth":
                    return depth(url);
                case "/api/v2/st/tickers":
                    return json(200, store.brokerTickers());
                case "/wapi/v1/klines":
                    return klines(url);
                case "/falcon/api/v1.0/login":
                    return login(request);
                case "/exchange-falcon/api/v1.0/login-verify-2fa":
                    return verifyTwoFa(request);
                case "/exchange-falcon/api/v1.0/login-resend-2fa":
                    return resendTwoFa(request);
                case "/falcon/api/v2.0/init-signup":
                    return initSignup(request);
                case "/oauth/v1/auth-token/google":
                    return googleSignIn(request);
                case "/falcon/api/v2.0/thirdparty-login/metadata":
                    return signInMetadata(url);
                case "/falcon/api/v2.0/enable-thirdparty-login":
                    return enableThirdPartyLogin(request);
                case "/auth/api/v2.0/login/reset-password/initiate":
                    return initiatePasswordUpdate(request);
                case "/falcon/api/v1.0/email-approval/confirm":
                    return confirmEmail(request);
                case "/falcon/api/v1.0/email-approval/resend-otp":
                    return resendEmailCode(request);
                case "/falcon/api/v1.0/members/me/preferred_quote_currency":
                    return withUser(request, user -> {
                        String currency = params(request).get("currency");
                        if (!store.setPreferredQuote(user, currency)) {
                            return error(422, 2020, "Not changed", "Not a quote currency: " + currency);
                        }
                        return json(200, user.profile);
                    });
                case "/falcon/api/v1.0/reset-password/initiate":
                    return initiateReset(request);
                case "/exchange-falcon/api/v1.0/reset-password/confirm":
                    return confirmReset(request);
                case "/exchange-falcon/api/v1.0/reset-password/confirm-2fa":
                    return confirmResetTwoFa(request);
                case "/wfapi/v1/members/preference":
                    return withUser(request, user -> {
                        String value = params(request).get("autoTopUp");
                        if (!"true".equals(value) && !"false".equals(value)) {
                            return error(422, 2030, "Not changed", "autoTopUp must be true or false");
                        }
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("autoTopUp", store.setAutoTopUp(user, Boolean.parseBoolean(value)));
                        return json(200, body);
                    });
                case "/login":
                    return "POST".equals(method) ? webLogin(request) : loginPage(url.queryParameter("redirectUrl"), null, null);
                case "/signup":
                    return "POST".equals(method) ? webSignup(request) : signupPage(url.queryParameter("redirectUrl"), null, null);
                case "/exchange-api/api/v2.0/signup":
                    return finishSignup(request);
                case "/oauth/v1/validate_auth_code":
                    return validateAuthCode(request);
                case "/falcon/api/v1.0/logout":
                    return logout(request);
                case "/exchange-falcon/api/v1.0/members/me":
                    return withUser(request, user -> json(200, user.profile));
                case "/exchange-falcon/api/v1.0/members/consent":
                    // GUESSED path, beside members/me: the home popup's answer, {"...": "marketing_communication_consent", "value": bool}
                    return withUser(request, user -> {
                        Map<String, String> body = params(request);
                        String value = body.get("value");
                        if (!body.containsValue("marketing_communication_consent") || !("true".equals(value) || "false".equals(value))) {
                            return error(422, 2040, "Not changed", "A marketing_communication_consent value of true or false is needed");
                        }
                        synchronized (store) {
                            user.profile.put("marketingCommunicationConsentGiven", Boolean.parseBoolean(value));
                        }
                        return json(200, user.profile);
                    });
                case "/api/v2/funds":
                    return withUser(request, user -> {
                        // ResultHandler / WalletsResponseHandler read {"spot": [...], "futures": [...]} (Wallet.init: asset, free, locked)
                        List<Map<String, Object>> futures = new ArrayList<>();
                        for (Map.Entry<String, java.math.BigDecimal> e : funds.futuresWallet(user).entrySet()) {
                            futures.add(new LinkedHashMap<>(Map.of("asset", e.getKey(), "free", e.getValue().toPlainString(), "locked", "0")));
                        }
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("spot", store.wallets(user));
                        body.put("futures", futures);
                        return json(200, body);
                    });
                case "/falcon/api/v1.0/favorite_markets":
                    return withUser(request, user -> json(200, store.favorites(user, url.queryParameter("marketType"))));
                case "/falcon/api/v1.0/favorite_markets/add":
                    return withUser(request, user -> changeFavorite(request, user, true));
                case "/falcon/api/v1.0/favorite_markets/remove":
                    return withUser(request, user -> changeFavorite(request, user, false));
                case "/falcon/api/v1.0/dashboard":
                    return dashboard(request);
                case "/wfapi/v1/tickers/24hr": {
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (String contract : store.futuresContracts()) out.add(store.futuresTickerRest(contract));
                    return json(200, out);
                }
                case "/wfapi/v1/markprices": {
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (String contract : store.futuresContracts()) out.add(store.markPrice(contract));
                    return json(200, out);
                }
                case "/wfapi/v1/depth": {
                    String symbol = url.queryParameter("symbol");
                    if (symbol == null || !store.hasFuturesContract(symbol.toLowerCase(java.util.Locale.ROOT))) {
                        return error(400, 1001, "Invalid symbol", "Unknown contract: " + symbol);
                    }
                    return json(200, store.futuresDepth(symbol.toLowerCase(java.util.Locale.ROOT), limit(url.queryParameter("limit"))));
                }
                case "/wapi/v1/markets/trending":
                    return json(200, store.trending());
                case "/wapi/v1/order":
                    return withUser(request, user -> "DELETE".equals(method) ? cancelOrder(url, user)
                            : "GET".equals(method) ? order(url, user) : placeOrder(request, user));
                case "/wapi/v1/openOrders":
                    return withUser(request, user -> json(200, store.orders(user, url.queryParameter("symbol"), true)));
                case "/wapi/v1/allOrders":
                    return withUser(request, user -> allOrders(url, user));
                case "/falcon/api/v1.0/sessions":
                    return withUser(request, user -> json(200, store.sessionsOf(accessKey(request))));
                case "/api/v3/deposit_address":
                    return withUser(request, user -> {
                        String address = store.depositAddress(user, url.queryParameter("coin"), url.queryParameter("network"));
                        if (address == null) {
                            return error(422, 4001, "No deposits", "Deposits of " + url.queryParameter("coin") + " are not possible");
                        }
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("address", address);
                        // a network that needs a memo (tag) gives the user's own one with the address
                        String memo = funds.depositMemo(user, url.queryParameter("coin"), url.queryParameter("network"));
                        if (memo != null) body.put("memo", memo);
                        return json(200, body);
                    });
                case "/api/v3/deposits":
                case "/api/v3/withdraws":
                    return withUser(request, user -> json(200, store.transfers(user, path.endsWith("deposits"),
                            url.queryParameter("currency"), limit(url.queryParameter("limit")))));
                case "/api/v3/wallet_verification/configs":
                    return withUser(request, user -> json(200, store.seedSection("walletVerificationConfigs")));
                case "/falcon/api/v1.0/helpcenter":
                    return json(200, store.helpCenterPage(url.queryParameter("id"), url.queryParameter("page")));
                case "/api/v2/zendesk/jwt/mobile":
                    return withUser(request, user -> {
                        Map<String, Object> body = new LinkedHashMap<>();
                        body.put("token", store.supportChatToken(user));
                        return json(200, body);
                    });
                case "/sdk/session/logout": {
                    // the chat SDK's logout worker: the chat client's id in a header, who logs out in the JSON body
                    String clientId = request.getHeader("Client-Id");
                    if (!"POST".equals(method) || clientId == null) {
                        return error(400, 1400, "Bad request", "POST with a Client-Id header");
                    }
                    Map<String, String> body = params(request);
                    store.chatLogout(clientId, body.get("userId"), body.get("deviceType"), body.get("fcmToken"));
                    return json(200, new LinkedHashMap<>());
                }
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

    /** The chart's candles (SpotChartBridge: symbol, interval, limit), a plain list the chart page reads. */
    private MockResponse klines(HttpUrl url) {
        String symbol = url.queryParameter("symbol");
        if (symbol == null || !store.hasMarket(symbol.toLowerCase(java.util.Locale.ROOT))) {
            return error(400, 1001, "Invalid symbol", "Unknown market: " + symbol);
        }
        String interval = url.queryParameter("interval");
        if (interval == null || !Store.isInterval(interval)) {
            return error(400, 1003, "Invalid interval", "Unknown interval: " + interval);
        }
        return json(200, store.klines(symbol.toLowerCase(java.util.Locale.ROOT), interval, limit(url.queryParameter("limit"))));
    }

    // ---- dashboard and orders ----

    /** The home items (DashboardItems.init): the seed's list for a logged-in user, else the logged-out one. */
    @SuppressWarnings("unchecked")
    private MockResponse dashboard(RecordedRequest request) {
        Map<String, Object> lists = (Map<String, Object>) store.seedSection("dashboard");
        boolean loggedIn = store.session(accessKey(request)) != null;
        Object items = lists.get(loggedIn ? "loggedIn" : "loggedOut");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items == null ? new ArrayList<>() : items);
        return json(200, body);
    }

    private MockResponse placeOrder(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        try {
            Store.BookOrder order = store.placeOrder(user, p.get("symbol"), p.get("side"), p.getOrDefault("type", "limit"),
                    decimal(p.get("price")), decimal(p.containsKey("quantity") ? p.get("quantity") : p.get("volume")),
                    decimal(p.get("stopPrice")));
            return json(201, order.toJson());
        } catch (Store.OrderRefused e) {
            return error(422, e.code, "Order not placed", e.getMessage());
        } catch (NumberFormatException e) {
            return error(400, 3000, "Order not placed", "price, quantity and stopPrice must be numbers");
        }
    }

    /** One order of the user (the quick buy/sell poll, ConfirmRunnable: orderId). */
    private MockResponse order(HttpUrl url, Store.User user) {
        try {
            Store.BookOrder order = store.order(user, Long.parseLong(String.valueOf(url.queryParameter("orderId"))));
            return order == null ? error(404, 3010, "Order not found", "No such order") : json(200, order.toJson());
        } catch (NumberFormatException e) {
            return error(400, 3012, "Order not found", "orderId must be a number");
        }
    }

    /** The user's orders (OpenOrdersRequest): symbol, states (repeated), orderBy asc|desc, orderId (page start), limit. */
    private MockResponse allOrders(HttpUrl url, Store.User user) {
        Long fromId = null;
        if (url.queryParameter("orderId") != null) {
            try {
                fromId = Long.parseLong(url.queryParameter("orderId"));
            } catch (NumberFormatException e) {
                return error(400, 3012, "Invalid orderId", "orderId must be a number");
            }
        }
        List<String> states = new ArrayList<>();
        for (String value : url.queryParameterValues("states")) {
            if (value != null) states.addAll(java.util.Arrays.asList(value.split(",")));
        }
        return json(200, store.orders(user, url.queryParameter("symbol"), states, "asc".equals(url.queryParameter("orderBy")),
                fromId, limit(url.queryParameter("limit"))));
    }

    private MockResponse cancelOrder(HttpUrl url, Store.User user) {
        try {
            long id = Long.parseLong(String.valueOf(url.queryParameter("orderId")));
            return json(200, store.cancelOrder(user, id, url.queryParameter("symbol")).toJson());
        } catch (NumberFormatException e) {
            return error(400, 3012, "Order not cancelled", "orderId must be a number");
        } catch (Store.OrderRefused e) {
            return error(422, e.code, "Order not cancelled", e.getMessage());
        }
    }

    /** A page size from the query: 50 when absent or not a number, at least 1. */
    static int limit(String value) {
        try {
            return value == null ? 50 : Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return 50;
        }
    }

    static java.math.BigDecimal decimal(String value) {
        return value == null || value.isEmpty() ? null : new java.math.BigDecimal(value);
    }

    // ---- login ----

    private MockResponse login(RecordedRequest request) {
        Map<String, String> body = params(request);
        Store.User user = store.userByEmail(body.get("email"));
        if (user == null || user.password == null || !user.password.equals(body.get("password"))) {
            return error(401, 2001, "Login failed", "The email or password is wrong");
        }
        return loginAnswer(request, user, platform(body));
    }

    /**
     * What a login with the right password answers (LoginResponse): resetPassword {code, reasons} when the user
     * must set a new password first, else 2fa {code, requestUrl, ...} when the user has 2FA, else auth.
     */
    private MockResponse loginAnswer(RecordedRequest request, Store.User user, String platform) {
        Map<String, Object> response = new LinkedHashMap<>();
        if (!user.passwordUpdateReasons.isEmpty()) {
            Map<String, Object> reset = new LinkedHashMap<>();
            reset.put("code", store.startPasswordUpdate(user));
            reset.put("reasons", new ArrayList<>(user.passwordUpdateReasons));
            response.put("resetPassword", reset);
        } else if (user.twoFactor != null && !"Token::None".equals(user.twoFactor)) {
            String verifyUrl = baseUrl(request) + "/exchange-falcon/api/v1.0/login-verify-2fa";
            response.put("2fa", store.startTwoFa(user, verifyUrl));
        } else {
            response.put("auth", store.openSession(user, platform, request.getHeader("User-Agent")));
        }
        return json(200, response);
    }

    // ---- third-party sign-in (Google) ----

    /**
     * The app's Google sign-in code (OnBoardPresenter.authenticateWithGoogle), answered as the web login's return
     * (OnBoardActivity.handleAuthResponse): "login" with a one-time code for validate_auth_code when the account has
     * Google linked, "account-exists" with a link code when the address has an account without it (linked at
     * enable-thirdparty-login after its password), else "signup" with a sign-up code (finished at /signup).
     */
    private MockResponse googleSignIn(RecordedRequest request) {
        Store.ThirdPartyIdentity identity = store.takeGoogleCode(params(request).get("code"));
        if (identity == null) {
            return error(401, 2017, "Google sign-in failed", "This Google sign-in is not valid; try again");
        }
        Store.User user = store.userByEmail(identity.email);
        Map<String, Object> response = new LinkedHashMap<>();
        if (user != null && user.thirdPartyLogins.contains(identity.thirdparty)) {
            response.put("responseType", "login");
            response.put("code", store.issueAuthCode(user));
        } else if (user != null) {
            response.put("responseType", "account-exists");
            response.put("code", store.startLink(identity));
        } else {
            response.put("responseType", "signup");
            response.put("code", store.startThirdPartySignup(identity.email, identity.name, identity.thirdparty));
        }
        return json(200, response);
    }

    /** Who a sign-up or link code is for (AuthMetadata: thirdparty, email, name). */
    private MockResponse signInMetadata(HttpUrl url) {
        Store.ThirdPartyIdentity identity = store.codeMetadata(url.queryParameter("code"));
        if (identity == null) {
            return error(401, 2015, "Sign-up expired", "This sign-up is no longer valid; start again");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("thirdparty", identity.thirdparty);
        response.put("email", identity.email);
        response.put("name", identity.name);
        return json(200, response);
    }

    /** Links a third-party sign-in to the existing account once its password is given; then logs in (LoginResponse). */
    private MockResponse enableThirdPartyLogin(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("code");
        Store.ThirdPartyIdentity identity = store.pendingLink(code);
        if (identity == null) {
            return error(401, 2014, "Login expired", "This login is no longer valid; log in again");
        }
        Store.User user = store.userByEmail(identity.email);
        if (user == null || user.password == null || !user.password.equals(body.get("password"))) {
            return error(401, 2001, "Login failed", "The password is wrong");
        }
        store.finishLink(code);
        return loginAnswer(request, user, platform(body));
    }

    /**
     * The new password a login asked for (its resetPassword code): a code is mailed to confirm it; the answer is the
     * email step (emailOtp), confirmed at email-approval/confirm.
     */
    private MockResponse initiatePasswordUpdate(RecordedRequest request) {
        Map<String, String> body = params(request);
        String password = body.get("password");
        if (password == null || password.length() < 8) {
            return error(422, 2011, "Weak password", "The password needs at least 8 characters");
        }
        Store.User user = store.takePasswordUpdateCode(body.get("code"));
        if (user == null) {
            return error(401, 2014, "Login expired", "This login is no longer valid; log in again");
        }
        Map<String, Object> emailOtp = new LinkedHashMap<>();
        emailOtp.put("code", store.requestPasswordUpdate(user, password));
        emailOtp.put("title", "Verify your email");
        emailOtp.put("message", "Enter the code sent to " + user.profile.get("email"));
        emailOtp.put("success", true);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("emailOtp", emailOtp);
        return json(200, response);
    }

    // ---- web login (the app's WEB auth mode opens /login in a browser tab) ----

    private static final String APP_REDIRECT = "exchange://auth";

    /** The login form; with a 2FA request code it asks for the code instead. */
    private static MockResponse loginPage(String redirectUrl, String twoFaCode, String problem) {
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Log in</title></head><body>");
        if (problem != null) html.append("<p role=\"alert\">").append(escape(problem)).append("</p>");
        html.append("<form method=\"post\" action=\"/login\">");
        if (redirectUrl != null) html.append("<input type=\"hidden\" name=\"redirectUrl\" value=\"").append(escape(redirectUrl)).append("\">");
        if (twoFaCode == null) {
            html.append("<label>Email <input name=\"email\" type=\"email\"></label>")
                .append("<label>Password <input name=\"password\" type=\"password\"></label>");
        } else {
            html.append("<input type=\"hidden\" name=\"code\" value=\"").append(escape(twoFaCode)).append("\">")
                .append("<label>Code from your phone <input name=\"token\" inputmode=\"numeric\"></label>");
        }
        html.append("<button type=\"submit\">Continue</button></form></body></html>");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    /**
     * The web login form's answer: right credentials (and 2FA code, for a user who has one) send the
     * browser back to the app with a one-time code (responseType=login), which the app exchanges at
     * validate_auth_code (OnBoardActivity.handleAuthResponse).
     */
    private MockResponse webLogin(RecordedRequest request) {
        Map<String, String> form = params(request);
        String redirectUrl = form.get("redirectUrl");
        Store.User user;
        if (form.containsKey("code")) {
            Store.PendingTwoFa pending = store.pendingTwoFa(form.get("code"));
            if (pending == null || pending.newPassword != null || pending.action != null) return loginPage(redirectUrl, null, "This login step expired; log in again");
            if (!pending.otp.equals(form.get("token"))) return loginPage(redirectUrl, form.get("code"), "The code is not correct");
            store.finishTwoFa(form.get("code"));
            user = store.user(pending.userSn);
        } else {
            user = store.userByEmail(form.get("email"));
            if (user == null || user.password == null || !user.password.equals(form.get("password"))) {
                return loginPage(redirectUrl, null, "The email or password is wrong");
            }
            if (user.twoFactor != null && !"Token::None".equals(user.twoFactor)) {
                Map<String, Object> twoFa = store.startTwoFa(user, baseUrl(request) + "/login");
                return loginPage(redirectUrl, (String) twoFa.get("code"), null);
            }
        }
        String target = (redirectUrl != null ? redirectUrl : APP_REDIRECT)
                + (redirectUrl != null && redirectUrl.contains("?") ? "&" : "?")
                + "responseType=login&code=" + store.issueAuthCode(user);
        return new MockResponse().setResponseCode(302).setHeader("Location", target);
    }

    /** The sign-up form; with a sign-up request code it asks for the code mailed to the address. */
    private static MockResponse signupPage(String redirectUrl, String signupCode, String problem) {
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\"><title>Sign up</title></head><body>");
        if (problem != null) html.append("<p role=\"alert\">").append(escape(problem)).append("</p>");
        html.append("<form method=\"post\" action=\"/signup\">");
        if (redirectUrl != null) html.append("<input type=\"hidden\" name=\"redirectUrl\" value=\"").append(escape(redirectUrl)).append("\">");
        if (signupCode == null) {
            html.append("<label>Email <input name=\"email\" type=\"email\"></label>")
                .append("<label>Password <input name=\"password\" type=\"password\"></label>");
        } else {
            html.append("<input type=\"hidden\" name=\"requestCode\" value=\"").append(escape(signupCode)).append("\">")
                .append("<label>Code from your email <input name=\"otp\" inputmode=\"numeric\"></label>");
        }
        html.append("<button type=\"submit\">Continue</button></form></body></html>");
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.toString());
    }

    /**
     * The web sign-up form's answer: a new address gets a mailed code; the right code sends the
     * browser back to the app with the sign-up code (responseType=signup), which the app finishes at
     * /exchange-api/api/v2.0/signup (CreateNewAccountActivity).
     */
    private MockResponse webSignup(RecordedRequest request) {
        Map<String, String> form = params(request);
        String redirectUrl = form.get("redirectUrl");
        String requestCode = form.get("requestCode");
        if (requestCode != null) {
            Store.PendingSignup pending = store.pendingSignup(requestCode);
            if (pending == null) return signupPage(redirectUrl, null, "This sign-up expired; start again");
            if (!pending.otp.equals(form.get("otp"))) return signupPage(redirectUrl, requestCode, "The code is not correct");
            store.confirmSignupEmail(requestCode);
            String target = (redirectUrl != null ? redirectUrl : APP_REDIRECT)
                    + (redirectUrl != null && redirectUrl.contains("?") ? "&" : "?")
                    + "responseType=signup&code=" + requestCode;
            return new MockResponse().setResponseCode(302).setHeader("Location", target);
        }
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return signupPage(redirectUrl, null, "Enter a valid email address");
        if (password == null || password.length() < 8) return signupPage(redirectUrl, null, "The password needs at least 8 characters");
        if (store.userByEmail(email) != null) return signupPage(redirectUrl, null, "An account with this email already exists; log in instead");
        return signupPage(redirectUrl, store.startSignup(email, password), null);
    }

    /** The app's end of a web sign-up: terms accepted, the account is made and logged in. */
    private MockResponse finishSignup(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("code");
        if (!store.isSignupConfirmed(code)) {
            return error(401, 2015, "Sign-up expired", "This sign-up is no longer valid; start again");
        }
        if (!"true".equals(body.get("termsOfServiceConsent"))) {
            return error(422, 2016, "Terms not accepted", "The terms of service must be accepted");
        }
        Store.User user = store.finishSignup(code);
        user.profile.put("marketingCommunicationConsentGiven", "true".equals(body.get("marketingCommunicationConsent")));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("auth", store.openSession(user, "android", request.getHeader("User-Agent")));
        return json(200, response);
    }

    /** The web login's one-time code for a session (LoginResponse with auth). */
    private MockResponse validateAuthCode(RecordedRequest request) {
        Map<String, String> body = params(request);
        Store.User user = store.takeAuthCode(body.get("code"));
        if (user == null) {
            return error(401, 2014, "Login expired", "This login is no longer valid; log in again");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("auth", store.openSession(user, "android", request.getHeader("User-Agent")));
        return json(200, response);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private MockResponse verifyTwoFa(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("code");
        Store.PendingTwoFa pending = store.pendingTwoFa(code);
        if (pending == null || pending.newPassword != null || pending.action != null) {
            return error(401, 2008, "Session expired", "This login step is no longer valid; log in again");
        }
        if (!pending.otp.equals(body.get("token"))) {
            return error(422, 2009, "Wrong code", "The code you entered is not correct");
        }
        store.finishTwoFa(code);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("auth", store.openSession(store.user(pending.userSn), platform(body), request.getHeader("User-Agent")));
        return json(200, response);
    }

    /**
     * Forgot password: a reset link and a code are mailed when the address has an account; the answer is the same
     * either way: the email step (emailOtp, ForgotPasswordActivity.submitEmail), whose confirmed code answers
     * response.requestCode, the code for reset-password/confirm.
     */
    private MockResponse initiateReset(RecordedRequest request) {
        String email = params(request).get("emailId");
        if (email == null || email.isEmpty()) {
            return error(422, 2010, "Invalid email", "Enter your email address");
        }
        store.startPasswordReset(email);
        Store.User user = store.userByEmail(email);
        Map<String, Object> emailOtp;
        if (user != null) {
            emailOtp = store.startEmailApproval(user, () -> {
                store.startPasswordReset(email);
                Map<String, Object> reset = new LinkedHashMap<>();
                reset.put("requestCode", store.mailedResetCode(email));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("response", reset);
                return answer;
            });
        } else {
            // a code that leads nowhere, so the answer does not tell whether the address has an account
            emailOtp = new LinkedHashMap<>();
            emailOtp.put("code", store.token(16));
            emailOtp.put("title", "Verify your email");
            emailOtp.put("message", "Enter the code sent to " + email);
            emailOtp.put("success", true);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", "If an account exists for " + email + ", a reset link was sent to it");
        response.put("emailOtp", emailOtp);
        return json(200, response);
    }

    /** The new password for a mailed reset code (LoginResponse): set at once, or after the user's 2FA code. */
    private MockResponse confirmReset(RecordedRequest request) {
        Map<String, String> body = params(request);
        String password = body.get("password");
        if (password == null || password.length() < 8) {
            return error(422, 2011, "Weak password", "The password needs at least 8 characters");
        }
        Store.User user = store.takeResetCode(body.get("code"));
        if (user == null) {
            return error(401, 2013, "Link expired", "This reset link is no longer valid; ask for a new one");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        if (user.twoFactor != null && !"Token::None".equals(user.twoFactor)) {
            Map<String, Object> twoFa = store.startTwoFa(user, baseUrl(request) + "/exchange-falcon/api/v1.0/reset-password/confirm-2fa");
            store.pendingTwoFa((String) twoFa.get("code")).newPassword = password;
            response.put("2fa", twoFa);
        } else {
            store.setPassword(user, password);
        }
        return json(200, response);
    }

    private MockResponse confirmResetTwoFa(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("code");
        Store.PendingTwoFa pending = store.pendingTwoFa(code);
        if (pending == null || pending.newPassword == null) {
            return error(401, 2008, "Session expired", "This reset step is no longer valid; ask for a new link");
        }
        if (!pending.otp.equals(body.get("token"))) {
            return error(422, 2009, "Wrong code", "The code you entered is not correct");
        }
        store.finishTwoFa(code);
        store.setPassword(store.user(pending.userSn), pending.newPassword);
        return json(200, new LinkedHashMap<>());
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

    /**
     * Sign-up with email and password: the answer's "code" is the sign-up code (InitSignUpResponseHandler), which
     * the app's terms screen reads at thirdparty-login/metadata and finishes at /exchange-api/api/v2.0/signup.
     */
    private MockResponse initSignup(RecordedRequest request) {
        Map<String, String> body = params(request);
        String email = body.get("email");
        String password = body.get("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(422, 2010, "Invalid email", "Enter a valid email address");
        }
        if (password == null || password.length() < 8) {
            return error(422, 2011, "Weak password", "The password needs at least 8 characters");
        }
        if (store.userByEmail(email) != null) {
            return error(409, 2012, "Account exists", "An account with this email already exists; log in instead");
        }
        String code = store.startSignup(email, password);
        store.confirmSignupEmail(code);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("code", code);
        return json(200, response);
    }

    /**
     * The emailed code of a sign-up or of a login's password update: right, the account is made (or its new
     * password set) and logged in (EmailOtpResponse); of an email approval (a withdrawal, a forgotten password):
     * right, its step runs and answers.
     */
    private MockResponse confirmEmail(RecordedRequest request) {
        Map<String, String> body = params(request);
        String code = body.get("requestCode");
        Store.PendingEmailApproval approval = store.emailApproval(code);
        if (approval != null) {
            if (!approval.otp.equals(body.get("otp"))) {
                return error(422, 2009, "Wrong code", "The code you entered is not correct");
            }
            store.finishEmailApproval(code);
            Object result = approval.action.get();
            return result instanceof MockResponse ? (MockResponse) result : json(200, result);
        }
        Store.PendingPasswordUpdate update = store.pendingPasswordUpdate(code);
        if (update != null) {
            if (!update.otp.equals(body.get("otp"))) {
                return error(422, 2009, "Wrong code", "The code you entered is not correct");
            }
            Store.User user = store.finishPasswordUpdate(code);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("auth", store.openSession(user, platform(body), request.getHeader("User-Agent")));
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("successTitle", "Password updated");
            response.put("successMessage", "Your new password is set");
            response.put("response", login);
            return json(200, response);
        }
        Store.PendingSignup pending = store.pendingSignup(code);
        if (pending == null) {
            return error(401, 2008, "Session expired", "This sign-up step is no longer valid; start again");
        }
        if (!pending.otp.equals(body.get("otp"))) {
            return error(422, 2009, "Wrong code", "The code you entered is not correct");
        }
        Store.User user = store.finishSignup(code);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("auth", store.openSession(user, platform(body), request.getHeader("User-Agent")));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("successTitle", "Email verified");
        response.put("successMessage", "Your account is ready");
        response.put("response", login);
        return json(200, response);
    }

    private MockResponse resendEmailCode(RecordedRequest request) {
        String code = params(request).get("code");
        if (!store.resendPasswordUpdateCode(code) && !store.resendSignupCode(code) && !store.resendEmailApproval(code)) {
            return error(401, 2008, "Session expired", "This sign-up step is no longer valid; start again");
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("message", "The code was sent again");
        return json(200, response);
    }

    private MockResponse logout(RecordedRequest request) {
        String accessKey = accessKey(request);
        if (store.session(accessKey) == null) {
            return error(401, 2002, "Not logged in", "Unknown or expired session");
        }
        Map<String, String> body = params(request);
        String sessionId = body.get("sessionId");
        if (!store.closeSessions(accessKey, body.get("scope"), sessionId == null ? -1 : (long) Double.parseDouble(sessionId))) {
            return error(404, 2004, "No such session", "That session is not open");
        }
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

    interface UserCall {
        MockResponse run(Store.User user);
    }

    /** Runs call for the session's user; an unknown key or a wrong signature is refused with 401. */
    MockResponse withUser(RecordedRequest request, UserCall call) {
        String accessKey = accessKey(request);
        String[] session = store.session(accessKey);
        if (session == null) {
            return error(401, 2002, "Not logged in", "Unknown or expired session");
        }
        String signature = value(request, "signature");
        if (signature != null && !signature.equals(sign(request, accessKey, session[1]))) {
            return error(401, 2003, "Bad signature", "The request signature does not match");
        }
        store.touchSession(accessKey);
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

    /** The client's platform as the login bodies send it ("platform[label]" or "platform"). */
    private static String platform(Map<String, String> body) {
        String platform = body.get("platform[label]");
        return platform != null ? platform : body.get("platform");
    }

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
    static Map<String, String> params(RecordedRequest request) {
        Map<String, String> out = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (int i = 0; i < url.querySize(); i++) out.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        String body = request.getBody().clone().readUtf8();
        String trimmed = body.trim();
        String contentType = request.getHeader("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data") && contentType.contains("boundary=")) {
            // the plain fields of a multipart body (files are left to their handlers)
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0 || part.substring(0, headerEnd).contains("filename=")) continue;
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
                String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
                // a part the app's JSON converter wrote (a retrofit @PartMap String) is a JSON string literal
                if (part.substring(0, headerEnd).contains("application/json") && value.startsWith("\"")) value = GSON.fromJson(value, String.class);
                if (name.find()) out.put(name.group(1), value);
            }
            return out;
        }
        if (trimmed.startsWith("{")) {
            try {
                Map<String, Object> map = GSON.fromJson(trimmed, new TypeToken<Map<String, Object>>() { }.getType());
                for (Map.Entry<String, Object> e : map.entrySet()) {
                    if (e.getValue() != null) out.put(e.getKey(), e.getValue().toString());
                    // Gson reads every JSON number as a double: a whole number (an id such as providerId 3) keeps its form "3"
                    if (e.getValue() instanceof Double && (Double) e.getValue() == Math.rint((Double) e.getValue())) {
                        out.put(e.getKey(), java.math.BigDecimal.valueOf((Double) e.getValue()).toBigInteger().toString());
                    }
                    if (e.getValue() instanceof Map) {
                        // a nested object (platform {label}) also as its form names (platform[label])
                        for (Map.Entry<?, ?> inner : ((Map<?, ?>) e.getValue()).entrySet()) {
                            if (inner.getValue() != null) out.put(e.getKey() + "[" + inner.getKey() + "]", inner.getValue().toString());
                        }
                    }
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

    static List<String> pairs(String form) {
        List<String> out = new ArrayList<>();
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) out.add(URLDecoder.decode(pair, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String baseUrl(RecordedRequest request) {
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
