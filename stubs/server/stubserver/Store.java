// Local exchange server (stubs/server): the in-memory state (currencies, markets and their order books with matching, users, sessions, 2FA, sign-up, third-party link, password-update and email-approval codes, wallets, favourites, orders, fills for klines and trade snapshots, quick buy/sell tickers, chat client logouts; order, wallet and favourite changes handed to the user streams), seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All state of the server. Every method is synchronized: the HTTP dispatcher and the stream hub share it. */
public final class Store {

    /** A resting order in a market's book. */
    public static final class BookOrder {
        public final long id;
        public final String owner;
        public final String market;
        public final String side;
        public final BigDecimal price;
        public BigDecimal remaining;
        public String type = "limit";
        public BigDecimal volume;
        public BigDecimal stopPrice;
        /** idle (stop not reached), wait (in the book), done (filled), cancel */
        public String status = "wait";
        public final long createdTime = System.currentTimeMillis();

        BookOrder(long id, String owner, String market, String side, BigDecimal price, BigDecimal volume) {
            this.id = id;
            this.owner = owner;
            this.market = market;
            this.side = side;
            this.price = price;
            this.remaining = volume;
            this.volume = volume;
        }

        /** The order as Order.init reads it. */
        public Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("symbol", market);
            m.put("side", side);
            m.put("type", type);
            m.put("origQty", volume.toPlainString());
            m.put("executedQty", volume.subtract(remaining).toPlainString());
            m.put("price", price.toPlainString());
            if (stopPrice != null) m.put("stopPrice", stopPrice.toPlainString());
            m.put("status", status);
            m.put("createdTime", createdTime);
            return m;
        }

