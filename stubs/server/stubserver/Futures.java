// Local exchange server (stubs/server): the futures trading calls: orders (place with take-profit/stop-loss, close a position, cancel one or all, open and all, linked TP/SL), positions, add/reduce margin, a position's auto top-up, filled against the futures book with margin taken from the futures wallet; the contracts' trades and klines, the user's trades and income; updates go out on the futures stream (/fstream).
package stubserver;

import static stubserver.ApiDispatcher.error;
import static stubserver.ApiDispatcher.json;
import static stubserver.ApiDispatcher.params;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Isolated margin, one position per user and contract. An order's opening part takes margin
 * (price x quantity / leverage) from the futures wallet (the contract's marginAsset); the part that
 * closes an opposite position takes none and pays that position's margin and profit back. Market
 * orders fill against the book at once (what the book can't fill is cancelled); limit orders fill what
 * crosses and wait for the rest, which fills when the last price reaches them; stop-market orders wait
 * (idle) until the last price reaches their stopPrice. The taker fee of the contract is charged on fills
 * (the maker fee on a resting order's). A reduce-only order (a position's close, a take-profit or
 * stop-loss) only closes the position, never opens or flips one; an order placed with takeProfitPrice /
 * stopLossPrice gets a limit take-profit and a stop-market stop-loss on the other side under one linkId,
 * which wait (idle) until the parent has filled; when one of them fills the other is cancelled.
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
        /** only closes the opposite position (placeType close_position, reduceOnly, a TP/SL order) */
        boolean reduceOnly;
        /** TP/SL: the group's id and link type, and this order's part (primary, take_profit, stop_loss) */
        String linkId;
        String linkType;
        String subType;
        BigDecimal takeProfit;
        BigDecimal stopLoss;
        /** a take-profit's or stop-loss's parent: the child waits until the parent has filled */
        Order parent;
        /** price x quantity of the fills, for the average price of an order placed without one */
        BigDecimal filledValue = BigDecimal.ZERO;

        /** The order's price; a market or stop-market order has its average fill price (its stop, or 0, before a fill). */
        String priceText() {
            if (price != null) return price.toPlainString();
            if (executed.signum() > 0) return filledValue.divide(executed, 8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            return stopPrice != null ? stopPrice.toPlainString() : "0";
        }

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("symbol", symbol);
            m.put("side", side);
            m.put("type", type);
            m.put("price", priceText());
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
            if (reduceOnly) m.put("reduceOnly", true);
            if (linkId != null) {
                m.put("linkId", linkId);
                m.put("linkType", linkType);
                m.put("subType", subType);
            }
            if (takeProfit != null) m.put("takeProfit", takeProfit.toPlainString());
            if (stopLoss != null) m.put("stopLoss", stopLoss.toPlainString());
            return m;
        }

        /** The futuresOrderUpdate stream's short keys (FuturesOrder.initWithSocket). */
        Map<String, Object> toSocket() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("e", "futuresOrderUpdate");
            m.put("E", System.currentTimeMillis());
            m.put("i", id);
            m.put("s", symbol);
            m.put("S", side);
            m.put("o", type);
            m.put("X", status);
            m.put("p", priceText());
            m.put("V", quantity.toPlainString());
            m.put("z", executed.toPlainString());
            m.put("lv", leverage);
            m.put("l", locked.toPlainString());
            m.put("pt", placeType);
            if (positionId > 0) m.put("pi", positionId);
            if (linkId != null) {
                m.put("li", linkId);
                m.put("lt", linkType);
                m.put("st", subType);
            }
            return m;
        }
    }

    /** One fill of a user's order: a trade of the contract (trades, klines) and the user's trade (userTrades). */
    private static final class Fill {
        long id;
        long orderId;
        String owner;
        String symbol;
        String side;
        String orderType;
        BigDecimal price;
        BigDecimal qty;
        BigDecimal fee;
        String feeAsset;
        BigDecimal realized = BigDecimal.ZERO;
        /** the user's order was resting in the book (maker) rather than taking it */
        boolean maker;
        final long time = System.currentTimeMillis();

        boolean buyerMaker() {
            return "buy".equals(side) == maker;
        }

        /** A trade of the contract (Trade.init, FuturesTrade.init). */
        Map<String, Object> toPublic() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("symbol", symbol);
            m.put("price", price.toPlainString());
            m.put("qty", qty.toPlainString());
            m.put("quoteQty", price.multiply(qty).stripTrailingZeros().toPlainString());
            m.put("side", side);
            m.put("isBuyerMaker", buyerMaker());
            m.put("time", time);
            return m;
        }

        /** The user's own trade (MyFuturesTrade.init). */
        Map<String, Object> toUser() {
            Map<String, Object> m = toPublic();
            m.put("orderId", orderId);
            m.put("fee", fee.stripTrailingZeros().toPlainString());
            m.put("feeCurrency", feeAsset);
            m.put("role", maker ? "maker" : "taker");
            m.put("type", orderType);
            m.put("realizedProfit", realized.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("marginConversionRate", "1");
            return m;
        }

        /** The futuresTradeUpdate stream's short keys (MyFuturesTrade.initWithSocketData). */
        Map<String, Object> toSocket() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("e", "futuresTradeUpdate");
            m.put("i", id);
            m.put("o", orderId);
            m.put("s", symbol);
            m.put("S", side);
            m.put("T", orderType);
            m.put("p", price.toPlainString());
            m.put("q", qty.toPlainString());
            m.put("m", buyerMaker());
            m.put("r", maker ? "maker" : "taker");
            m.put("f", fee.stripTrailingZeros().toPlainString());
            m.put("fc", feeAsset);
            m.put("rp", realized.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("t", time);
            return m;
        }
    }

    /** A row of the user's futures income (FuturesTransaction.init): a trading fee or a realised profit. */
    private static final class Income {
        long id;
        String owner;
        String symbol;
        String type;
        String asset;
        BigDecimal amount;
        final long time = System.currentTimeMillis();

        Map<String, Object> toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("type", type);
            m.put("contractType", "perpetual");
            m.put("symbol", symbol);
            m.put("asset", asset);
            m.put("amount", amount.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("time", time);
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
            m.put("positionSize", notional());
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

        /** The futuresPositionUpdate stream's short keys (FuturesPosition.initWithSocketData). */
        Map<String, Object> toSocket() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("e", "futuresPositionUpdate");
            m.put("i", id);
            m.put("s", symbol);
            m.put("X", status);
            m.put("ps", type);
            m.put("ep", entry.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("l", leverage);
            m.put("lp", liquidation().toPlainString());
            m.put("m", margin.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("S", notional());
            m.put("q", size.toPlainString());
            m.put("E", format.format(new java.util.Date(createdAt)));
            m.put("atu", autoTopUp);
            m.put("rp", realized.setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            m.put("mcr", "1");
            return m;
        }

        /** The position's size in the quote currency (its value at the entry price), as positionSize carries it. */
        String notional() {
            return size.multiply(entry).setScale(8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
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
    private final List<Fill> trades = new ArrayList<>();
    private final List<Income> incomes = new ArrayList<>();
    private long nextId = 1;
    private long nextTradeId = 1;
    private long nextIncomeId = 1;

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
                return api.withUser(request, user -> "DELETE".equals(method) ? cancelAll(request, user) : json(200, ordersOf(user, url, true)));
            case "/wfapi/v1/linkedOrders":
                return api.withUser(request, user -> linkedOrders(url, user));
            case "/wfapi/v1/userTrades":
                return api.withUser(request, user -> json(200, userTrades(user, url)));
            case "/wfapi/v1/income":
                return api.withUser(request, user -> json(200, income(user, url)));
            case "/wfapi/v1/trades":
                return trades(url);
            case "/wfapi/v1/klines":
                return klines(url);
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
        BigDecimal takeProfit;
        BigDecimal stopLoss;
        int leverage;
        try {
            price = ApiDispatcher.decimal(p.get("price"));
            stopPrice = ApiDispatcher.decimal(p.get("stopPrice"));
            quantity = ApiDispatcher.decimal(p.get("quantity"));
            takeProfit = ApiDispatcher.decimal(p.get("takeProfitPrice"));
            stopLoss = ApiDispatcher.decimal(p.get("stopLossPrice"));
            leverage = p.get("leverage") == null ? Integer.parseInt(String.valueOf(contract.get("defaultLeverage")))
                    : new BigDecimal(p.get("leverage")).intValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return error(400, 6004, "Order not placed", "price, stopPrice, quantity, leverage, takeProfitPrice and stopLossPrice must be numbers");
        }
        String placeType = p.getOrDefault("placeType", "order_form");
        // a position's close (ChangeCallback) only reduces that position
        boolean reduceOnly = "true".equals(p.get("reduceOnly")) || "close_position".equals(placeType);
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
                Position reduced = null;
                if (reduceOnly) {
                    reduced = p.get("positionId") != null ? positionById(user, p.get("positionId")) : position(user.sn(), symbol);
                    if (reduced == null || !reduced.symbol.equals(symbol) || closable(user, symbol, side).signum() == 0) {
                        return error(422, 6013, "Order not placed", "No open " + ("buy".equals(side) ? "short" : "long")
                                + " position of " + symbol + " to reduce");
                    }
                }
                BigDecimal opening = reduceOnly ? BigDecimal.ZERO : quantity.subtract(closable(user, symbol, side)).max(BigDecimal.ZERO);
                BigDecimal lockPrice = "limit".equals(type) ? price : "stop_market".equals(type) ? stopPrice : last;
                boolean buy = "buy".equals(side);
                // TP/SL are checked against the order's price; a market order's is the book's best on its side
                BigDecimal reference = lockPrice;
                if ("market".equals(type)) {
                    BigDecimal best = new BigDecimal(String.valueOf(store.futuresTickerRest(symbol).get(buy ? "askPrice" : "bidPrice")));
                    if (best.signum() > 0) reference = best;
                }
                if (takeProfit != null && (buy ? takeProfit.compareTo(reference) <= 0 : takeProfit.compareTo(reference) >= 0)) {
                    return error(422, 6014, "Order not placed", "The take-profit price must be " + (buy ? "above" : "below") + " the order price");
                }
                if (stopLoss != null && (stopLoss.signum() <= 0 || (buy ? stopLoss.compareTo(reference) >= 0 : stopLoss.compareTo(reference) <= 0))) {
                    return error(422, 6015, "Order not placed", "The stop-loss price must be " + (buy ? "below" : "above") + " the order price");
                }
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
                order.leverage = reduced != null ? reduced.leverage : leverage;
                order.locked = margin;
                order.placeType = placeType;
                order.reduceOnly = reduceOnly;
                if (reduced != null) order.positionId = reduced.id;
                orders.add(order);
                if (!reduceOnly && (takeProfit != null || stopLoss != null)) link(order, takeProfit, stopLoss);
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

    /**
     * The take-profit (a limit order at takeProfit) and stop-loss (a stop-market order at stopLoss) of
     * parent: reduce-only, on the other side, for the parent's quantity, under the parent's id as linkId.
     */
    private void link(Order parent, BigDecimal takeProfit, BigDecimal stopLoss) {
        parent.linkId = String.valueOf(parent.id);
        parent.linkType = takeProfit != null && stopLoss != null ? "ORDER_TP_SL" : takeProfit != null ? "ORDER_TP" : "ORDER_SL";
        parent.subType = "primary";
        parent.takeProfit = takeProfit;
        parent.stopLoss = stopLoss;
        if (takeProfit != null) orders.add(child(parent, "take_profit", "limit", takeProfit, null));
        if (stopLoss != null) orders.add(child(parent, "stop_loss", "stop_market", null, stopLoss));
    }

    private Order child(Order parent, String subType, String type, BigDecimal price, BigDecimal stopPrice) {
        Order o = new Order();
        o.id = nextId++;
        o.owner = parent.owner;
        o.symbol = parent.symbol;
        o.side = "buy".equals(parent.side) ? "sell" : "buy";
        o.type = type;
        o.price = price;
        o.stopPrice = stopPrice;
        o.quantity = parent.quantity;
        o.leverage = parent.leverage;
        o.placeType = parent.placeType;
        o.status = "idle";
        o.reduceOnly = true;
        o.linkId = parent.linkId;
        o.linkType = parent.linkType;
        o.subType = subType;
        o.parent = parent;
        publishOrder(o);
        return o;
    }

    /** How much of an order on side would close the user's opposite position of symbol. */
    private BigDecimal closable(Store.User user, String symbol, String side) {
        return closable(user.sn(), symbol, side, 0);
    }

    /** As above; a positionId above 0 (a position's close) counts only that position. */
    private BigDecimal closable(String owner, String symbol, String side, long positionId) {
        Position position = position(owner, symbol);
        if (position == null || (positionId > 0 && position.id != positionId)) return BigDecimal.ZERO;
        boolean opposite = "buy".equals(side) ? "short".equals(position.type) : "long".equals(position.type);
        return opposite ? position.size : BigDecimal.ZERO;
    }

    /** What of the order is left to fill; a reduce-only order's is at most its position's size. */
    private BigDecimal fillable(Order order) {
        BigDecimal left = order.quantity.subtract(order.executed);
        return order.reduceOnly ? left.min(closable(order.owner, order.symbol, order.side, order.positionId)) : left;
    }

    /**
     * Fills what the book gives the order now; a market order's unfilled rest is cancelled, a limit
     * order's waits (a reduce-only one's only while its position is open).
     */
    private void execute(Order order, Map<String, Object> contract) {
        BigDecimal limit = "limit".equals(order.type) ? order.price : null;
        BigDecimal wanted = fillable(order);
        List<BigDecimal[]> fills = wanted.signum() > 0 ? store.takeFutures(order.symbol, order.side, limit, wanted) : new ArrayList<>();
        for (BigDecimal[] fill : fills) fill(order, contract, fill[0], fill[1], false);
        if (order.executed.compareTo(order.quantity) >= 0) {
            finish(order, "done");
        } else if (!"limit".equals(order.type) || fillable(order).signum() == 0) {
            finish(order, order.executed.signum() > 0 ? "done" : "cancel");
        } else {
            order.status = "wait";
        }
        armChildren(order);
        if (!fills.isEmpty()) fillResting(order.symbol);
        publishOrder(order);
    }

    /** Once a parent has filled, its take-profit waits for its price (the stop-loss is armed for triggerStops). */
    private void armChildren(Order parent) {
        if (!"primary".equals(parent.subType) || parent.executed.signum() == 0) return;
        for (Order o : orders) {
            if (o.parent == parent && "idle".equals(o.status) && "limit".equals(o.type)) {
                o.status = "wait";
                publishOrder(o);
            }
        }
    }

    /** A limit order that waits fills at its price once the last price has reached it. */
    private void fillResting(String symbol) {
        BigDecimal last = store.futuresLast(symbol);
        for (Order o : new ArrayList<>(orders)) {
            if (!"wait".equals(o.status) || !o.symbol.equals(symbol)) continue;
            boolean reached = "buy".equals(o.side) ? last.compareTo(o.price) <= 0 : last.compareTo(o.price) >= 0;
            if (!reached) continue;
            BigDecimal qty = fillable(o);
            if (qty.signum() > 0) fill(o, store.futuresContract(symbol), o.price, qty, true);
            finish(o, o.executed.signum() > 0 ? "done" : "cancel");
            publishOrder(o);
            armChildren(o);
        }
        triggerStops(symbol);
    }

    /** Stop-market orders whose stop the last price has reached are executed as market orders. */
    private void triggerStops(String symbol) {
        BigDecimal last = store.futuresLast(symbol);
        for (Order o : new ArrayList<>(orders)) {
            if (!"idle".equals(o.status) || !o.symbol.equals(symbol) || o.stopPrice == null) continue;
            if (o.parent != null && o.parent.executed.signum() == 0) continue; // a stop-loss waits for its parent's fill
            boolean reached = "buy".equals(o.side) ? last.compareTo(o.stopPrice) >= 0 : last.compareTo(o.stopPrice) <= 0;
            if (reached) {
                o.status = "wait";
                execute(o, store.futuresContract(symbol));
            }
        }
    }

    /**
     * One fill of qty at price (maker: a resting order's): first closes the opposite position, the rest
     * opens or grows the order's side (a reduce-only order's rest opens nothing). The fee and a realised
     * profit are booked as income.
     */
    private void fill(Order order, Map<String, Object> contract, BigDecimal price, BigDecimal qty, boolean maker) {
        Store.User user = store.user(order.owner);
        String marginAsset = (String) contract.get("marginAsset");
        Map<String, BigDecimal> wallet = funds.futuresWallet(user);
        Object rate = ((Map<?, ?>) contract.get("fee")).get(maker ? "maker" : "taker");
        BigDecimal fee = price.multiply(qty).multiply(new BigDecimal(String.valueOf(rate))).movePointLeft(2);
        wallet.merge(marginAsset, fee.negate(), BigDecimal::add);
        order.executed = order.executed.add(qty);
        order.filledValue = order.filledValue.add(price.multiply(qty));
        Fill record = new Fill();
        record.id = nextTradeId++;
        record.orderId = order.id;
        record.owner = order.owner;
        record.symbol = order.symbol;
        record.side = order.side;
        record.orderType = order.type;
        record.price = price;
        record.qty = qty;
        record.fee = fee;
        record.feeAsset = marginAsset;
        record.maker = maker;
        trades.add(record);
        book(order.owner, order.symbol, "trading_fee", marginAsset, fee.negate());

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
            record.realized = pnl;
            book(order.owner, order.symbol, "realized_pnl", marginAsset, pnl);
            if (position.size.signum() == 0) {
                position.status = "closed";
                positions.remove(position);
            }
            publishPosition(position);
            if (position.size.signum() == 0) closedOut(position, order);
            position = null;
        }
        if (left.signum() > 0 && !order.reduceOnly) {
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
        // the contract's trade stream (Trade.initWithSocketData: t, p, q, E, s)
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("e", "aggTrade");
        trade.put("t", record.id);
        trade.put("s", order.symbol);
        trade.put("p", price.toPlainString());
        trade.put("q", qty.toPlainString());
        trade.put("S", order.side);
        trade.put("m", record.buyerMaker());
        trade.put("E", record.time);
        trade.put("T", record.time);
        stream.publishTrade(order.symbol, trade);
        stream.publishToUser(order.owner, "futuresTradeUpdate", record.toSocket());
        balanceUpdate(user, marginAsset);
    }

    /** Books an income row (a zero amount is not booked). */
    private void book(String owner, String symbol, String type, String asset, BigDecimal amount) {
        if (amount.signum() == 0) return;
        Income income = new Income();
        income.id = nextIncomeId++;
        income.owner = owner;
        income.symbol = symbol;
        income.type = type;
        income.asset = asset;
        income.amount = amount;
        incomes.add(income);
    }

    /** A position is closed: the owner's other open reduce-only orders of it (armed TP/SL, closes) are cancelled. */
    private void closedOut(Position position, Order by) {
        for (Order o : new ArrayList<>(orders)) {
            if (o == by || !o.reduceOnly || !o.owner.equals(position.owner) || !o.symbol.equals(position.symbol)) continue;
            if (!"wait".equals(o.status) && !"idle".equals(o.status)) continue;
            if (o.parent != null && o.parent.executed.signum() == 0) continue; // waits for a parent that will open a new position
            finish(o, "cancel");
            publishOrder(o);
        }
    }

    /**
     * Ends an order; margin still locked for it goes back to the wallet. A parent cancelled before any
     * fill takes its take-profit and stop-loss with it; a filled take-profit or stop-loss cancels the other.
     */
    private void finish(Order order, String status) {
        order.status = status;
        if (order.locked.signum() > 0) {
            String marginAsset = (String) store.futuresContract(order.symbol).get("marginAsset");
            funds.futuresWallet(store.user(order.owner)).merge(marginAsset, order.locked, BigDecimal::add);
            order.locked = BigDecimal.ZERO;
        }
        if (order.linkId == null) return;
        boolean parentGone = "primary".equals(order.subType) && !"done".equals(status) && order.executed.signum() == 0;
        boolean childDone = !"primary".equals(order.subType) && "done".equals(status);
        if (!parentGone && !childDone) return;
        for (Order o : orders) {
            if (o == order || !order.linkId.equals(o.linkId) || "primary".equals(o.subType) || !o.owner.equals(order.owner)) continue;
            if (!"wait".equals(o.status) && !"idle".equals(o.status)) continue;
            o.status = "cancel";
            publishOrder(o);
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

    /** Cancels the user's open orders (of the query's symbol, else all); the answer lists them cancelled. */
    private MockResponse cancelAll(RecordedRequest request, Store.User user) {
        String symbol = params(request).get("symbol");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            synchronized (this) {
                List<Order> open = new ArrayList<>();
                for (Order o : orders) {
                    if (!o.owner.equals(user.sn()) || (symbol != null && !symbol.equalsIgnoreCase(o.symbol))) continue;
                    if ("wait".equals(o.status) || "idle".equals(o.status)) open.add(o);
                }
                java.util.Set<String> assets = new java.util.LinkedHashSet<>();
                for (Order o : open) {
                    // a parent's cancel has already taken its take-profit and stop-loss with it
                    if ("wait".equals(o.status) || "idle".equals(o.status)) {
                        finish(o, "cancel");
                        publishOrder(o);
                    }
                    assets.add((String) store.futuresContract(o.symbol).get("marginAsset"));
                }
                for (String asset : assets) balanceUpdate(user, asset);
                Collections.reverse(open);
                for (Order o : open) out.add(o.toJson());
            }
        }
        return json(200, out);
    }

    /** The orders under one linkId: the parent (primary) and its take-profit and stop-loss (FuturesLinkedOrder.init). */
    private synchronized MockResponse linkedOrders(HttpUrl url, Store.User user) {
        String linkId = url.queryParameter("linkId");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.linkId != null && o.linkId.equals(linkId) && o.owner.equals(user.sn())) out.add(o.toJson());
        }
        if (out.isEmpty()) return error(422, 6016, "No linked orders", "No orders under linkId " + linkId);
        return json(200, out);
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

    /** The user's trades, newest first: of the query's symbol and side, older than fromId, at most limit (TradeHistoryRequest). */
    private synchronized List<Map<String, Object>> userTrades(Store.User user, HttpUrl url) {
        String symbol = url.queryParameter("symbol");
        String side = url.queryParameter("side");
        long fromId = id(url.queryParameter("fromId"));
        int limit = ApiDispatcher.limit(url.queryParameter("limit"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = trades.size() - 1; i >= 0 && out.size() < limit; i--) {
            Fill t = trades.get(i);
            if (!t.owner.equals(user.sn()) || (symbol != null && !symbol.equalsIgnoreCase(t.symbol))) continue;
            if ((side != null && !side.equals(t.side)) || (fromId > 0 && t.id >= fromId)) continue;
            out.add(t.toUser());
        }
        return out;
    }

    /** The user's income rows, newest first: of the query's symbol and incomeType, older than fromId, at most limit (FuturesTransactionsRequest). */
    private synchronized List<Map<String, Object>> income(Store.User user, HttpUrl url) {
        String symbol = url.queryParameter("symbol");
        String type = url.queryParameter("incomeType");
        long fromId = id(url.queryParameter("fromId"));
        int limit = ApiDispatcher.limit(url.queryParameter("limit"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = incomes.size() - 1; i >= 0 && out.size() < limit; i--) {
            Income row = incomes.get(i);
            if (!row.owner.equals(user.sn()) || (symbol != null && !symbol.equalsIgnoreCase(row.symbol))) continue;
            if ((type != null && !type.equals(row.type)) || (fromId > 0 && row.id >= fromId)) continue;
            out.add(row.toJson());
        }
        return out;
    }

    /** A paging cursor from the query; 0 (none) when absent or not a number. */
    private static long id(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A contract's latest trades, newest first, at most limit (PresenterHolder reads them with Trade.init). */
    private MockResponse trades(HttpUrl url) {
        String symbol = url.queryParameter("symbol") == null ? null : url.queryParameter("symbol").toLowerCase(Locale.ROOT);
        if (symbol == null || !store.hasFuturesContract(symbol)) return error(400, 6001, "Invalid symbol", "Unknown contract: " + symbol);
        int limit = Math.min(ApiDispatcher.limit(url.queryParameter("limit")), 1000);
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (int i = trades.size() - 1; i >= 0 && out.size() < limit; i--) {
                if (trades.get(i).symbol.equals(symbol)) out.add(trades.get(i).toPublic());
            }
        }
        return json(200, out);
    }

    /** Seconds of each kline interval the chart asks for (FuturesGetBars.getResolution). */
    private static final Map<String, Long> INTERVALS = new LinkedHashMap<>();

    static {
        long minute = 60;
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

    /**
     * A contract's candles from its trades, oldest first, the last limit of them: [start (epoch seconds),
     * open, high, low, close, volume] (ChartData.PrepareChartData), handed raw to the chart page.
     */
    private MockResponse klines(HttpUrl url) {
        String symbol = url.queryParameter("symbol") == null ? null : url.queryParameter("symbol").toLowerCase(Locale.ROOT);
        if (symbol == null || !store.hasFuturesContract(symbol)) return error(400, 6001, "Invalid symbol", "Unknown contract: " + symbol);
        Long seconds = INTERVALS.get(url.queryParameter("interval") == null ? "1m" : url.queryParameter("interval"));
        if (seconds == null) return error(400, 6017, "Invalid interval", "interval must be one of " + INTERVALS.keySet());
        int limit = url.queryParameter("limit") == null ? 500 : ApiDispatcher.limit(url.queryParameter("limit"));
        List<List<Object>> candles = new ArrayList<>();
        synchronized (this) {
            List<Object> candle = null;
            for (Fill t : trades) {
                if (!t.symbol.equals(symbol)) continue;
                long start = t.time / 1000 / seconds * seconds;
                if (candle == null || (Long) candle.get(0) != start) {
                    candle = new ArrayList<>(java.util.Arrays.asList(start, t.price, t.price, t.price, t.price, BigDecimal.ZERO));
                    candles.add(candle);
                }
                candle.set(2, ((BigDecimal) candle.get(2)).max(t.price));
                candle.set(3, ((BigDecimal) candle.get(3)).min(t.price));
                candle.set(4, t.price);
                candle.set(5, ((BigDecimal) candle.get(5)).add(t.qty));
            }
        }
        return json(200, candles.subList(Math.max(0, candles.size() - limit), candles.size()));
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
        stream.publishToUser(order.owner, "futuresOrderUpdate", order.toSocket());
    }

    private void publishPosition(Position position) {
        stream.publishToUser(position.owner, "futuresPositionUpdate", position.toSocket());
    }

    private void balanceUpdate(Store.User user, String asset) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("asset", asset);
        balance.put("free", funds.futuresWallet(user).getOrDefault(asset, BigDecimal.ZERO)
                .setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
        stream.publishToUser(user.sn(), "futuresBalanceUpdate", balance);
    }
}
