// Local exchange server (stubs/server): the futures trading calls: orders (place, cancel, open and all), positions, add/reduce margin, a position's auto top-up, filled against the futures book with margin taken from the futures wallet; updates go out on the futures stream (/fstream).
package stubserver;

import static stubserver.ApiDispatcher.error;
import static stubserver.ApiDispatcher.json;
import static stubserver.ApiDispatcher.params;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Isolated margin, one position per user and contract. An order's opening part takes margin
 * (price x quantity / leverage) from the futures wallet (the contract's marginAsset); the part that
 * closes an opposite position takes none and pays that position's margin and profit back. Market
 * orders fill against the book at once (what the book can't fill is cancelled); limit orders fill what
 * crosses and wait for the rest, which fills when the last price reaches them; stop-market orders wait
 * (idle) until the last price reaches their stopPrice. The taker fee of the contract is charged on fills.
 */
final class Futures {

    /** A user's futures order (FuturesOrder.init). */
    private static final class Order {
        long id;
        String owner;
        String symbol;
        String side;
        String type;
        BigDecimal price;
        BigDecimal stopPrice;
        BigDecimal quantity;
        BigDecimal executed = BigDecimal.ZERO;
        int leverage;
        /** margin still locked for the unfilled opening part */
        BigDecimal locked = BigDecimal.ZERO;
        String placeType;
        String status = "wait";
        long positionId;
        final long createdTime = System.currentTimeMillis();

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("symbol", symbol);
            m.put("side", side);
            m.put("type", type);
            if (price != null) m.put("price", price.toPlainString());
            if (stopPrice != null) m.put("stopPrice", stopPrice.toPlainString());
            m.put("origQty", quantity.toPlainString());
            m.put("executedQty", executed.toPlainString());
            m.put("leverage", leverage);
            m.put("locked", locked.toPlainString());
            m.put("placeType", placeType);
            m.put("status", status);
            m.put("contractType", "perpetual");
            if (positionId > 0) m.put("positionId", positionId);
            m.put("createdTime", createdTime);
            return m;
        }
    }

    /** An open position (FuturesPosition.init). */
    private static final class Position {
        long id;
        String owner;
        String symbol;
        String type; // long | short
        BigDecimal size = BigDecimal.ZERO;
        BigDecimal entry = BigDecimal.ZERO;
        BigDecimal margin = BigDecimal.ZERO;
        BigDecimal realized = BigDecimal.ZERO;
        int leverage;
        boolean autoTopUp;
        String status = "open";
        final long createdAt = System.currentTimeMillis();

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("symbol", symbol);
            m.put("positionType", type);
            m.put("positionStatus", status);
            m.put("positionSize", size.toPlainString());
            m.put("quantity", size.toPlainString());
            m.put("entryPrice", entry.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("margin", margin.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("leverage", leverage);
            m.put("liquidationPrice", liquidation().toPlainString());
            m.put("marginType", "isolated");
            m.put("contractType", "perpetual");
            m.put("autoTopUp", autoTopUp);
            m.put("realizedProfit", realized.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("marginConversionRate", "1");
            m.put("createdAt", createdAt);
            return m;
        }

        /** The price at which the loss eats the whole margin. */
        BigDecimal liquidation() {
            if (size.signum() == 0) return BigDecimal.ZERO;
            BigDecimal perUnit = margin.divide(size, 8, RoundingMode.HALF_UP);
            BigDecimal price = "long".equals(type) ? entry.subtract(perUnit) : entry.add(perUnit);
            return price.max(BigDecimal.ZERO).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros();
        }
    }

    private final Store store;
    private final ApiDispatcher api;
    private final Funds funds;
    private final StreamHub stream;
    private final List<Order> orders = new ArrayList<>();
    private final List<Position> positions = new ArrayList<>();
    private long nextId = 1;

    Futures(Store store, ApiDispatcher api, Funds funds, StreamHub stream) {
        this.store = store;
        this.api = api;
        this.funds = funds;
        this.stream = stream;
    }

    MockResponse route(String path, String method, RecordedRequest request, HttpUrl url) {
        switch (path) {
            case "/wfapi/v1/order":
                return api.withUser(request, user -> "DELETE".equals(method) ? cancel(url, request, user) : place(request, user));
            case "/wfapi/v1/openOrders":
                return api.withUser(request, user -> json(200, ordersOf(user, url, true)));
            case "/wfapi/v1/allOrders":
                return api.withUser(request, user -> json(200, ordersOf(user, url, false)));
            case "/wfapi/v1/positions":
                return api.withUser(request, user -> json(200, positionsOf(user)));
            case "/wfapi/v1/addMargin":
                return api.withUser(request, user -> changeMargin(request, user, true));
            case "/wfapi/v1/reduceMargin":
                return api.withUser(request, user -> changeMargin(request, user, false));
            case "/wfapi/v1/positions/auto-top-up":
                return api.withUser(request, user -> autoTopUp(request, user));
            default:
                return null;
        }
    }

    // ---- orders ----

    private MockResponse place(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String symbol = p.get("symbol") == null ? null : p.get("symbol").toLowerCase(Locale.ROOT);
        Map<String, Object> contract = symbol == null ? null : store.futuresContract(symbol);
        if (contract == null) return error(400, 6001, "Invalid symbol", "Unknown contract: " + p.get("symbol"));
        String side = p.get("side");
        String type = p.getOrDefault("type", "limit");
        if (!"buy".equals(side) && !"sell".equals(side)) return error(422, 6002, "Order not placed", "side must be buy or sell");
        if (!"limit".equals(type) && !"market".equals(type) && !"stop_market".equals(type)) {
            return error(422, 6003, "Order not placed", "type must be limit, market or stop_market");
        }
        BigDecimal price;
        BigDecimal stopPrice;
        BigDecimal quantity;
        int leverage;
        try {
            price = ApiDispatcher.decimal(p.get("price"));
            stopPrice = ApiDispatcher.decimal(p.get("stopPrice"));
            quantity = ApiDispatcher.decimal(p.get("quantity"));
            leverage = p.get("leverage") == null ? Integer.parseInt(String.valueOf(contract.get("defaultLeverage")))
                    : new BigDecimal(p.get("leverage")).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return error(400, 6004, "Order not placed", "price, stopPrice, quantity and leverage must be numbers");
        }
        int maxLeverage = Integer.parseInt(String.valueOf(contract.get("maxLeverage")));
        if (leverage < 1 || leverage > maxLeverage) return error(422, 6005, "Order not placed", "leverage must be 1 to " + maxLeverage);
        if (quantity == null || quantity.signum() <= 0) return error(422, 6006, "Order not placed", "quantity must be positive");
        if ("limit".equals(type) && (price == null || price.signum() <= 0)) return error(422, 6007, "Order not placed", "a limit order needs a price");
        if ("stop_market".equals(type) && (stopPrice == null || stopPrice.signum() <= 0)) {
            return error(422, 6008, "Order not placed", "a stop-market order needs a stopPrice");
        }
        synchronized (store) {
            synchronized (this) {
                BigDecimal last = store.futuresLast(symbol);
                if ("limit".equals(type) && contract.get("limitPriceVarAllowedPercent") != null && last.signum() > 0) {
                    BigDecimal allowed = last.multiply(new BigDecimal(contract.get("limitPriceVarAllowedPercent").toString())).movePointLeft(2);
                    if (price.subtract(last).abs().compareTo(allowed) > 0) {
                        return error(422, 6009, "Order not placed", "The price may differ from the last price by at most "
                                + contract.get("limitPriceVarAllowedPercent") + "%");
                    }
                }
                String marginAsset = (String) contract.get("marginAsset");
                BigDecimal opening = quantity.subtract(closable(user, symbol, side)).max(BigDecimal.ZERO);
                BigDecimal lockPrice = "limit".equals(type) ? price : "stop_market".equals(type) ? stopPrice : last;
                BigDecimal margin = lockPrice.multiply(opening).divide(BigDecimal.valueOf(leverage), 8, RoundingMode.UP);
                Map<String, BigDecimal> wallet = funds.futuresWallet(user);
                if (wallet.getOrDefault(marginAsset, BigDecimal.ZERO).compareTo(margin) < 0) {
                    return error(422, 6010, "Order not placed", "Insufficient " + marginAsset + " in the futures wallet");
                }
                wallet.merge(marginAsset, margin.negate(), BigDecimal::add);
                Order order = new Order();
                order.id = nextId++;
                order.owner = user.sn();
                order.symbol = symbol;
                order.side = side;
                order.type = type;
                order.price = price;
                order.stopPrice = stopPrice;
                order.quantity = quantity;
                order.leverage = leverage;
                order.locked = margin;
                order.placeType = p.getOrDefault("placeType", "order_form");
                orders.add(order);
                if ("stop_market".equals(type)) {
                    order.status = "idle";
                    triggerStops(symbol);
                } else {
                    execute(order, contract);
                }
                balanceUpdate(user, marginAsset);
                return json(201, order.toJson());
            }
        }
    }

    /** How much of an order on side would close the user's opposite position of symbol. */
    private BigDecimal closable(Store.User user, String symbol, String side) {
        Position position = position(user.sn(), symbol);
        if (position == null) return BigDecimal.ZERO;
        boolean opposite = "buy".equals(side) ? "short".equals(position.type) : "long".equals(position.type);
        return opposite ? position.size : BigDecimal.ZERO;
    }

    /** Fills what the book gives the order now; a market order's unfilled rest is cancelled, a limit order's waits. */
    private void execute(Order order, Map<String, Object> contract) {
        BigDecimal limit = "limit".equals(order.type) ? order.price : null;
        List<BigDecimal[]> fills = store.takeFutures(order.symbol, order.side, limit, order.quantity.subtract(order.executed));
        for (BigDecimal[] fill : fills) fill(order, contract, fill[0], fill[1]);
        if (order.executed.compareTo(order.quantity) >= 0) {
            finish(order, "done");
        } else if (!"limit".equals(order.type)) {
            finish(order, order.executed.signum() > 0 ? "done" : "cancel");
        } else {
            order.status = "wait";
        }
        if (!fills.isEmpty()) fillResting(order.symbol);
        publishOrder(order);
    }

    /** A limit order that waits fills at its price once the last price has reached it. */
    private void fillResting(String symbol) {
        BigDecimal last = store.futuresLast(symbol);
        for (Order o : new ArrayList<>(orders)) {
            if (!"wait".equals(o.status) || !o.symbol.equals(symbol)) continue;
            boolean reached = "buy".equals(o.side) ? last.compareTo(o.price) <= 0 : last.compareTo(o.price) >= 0;
            if (!reached) continue;
            fill(o, store.futuresContract(symbol), o.price, o.quantity.subtract(o.executed));
            finish(o, "done");
            publishOrder(o);
        }
        triggerStops(symbol);
    }

    /** Stop-market orders whose stop the last price has reached are executed as market orders. */
    private void triggerStops(String symbol) {
        BigDecimal last = store.futuresLast(symbol);
        for (Order o : new ArrayList<>(orders)) {
            if (!"idle".equals(o.status) || !o.symbol.equals(symbol)) continue;
            boolean reached = "buy".equals(o.side) ? last.compareTo(o.stopPrice) >= 0 : last.compareTo(o.stopPrice) <= 0;
            if (reached) {
                o.status = "wait";
                execute(o, store.futuresContract(symbol));
            }
        }
    }

    /** One fill of qty at price: first closes the opposite position, the rest opens or grows the order's side. */
    private void fill(Order order, Map<String, Object> contract, BigDecimal price, BigDecimal qty) {
        Store.User user = store.user(order.owner);
        String marginAsset = (String) contract.get("marginAsset");
        Map<String, BigDecimal> wallet = funds.futuresWallet(user);
        Object taker = ((Map<?, ?>) contract.get("fee")).get("taker");
        BigDecimal fee = price.multiply(qty).multiply(new BigDecimal(String.valueOf(taker))).movePointLeft(2);
        wallet.merge(marginAsset, fee.negate(), BigDecimal::add);
        order.executed = order.executed.add(qty);

        BigDecimal left = qty;
        Position position = position(order.owner, order.symbol);
        String openType = "buy".equals(order.side) ? "long" : "short";
        if (position != null && !position.type.equals(openType)) {
            BigDecimal close = left.min(position.size);
            BigDecimal direction = "long".equals(position.type) ? BigDecimal.ONE : BigDecimal.ONE.negate();
            BigDecimal pnl = price.subtract(position.entry).multiply(close).multiply(direction);
            BigDecimal released = position.margin.multiply(close).divide(position.size, 8, RoundingMode.HALF_UP);
            wallet.merge(marginAsset, released.add(pnl), BigDecimal::add);
            position.margin = position.margin.subtract(released);
            position.size = position.size.subtract(close);
            position.realized = position.realized.add(pnl);
            left = left.subtract(close);
            order.positionId = position.id;
            if (position.size.signum() == 0) {
                position.status = "closed";
                positions.remove(position);
            }
            publishPosition(position);
            position = null;
        }
        if (left.signum() > 0) {
            BigDecimal margin = price.multiply(left).divide(BigDecimal.valueOf(order.leverage), 8, RoundingMode.UP);
            // the margin was locked at the order's price (or the last price for market orders): settle the difference
            BigDecimal fromLock = order.locked.min(margin);
            order.locked = order.locked.subtract(fromLock);
            wallet.merge(marginAsset, fromLock.subtract(margin), BigDecimal::add);
            if (position == null) {
                position = new Position();
                position.id = nextId++;
                position.owner = order.owner;
                position.symbol = order.symbol;
                position.type = openType;
                position.leverage = order.leverage;
                positions.add(position);
            }
            BigDecimal size = position.size.add(left);
            position.entry = position.entry.multiply(position.size).add(price.multiply(left)).divide(size, 8, RoundingMode.HALF_UP);
            position.size = size;
            position.margin = position.margin.add(margin);
            order.positionId = position.id;
            publishPosition(position);
        }
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("s", order.symbol);
        trade.put("p", price.toPlainString());
        trade.put("q", qty.toPlainString());
        trade.put("S", order.side);
        trade.put("T", System.currentTimeMillis());
        stream.publish(order.symbol + "@trades", trade);
        stream.publish(order.symbol + "@aggTrade@v1", trade);
        Map<String, Object> own = new LinkedHashMap<>(trade);
        own.put("i", order.id);
        own.put("fee", fee.toPlainString());
        stream.publishToUser(order.owner, "futuresTradeUpdate", own);
        balanceUpdate(user, marginAsset);
    }

    /** Ends an order; margin still locked for it goes back to the wallet. */
    private void finish(Order order, String status) {
        order.status = status;
        if (order.locked.signum() > 0) {
            String marginAsset = (String) store.futuresContract(order.symbol).get("marginAsset");
            funds.futuresWallet(store.user(order.owner)).merge(marginAsset, order.locked, BigDecimal::add);
            order.locked = BigDecimal.ZERO;
        }
    }

    private MockResponse cancel(HttpUrl url, RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String id = p.containsKey("orderId") ? p.get("orderId") : p.get("id");
        synchronized (store) {
            synchronized (this) {
                for (Order o : orders) {
                    if (!String.valueOf(o.id).equals(id) || !o.owner.equals(user.sn())) continue;
                    if (!"wait".equals(o.status) && !"idle".equals(o.status)) {
                        return error(422, 6011, "Order not cancelled", "The order is already " + o.status);
                    }
                    finish(o, "cancel");
                    publishOrder(o);
                    balanceUpdate(user, (String) store.futuresContract(o.symbol).get("marginAsset"));
                    return json(200, o.toJson());
                }
            }
        }
        return error(422, 6012, "Order not cancelled", "No such order");
    }

    /**
     * The user's orders, newest first: open ones only (wait, idle) when openOnly; filtered by the query's
     * symbol, side, states (comma separated), endId (older than that id) and limit (OrderHistoryRequest,
     * ExchangeInfoFetcher).
     */
    private synchronized List<Map<String, Object>> ordersOf(Store.User user, HttpUrl url, boolean openOnly) {
        String symbol = url.queryParameter("symbol");
        String side = url.queryParameter("side");
        String states = url.queryParameter("states");
        Long endBefore;
        try {
            endBefore = url.queryParameter("endId") == null ? null : Long.valueOf(url.queryParameter("endId"));
        } catch (NumberFormatException e) {
            endBefore = null;
        }
        int limit = url.queryParameter("limit") == null ? Integer.MAX_VALUE : ApiDispatcher.limit(url.queryParameter("limit"));
        List<String> stateList = states == null ? null : java.util.Arrays.asList(states.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders);
        Collections.reverse(all);
        for (Order o : all) {
            if (out.size() >= limit) break;
            if (!o.owner.equals(user.sn())) continue;
            if (symbol != null && !symbol.equalsIgnoreCase(o.symbol)) continue;
            if (side != null && !side.equals(o.side)) continue;
            if (stateList != null && !stateList.contains(o.status)) continue;
            if (endBefore != null && o.id >= endBefore) continue;
            if (openOnly && !"wait".equals(o.status) && !"idle".equals(o.status)) continue;
            out.add(o.toJson());
        }
        return out;
    }

    // ---- positions ----

    private Position position(String owner, String symbol) {
        for (Position p : positions) {
            if (p.owner.equals(owner) && p.symbol.equals(symbol)) return p;
        }
        return null;
    }

    private Position positionById(Store.User user, String id) {
        for (Position p : positions) {
            if (p.owner.equals(user.sn()) && String.valueOf(p.id).equals(id)) return p;
        }
        return null;
    }

    private synchronized List<Map<String, Object>> positionsOf(Store.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : positions) {
            if (p.owner.equals(user.sn())) out.add(p.toJson());
        }
        return out;
    }

    /**
     * Moves amount between the futures wallet and a position's margin. Reducing keeps at least the
     * margin the contract's highest leverage needs (size x entry / maxLeverage).
     */
    private MockResponse changeMargin(RecordedRequest request, Store.User user, boolean add) {
        Map<String, String> p = params(request);
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, 6020, "Margin not changed", "amount must be a number");
        }
        if (amount == null || amount.signum() <= 0) return error(422, 6020, "Margin not changed", "amount must be positive");
        synchronized (store) {
            synchronized (this) {
                Position position = positionById(user, p.get("positionId"));
                if (position == null) return error(422, 6021, "Margin not changed", "No such position");
                Map<String, Object> contract = store.futuresContract(position.symbol);
                String marginAsset = (String) contract.get("marginAsset");
                Map<String, BigDecimal> wallet = funds.futuresWallet(user);
                if (add) {
                    if (wallet.getOrDefault(marginAsset, BigDecimal.ZERO).compareTo(amount) < 0) {
                        return error(422, 6022, "Margin not changed", "Insufficient " + marginAsset + " in the futures wallet");
                    }
                    wallet.merge(marginAsset, amount.negate(), BigDecimal::add);
                    position.margin = position.margin.add(amount);
                } else {
                    BigDecimal floor = position.size.multiply(position.entry)
                            .divide(new BigDecimal(String.valueOf(contract.get("maxLeverage"))), 8, RoundingMode.UP);
                    BigDecimal max = position.margin.subtract(floor).max(BigDecimal.ZERO);
                    if (amount.compareTo(max) > 0) {
                        return error(422, 6023, "Margin not changed", "At most " + max.stripTrailingZeros().toPlainString()
                                + " " + marginAsset + " can be removed");
                    }
                    position.margin = position.margin.subtract(amount);
                    wallet.merge(marginAsset, amount, BigDecimal::add);
                }
                publishPosition(position);
                balanceUpdate(user, marginAsset);
                return json(200, position.toJson());
            }
        }
    }

    private MockResponse autoTopUp(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String value = p.get("autoTopUp");
        if (!"true".equals(value) && !"false".equals(value)) return error(422, 6030, "Not changed", "autoTopUp must be true or false");
        synchronized (this) {
            Position position = positionById(user, p.get("positionId"));
            if (position == null) return error(422, 6021, "Not changed", "No such position");
            position.autoTopUp = Boolean.parseBoolean(value);
            publishPosition(position);
            return json(200, position.toJson());
        }
    }

    // ---- stream ----

    private void publishOrder(Order order) {
        stream.publishToUser(order.owner, "futuresOrderUpdate", order.toJson());
    }

    private void publishPosition(Position position) {
        stream.publishToUser(position.owner, "futuresPositionUpdate", position.toJson());
    }

    private void balanceUpdate(Store.User user, String asset) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("asset", asset);
        balance.put("free", funds.futuresWallet(user).getOrDefault(asset, BigDecimal.ZERO)
                .setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
        stream.publishToUser(user.sn(), "futuresBalanceUpdate", balance);
    }
}