        /** The order in the user stream's short keys (Order.initWithSocketData, stream "orderUpdate"). */
        public Map<String, Object> toStream() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("E", System.currentTimeMillis());
            m.put("i", id);
            m.put("s", market);
            m.put("S", side);
            m.put("o", type);
            m.put("V", volume.toPlainString());
            m.put("z", volume.subtract(remaining).toPlainString());
            m.put("p", price.toPlainString());
            if (stopPrice != null) m.put("P", stopPrice.toPlainString());
            m.put("X", status);
            m.put("O", createdTime);
            return m;
        }
    }

    /** Why an order was refused (the dispatcher turns it into an error answer). */
    public static final class OrderRefused extends Exception {
        public final int code;

        OrderRefused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A fill: price, volume, the taker's side, for the market's trade stream. */
    public interface TradeListener {
        void traded(String market, Map<String, Object> trade);
    }

    /** A change of a user's state for that user's streams (orderUpdate, outboundAccountPosition, favoriteMarketsUpdate). */
    public interface UserListener {
        void changed(String userSn, String stream, Object data);
    }

    /** A spot market's 24h figures, moved by the trades the server fills. */
    public static final class Ticker {
        public final String base;
        public final String quote;
        public BigDecimal open;
        public BigDecimal high;
        public BigDecimal low;
        public BigDecimal last;
        public BigDecimal volume = BigDecimal.ZERO;

        Ticker(String base, String quote, BigDecimal open) {
            this.base = base;
            this.quote = quote;
            this.open = open;
            this.high = open;
            this.low = open;
            this.last = open;
        }
    }

    /** A user of the exchange and what belongs to them. */
    public static final class User {
        public final Map<String, Object> profile = new LinkedHashMap<>();
        public String password;
        public String twoFactor;
        public final Map<String, BigDecimal> free = new LinkedHashMap<>();
        public final Map<String, BigDecimal> locked = new LinkedHashMap<>();
        public final List<Map<String, Object>> favorites = new ArrayList<>();
        public final List<Map<String, Object>> deposits = new ArrayList<>();
        public final List<Map<String, Object>> withdrawals = new ArrayList<>();
        /** "coin/network" -> the deposit address given to this user */
        public final Map<String, String> depositAddresses = new LinkedHashMap<>();
        /** third-party sign-ins linked to the account ("google") */
        public final java.util.Set<String> thirdPartyLogins = new java.util.LinkedHashSet<>();
        /** reasons the next login must set a new password first (empty: none) */
        public final List<String> passwordUpdateReasons = new ArrayList<>();

        public String sn() {
            return (String) profile.get("sn");
        }
    }

    /** A pending second step of a login: the code sent to the user and who it is for. */
    public static final class PendingTwoFa {
        public final String userSn;
        public final String otp;
        /** For a password reset: the password to set once the code is right; null for a login. */
        public String newPassword;
        /** For a funds or KYC step confirmed by the code: what it does once the code is right (its answer); null otherwise. */
        public java.util.function.Supplier<Object> action;

        PendingTwoFa(String userSn, String otp) {
            this.userSn = userSn;
            this.otp = otp;
        }
    }

    /** reset code (mailed as a link) -> user sn */
    private final Map<String, String> resetCodes = new HashMap<>();
    /** email -> the last reset code mailed there (what the mailbox holds; tests read it) */
    private final Map<String, String> mailedResetCodes = new HashMap<>();

    /** Mails a reset code when the address has an account; nothing happens otherwise. */
    public synchronized void startPasswordReset(String email) {
        User user = userByEmail(email);
        if (user == null) return;
        String code = token(24);
        resetCodes.put(code, user.sn());
        mailedResetCodes.put(email.toLowerCase(java.util.Locale.ROOT), code);
    }

    public synchronized String mailedResetCode(String email) {
        return mailedResetCodes.get(email.toLowerCase(java.util.Locale.ROOT));
    }

    /** The user a reset code is for (the code is used up), or null for an unknown code. */
    public synchronized User takeResetCode(String code) {
        String sn = code == null ? null : resetCodes.remove(code);
        return sn == null ? null : usersBySn.get(sn);
    }

    public synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    private static final Gson GSON = new Gson();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> seed;
    private final Map<String, Ticker> tickers = new LinkedHashMap<>();
    private final Map<String, List<BookOrder>> books = new LinkedHashMap<>();
    private final Map<String, Ticker> futuresTickers = new LinkedHashMap<>();
    private final Map<String, List<BookOrder>> futuresBooks = new LinkedHashMap<>();
    private final Map<String, User> usersBySn = new LinkedHashMap<>();
    /** access key -> [user sn, secret key] */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** 2FA request code -> pending step */
    private final Map<String, PendingTwoFa> pendingTwoFa = new HashMap<>();
    private long nextOrderId = 1;
    /** orders of users by id (book orders of the market maker are not listed) */
    private final Map<Long, BookOrder> userOrders = new LinkedHashMap<>();
    private TradeListener tradeListener;
    private UserListener userListener;
    private long nextTradeId = 1;
    /** market -> its fills, oldest first: [time ms, price, quantity] (trade stream snapshots and klines) */
    private final Map<String, List<Object[]>> tradeHistory = new HashMap<>();
    /** orders changed by the running call, pushed on orderUpdate when it ends */
    private final java.util.Set<BookOrder> touched = new java.util.LinkedHashSet<>();

    @SuppressWarnings("unchecked")
    public Store(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        seed = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> openPrices = (Map<String, Object>) seed.get("openPrices");
        for (Map<String, Object> market : list("spotMarkets")) {
            String base = (String) market.get("baseAsset");
            String quote = (String) market.get("quoteAsset");
            Object open = openPrices == null ? null : openPrices.get(base + quote);
            tickers.put(base + quote, new Ticker(base, quote, open == null ? BigDecimal.ZERO : new BigDecimal(open.toString())));
            books.put(base + quote, new ArrayList<>());
        }
        for (Map<String, Object> entry : list("book")) {
            String market = (String) entry.get("market");
            List<BookOrder> book = books.get(market);
            if (book != null) {
                book.add(new BookOrder(nextOrderId++, "market-maker", market, (String) entry.get("side"),
                        new BigDecimal((String) entry.get("price")), new BigDecimal((String) entry.get("volume"))));
            }
        }
        Map<String, Object> futuresOpen = (Map<String, Object>) seed.get("futuresOpenPrices");
        for (Map<String, Object> contract : list("futuresContracts")) {
            String base = (String) contract.get("baseAsset");
            String quote = (String) contract.get("quoteAsset");
            Object open = futuresOpen == null ? null : futuresOpen.get(base + quote);
            futuresTickers.put(base + quote, new Ticker(base, quote, open == null ? BigDecimal.ZERO : new BigDecimal(open.toString())));
            futuresBooks.put(base + quote, new ArrayList<>());
        }
        for (Map<String, Object> entry : list("futuresBook")) {
            List<BookOrder> book = futuresBooks.get((String) entry.get("contract"));
            if (book != null) {
                book.add(new BookOrder(nextOrderId++, "market-maker", (String) entry.get("contract"), (String) entry.get("side"),
                        new BigDecimal((String) entry.get("price")), new BigDecimal((String) entry.get("volume"))));
            }
        }
        for (Map<String, Object> entry : list("users")) {
            User user = new User();
            for (Map.Entry<String, Object> field : entry.entrySet()) {
                switch (field.getKey()) {
                    case "password": user.password = (String) field.getValue(); break;
                    case "twoFactor": user.twoFactor = (String) field.getValue(); break;
                    case "thirdPartyLogins": user.thirdPartyLogins.addAll((List<String>) field.getValue()); break;
                    case "passwordUpdateReasons": user.passwordUpdateReasons.addAll((List<String>) field.getValue()); break;
                    case "wallets":
                        for (Map.Entry<String, Object> w : ((Map<String, Object>) field.getValue()).entrySet()) {
                            user.free.put(w.getKey(), new BigDecimal(w.getValue().toString()));
                        }
                        break;
                    case "favorites": user.favorites.addAll((List<Map<String, Object>>) field.getValue()); break;
                    case "deposits": user.deposits.addAll((List<Map<String, Object>>) field.getValue()); break;
                    case "withdrawals": user.withdrawals.addAll((List<Map<String, Object>>) field.getValue()); break;
                    default: user.profile.put(field.getKey(), field.getValue());
                }
            }
            usersBySn.put(user.sn(), user);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        Object value = seed.get(key);
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    // ---- configs ----

    /** The markets and currencies config (DynamicConfig.init reads it). */
    public synchronized Map<String, Object> dynamicConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("currencyIconURL", seed.get("currencyIconURL"));
        config.put("currencies", seed.get("currencies"));
        config.put("spotFees", seed.get("spotFees"));
        config.put("spotMarkets", seed.get("spotMarkets"));
        config.put("p2pMarkets", seed.get("p2pMarkets"));
        config.put("futuresMarginCurrencies", seed.get("futuresMarginCurrencies"));
        config.put("futuresContractCategories", seed.get("futuresContractCategories"));
        config.put("futuresContracts", seed.get("futuresContracts"));
        return config;
    }

    /** device ids handed out by device_settings */
    private final java.util.Set<String> deviceIds = new java.util.HashSet<>();

    /**
     * A device's settings (DeviceFlags.init): its id (a new one for an unknown or missing id) and the
     * seed's feature flags.
     */
    public synchronized Map<String, Object> deviceSettings(String deviceId) {
        String id = deviceId != null && deviceIds.contains(deviceId) ? deviceId : "device-" + token(20);
        deviceIds.add(id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("deviceId", id);
        body.put("flags", seedSection("deviceFlags"));
        return body;
    }

    /** Whether a currency of that code (its "type") is listed. */
    public synchronized boolean hasCurrency(String code) {
        for (Map<String, Object> c : list("currencies")) {
            if (c.get("type").equals(code)) return true;
        }
        return false;
    }

    /** One page of the help centre (HelpCenterPageCallback: {"items": [...]}): the section of that id, else the top page; later pages are empty. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> helpCenterPage(String id, String page) {
        Object items = ((Map<String, Object>) seedSection("helpCenter")).get(id == null ? "0" : id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", items == null || (page != null && !"1".equals(page)) ? new ArrayList<>() : items);
        return body;
    }

    /** support chat tokens handed out (jwt -> user sn) */
    public final Map<String, String> supportChatTokens = new HashMap<>();

    /** A new support chat sign-in token (JWT) for the user. */
    public synchronized String supportChatToken(User user) {
        String jwt = "chat." + token(32);
        supportChatTokens.put(jwt, user.sn());
        return jwt;
    }

    /** chat client logouts received ({clientId, userId, deviceType, fcmToken}) */
    private final List<Map<String, String>> chatLogouts = new ArrayList<>();

    /** Records a user's device logging out of a chat client: it gets no more of that client's pushes. */
    public synchronized void chatLogout(String clientId, String userId, String deviceType, String fcmToken) {
        Map<String, String> logout = new LinkedHashMap<>();
        logout.put("clientId", clientId);
        logout.put("userId", userId);
        logout.put("deviceType", deviceType);
        logout.put("fcmToken", fcmToken);
        chatLogouts.add(logout);
    }

    public synchronized List<Map<String, String>> chatLogouts() {
        return new ArrayList<>(chatLogouts);
    }

    /** support chat sessions opened by a chat login (session token -> user sn) */
    public final Map<String, String> supportChatSessions = new HashMap<>();
    /** support chat conversations by user sn: {id, metadata {}, messages [{id, authorId, role, name, text, received, clientId}]} */
    public final Map<String, Map<String, Object>> supportChats = new LinkedHashMap<>();

    /** The user's support conversation, created empty on first use. */
    public synchronized Map<String, Object> supportChat(String userSn) {
        return supportChats.computeIfAbsent(userSn, sn -> {
            Map<String, Object> conversation = new LinkedHashMap<>();
            conversation.put("id", "conv-" + token(12));
            conversation.put("metadata", new LinkedHashMap<String, Object>());
            conversation.put("messages", new ArrayList<Map<String, Object>>());
            return conversation;
        });
    }

    /** Adds a message to the user's support conversation: from the user ("user") or, as a test does, an agent ("agent"). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> addSupportChatMessage(String userSn, String role, String name, String text, String clientId) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", "msg-" + token(12));
        message.put("authorId", "user".equals(role) ? userSn : role + "-" + name);
        message.put("role", role);
        message.put("name", name);
        message.put("text", text);
        message.put("received", System.currentTimeMillis());
        if (clientId != null) message.put("clientId", clientId);
        ((List<Map<String, Object>>) supportChat(userSn).get("messages")).add(message);
        return message;
    }

    public synchronized Object seedSection(String key) {
        Object value = seed.get(key);
        return value == null ? new LinkedHashMap<>() : value;
    }

    // ---- market data ----

    public synchronized boolean hasMarket(String market) {
        return tickers.containsKey(market);
    }

    public synchronized List<String> markets() {
        return new ArrayList<>(tickers.keySet());
    }

    /**
     * The exchange rates the app converts balances with (CryptoRates): for each currency a spot
     * market trades, its last price in each quote it trades against; the app inverts a rate itself.
     */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> cryptoRates() {
        Map<String, Object> rates = new LinkedHashMap<>();
        for (Ticker t : tickers.values()) {
            Map<String, Object> of = (Map<String, Object>) rates.computeIfAbsent(t.base, k -> new LinkedHashMap<String, Object>());
            of.put(t.quote, t.last.toPlainString());
        }
        return rates;
    }

    /** The 24h ticker of one market as the REST list carries it (MarketExchange.init). */
    public synchronized Map<String, Object> tickerRest(String market) {
        return tickerRest(tickers, books, market);
    }

    /** A futures contract's 24h ticker (FuturesExchange.init reads the same keys as the spot list). */
    public synchronized Map<String, Object> futuresTickerRest(String contract) {
        return tickerRest(futuresTickers, futuresBooks, contract);
    }

    public synchronized List<String> futuresContracts() {
        return new ArrayList<>(futuresTickers.keySet());
    }

    public synchronized boolean hasFuturesContract(String contract) {
        return futuresTickers.containsKey(contract);
    }

    /** A contract's mark price: the middle of the best bid and ask, or the last price when a side is empty. */
    public synchronized Map<String, Object> markPrice(String contract) {
        BigDecimal bid = new BigDecimal(bestPrice(futuresBooks, contract, "buy"));
        BigDecimal ask = new BigDecimal(bestPrice(futuresBooks, contract, "sell"));
        BigDecimal mark = bid.signum() > 0 && ask.signum() > 0
                ? bid.add(ask).divide(BigDecimal.valueOf(2), 8, RoundingMode.HALF_UP).stripTrailingZeros()
                : futuresTickers.get(contract).last;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", contract);
        m.put("marketPrice", mark.toPlainString());
        return m;
    }

    public synchronized Map<String, Object> futuresDepth(String contract, int limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asks", levels(futuresBooks, contract, "sell", limit));
        m.put("bids", levels(futuresBooks, contract, "buy", limit));
        return m;
    }

    private Map<String, Object> tickerRest(Map<String, Ticker> tickers, Map<String, List<BookOrder>> books, String market) {
        Ticker t = tickers.get(market);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("baseAsset", t.base);
        m.put("quoteAsset", t.quote);
        m.put("openPrice", t.open.toPlainString());
        m.put("highPrice", t.high.toPlainString());
        m.put("lowPrice", t.low.toPlainString());
        m.put("lastPrice", t.last.toPlainString());
        m.put("volume", t.volume.toPlainString());
        m.put("bidPrice", bestPrice(books, market, "buy"));
        m.put("askPrice", bestPrice(books, market, "sell"));
        return m;
    }

    /** The same ticker in the stream's short keys (MarketExchange.exchangeWithSocketData). */
    public synchronized Map<String, Object> tickerStream(String market) {
        Map<String, Object> rest = tickerRest(market);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("s", market);
        m.put("u", rest.get("baseAsset"));
        m.put("U", rest.get("quoteAsset"));
        m.put("o", rest.get("openPrice"));
        m.put("h", rest.get("highPrice"));
        m.put("l", rest.get("lowPrice"));
        m.put("c", rest.get("lastPrice"));
        m.put("q", rest.get("volume"));
        m.put("b", rest.get("bidPrice"));
        m.put("a", rest.get("askPrice"));
        return m;
    }

    /** A futures contract's ticker in the stream's short keys (as the spot one). */
    public synchronized Map<String, Object> futuresTickerStream(String contract) {
        Map<String, Object> rest = futuresTickerRest(contract);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("s", contract);
        m.put("u", rest.get("baseAsset"));
        m.put("U", rest.get("quoteAsset"));
        m.put("o", rest.get("openPrice"));
        m.put("h", rest.get("highPrice"));
        m.put("l", rest.get("lowPrice"));
        m.put("c", rest.get("lastPrice"));
        m.put("q", rest.get("volume"));
        m.put("b", rest.get("bidPrice"));
        m.put("a", rest.get("askPrice"));
        return m;
    }

    /** The seed's config of a futures contract (baseAsset+quoteAsset), or null. */
    public synchronized Map<String, Object> futuresContract(String contract) {
        for (Map<String, Object> c : list("futuresContracts")) {
            if (contract.equals((String) c.get("baseAsset") + c.get("quoteAsset"))) return c;
        }
        return null;
    }

    public synchronized BigDecimal futuresLast(String contract) {
        return futuresTickers.get(contract).last;
    }

    /**
     * Takes up to qty from the futures book against a taker on side, at prices no worse than limit
     * (null: any price), best price first; the book's orders shrink and the contract's ticker moves.
     * Answers the fills as [price, quantity].
     */
    public synchronized List<BigDecimal[]> takeFutures(String contract, String side, BigDecimal limit, BigDecimal qty) {
        List<BigDecimal[]> fills = new ArrayList<>();
        List<BookOrder> book = futuresBooks.get(contract);
        String other = "buy".equals(side) ? "sell" : "buy";
        BigDecimal left = qty;
        while (left.signum() > 0) {
            BookOrder best = null;
            for (BookOrder o : book) {
                if (!o.side.equals(other)) continue;
                if (limit != null && ("buy".equals(side) ? o.price.compareTo(limit) > 0 : o.price.compareTo(limit) < 0)) continue;
                if (best == null || ("buy".equals(side) ? o.price.compareTo(best.price) < 0 : o.price.compareTo(best.price) > 0)) best = o;
            }
            if (best == null) break;
            BigDecimal q = left.min(best.remaining);
            best.remaining = best.remaining.subtract(q);
            if (best.remaining.signum() == 0) book.remove(best);
            left = left.subtract(q);
            fills.add(new BigDecimal[] { best.price, q });
            Ticker t = futuresTickers.get(contract);
            t.last = best.price;
            if (best.price.compareTo(t.high) > 0) t.high = best.price;
            if (best.price.compareTo(t.low) < 0) t.low = best.price;
            t.volume = t.volume.add(q);
        }
        return fills;
    }

    private String bestPrice(Map<String, List<BookOrder>> books, String market, String side) {
        BookOrder best = null;
        for (BookOrder o : books.get(market)) {
            if (!o.side.equals(side)) continue;
            if (best == null || ("buy".equals(side) ? o.price.compareTo(best.price) > 0 : o.price.compareTo(best.price) < 0)) {
                best = o;
            }
        }
        return best == null ? "0" : best.price.toPlainString();
    }

    /** The markets by traded volume of the day (in the quote currency), most traded first. */
    public synchronized List<Map<String, Object>> trending() {
        List<Ticker> all = new ArrayList<>(tickers.values());
        all.sort((x, y) -> y.volume.multiply(y.last).compareTo(x.volume.multiply(x.last)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ticker t : all) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("baseAsset", t.base);
            m.put("quoteAsset", t.quote);
            out.add(m);
        }
        return out;
    }

    /** The book of a market, price levels summed: asks low to high, bids high to low, at most limit each. */
    public synchronized Map<String, Object> depth(String market, int limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asks", levels(books, market, "sell", limit));
        m.put("bids", levels(books, market, "buy", limit));
        return m;
    }

    /** The same book as the depth streams carry it (OrderBook / FuturesOrderBook.initWithSocketData): a, b, s. */
    public synchronized Map<String, Object> depthStream(String market, int limit, boolean futures) {
        Map<String, List<BookOrder>> from = futures ? futuresBooks : books;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("E", System.currentTimeMillis());
        m.put("s", market);
        m.put("a", levels(from, market, "sell", limit));
        m.put("b", levels(from, market, "buy", limit));
        return m;
    }

    /**
     * The quick buy/sell markets (BrokerExchange.init): the spot markets whose config has a
     * "brokerMarket" that is not hidden. bestBuy is the price a buy fills at (the lowest ask),
     * maxBuy the highest ask in the book; bestSell the highest bid, maxSell the lowest bid.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> brokerTickers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> config : list("spotMarkets")) {
            Map<String, Object> broker = (Map<String, Object>) config.get("brokerMarket");
            if (broker == null || Boolean.TRUE.equals(broker.get("isHidden"))) continue;
            String market = (String) config.get("baseAsset") + config.get("quoteAsset");
            Ticker t = tickers.get(market);
            List<List<String>> asks = levels(books, market, "sell", Integer.MAX_VALUE);
            List<List<String>> bids = levels(books, market, "buy", Integer.MAX_VALUE);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("baseUnit", t.base);
            m.put("quoteUnit", t.quote);
            m.put("type", "SPOT_BROKER");
            m.put("bestBuy", asks.isEmpty() ? "0" : asks.get(0).get(0));
            m.put("maxBuy", asks.isEmpty() ? "0" : asks.get(asks.size() - 1).get(0));
            m.put("bestSell", bids.isEmpty() ? "0" : bids.get(0).get(0));
            m.put("maxSell", bids.isEmpty() ? "0" : bids.get(bids.size() - 1).get(0));
            m.put("open", t.open.toPlainString());
            m.put("last", t.last.toPlainString());
            m.put("volume", t.volume.toPlainString());
            m.put("at", System.currentTimeMillis() / 1000);
            out.add(m);
        }
        return out;
    }

    /** Kline interval codes (GetBars.toIntervalCode) and their length in ms. */
    private static final Map<String, Long> INTERVALS = new LinkedHashMap<>();

    static {
        long minute = 60_000L;
        INTERVALS.put("1m", minute);
        INTERVALS.put("5m", 5 * minute);
        INTERVALS.put("15m", 15 * minute);
        INTERVALS.put("30m", 30 * minute);
        INTERVALS.put("1h", 60 * minute);
        INTERVALS.put("2h", 120 * minute);
        INTERVALS.put("4h", 240 * minute);
        INTERVALS.put("6h", 360 * minute);
        INTERVALS.put("12h", 720 * minute);
        INTERVALS.put("1d", 1440 * minute);
        INTERVALS.put("1w", 10080 * minute);
    }

    public static boolean isInterval(String interval) {
        return INTERVALS.containsKey(interval);
    }

    /**
     * A market's candles of one interval, oldest first, the last limit of them, each
     * [open time ms, open, high, low, close, volume, close time ms], built from the market's fills;
     * with no fill yet, the current interval's one candle from the day's ticker.
     */
    public synchronized List<List<Object>> klines(String market, String interval, int limit) {
        long length = INTERVALS.get(interval);
        List<List<Object>> out = new ArrayList<>();
        List<Object[]> fills = tradeHistory.getOrDefault(market, new ArrayList<>());
        if (fills.isEmpty()) {
            Ticker t = tickers.get(market);
            long start = System.currentTimeMillis() / length * length;
            out.add(candle(start, length, t.open, t.high, t.low, t.last, t.volume));
            return out;
        }
        long start = -1;
        BigDecimal open = null, high = null, low = null, close = null, volume = BigDecimal.ZERO;
        for (Object[] fill : fills) {
            long bucket = (Long) fill[0] / length * length;
            BigDecimal price = (BigDecimal) fill[1];
            if (bucket != start) {
                if (start >= 0) out.add(candle(start, length, open, high, low, close, volume));
                start = bucket;
                open = price;
                high = price;
                low = price;
                volume = BigDecimal.ZERO;
            }
            high = high.max(price);
            low = low.min(price);
            close = price;
            volume = volume.add((BigDecimal) fill[2]);
        }
        out.add(candle(start, length, open, high, low, close, volume));
        return out.size() > limit ? new ArrayList<>(out.subList(out.size() - limit, out.size())) : out;
    }

    private static List<Object> candle(long start, long length, BigDecimal open, BigDecimal high, BigDecimal low,
                                       BigDecimal close, BigDecimal volume) {
        List<Object> c = new ArrayList<>();
        c.add(start);
        c.add(open.toPlainString());
        c.add(high.toPlainString());
        c.add(low.toPlainString());
        c.add(close.toPlainString());
        c.add(volume.toPlainString());
        c.add(start + length - 1);
        return c;
    }

    /** A market's last fills as the "@trades" stream carries them (Trade.initWithSocketData), oldest first. */
    public synchronized List<Map<String, Object>> recentTrades(String market, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object[]> fills = tradeHistory.getOrDefault(market, new ArrayList<>());
        for (Object[] fill : fills.subList(Math.max(0, fills.size() - limit), fills.size())) {
            out.add(tradeJson(market, (Long) fill[3], (Long) fill[0], (BigDecimal) fill[1], (BigDecimal) fill[2], (String) fill[4]));
        }
        return out;
    }

    private static Map<String, Object> tradeJson(String market, long id, long time, BigDecimal price, BigDecimal qty, String takerSide) {
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("t", id);
        trade.put("s", market);
        trade.put("p", price.toPlainString());
        trade.put("q", qty.toPlainString());
        trade.put("S", takerSide);
        trade.put("E", time);
        return trade;
    }

    private List<List<String>> levels(Map<String, List<BookOrder>> books, String market, String side, int limit) {
        Map<BigDecimal, BigDecimal> sums = new java.util.TreeMap<>("buy".equals(side)
                ? Comparator.<BigDecimal>reverseOrder() : Comparator.<BigDecimal>naturalOrder());
        for (BookOrder o : books.get(market)) {
            if (o.side.equals(side)) sums.merge(o.price, o.remaining, BigDecimal::add);
        }
        List<List<String>> out = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : sums.entrySet()) {
            if (out.size() >= limit) break;
            List<String> level = new ArrayList<>();
            level.add(e.getKey().toPlainString());
            level.add(e.getValue().toPlainString());
            out.add(level);
        }
        return out;
    }

    // ---- users and sessions ----

    public synchronized User userByEmail(String email) {
        for (User u : usersBySn.values()) {
            if (email != null && email.equalsIgnoreCase((String) u.profile.get("email"))) return u;
        }
        return null;
    }

    /** What the sessions screen shows of a session (DeviceSessionInfo.init). */
    private final Map<String, Map<String, Object>> sessionInfo = new HashMap<>();
    private long nextSessionId = 1;

    /** A new session for the user without device details. */
    public synchronized Map<String, Object> openSession(User user) {
        return openSession(user, null, null);
    }

    /**
     * A new session for the user: its access and secret keys (the app's Auth). platform ("android",
     * "ios", "web") and deviceName (the client's User-Agent) are kept for the sessions list.
     */
    public synchronized Map<String, Object> openSession(User user, String platform, String deviceName) {
        String accessKey = token(20);
        String secretKey = token(40);
        sessions.put(accessKey, new String[]{user.sn(), secretKey});
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", (double) nextSessionId++);
        if (platform != null) info.put("platform", platform);
        if (deviceName != null) info.put("deviceName", deviceName);
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        info.put("createdAt", now);
        info.put("lastActiveAt", now);
        sessionInfo.put(accessKey, info);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("access_key", accessKey);
        auth.put("secret_key", secretKey);
        return auth;
    }

    public synchronized void closeSession(String accessKey) {
        sessions.remove(accessKey);
        sessionInfo.remove(accessKey);
    }

    /**
     * Ends the sessions a log-out names (LogoutRequest's scope: "current", "all_except_current", or "specific" with
     * sessionId), only among the current user's; false when a specific id is none of theirs.
     */
    public synchronized boolean closeSessions(String currentAccessKey, String scope, long sessionId) {
        if (scope == null || "current".equals(scope)) {
            closeSession(currentAccessKey);
            return true;
        }
        String sn = sessions.get(currentAccessKey)[0];
        boolean all = "all_except_current".equals(scope), found = false;
        for (String key : new ArrayList<>(sessions.keySet())) {
            if (key.equals(currentAccessKey) || !sessions.get(key)[0].equals(sn)) continue;
            Object id = sessionInfo.get(key).get("id");
            if (all || (id instanceof Number && ((Number) id).longValue() == sessionId)) {
                closeSession(key);
                found = true;
            }
        }
        return all || found;
    }

    /** The user's sessions as the sessions screen reads them (DeviceSessionResponse.init): this one and the others. */
    public synchronized Map<String, Object> sessionsOf(String currentAccessKey) {
        String sn = sessions.get(currentAccessKey)[0];
        List<Object> others = new ArrayList<>();
        for (Map.Entry<String, String[]> e : sessions.entrySet()) {
            if (!e.getValue()[0].equals(sn) || e.getKey().equals(currentAccessKey)) continue;
            others.add(sessionInfo.get(e.getKey()));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("activeApiKeys", 0);
        out.put("currentSession", sessionInfo.get(currentAccessKey));
        out.put("otherSessions", others);
        return out;
    }

    /** Marks a session as used now (its lastActiveAt). */
    public synchronized void touchSession(String accessKey) {
        Map<String, Object> info = sessionInfo.get(accessKey);
        if (info != null) {
            info.put("lastActiveAt", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        }
    }

    /** [user sn, secret key] of a live session, or null for an unknown access key. */
    public synchronized String[] session(String accessKey) {
        return accessKey == null ? null : sessions.get(accessKey);
    }

    public synchronized User user(String sn) {
        return usersBySn.get(sn);
    }

    /** Starts a login's second step: a fresh request code and a fresh 6-digit code for the user. */
    public synchronized Map<String, Object> startTwoFa(User user, String verifyUrl) {
        String code = token(16);
        String otp = String.format("%06d", random.nextInt(1_000_000));
        pendingTwoFa.put(code, new PendingTwoFa(user.sn(), otp));
        Map<String, Object> twoFa = new LinkedHashMap<>();
        twoFa.put("code", code);
        twoFa.put("requestUrl", verifyUrl);
        twoFa.put("twofaType", user.twoFactor);
        twoFa.put("message", "Enter the code sent to your phone");
        return twoFa;
    }

    public synchronized PendingTwoFa pendingTwoFa(String code) {
        return code == null ? null : pendingTwoFa.get(code);
    }

    public synchronized void finishTwoFa(String code) {
        pendingTwoFa.remove(code);
    }

    /** A sign-up waiting for its email code: the address, the password and the code mailed. */
    public static final class PendingSignup {
        public final String email;
        public final String password;
        public String otp;
        /** how the sign-up started: "email" (address and password), or a third-party sign-in ("google") */
        public String thirdparty = "email";
        /** the name the third-party sign-in gave, "" otherwise */
        public String name = "";

        PendingSignup(String email, String password, String otp) {
            this.email = email;
            this.password = password;
            this.otp = otp;
        }
    }

    private final Map<String, PendingSignup> pendingSignups = new HashMap<>();
    private int nextUserNumber = 2000;

    /** Starts a sign-up: a request code, and a 6-digit code "mailed" to the address. */
    public synchronized String startSignup(String email, String password) {
        String code = token(16);
        pendingSignups.put(code, new PendingSignup(email, password, String.format("%06d", random.nextInt(1_000_000))));
        return code;
    }

    public synchronized PendingSignup pendingSignup(String code) {
        return code == null ? null : pendingSignups.get(code);
    }

    /**
     * Starts a sign-up from a third-party sign-in (no password): its code is ready to be finished at
     * /exchange-api/api/v2.0/signup once the terms are accepted (the provider has proven the address).
     */
    public synchronized String startThirdPartySignup(String email, String name, String thirdparty) {
        String code = startSignup(email, null);
        PendingSignup p = pendingSignups.get(code);
        p.thirdparty = thirdparty;
        p.name = name == null ? "" : name;
        confirmedSignups.add(code);
        return code;
    }

    /** Mails a fresh code for a pending sign-up; false when the request code is unknown. */
    public synchronized boolean resendSignupCode(String code) {
        PendingSignup p = pendingSignup(code);
        if (p == null) return false;
        p.otp = String.format("%06d", random.nextInt(1_000_000));
        return true;
    }

    /** sign-up request codes whose email code was confirmed on the web sign-up page */
    private final java.util.Set<String> confirmedSignups = new java.util.HashSet<>();

    /** Marks a pending sign-up's email as confirmed (web sign-up); the app finishes it at /signup. */
    public synchronized void confirmSignupEmail(String code) {
        confirmedSignups.add(code);
    }

    public synchronized boolean isSignupConfirmed(String code) {
        return code != null && confirmedSignups.contains(code) && pendingSignups.containsKey(code);
    }

    /** Ends a sign-up: the new user (no 2FA yet, empty wallets). */
    public synchronized User finishSignup(String code) {
        PendingSignup p = pendingSignups.remove(code);
        confirmedSignups.remove(code);
        User user = new User();
        user.profile.put("sn", "U" + (nextUserNumber++));
        user.profile.put("email", p.email);
        user.profile.put("name", p.name);
        user.password = p.password;
        if (!"email".equals(p.thirdparty)) user.thirdPartyLogins.add(p.thirdparty);
        user.twoFactor = "Token::None";
        // the email is proven by the code; KYC is still to do
        List<Map<String, Object>> stages = new ArrayList<>();
        Map<String, Object> emailStage = new LinkedHashMap<>();
        emailStage.put("type", "email");
        emailStage.put("isVerified", true);
        emailStage.put("isMandatory", true);
        stages.add(emailStage);
        Map<String, Object> level1 = new LinkedHashMap<>();
        level1.put("level", "L1");
        level1.put("name", "Basic");
        level1.put("status", "unverified");
        List<Object> levels = new ArrayList<>();
        levels.add(level1);
        Map<String, Object> kycStage = new LinkedHashMap<>();
        kycStage.put("type", "kyc");
        kycStage.put("isVerified", false);
        kycStage.put("isMandatory", true);
        kycStage.put("levels", levels);
        stages.add(kycStage);
        user.profile.put("verification_stages", stages);
        usersBySn.put(user.sn(), user);
        return user;
    }

    /** The code mailed for a pending sign-up (tests read it here). */
    public synchronized String signupCodeFor(String code) {
        PendingSignup p = pendingSignups.get(code);
        return p == null ? null : p.otp;
    }

    /** Turns the futures auto top-up on or off (kept in the profile's userSettings). */
    @SuppressWarnings("unchecked")
    public synchronized boolean setAutoTopUp(User user, boolean enabled) {
        Map<String, Object> settings = (Map<String, Object>) user.profile.computeIfAbsent("userSettings", k -> new LinkedHashMap<String, Object>());
        settings.put("futuresAutoTopUp", enabled);
        return enabled;
    }

    /** Sets the user's preferred quote currency; false when it is not a quote currency of the markets. */
    public synchronized boolean setPreferredQuote(User user, String currency) {
        boolean known = false;
        for (Map<String, Object> m : list("spotMarkets")) {
            if (m.get("quoteAsset").equals(currency)) known = true;
        }
        if (!known) return false;
        user.profile.put("preferredQuoteCurrency", currency);
        return true;
    }

    /** one-time codes the web login hands back to the app (validate_auth_code) -> user sn */
    private final Map<String, String> authCodes = new HashMap<>();

    /** A one-time code for the app to exchange for a session after a web login. */
    public synchronized String issueAuthCode(User user) {
        String code = token(24);
        authCodes.put(code, user.sn());
        return code;
    }

    /** The user of a web-login code (used up), or null. */
    public synchronized User takeAuthCode(String code) {
        String sn = code == null ? null : authCodes.remove(code);
        return sn == null ? null : usersBySn.get(sn);
    }

    // ---- third-party sign-in (Google) ----

    /** A third-party identity: the provider, the address it proved and the name it gave. */
    public static final class ThirdPartyIdentity {
        public final String thirdparty;
        public final String email;
        public final String name;

        ThirdPartyIdentity(String thirdparty, String email, String name) {
            this.thirdparty = thirdparty;
            this.email = email;
            this.name = name == null ? "" : name;
        }
    }

    /** Google server auth codes the sign-in handed out -> who signed in (one use each) */
    private final Map<String, ThirdPartyIdentity> googleCodes = new HashMap<>();
    /** link codes ("account already exists") -> the identity to link to the account of its address */
    private final Map<String, ThirdPartyIdentity> linkCodes = new HashMap<>();

    /** What Google's sign-in hands the app for an account (its server auth code); there is no Google here, so it is made here. */
    public synchronized String issueGoogleCode(String email, String name) {
        String code = "4/" + token(30);
        googleCodes.put(code, new ThirdPartyIdentity("google", email, name));
        return code;
    }

    /** The identity behind a Google server auth code (used up), or null for an unknown code. */
    public synchronized ThirdPartyIdentity takeGoogleCode(String code) {
        return code == null ? null : googleCodes.remove(code);
    }

    /** A code for linking identity to the existing account of its address (after the account's password). */
    public synchronized String startLink(ThirdPartyIdentity identity) {
        String code = token(24);
        linkCodes.put(code, identity);
        return code;
    }

    public synchronized ThirdPartyIdentity pendingLink(String code) {
        return code == null ? null : linkCodes.get(code);
    }

    /** Links the pending identity to its account (the link code is used up); the account, or null. */
    public synchronized User finishLink(String code) {
        ThirdPartyIdentity identity = linkCodes.remove(code);
        if (identity == null) return null;
        User user = userByEmail(identity.email);
        if (user != null) user.thirdPartyLogins.add(identity.thirdparty);
        return user;
    }

    /** What a sign-up or link code stands for (thirdparty-login/metadata), or null for an unknown code. */
    public synchronized ThirdPartyIdentity codeMetadata(String code) {
        ThirdPartyIdentity link = pendingLink(code);
        if (link != null) return link;
        PendingSignup p = code == null || !confirmedSignups.contains(code) ? null : pendingSignups.get(code);
        return p == null ? null : new ThirdPartyIdentity(p.thirdparty, p.email, p.name);
    }

    // ---- required password update at login ----

    /** A password update that waits for the code mailed to the user: who, the new password and the code. */
    public static final class PendingPasswordUpdate {
        public final String userSn;
        public final String newPassword;
        public String otp;

        PendingPasswordUpdate(String userSn, String newPassword, String otp) {
            this.userSn = userSn;
            this.newPassword = newPassword;
            this.otp = otp;
        }
    }

    /** login's resetPassword codes -> user sn */
    private final Map<String, String> passwordUpdateCodes = new HashMap<>();
    /** email approval request codes of password updates -> the pending update */
    private final Map<String, PendingPasswordUpdate> pendingPasswordUpdates = new HashMap<>();

    /** The code a login hands out when the user must set a new password first. */
    public synchronized String startPasswordUpdate(User user) {
        String code = token(24);
        passwordUpdateCodes.put(code, user.sn());
        return code;
    }

    /** The user a login's password-update code is for (used up), or null. */
    public synchronized User takePasswordUpdateCode(String code) {
        String sn = code == null ? null : passwordUpdateCodes.remove(code);
        return sn == null ? null : usersBySn.get(sn);
    }

    /** Mails a code to confirm the new password; the request code of that email approval. */
    public synchronized String requestPasswordUpdate(User user, String newPassword) {
        String code = token(16);
        pendingPasswordUpdates.put(code, new PendingPasswordUpdate(user.sn(), newPassword, String.format("%06d", random.nextInt(1_000_000))));
        return code;
    }

    public synchronized PendingPasswordUpdate pendingPasswordUpdate(String code) {
        return code == null ? null : pendingPasswordUpdates.get(code);
    }

    /** Sets the confirmed new password (the request code is used up); the user, or null. */
    public synchronized User finishPasswordUpdate(String code) {
        PendingPasswordUpdate p = pendingPasswordUpdates.remove(code);
        if (p == null) return null;
        User user = usersBySn.get(p.userSn);
        user.password = p.newPassword;
        user.passwordUpdateReasons.clear();
        return user;
    }

    /** Mails a fresh code for a pending password update; false when the request code is unknown. */
    public synchronized boolean resendPasswordUpdateCode(String code) {
        PendingPasswordUpdate p = pendingPasswordUpdate(code);
        if (p == null) return false;
        p.otp = String.format("%06d", random.nextInt(1_000_000));
        return true;
    }

    /** The code mailed for a pending sign-up, password update or email approval (tests read it here). */
    public synchronized String emailCodeFor(String code) {
        PendingPasswordUpdate p = pendingPasswordUpdates.get(code);
        if (p == null && code != null && emailApprovals.containsKey(code)) return emailApprovals.get(code).otp;
        return p != null ? p.otp : signupCodeFor(code);
    }

    /** A step confirmed by a code mailed to the user (a withdrawal, a forgotten password): what it does once the code is right. */
    public static final class PendingEmailApproval {
        public final String userSn;
        public String otp;
        public final java.util.function.Supplier<Object> action;

        PendingEmailApproval(String userSn, String otp, java.util.function.Supplier<Object> action) {
            this.userSn = userSn;
            this.otp = otp;
            this.action = action;
        }
    }

    private final Map<String, PendingEmailApproval> emailApprovals = new HashMap<>();

    /** Mails a code that confirms action; answers the email step as EmailOtpRequest reads it (code, title, message, success). */
    public synchronized Map<String, Object> startEmailApproval(User user, java.util.function.Supplier<Object> action) {
        String code = token(16);
        emailApprovals.put(code, new PendingEmailApproval(user.sn(), String.format("%06d", random.nextInt(1_000_000)), action));
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("code", code);
        step.put("title", "Verify your email");
        step.put("message", "Enter the code sent to " + user.profile.get("email"));
        step.put("success", true);
        return step;
    }

    public synchronized PendingEmailApproval emailApproval(String code) {
        return code == null ? null : emailApprovals.get(code);
    }

    public synchronized void finishEmailApproval(String code) {
        emailApprovals.remove(code);
    }

    /** Mails a fresh code for a pending email approval; false when the request code is unknown. */
    public synchronized boolean resendEmailApproval(String code) {
        PendingEmailApproval p = emailApproval(code);
        if (p == null) return false;
        p.otp = String.format("%06d", random.nextInt(1_000_000));
        return true;
    }

    /** The code waiting for a request code (what the phone would receive; tests read it here). */
    public synchronized String otpFor(String code) {
        PendingTwoFa p = pendingTwoFa.get(code);
        return p == null ? null : p.otp;
    }

    public synchronized List<Map<String, Object>> wallets(User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> currency : list("currencies")) {
            String asset = (String) currency.get("type");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("asset", asset);
            w.put("free", user.free.getOrDefault(asset, BigDecimal.ZERO).setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
            w.put("locked", user.locked.getOrDefault(asset, BigDecimal.ZERO).setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
            out.add(w);
        }
        return out;
    }

    public synchronized List<Map<String, Object>> favorites(User user, String marketType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : user.favorites) {
            if (marketType == null || marketType.equalsIgnoreCase((String) f.get("marketType"))) {
                Map<String, Object> copy = new LinkedHashMap<>(f);
                copy.put("isActive", listed((String) f.get("market"), (String) f.get("marketType")));
                out.add(copy);
            }
        }
        return out;
    }

    /** Adds a favourite; false when the market is unknown. Adding one twice keeps one entry. */
    public synchronized boolean addFavorite(User user, String market, String marketType) {
        if (!listed(market, marketType)) return false;
        user.favorites.removeIf(f -> market.equals(f.get("market")) && marketType.equalsIgnoreCase((String) f.get("marketType")));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("market", market);
        f.put("marketType", marketType);
        user.favorites.add(f);
        favoritesChanged(user);
        return true;
    }

    public synchronized void removeFavorite(User user, String market, String marketType) {
        user.favorites.removeIf(f -> market.equals(f.get("market")) && marketType.equalsIgnoreCase((String) f.get("marketType")));
        favoritesChanged(user);
    }

    /** Whether a market of that type (FavoriteMarket marketType: spot, futures) is listed. */
    private boolean listed(String market, String marketType) {
        return "futures".equalsIgnoreCase(marketType) ? hasFuturesContract(market) : hasMarket(market);
    }

    /** Pushes the user's favourites on "favoriteMarketsUpdate" (the app refetches them on any update). */
    private void favoritesChanged(User user) {
        if (userListener != null) userListener.changed(user.sn(), "favoriteMarketsUpdate", favorites(user, null));
    }

    // ---- orders ----

    public synchronized void setTradeListener(TradeListener listener) {
        this.tradeListener = listener;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> marketConfig(String market) {
        for (Map<String, Object> m : list("spotMarkets")) {
            if (market.equals((String) m.get("baseAsset") + m.get("quoteAsset"))) return m;
        }
        return null;
    }

    /**
     * Places a limit or stop-limit order for the user: the funds it needs are locked (buy: price x
     * volume of the quote; sell: the volume of the base), a limit order is matched against the book at
     * once (at the resting orders' prices) and any rest waits in the book; a stop-limit order waits
     * (idle) until the last price reaches its stop.
     */
    public synchronized BookOrder placeOrder(User user, String market, String side, String type, BigDecimal price,
                                             BigDecimal volume, BigDecimal stopPrice) throws OrderRefused {
        Map<String, Object> config = marketConfig(market);
        if (config == null) throw new OrderRefused(3001, "Unknown market: " + market);
        if (!"buy".equals(side) && !"sell".equals(side)) throw new OrderRefused(3002, "side must be buy or sell");
        if (!"limit".equals(type) && !"stop_limit".equals(type)) throw new OrderRefused(3003, "type must be limit or stop_limit");
        if (price == null || price.signum() <= 0 || volume == null || volume.signum() <= 0) {
            throw new OrderRefused(3004, "price and volume must be positive");
        }
        if ("stop_limit".equals(type) && (stopPrice == null || stopPrice.signum() <= 0)) {
            throw new OrderRefused(3005, "a stop-limit order needs a positive stopPrice");
        }
        String base = (String) config.get("baseAsset");
        String quote = (String) config.get("quoteAsset");
        BigDecimal total = price.multiply(volume);
        Object minAmount = config.get("buy".equals(side) ? "minBuyAmount" : "minSellAmount");
        if (minAmount != null && total.compareTo(new BigDecimal(minAmount.toString())) < 0) {
            throw new OrderRefused(3006, "The order total is below the market's minimum of " + minAmount + " " + quote);
        }
        String lockAsset = "buy".equals(side) ? quote : base;
        BigDecimal lockAmount = "buy".equals(side) ? total : volume;
        BigDecimal free = user.free.getOrDefault(lockAsset, BigDecimal.ZERO);
        if (free.compareTo(lockAmount) < 0) throw new OrderRefused(3007, "Insufficient " + lockAsset + " balance");
        user.free.put(lockAsset, free.subtract(lockAmount));
        user.locked.merge(lockAsset, lockAmount, BigDecimal::add);

        BookOrder order = new BookOrder(nextOrderId++, user.sn(), market, side, price, volume);
        order.type = type;
        order.stopPrice = stopPrice;
        userOrders.put(order.id, order);
        if ("stop_limit".equals(type)) {
            order.status = "idle";
            triggerStops(market);
        } else {
            match(order);
        }
        touched.add(order);
        publishTouched();
        return order;
    }

    /** Matches a taker order against the other side of its book; what is left rests in the book. */
    private void match(BookOrder taker) {
        List<BookOrder> book = books.get(taker.market);
        String other = "buy".equals(taker.side) ? "sell" : "buy";
        while (taker.remaining.signum() > 0) {
            BookOrder best = null;
            for (BookOrder o : book) {
                if (!o.side.equals(other) || o.owner.equals(taker.owner)) continue;
                boolean crosses = "buy".equals(taker.side) ? o.price.compareTo(taker.price) <= 0 : o.price.compareTo(taker.price) >= 0;
                if (!crosses) continue;
                if (best == null || ("buy".equals(taker.side) ? o.price.compareTo(best.price) < 0 : o.price.compareTo(best.price) > 0)) {
                    best = o;
                }
            }
            if (best == null) break;
            BigDecimal qty = taker.remaining.min(best.remaining);
            fill(taker, best, best.price, qty);
        }
        if (taker.remaining.signum() > 0) {
            taker.status = "wait";
            book.add(taker);
        } else {
            taker.status = "done";
        }
        touched.add(taker);
        triggerStops(taker.market);
    }

    private void fill(BookOrder taker, BookOrder maker, BigDecimal price, BigDecimal qty) {
        taker.remaining = taker.remaining.subtract(qty);
        maker.remaining = maker.remaining.subtract(qty);
        if (maker.remaining.signum() == 0) {
            maker.status = "done";
            books.get(maker.market).remove(maker);
        }
        settle(taker, price, qty);
        settle(maker, price, qty);
        Ticker t = tickers.get(taker.market);
        t.last = price;
        if (price.compareTo(t.high) > 0) t.high = price;
        if (price.compareTo(t.low) < 0) t.low = price;
        t.volume = t.volume.add(qty);
        touched.add(taker);
        touched.add(maker);
        long id = nextTradeId++;
        long now = System.currentTimeMillis();
        List<Object[]> history = tradeHistory.computeIfAbsent(taker.market, k -> new ArrayList<>());
        history.add(new Object[] { now, price, qty, id, taker.side });
        if (history.size() > 10_000) history.remove(0);
        if (tradeListener != null) {
            tradeListener.traded(taker.market, tradeJson(taker.market, id, now, price, qty, taker.side));
        }
    }

    /** Moves a user's side of a fill between wallets: the locked funds go, the bought asset comes (less the fee). */
    private void settle(BookOrder order, BigDecimal price, BigDecimal qty) {
        User user = usersBySn.get(order.owner);
        if (user == null) return; // the market maker's funds are not tracked
        Map<String, Object> config = marketConfig(order.market);
        String base = (String) config.get("baseAsset");
        String quote = (String) config.get("quoteAsset");
        Object feeValue = config.get("buy".equals(order.side) ? "buyFeePercent" : "sellFeePercent");
        BigDecimal feeRate = feeValue == null ? BigDecimal.ZERO : new BigDecimal(feeValue.toString()).movePointLeft(2);
        if ("buy".equals(order.side)) {
            // locked at the order's price; a fill at a better price gives the difference back
            BigDecimal lockedPart = order.price.multiply(qty);
            user.locked.merge(quote, lockedPart.negate(), BigDecimal::add);
            user.free.merge(quote, lockedPart.subtract(price.multiply(qty)), BigDecimal::add);
            user.free.merge(base, qty.subtract(qty.multiply(feeRate)), BigDecimal::add);
        } else {
            user.locked.merge(base, qty.negate(), BigDecimal::add);
            BigDecimal proceeds = price.multiply(qty);
            user.free.merge(quote, proceeds.subtract(proceeds.multiply(feeRate)), BigDecimal::add);
        }
    }

    /** Stop-limit orders whose stop the last price has reached become limit orders and are matched. */
    private void triggerStops(String market) {
        BigDecimal last = tickers.get(market).last;
        for (BookOrder o : new ArrayList<>(userOrders.values())) {
            if (!"idle".equals(o.status) || !o.market.equals(market)) continue;
            boolean reached = "buy".equals(o.side) ? last.compareTo(o.stopPrice) >= 0 : last.compareTo(o.stopPrice) <= 0;
            if (reached) {
                o.status = "wait";
                match(o);
            }
        }
    }

    /** Cancels a waiting or idle order of the user and unlocks what it had left. */
    public synchronized BookOrder cancelOrder(User user, long id, String market) throws OrderRefused {
        BookOrder order = userOrders.get(id);
        if (order == null || !order.owner.equals(user.sn()) || (market != null && !market.equals(order.market))) {
            throw new OrderRefused(3010, "No such order");
        }
        if (!"wait".equals(order.status) && !"idle".equals(order.status)) {
            throw new OrderRefused(3011, "The order is already " + order.status);
        }
        books.get(order.market).remove(order);
        order.status = "cancel";
        Map<String, Object> config = marketConfig(order.market);
        String asset = (String) config.get("buy".equals(order.side) ? "quoteAsset" : "baseAsset");
        BigDecimal amount = "buy".equals(order.side) ? order.price.multiply(order.remaining) : order.remaining;
        user.locked.merge(asset, amount.negate(), BigDecimal::add);
        user.free.merge(asset, amount, BigDecimal::add);
        touched.add(order);
        publishTouched();
        return order;
    }

    public synchronized void setUserListener(UserListener listener) {
        this.userListener = listener;
    }

    /** Pushes the orders changed by the call (orderUpdate) and then their owners' balances (outboundAccountPosition). */
    private void publishTouched() {
        java.util.Set<String> owners = new java.util.LinkedHashSet<>();
        for (BookOrder o : touched) {
            if (!usersBySn.containsKey(o.owner)) continue; // the market maker has no streams
            owners.add(o.owner);
            if (userListener != null) userListener.changed(o.owner, "orderUpdate", o.toStream());
        }
        touched.clear();
        for (String owner : owners) balancesChanged(usersBySn.get(owner));
    }

    /**
     * Pushes the user's wallets on "outboundAccountPosition" (the app refetches its wallets on any
     * update of it): B holds each asset as a (asset), f (free), l (locked). Whatever moves a user's
     * spot wallets calls it.
     */
    public synchronized void balancesChanged(User user) {
        if (userListener == null || user == null) return;
        List<Map<String, Object>> balances = new ArrayList<>();
        for (Map<String, Object> w : wallets(user)) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("a", w.get("asset"));
            b.put("f", w.get("free"));
            b.put("l", w.get("locked"));
            balances.add(b);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("e", "outboundAccountPosition");
        data.put("E", System.currentTimeMillis());
        data.put("B", balances);
        userListener.changed(user.sn(), "outboundAccountPosition", data);
    }

    /** The user's spot order of that id, or null. */
    public synchronized BookOrder order(User user, long id) {
        BookOrder order = userOrders.get(id);
        return order == null || !order.owner.equals(user.sn()) ? null : order;
    }

    /** The user's orders, newest first: only waiting and idle ones when openOnly; of one market when given. */
    public synchronized List<Map<String, Object>> orders(User user, String market, boolean openOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<BookOrder> all = new ArrayList<>(userOrders.values());
        Collections.reverse(all);
        for (BookOrder o : all) {
            if (!o.owner.equals(user.sn())) continue;
            if (market != null && !market.equals(o.market)) continue;
            if (openOnly && !"wait".equals(o.status) && !"idle".equals(o.status)) continue;
            out.add(o.toJson());
        }
        return out;
    }

    /**
     * The user's orders as allOrders filters them (OpenOrdersRequest): of one market when given, in
     * the given states (all when empty), newest first unless ascending, from the order fromId on
     * (that id and older when newest first, that id and newer otherwise; none when null), at most limit.
     */
    public synchronized List<Map<String, Object>> orders(User user, String market, java.util.Collection<String> states,
                                                         boolean ascending, Long fromId, int limit) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<BookOrder> all = new ArrayList<>(userOrders.values());
        if (!ascending) Collections.reverse(all);
        for (BookOrder o : all) {
            if (out.size() >= limit) break;
            if (!o.owner.equals(user.sn())) continue;
            if (market != null && !market.equals(o.market)) continue;
            if (!states.isEmpty() && !states.contains(o.status)) continue;
            if (fromId != null && (ascending ? o.id < fromId : o.id > fromId)) continue;
            out.add(o.toJson());
        }
        return out;
    }

    // ---- deposits and withdrawals ----

    /**
     * The user's deposit address for coin on network, made on the first request and the same ever
     * after; null when the coin is unknown or takes no deposits.
     */
    @SuppressWarnings("unchecked")
    public synchronized String depositAddress(User user, String coin, String network) {
        Map<String, Object> currency = null;
        for (Map<String, Object> c : list("currencies")) {
            if (c.get("type").equals(coin)) currency = c;
        }
        if (currency == null || Boolean.TRUE.equals(currency.get("disableDeposit")) || "fiat".equals(currency.get("category"))) {
            return null;
        }
        String key = coin + "/" + (network == null ? coin : network);
        return user.depositAddresses.computeIfAbsent(key, k -> coin + "1q" + token(38).toLowerCase(java.util.Locale.ROOT));
    }

    /** The user's deposits or withdrawals of one currency (all when null), newest first, at most limit. */
    public synchronized List<Map<String, Object>> transfers(User user, boolean deposits, String currency, int limit) {
        List<Map<String, Object>> all = new ArrayList<>(deposits ? user.deposits : user.withdrawals);
        Collections.reverse(all);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : all) {
            if (out.size() >= limit) break;
            if (currency == null || currency.equals(t.get("currency"))) out.add(t);
        }
        return out;
    }

    public synchronized String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
