// Local exchange server (stubs/server): the in-memory state (currencies, markets and their order books, users, sessions, 2FA codes, wallets, favourites), seeded from seed.json.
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

        BookOrder(long id, String owner, String market, String side, BigDecimal price, BigDecimal volume) {
            this.id = id;
            this.owner = owner;
            this.market = market;
            this.side = side;
            this.price = price;
            this.remaining = volume;
        }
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

        public String sn() {
            return (String) profile.get("sn");
        }
    }

    /** A pending second step of a login: the code sent to the user and who it is for. */
    public static final class PendingTwoFa {
        public final String userSn;
        public final String otp;

        PendingTwoFa(String userSn, String otp) {
            this.userSn = userSn;
            this.otp = otp;
        }
    }

    private static final Gson GSON = new Gson();

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Object> seed;
    private final Map<String, Ticker> tickers = new LinkedHashMap<>();
    private final Map<String, List<BookOrder>> books = new LinkedHashMap<>();
    private final Map<String, User> usersBySn = new LinkedHashMap<>();
    /** access key -> [user sn, secret key] */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** 2FA request code -> pending step */
    private final Map<String, PendingTwoFa> pendingTwoFa = new HashMap<>();
    private long nextOrderId = 1;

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
        for (Map<String, Object> entry : list("users")) {
            User user = new User();
            for (Map.Entry<String, Object> field : entry.entrySet()) {
                switch (field.getKey()) {
                    case "password": user.password = (String) field.getValue(); break;
                    case "twoFactor": user.twoFactor = (String) field.getValue(); break;
                    case "wallets":
                        for (Map.Entry<String, Object> w : ((Map<String, Object>) field.getValue()).entrySet()) {
                            user.free.put(w.getKey(), new BigDecimal(w.getValue().toString()));
                        }
                        break;
                    case "favorites": user.favorites.addAll((List<Map<String, Object>>) field.getValue()); break;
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
        return config;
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

    /** The 24h ticker of one market as the REST list carries it (MarketExchange.init). */
    public synchronized Map<String, Object> tickerRest(String market) {
        Ticker t = tickers.get(market);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("baseAsset", t.base);
        m.put("quoteAsset", t.quote);
        m.put("openPrice", t.open.toPlainString());
        m.put("highPrice", t.high.toPlainString());
        m.put("lowPrice", t.low.toPlainString());
        m.put("lastPrice", t.last.toPlainString());
        m.put("volume", t.volume.toPlainString());
        m.put("bidPrice", bestPrice(market, "buy"));
        m.put("askPrice", bestPrice(market, "sell"));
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

    private String bestPrice(String market, String side) {
        BookOrder best = null;
        for (BookOrder o : books.get(market)) {
            if (!o.side.equals(side)) continue;
            if (best == null || ("buy".equals(side) ? o.price.compareTo(best.price) > 0 : o.price.compareTo(best.price) < 0)) {
                best = o;
            }
        }
        return best == null ? "0" : best.price.toPlainString();
    }

    /** The book of a market, price levels summed: asks low to high, bids high to low, at most limit each. */
    public synchronized Map<String, Object> depth(String market, int limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("asks", levels(market, "sell", limit));
        m.put("bids", levels(market, "buy", limit));
        return m;
    }

    private List<List<String>> levels(String market, String side, int limit) {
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

    /** A new session for the user: its access and secret keys (the app's Auth). */
    public synchronized Map<String, Object> openSession(User user) {
        String accessKey = token(20);
        String secretKey = token(40);
        sessions.put(accessKey, new String[]{user.sn(), secretKey});
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("access_key", accessKey);
        auth.put("secret_key", secretKey);
        return auth;
    }

    public synchronized void closeSession(String accessKey) {
        sessions.remove(accessKey);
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
                copy.put("isActive", hasMarket((String) f.get("market")));
                out.add(copy);
            }
        }
        return out;
    }

    /** Adds a favourite; false when the market is unknown. Adding one twice keeps one entry. */
    public synchronized boolean addFavorite(User user, String market, String marketType) {
        if (!hasMarket(market)) return false;
        removeFavorite(user, market, marketType);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("market", market);
        f.put("marketType", marketType);
        user.favorites.add(f);
        return true;
    }

    public synchronized void removeFavorite(User user, String market, String marketType) {
        user.favorites.removeIf(f -> market.equals(f.get("market")) && marketType.equalsIgnoreCase((String) f.get("marketType")));
    }

    private String token(int length) {
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
