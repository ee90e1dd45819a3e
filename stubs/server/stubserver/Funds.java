// Local exchange server (stubs/server): the funds calls: crypto and INR withdrawals (init + verify-2fa, then the code mailed to the user; the INR modes and bank accounts), coin networks and deposit memos, coin facts, the spot PnL buy prices, the withdrawal address book (create/update/delete init + verify, wallet providers, the address verification upload), spot-futures and third-party transfers, gifts (gift config, send + verify-2fa, sent and received lists, accept, reject, cancel) and the travel rule (pending deposits, declaration, a deposit's last sender); state kept in memory.
package stubserver;

import static stubserver.ApiDispatcher.error;
import static stubserver.ApiDispatcher.json;
import static stubserver.ApiDispatcher.params;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Steps that move funds or change where they may go are confirmed by the user's 2FA code: the init
 * call answers {"2fa": {code, requestUrl, twofaType, message}} (TwoFARequest.init / LoginResponse) and
 * the step runs when the code and the code sent to the user ("token") come back to its verify URL.
 */
final class Funds {

    private final Store store;
    private final ApiDispatcher api;

    /** user sn -> address book entries (AddressBook.init) */
    private final Map<String, List<Map<String, Object>>> addressBooks = new LinkedHashMap<>();
    /** user sn -> spot/futures and third-party transfers, oldest first */
    private final Map<String, List<Map<String, Object>>> walletTransfers = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> assetTransfers = new LinkedHashMap<>();
    /** all gifts (Gift.init / SentGift.init), with the sender's sn under "senderSn" */
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    /** user sn -> deposits waiting for a travel-rule declaration */
    private final Map<String, List<Map<String, Object>>> pendingDeposits = new LinkedHashMap<>();
    /** user sn -> futures wallet balances (asset -> free) */
    final Map<String, Map<String, BigDecimal>> futuresWallets = new LinkedHashMap<>();
    private long nextId = 1;

    Funds(Store store, ApiDispatcher api) {
        this.store = store;
        this.api = api;
    }

    /** The answer for path, or null when the path is not a funds call. */
    MockResponse route(String path, String method, RecordedRequest request, HttpUrl url) {
        if (path.startsWith("/api/v3/wallet_address_verification/")) {
            return api.withUser(request, user -> verifyAddress(request, user, path.substring(path.lastIndexOf('/') + 1)));
        }
        switch (path) {
            case "/api/v3/withdraws/crypto/init":
                return api.withUser(request, user -> withdrawInit(request, user));
            case "/api/v3/withdraws/fiat/init":
                return api.withUser(request, user -> fiatWithdrawInit(request, user));
            case "/api/v3/withdraws/fiat/modes":
                return api.withUser(request, user -> json(200, store.seedSection("fiatWithdrawModes")));
            case "/api/v3/withdraws/crypto/verify-2fa":
            case "/api/v3/withdraws/fiat/verify-2fa":
            case "/api/v2/gift/send/verify-2fa":
            case "/api/v3/crypto_withdraw_address_books/create/verify":
            case "/api/v3/crypto_withdraw_address_books/update/verify":
            case "/api/v3/crypto_withdraw_address_book/delete/verify":
            case "/api/v3/crypto_withdraw_address_books/delete/verify":
            case "/api/v2/thirdparty/asset_transfer/verify_2fa":
            case "/api/v3/kyc/on_demand/verify-2fa":
                return api.withUser(request, user -> verify(request, user));
            case "/api/v3/crypto_withdraw_address_books/create/init":
                return api.withUser(request, user -> addressCreateInit(request, user));
            case "/api/v3/crypto_withdraw_address_books/update/init":
                return api.withUser(request, user -> addressUpdateInit(request, user));
            case "/api/v3/crypto_withdraw_address_book/delete/init":
            case "/api/v3/crypto_withdraw_address_books/delete/init":
                return api.withUser(request, user -> addressDeleteInit(request, user));
            case "/wapi/v1/wallet/transfer":
                return api.withUser(request, user -> "POST".equals(method) ? walletTransfer(request, user)
                        : json(200, ofCurrency(newestFirst(listOf(walletTransfers, user)), url.queryParameter("currency"))));
            case "/api/v2/thirdparty/asset_transfer/currencies":
                return api.withUser(request, user -> json(200, transferCurrencies()));
            case "/api/v3/thirdparty/asset_transfer/init":
                return api.withUser(request, user -> assetTransferInit(request, user));
            case "/api/v2/thirdparty/asset_transfers":
                return api.withUser(request, user -> json(200, page(ofCurrency(newestFirst(listOf(assetTransfers, user)), url.queryParameter("currency")),
                        url.queryParameter("page"), url.queryParameter("pageSize"))));
            case "/api/v3/inr/payment_options":
                return api.withUser(request, user -> json(200, paymentOptions(user)));
            case "/api/v3/wallet_providers":
                return api.withUser(request, user -> {
                    // DestinationResult: the providers an address can be verified with
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("destinations", store.seedSection("walletProviders"));
                    return json(200, body);
                });
            case "/api/v3/networks":
                return networks(url.queryParameter("currency"));
            case "/api/v3/coin_meta_data":
                return coinMetaData(url.queryParameter("currency"));
            case "/api/v3/pnl/buy_prices":
                return api.withUser(request, user -> json(200, buyPrices(user)));
            case "/api/v3/travel_rule/deposit":
                return api.withUser(request, user -> depositSender(user, url.queryParameter("id")));
            case "/api/v2/gift/available_gifts":
                return api.withUser(request, user -> json(200, giftConfig(user)));
            case "/api/v2/gift/sent_gifts":
                return api.withUser(request, user -> json(200, sentGifts(user)));
            case "/api/v2/gift/reject":
                return api.withUser(request, user -> rejectGift(request, user));
            case "/api/v2/gift/received_gifts":
                return api.withUser(request, user -> json(200, receivedGifts(user, url.queryParameter("status"))));
            case "/api/v2/gift/accept":
                return api.withUser(request, user -> acceptGift(request, user));
            case "/api/v2/gift/cancel":
                return api.withUser(request, user -> cancelGift(request, user));
            case "/api/v3/crypto_withdraw_address_books":
                return api.withUser(request, user -> json(200, addressBookList(user, url.queryParameter("currency"))));
            case "/api/v2/gift/send":
                return api.withUser(request, user -> giftSendInit(request, user));
            case "/api/v3/travel_rule/metadata":
                return api.withUser(request, user -> json(200, store.seedSection("travelRuleMetadata")));
            case "/api/v3/travel_rule/pending_deposits":
                return api.withUser(request, user -> {
                    // TravelRulePendingDepositsResponse: deposits (Deposit.init) and totalCount
                    List<Map<String, Object>> all = listOf(pendingDeposits, user);
                    Map<String, Object> body = new LinkedHashMap<>();
                    body.put("deposits", new ArrayList<>(all.subList(0, Math.min(all.size(), ApiDispatcher.limit(url.queryParameter("limit"))))));
                    body.put("totalCount", all.size());
                    return json(200, body);
                });
            case "/api/v3/travel_rule/deposits/verify":
                return api.withUser(request, user -> verifyDeposits(request, user));
            case "/exchange-service/api/v1.0/scheme/deposit_bonus/info":
                // DepositBonusInfo: the deposit bonus campaign's dates (the seed's depositBonus.info; none: no end)
                return json(200, ((Map<?, ?>) store.seedSection("depositBonus")).get("info"));
            case "/exchange-service/api/v1.0/scheme/deposit_bonus/status":
                // DepositBonusStatus: the user's part in it, active and totalBonus (depositBonus.status; none: not in it)
                return api.withUser(request, user -> json(200, ((Map<?, ?>) store.seedSection("depositBonus")).get("status")));
            default:
                return null;
        }
    }

    // ---- 2FA-confirmed steps ----

    /** Starts a step the user confirms with their 2FA code at verifyPath; action runs once the code is right. */
    MockResponse confirmStep(RecordedRequest request, Store.User user, String verifyPath, Supplier<Object> action) {
        Map<String, Object> twoFa = store.startTwoFa(user, ApiDispatcher.baseUrl(request) + verifyPath);
        store.pendingTwoFa((String) twoFa.get("code")).action = action;
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("2fa", twoFa);
        return json(200, body);
    }

    private MockResponse verify(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        Store.PendingTwoFa pending = store.pendingTwoFa(p.get("code"));
        if (pending == null || pending.action == null || !pending.userSn.equals(user.sn())) {
            return error(401, 2008, "Session expired", "This step is no longer valid; start again");
        }
        if (!pending.otp.equals(p.get("token"))) {
            return error(422, 2009, "Wrong code", "The code you entered is not correct");
        }
        store.finishTwoFa(p.get("code"));
        Object result = pending.action.get();
        if (result instanceof MockResponse) return (MockResponse) result;
        return json(200, result);
    }

    // ---- withdrawals ----

    private MockResponse withdrawInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        Map<String, Object> book = addressBook(user, p.get("addressBookId"));
        if (book == null) return error(422, 4101, "Unknown address", "No address book entry " + p.get("addressBookId"));
        String currency = p.get("currency");
        if (currency == null || !currency.equals(book.get("currency"))) {
            return error(422, 4102, "Wrong currency", "The address takes " + book.get("currency") + ", not " + currency);
        }
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("sum"));
        } catch (NumberFormatException e) {
            return error(400, 4103, "Invalid amount", "sum must be a number");
        }
        if (amount == null || amount.signum() <= 0) return error(422, 4103, "Invalid amount", "sum must be positive");
        if (user.free.getOrDefault(currency, BigDecimal.ZERO).compareTo(amount) < 0) {
            return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
        }
        String requestId = p.get("requestId");
        String remarks = p.get("extra");
        Map<String, Object> network = network(currency, String.valueOf(((Map<String, Object>) book.get("networkObj")).get("network")));
        if (network != null && Boolean.FALSE.equals(network.get("withdrawEnable"))) {
            return error(422, 4108, "Withdrawals paused", "Withdrawals on " + network.get("name") + " are paused");
        }
        if (network != null && network.get("minWithdrawAmount") != null && amount.compareTo(new BigDecimal((String) network.get("minWithdrawAmount"))) < 0) {
            return error(422, 4107, "Amount out of range", "The least you can withdraw on " + network.get("name") + " is " + network.get("minWithdrawAmount"));
        }
        // the network's fee is taken from the amount sent
        String fee = network == null || network.get("withdrawFee") == null ? "0" : (String) network.get("withdrawFee");
        return confirmStep(request, user, "/api/v3/withdraws/crypto/verify-2fa", () -> emailStep(user, () -> {
            synchronized (store) {
                BigDecimal free = user.free.getOrDefault(currency, BigDecimal.ZERO);
                if (free.compareTo(amount) < 0) {
                    return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
                }
                user.free.put(currency, free.subtract(amount));
                Map<String, Object> withdrawal = new LinkedHashMap<>();
                withdrawal.put("id", nextId());
                withdrawal.put("currency", currency);
                withdrawal.put("amount", amount.toPlainString());
                withdrawal.put("fee", fee);
                withdrawal.put("address", book.get("address"));
                withdrawal.put("requestId", requestId);
                if (remarks != null) withdrawal.put("fund_extra", remarks);
                if (book.get("memo") != null) withdrawal.put("tag", book.get("memo"));
                withdrawal.put("addressBook", book);
                withdrawal.put("networkObj", network != null ? network : book.get("networkObj"));
                withdrawal.put("blockchain_network", ((Map<String, Object>) book.get("networkObj")).get("network"));
                withdrawal.put("aasm_state", "submitted");
                withdrawal.put("display_status", "Submitted");
                withdrawal.put("fund_uid", book.get("address"));
                withdrawal.put("created_at", isoTime(System.currentTimeMillis()));
                user.withdrawals.add(withdrawal);
                return withdrawal;
            }
        }));
    }

    /**
     * After the 2FA code a withdrawal waits for a code mailed to the user: the answer is the email step
     * ({"verifyEmail": {code, title, message, success}}, WithdrawalActivity / ConfirmFiatWithdrawalActivity
     * .twoFACompleted), and step runs once that code comes back to email-approval/confirm, which answers
     * title and message (WithdrawTwoFAResponse) with the withdrawal.
     */
    private Map<String, Object> emailStep(Store.User user, Supplier<Object> step) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("verifyEmail", store.startEmailApproval(user, () -> {
            Object result = step.get();
            if (result instanceof MockResponse) return result;
            store.balancesChanged(user);
            Map<String, Object> withdrawal = (Map<String, Object>) result;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("title", "Withdrawal requested");
            answer.put("message", "Your withdrawal of " + withdrawal.get("amount") + " " + String.valueOf(withdrawal.get("currency")).toUpperCase(java.util.Locale.ROOT) + " is being processed");
            answer.put("withdrawal", withdrawal);
            return answer;
        }));
        return body;
    }

    /** ConfirmFiatWithdrawalPresenter: an INR withdrawal by one of the seed's modes (WithdrawMode.init) to a bank payment option. */
    private MockResponse fiatWithdrawInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String currency = p.get("currency");
        if (!"inr".equals(currency)) return error(422, 4102, "Wrong currency", "Only inr withdrawals go to a bank");
        Map<String, Object> mode = null;
        for (Map<String, Object> m : (List<Map<String, Object>>) store.seedSection("fiatWithdrawModes")) {
            if (m.get("mode").equals(p.get("mode"))) mode = m;
        }
        if (mode == null || Boolean.TRUE.equals(mode.get("disabled"))) return error(422, 4105, "Unknown mode", "No withdrawal mode " + p.get("mode"));
        if (p.get("paymentOptionId") == null) return error(422, 4106, "Missing bank account", "paymentOptionId is required");
        Map<String, Object> option = null;
        for (Map<String, Object> o : paymentOptions(user)) {
            if (String.valueOf(((Number) o.get("id")).longValue()).equals(p.get("paymentOptionId"))) option = o;
        }
        if (option == null || !"verified".equals(option.get("status")) || !String.valueOf(mode.get("requiredPaymentOptionType")).equals(option.get("provider"))) {
            return error(422, 4106, "Unknown bank account", "No verified " + mode.get("requiredPaymentOptionType") + " " + p.get("paymentOptionId"));
        }
        Map<String, String> bank = new LinkedHashMap<>();
        for (Map<String, Object> field : (List<Map<String, Object>>) option.getOrDefault("fields", new ArrayList<>())) {
            bank.put(String.valueOf(field.get("key")), String.valueOf(field.get("value")));
        }
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, 4103, "Invalid amount", "amount must be a number");
        }
        if (amount == null || amount.signum() <= 0) return error(422, 4103, "Invalid amount", "amount must be positive");
        if (amount.compareTo(new BigDecimal((String) mode.get("minAmount"))) < 0 || amount.compareTo(new BigDecimal((String) mode.get("maxAmount"))) > 0) {
            return error(422, 4107, "Amount out of range", "The amount must lie between " + mode.get("minAmount") + " and " + mode.get("maxAmount"));
        }
        if (user.free.getOrDefault(currency, BigDecimal.ZERO).compareTo(amount) < 0) {
            return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
        }
        Map<String, Object> feeInfo = (Map<String, Object>) mode.get("feeInfo");
        // the fee is taken from the amount: a flat fee, or a percentage of it ("percentage_inclusive")
        BigDecimal fee = "flat".equals(feeInfo.get("type")) ? new BigDecimal((String) feeInfo.get("fee"))
                : amount.multiply(new BigDecimal((String) feeInfo.get("feePercent"))).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        String remarks = p.get("remarks");
        String paymentOptionId = p.get("paymentOptionId");
        String modeName = (String) mode.get("mode");
        return confirmStep(request, user, "/api/v3/withdraws/fiat/verify-2fa", () -> emailStep(user, () -> {
            synchronized (store) {
                BigDecimal free = user.free.getOrDefault(currency, BigDecimal.ZERO);
                if (free.compareTo(amount) < 0) {
                    return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
                }
                user.free.put(currency, free.subtract(amount));
                Map<String, Object> withdrawal = new LinkedHashMap<>();
                withdrawal.put("id", nextId());
                withdrawal.put("currency", currency);
                withdrawal.put("amount", amount.toPlainString());
                withdrawal.put("fee", fee.toPlainString());
                withdrawal.put("mode", modeName);
                withdrawal.put("paymentOptionId", paymentOptionId);
                if (bank.get("accountNumber") != null) withdrawal.put("bank_acc_number", bank.get("accountNumber"));
                if (bank.get("ifscCode") != null) withdrawal.put("ifsc_code", bank.get("ifscCode"));
                if (remarks != null) withdrawal.put("fund_extra", remarks);
                withdrawal.put("aasm_state", "submitted");
                withdrawal.put("display_status", "Submitted");
                withdrawal.put("created_at", isoTime(System.currentTimeMillis()));
                user.withdrawals.add(withdrawal);
                return withdrawal;
            }
        }));
    }

    /** The user's INR payment options (InrPaymentOption.init: bank accounts), from the seed's inrPaymentOptions by user sn. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> paymentOptions(Store.User user) {
        Object options = ((Map<String, Object>) store.seedSection("inrPaymentOptions")).get(user.sn());
        return options == null ? new ArrayList<>() : (List<Map<String, Object>>) options;
    }

    // ---- networks, deposit memos, coin facts, buy prices ----

    /** user sn + "/" + coin + "/" + network -> the user's deposit memo on a network that needs one */
    private final Map<String, String> depositMemos = new LinkedHashMap<>();

    /** A coin's blockchain networks (BlockchainNetwork.init: currency, name, networkList...), from the seed. */
    @SuppressWarnings("unchecked")
    private MockResponse networks(String currency) {
        Object networks = currency == null ? null : ((Map<String, Object>) store.seedSection("networks")).get(currency.toLowerCase(java.util.Locale.ROOT));
        if (networks == null) return error(404, 4601, "Unknown currency", "No networks for " + currency);
        return json(200, networks);
    }

    /** The seed's network of a coin by its network or requestId (BlockchainNetwork.Network), or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> network(String currency, String name) {
        Map<String, Object> coin = (Map<String, Object>) ((Map<String, Object>) store.seedSection("networks")).get(currency);
        if (coin == null || name == null) return null;
        for (Map<String, Object> n : (List<Map<String, Object>>) coin.get("networkList")) {
            if (name.equalsIgnoreCase((String) n.get("network")) || name.equalsIgnoreCase((String) n.get("requestId"))) return n;
        }
        return null;
    }

    /** The user's memo (tag) for deposits of coin on a network that needs one, the same ever after; null for other networks. */
    String depositMemo(Store.User user, String coin, String networkName) {
        Map<String, Object> network = coin == null ? null : network(coin, networkName);
        if (network == null || network.get("memo") == null) return null;
        synchronized (this) {
            return depositMemos.computeIfAbsent(user.sn() + "/" + coin + "/" + network.get("network"),
                    k -> String.valueOf(100_000_000L + depositMemos.size() * 7_919L + Math.abs((long) k.hashCode()) % 7_919L));
        }
    }

    /**
     * Facts about a coin (CoinMetadata.init: description, links, stats) from the seed; its market cap in INR and
     * USD ("usd", the USDT market) is the circulating supply at the markets' last prices.
     */
    @SuppressWarnings("unchecked")
    private MockResponse coinMetaData(String currency) {
        Map<String, Object> seeded = currency == null ? null : (Map<String, Object>) ((Map<String, Object>) store.seedSection("coinMetaData")).get(currency);
        if (seeded == null) return error(404, 4602, "Unknown currency", "No facts about " + currency);
        Map<String, Object> body = new LinkedHashMap<>(seeded);
        Map<String, Object> stats = new LinkedHashMap<>((Map<String, Object>) seeded.getOrDefault("stats", new LinkedHashMap<>()));
        Map<String, Object> marketCap = new LinkedHashMap<>();
        if (stats.get("circulatingSupply") != null) {
            BigDecimal supply = new BigDecimal((String) stats.get("circulatingSupply"));
            BigDecimal inr = lastPrice(currency, "inr");
            BigDecimal usd = "usdt".equals(currency) ? BigDecimal.ONE : lastPrice(currency, "usdt");
            if (inr != null) marketCap.put("inr", supply.multiply(inr).setScale(0, java.math.RoundingMode.DOWN).toPlainString());
            if (usd != null) marketCap.put("usd", supply.multiply(usd).setScale(0, java.math.RoundingMode.DOWN).toPlainString());
        }
        stats.put("marketCap", marketCap);
        body.put("stats", stats);
        return json(200, body);
    }

    private BigDecimal lastPrice(String base, String quote) {
        if (base.equals(quote)) return BigDecimal.ONE;
        if (!store.hasMarket(base + quote)) return null;
        return new BigDecimal((String) store.tickerRest(base + quote).get("lastPrice"));
    }

    /**
     * The user's average buy prices (PnLBuyPrice.init: currency, quoteCurrency, avgBuyPrice, dayAvgBuyPrice,
     * balance) in their preferred quote currency, for each crypto they hold: the volume-weighted price of their
     * filled buys in that market (of the last day for dayAvgBuyPrice); holdings not bought here count at the
     * market's opening price.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> buyPrices(Store.User user) {
        String quote = String.valueOf(user.profile.getOrDefault("preferredQuoteCurrency", "inr"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> wallet : store.wallets(user)) {
                String currency = (String) wallet.get("asset");
                BigDecimal balance = new BigDecimal((String) wallet.get("free")).add(new BigDecimal((String) wallet.get("locked")));
                if (currency.equals(quote) || balance.signum() == 0 || !store.hasMarket(currency + quote)) continue;
                BigDecimal open = new BigDecimal((String) store.tickerRest(currency + quote).get("openPrice"));
                BigDecimal allCost = BigDecimal.ZERO, allQty = BigDecimal.ZERO, dayCost = BigDecimal.ZERO, dayQty = BigDecimal.ZERO;
                long dayAgo = System.currentTimeMillis() - 86_400_000L;
                for (Map<String, Object> order : store.orders(user, currency + quote, false)) {
                    if (!"buy".equals(order.get("side"))) continue;
                    BigDecimal qty = new BigDecimal((String) order.get("executedQty"));
                    BigDecimal cost = qty.multiply(new BigDecimal((String) order.get("price")));
                    allQty = allQty.add(qty);
                    allCost = allCost.add(cost);
                    if (((Number) order.get("createdTime")).longValue() >= dayAgo) {
                        dayQty = dayQty.add(qty);
                        dayCost = dayCost.add(cost);
                    }
                }
                // what the buys here do not explain was had at the opening price
                BigDecimal rest = balance.subtract(allQty).max(BigDecimal.ZERO);
                BigDecimal avg = allCost.add(rest.multiply(open)).divide(allQty.add(rest), 8, java.math.RoundingMode.HALF_UP);
                BigDecimal dayRest = balance.subtract(dayQty).max(BigDecimal.ZERO);
                BigDecimal dayAvg = dayCost.add(dayRest.multiply(open)).divide(dayQty.add(dayRest), 8, java.math.RoundingMode.HALF_UP);
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("currency", currency);
                price.put("quoteCurrency", quote);
                price.put("avgBuyPrice", avg.stripTrailingZeros().toPlainString());
                price.put("dayAvgBuyPrice", dayAvg.stripTrailingZeros().toPlainString());
                price.put("balance", balance.toPlainString());
                out.add(price);
            }
        }
        return out;
    }

    // ---- address book ----

    private synchronized List<Map<String, Object>> booksOf(Store.User user) {
        return addressBooks.computeIfAbsent(user.sn(), k -> new ArrayList<>());
    }

    private synchronized Map<String, Object> addressBook(Store.User user, String id) {
        for (Map<String, Object> book : booksOf(user)) {
            if (String.valueOf(book.get("id")).equals(id)) return book;
        }
        return null;
    }

    private MockResponse addressCreateInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String address = p.get("address");
        String currency = p.get("currency");
        String name = p.get("name");
        if (address == null || address.trim().isEmpty()) return error(422, 4201, "Invalid address", "address is required");
        if (currency == null || !store.hasCurrency(currency)) return error(422, 4202, "Invalid currency", "Unknown currency: " + currency);
        if (name == null || name.trim().length() < 4 || name.length() > 20) {
            return error(422, 4203, "Invalid label", "The label needs 4 to 20 characters");
        }
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("currency", currency);
        book.put("name", name);
        book.put("address", address);
        if (p.get("memo") != null && !p.get("memo").trim().isEmpty()) book.put("memo", p.get("memo"));
        book.put("isUniversal", "true".equals(p.get("isUniversal")));
        // the coin's network as the networks call gives it, else just its name
        Map<String, Object> network = network(currency, p.getOrDefault("network", currency));
        if (network == null) {
            network = new LinkedHashMap<>();
            network.put("network", p.getOrDefault("network", currency));
            network.put("requestId", p.getOrDefault("network", currency));
        } else if (Boolean.FALSE.equals(((Map<String, Object>) network.getOrDefault("memo", new LinkedHashMap<>())).get("optional"))
                && (p.get("memo") == null || p.get("memo").trim().isEmpty())) {
            return error(422, 4208, "Missing memo", network.get("name") + " needs the memo of the address");
        }
        book.put("networkObj", network);
        if (p.get("providerId") != null) {
            Map<String, Object> provider = provider(p.get("providerId"), p.get("providerType"));
            if (provider == null) return error(422, 4204, "Unknown destination", "No wallet provider " + p.get("providerId"));
            book.put("provider", provider);
        }
        // AddressBook.VerificationStatus: unverified until the owner's consent and video are uploaded
        book.put("verificationStatus", "unverified");
        return confirmStep(request, user, "/api/v3/crypto_withdraw_address_books/create/verify", () -> {
            synchronized (this) {
                book.put("id", nextId());
                booksOf(user).add(book);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("addressBook", book);
                return body;
            }
        });
    }

    private MockResponse addressUpdateInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        Map<String, Object> book = addressBook(user, p.get("id"));
        if (book == null) return error(422, 4101, "Unknown address", "No address book entry " + p.get("id"));
        if (p.get("providerId") == null) return error(422, 4204, "Missing destination", "providerId is required");
        Map<String, Object> provider = provider(p.get("providerId"), p.get("providerType"));
        if (provider == null) return error(422, 4204, "Unknown destination", "No wallet provider " + p.get("providerId"));
        return confirmStep(request, user, "/api/v3/crypto_withdraw_address_books/update/verify", () -> {
            synchronized (this) {
                // a new destination needs a new verification
                book.put("provider", provider);
                book.put("verificationStatus", "unverified");
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("addressBook", book);
                return body;
            }
        });
    }

    private MockResponse addressDeleteInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        Map<String, Object> book = addressBook(user, p.get("id"));
        if (book == null) return error(422, 4101, "Unknown address", "No address book entry " + p.get("id"));
        return confirmStep(request, user, "/api/v3/crypto_withdraw_address_book/delete/verify", () -> {
            synchronized (this) {
                booksOf(user).remove(book);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("id", book.get("id"));
                body.put("deleted", true);
                return body;
            }
        });
    }

    /** The seed's wallet provider (WalletProvider.init: id, type, name, icon) of that id, or null; a type given must match. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> provider(String id, String type) {
        for (Map<String, Object> provider : (List<Map<String, Object>>) store.seedSection("walletProviders")) {
            if (String.valueOf(((Number) provider.get("id")).longValue()).equals(id) && (type == null || type.equals(provider.get("type")))) {
                return provider;
            }
        }
        return null;
    }

    /**
     * The address owner's proof (StepsClickHandler: multipart consentForm and consentVideo files and the
     * verificationConsent text) for a saved address with a destination: the address is being verified
     * ("verifying") until the review; answers the entry ({"addressBook": ...}).
     */
    private MockResponse verifyAddress(RecordedRequest request, Store.User user, String id) {
        Map<String, Object> book = addressBook(user, id);
        if (book == null) return error(404, 4101, "Unknown address", "No address book entry " + id);
        if (book.get("provider") == null) return error(422, 4204, "Missing destination", "Choose where this address belongs first");
        String consent = params(request).get("verificationConsent");
        if (consent == null || consent.trim().isEmpty()) return error(422, 4205, "Missing consent", "verificationConsent is required");
        String form = Kyc.filePart(request, "consentForm");
        String video = Kyc.filePart(request, "consentVideo");
        if (form == null || form.isEmpty() || video == null || video.isEmpty()) {
            return error(422, 4206, "Missing files", "Both the consent form and the video are required");
        }
        synchronized (this) {
            Object status = book.get("verificationStatus");
            if (!"unverified".equals(status) && !"rejected".equals(status)) {
                return error(409, 4207, "Not possible", "The address is already " + status);
            }
            book.put("verificationStatus", "verifying");
            book.put("rejectionReason", new ArrayList<>());
            book.put("verificationConsent", consent);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("message", "Your address is being verified");
            body.put("addressBook", book);
            return json(200, body);
        }
    }

    // ---- transfers ----

    /** Moves funds between the spot ("spot") and futures ("futures") wallets (Wallet.WalletType values). */
    private MockResponse walletTransfer(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String from = p.get("from");
        String to = p.get("to");
        String currency = p.get("currency");
        if (!isWallet(from) || !isWallet(to) || from.equals(to)) {
            return error(422, 4301, "Invalid wallets", "from and to must be spot and futures");
        }
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, 4302, "Invalid amount", "amount must be a number");
        }
        if (amount == null || amount.signum() <= 0) return error(422, 4302, "Invalid amount", "amount must be positive");
        if (currency == null) return error(422, 4303, "Invalid currency", "currency is required");
        synchronized (store) {
            synchronized (this) {
                Map<String, BigDecimal> futures = futuresWallet(user);
                Map<String, BigDecimal> source = "spot".equals(from) ? user.free : futures;
                Map<String, BigDecimal> target = "spot".equals(to) ? user.free : futures;
                if (source.getOrDefault(currency, BigDecimal.ZERO).compareTo(amount) < 0) {
                    return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " in the " + from + " wallet");
                }
                source.merge(currency, amount.negate(), BigDecimal::add);
                target.merge(currency, amount, BigDecimal::add);
                store.balancesChanged(user);
                Map<String, Object> transfer = new LinkedHashMap<>();
                transfer.put("id", nextId());
                long now = System.currentTimeMillis();
                transfer.put("fromWallet", from);
                transfer.put("toWallet", to);
                transfer.put("currency", currency);
                transfer.put("amount", amount.toPlainString());
                transfer.put("status", "completed");
                transfer.put("createdAt", now);
                transfer.put("completedAt", now);
                transfer.put("updatedAt", now);
                listOf(walletTransfers, user).add(transfer);
                return json(200, transfer);
            }
        }
    }

    private static boolean isWallet(String value) {
        return "spot".equals(value) || "futures".equals(value);
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, BigDecimal> futuresWallet(Store.User user) {
        // the futures wallet holds each margin currency (futuresMarginCurrencies), at zero until funds move in
        return futuresWallets.computeIfAbsent(user.sn(), k -> {
            Map<String, BigDecimal> wallet = new LinkedHashMap<>();
            for (Map<String, Object> c : (List<Map<String, Object>>) store.seedSection("futuresMarginCurrencies")) wallet.put((String) c.get("type"), BigDecimal.ZERO);
            return wallet;
        });
    }

    /** The coins a transfer to the third party takes (AllowedThirdpartyCurrency: code, name, fee, min_withdrawal of the coin's first network). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> transferCurrencies() {
        List<Map<String, Object>> currencies = (List<Map<String, Object>>) store.seedSection("currencies");
        Map<String, Object> networks = (Map<String, Object>) store.seedSection("networks");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : currencies) {
            Map<String, Object> coin = (Map<String, Object>) networks.get(c.get("type"));
            if ("fiat".equals(c.get("category")) || coin == null) continue;
            Map<String, Object> network = ((List<Map<String, Object>>) coin.get("networkList")).get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", c.get("type"));
            m.put("name", c.get("name"));
            m.put("fee", network.get("withdrawFee"));
            m.put("min_withdrawal", network.get("minWithdrawAmount"));
            out.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("allowedCurrencies", out);
        return body;
    }

    /** A transfer to a third-party account: the amount leaves the spot wallet once the 2FA code is right. */
    private MockResponse assetTransferInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String currency = p.get("currency");
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, 4302, "Invalid amount", "amount must be a number");
        }
        if (currency == null || !store.hasCurrency(currency)) return error(422, 4303, "Invalid currency", "Unknown currency: " + currency);
        if (amount == null || amount.signum() <= 0) return error(422, 4302, "Invalid amount", "amount must be positive");
        if (user.free.getOrDefault(currency, BigDecimal.ZERO).compareTo(amount) < 0) {
            return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
        }
        return confirmStep(request, user, "/api/v2/thirdparty/asset_transfer/verify_2fa", () -> {
            synchronized (store) {
                BigDecimal free = user.free.getOrDefault(currency, BigDecimal.ZERO);
                if (free.compareTo(amount) < 0) {
                    return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
                }
                user.free.put(currency, free.subtract(amount));
                store.balancesChanged(user);
                Map<String, Object> transfer = new LinkedHashMap<>();
                synchronized (this) {
                    // ThirdpartyAssetTransfer.init: orderId, from, to (the third party: a withdrawal from here), status
                    // (SUCCESS, PENDING, FAILURE) and createdAt as UTC "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    String at = utcTime(System.currentTimeMillis());
                    transfer.put("orderId", "TP" + nextId());
                    transfer.put("from", "exchange");
                    transfer.put("to", "binance");
                    transfer.put("currency", currency);
                    transfer.put("amount", amount.toPlainString());
                    // the coin's fee, as allowedCurrencies gives it, is taken from the amount
                    transfer.put("fee", ((List<Map<String, Object>>) transferCurrencies().get("allowedCurrencies")).stream()
                            .filter(c -> currency.equals(c.get("code"))).map(c -> c.get("fee")).findFirst().orElse("0"));
                    transfer.put("status", "SUCCESS");
                    transfer.put("createdAt", at);
                    transfer.put("doneAt", at);
                    listOf(assetTransfers, user).add(transfer);
                }
                return transfer;
            }
        });
    }

    // ---- gifts ----

    /**
     * What the user may gift (GiftConfig.init): the seed's artworks, currencies and limits, with what
     * is left of the maximum after the user's gifts in the limit's currency that were not rejected.
     */
    @SuppressWarnings("unchecked")
    private synchronized Map<String, Object> giftConfig(Store.User user) {
        Map<String, Object> config = new LinkedHashMap<>((Map<String, Object>) store.seedSection("giftConfig"));
        Object limitCurrency = config.get("remainingGiftableCurrency");
        BigDecimal remaining = new BigDecimal(String.valueOf(config.getOrDefault("maxGiftableAmount", "0")));
        for (Map<String, Object> gift : gifts) {
            if (user.sn().equals(gift.get("senderSn")) && !"REJECTED".equals(gift.get("status")) && !"CANCELLED".equals(gift.get("status"))
                    && gift.get("currency").equals(limitCurrency)) {
                remaining = remaining.subtract(new BigDecimal((String) gift.get("amount")));
            }
        }
        config.put("remainingGiftableAmount", remaining.max(BigDecimal.ZERO).toPlainString());
        return config;
    }

    /** The gifts the user sent (SentGift.init), newest first. */
    private synchronized List<Map<String, Object>> sentGifts(Store.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> gift : gifts) {
            if (!user.sn().equals(gift.get("senderSn"))) continue;
            Map<String, Object> copy = new LinkedHashMap<>(gift);
            copy.remove("senderSn");
            out.add(copy);
        }
        Collections.reverse(out);
        return out;
    }

    /** ReviewClickListener: the gift (JSON body) is sent once the 2FA code confirms it; the seed's giftConfig says which currencies may be gifted. */
    private MockResponse giftSendInit(RecordedRequest request, Store.User user) {
        Map<String, String> p = params(request);
        String currency = p.get("currency");
        String receiverEmail = p.get("receiverEmail");
        boolean allowed = false;
        for (Map<String, Object> c : (List<Map<String, Object>>) ((Map<String, Object>) store.seedSection("giftConfig")).get("allowedCurrencies")) {
            if (c.get("code").equals(currency)) allowed = true;
        }
        if (!allowed) return error(422, 4401, "Not giftable", "Gifts can't be sent in " + currency);
        if (receiverEmail == null || !receiverEmail.contains("@")) return error(422, 4403, "Invalid email", "receiverEmail must be an email address");
        BigDecimal amount;
        try {
            amount = ApiDispatcher.decimal(p.get("amount"));
        } catch (NumberFormatException e) {
            return error(400, 4103, "Invalid amount", "amount must be a number");
        }
        if (amount == null || amount.signum() <= 0) return error(422, 4103, "Invalid amount", "amount must be positive");
        if (user.free.getOrDefault(currency, BigDecimal.ZERO).compareTo(amount) < 0) {
            return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
        }
        String message = p.get("message");
        String artworkUrl = p.get("artworkUrl");
        return confirmStep(request, user, "/api/v2/gift/send/verify-2fa", () -> {
            Map<String, Object> gift = sendGift(user, receiverEmail, currency, amount, message);
            if (gift != null && artworkUrl != null) gift.put("artworkUrl", artworkUrl);
            if (gift == null) return error(422, 4104, "Insufficient balance", "Insufficient " + currency + " balance");
            Map<String, Object> copy = new LinkedHashMap<>(gift);
            copy.remove("senderSn");
            return copy;
        });
    }

    /** Sends a gift from the user's spot wallet to an email (kept for the receiver's list); used by tests and the seed. */
    Map<String, Object> sendGift(Store.User sender, String receiverEmail, String currency, BigDecimal amount, String message) {
        synchronized (store) {
            BigDecimal free = sender.free.getOrDefault(currency, BigDecimal.ZERO);
            if (free.compareTo(amount) < 0) return null;
            sender.free.put(currency, free.subtract(amount));
            store.balancesChanged(sender);
            synchronized (this) {
                return addGift(sender, receiverEmail, currency, amount, message);
            }
        }
    }

    private Map<String, Object> addGift(Store.User sender, String receiverEmail, String currency, BigDecimal amount, String message) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", nextId());
        gift.put("senderSn", sender.sn());
        gift.put("senderName", String.valueOf(sender.profile.getOrDefault("name", sender.profile.get("email"))));
        gift.put("receiverEmail", receiverEmail);
        gift.put("currency", currency);
        gift.put("amount", amount.toPlainString());
        gift.put("message", message);
        // Gift.GiftStatus values (SENT, ACCEPTED, REJECTED, CANCELLED); times as Gift.init parses them
        gift.put("status", "SENT");
        gift.put("displayStatus", "Sent");
        gift.put("createdAt", utcTime(System.currentTimeMillis()));
        gifts.add(gift);
        return gift;
    }

    /** The gift as the app's Gift.init / SentGift.init read it: without the sender's sn. */
    private static Map<String, Object> giftView(Map<String, Object> gift) {
        Map<String, Object> copy = new LinkedHashMap<>(gift);
        copy.remove("senderSn");
        return copy;
    }

    /** The gifts sent to the user's email (Gift.init) in the asked statuses (comma-separated; all when none), newest first. */
    private synchronized List<Map<String, Object>> receivedGifts(Store.User user, String statuses) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> wanted = statuses == null ? null : java.util.Arrays.asList(statuses.split(","));
        for (Map<String, Object> gift : gifts) {
            if (wanted != null && !wanted.contains(String.valueOf(gift.get("status")))) continue;
            if (String.valueOf(user.profile.get("email")).equalsIgnoreCase(String.valueOf(gift.get("receiverEmail")))) out.add(giftView(gift));
        }
        Collections.reverse(out);
        return out;
    }

    /** The receiver takes a gift: the amount joins the receiver's spot wallet. */
    private MockResponse acceptGift(RecordedRequest request, Store.User user) {
        String id = params(request).get("id");
        synchronized (store) {
        synchronized (this) {
            for (Map<String, Object> gift : gifts) {
                if (!String.valueOf(gift.get("id")).equals(id)) continue;
                if (!String.valueOf(user.profile.get("email")).equalsIgnoreCase(String.valueOf(gift.get("receiverEmail")))) break;
                if (!"SENT".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("displayStatus"));
                gift.put("status", "ACCEPTED");
                gift.put("displayStatus", "Accepted");
                gift.put("updatedAt", utcTime(System.currentTimeMillis()));
                user.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
                store.balancesChanged(user);
                return json(200, giftView(gift));
            }
        }
        }
        return error(404, 4401, "No such gift", "No gift " + id + " for you");
    }

    /** The sender takes back a gift nobody took yet: the amount goes back to the sender. */
    private MockResponse cancelGift(RecordedRequest request, Store.User user) {
        String id = params(request).get("id");
        synchronized (store) {
        synchronized (this) {
            for (Map<String, Object> gift : gifts) {
                if (!String.valueOf(gift.get("id")).equals(id)) continue;
                if (!user.sn().equals(gift.get("senderSn"))) break;
                if (!"SENT".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("displayStatus"));
                gift.put("status", "CANCELLED");
                gift.put("displayStatus", "Cancelled");
                gift.put("updatedAt", utcTime(System.currentTimeMillis()));
                user.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
                store.balancesChanged(user);
                return json(200, giftView(gift));
            }
        }
        }
        return error(404, 4401, "No such gift", "No gift " + id + " of yours");
    }

    /** The user's saved addresses (AddressBook.init), of one currency when given. */
    private synchronized List<Map<String, Object>> addressBookList(Store.User user, String currency) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> book : booksOf(user)) {
            if (currency == null || currency.equalsIgnoreCase(String.valueOf(book.get("currency")))) out.add(book);
        }
        return out;
    }

    /** The receiver turns a gift down: the amount goes back to the sender. */
    private MockResponse rejectGift(RecordedRequest request, Store.User user) {
        String id = params(request).get("id");
        synchronized (store) {
        synchronized (this) {
            for (Map<String, Object> gift : gifts) {
                if (!String.valueOf(gift.get("id")).equals(id)) continue;
                if (!String.valueOf(user.profile.get("email")).equalsIgnoreCase(String.valueOf(gift.get("receiverEmail")))) break;
                if (!"SENT".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("displayStatus"));
                gift.put("status", "REJECTED");
                gift.put("displayStatus", "Rejected");
                gift.put("updatedAt", utcTime(System.currentTimeMillis()));
                Store.User sender = store.user((String) gift.get("senderSn"));
                if (sender != null) {
                    sender.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
                    store.balancesChanged(sender);
                }
                return json(200, giftView(gift));
            }
        }
        }
        return error(404, 4401, "No such gift", "No gift " + id + " for you");
    }

    // ---- travel rule ----

    /** Adds a deposit that waits for the user's travel-rule declaration (tests and seeds call it). */
    synchronized Map<String, Object> addPendingDeposit(Store.User user, String currency, String amount) {
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("id", nextId());
        deposit.put("currency", currency);
        deposit.put("amount", amount);
        deposit.put("fee", "0");
        deposit.put("txid", store.token(64).toLowerCase(java.util.Locale.ROOT));
        deposit.put("state", "verification_pending");
        deposit.put("confirmations", 6);
        deposit.put("created_at", isoTime(System.currentTimeMillis()));
        listOf(pendingDeposits, user).add(deposit);
        return deposit;
    }

    /** user sn -> the sender of the user's last declaration (TravelRuleLastSenderInfo) */
    private final Map<String, Map<String, Object>> lastSenders = new LinkedHashMap<>();

    /**
     * The user's declaration for pending deposits (TravelRuleVerifyRequest: one "depositIds[]" form field each,
     * sourceType, sourceName, ownershipType, senderType?, senderDetails[...], declarationVersion): they are
     * credited; answers VerifyTravelRuleDepositResponse (credited, title, message, depositIds).
     */
    @SuppressWarnings("unchecked")
    private MockResponse verifyDeposits(RecordedRequest request, Store.User user) {
        List<String> idList = new ArrayList<>();
        for (String pair : ApiDispatcher.pairs(request.getBody().clone().readUtf8())) {
            if (pair.startsWith("depositIds[]=") || pair.startsWith("depositIds=")) idList.add(pair.substring(pair.indexOf('=') + 1));
        }
        String ids = String.join(",", idList);
        if (ids.isEmpty()) return error(422, 4501, "No deposits", "depositIds[] is required");
        Map<String, String> p = params(request);
        Object version = ((Map<String, Object>) ((Map<String, Object>) store.seedSection("travelRuleMetadata")).get("verifyDepositDeclaration")).get("version");
        if (!String.valueOf(version).equals(p.get("declarationVersion"))) {
            return error(422, 4503, "Declaration changed", "Accept the current declaration (version " + version + ")");
        }
        if (p.get("sourceType") == null || p.get("sourceName") == null || p.get("ownershipType") == null) {
            return error(422, 4504, "Missing source", "sourceType, sourceName and ownershipType are required");
        }
        Map<String, Object> sender = new LinkedHashMap<>();
        sender.put("sourceType", p.get("sourceType"));
        sender.put("sourceName", p.get("sourceName"));
        sender.put("ownershipType", p.get("ownershipType"));
        if (p.get("senderType") != null) sender.put("senderType", p.get("senderType"));
        Map<String, Object> details = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().startsWith("senderDetails[") && e.getKey().endsWith("]")) {
                details.put(e.getKey().substring("senderDetails[".length(), e.getKey().length() - 1), e.getValue());
            }
        }
        if (!details.isEmpty()) sender.put("senderDetails", details);
        List<Map<String, Object>> verified = new ArrayList<>();
        synchronized (store) {
            synchronized (this) {
                List<Map<String, Object>> pending = listOf(pendingDeposits, user);
                for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    for (Map<String, Object> d : new ArrayList<>(pending)) {
                        if (!String.valueOf(d.get("id")).equals(id)) continue;
                        pending.remove(d);
                        d.put("state", "accepted");
                        d.put("travelRuleSender", sender);
                        user.free.merge((String) d.get("currency"), new BigDecimal((String) d.get("amount")), BigDecimal::add);
                        user.deposits.add(d);
                        verified.add(d);
                    }
                }
            }
        }
        if (verified.isEmpty()) return error(422, 4502, "No deposits", "None of " + ids + " waits for a declaration");
        store.balancesChanged(user);
        List<Object> credited = new ArrayList<>();
        for (Map<String, Object> d : verified) credited.add(d.get("id"));
        synchronized (this) {
            lastSenders.put(user.sn(), sender);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("credited", true);
        body.put("title", "Deposits credited");
        body.put("message", credited.size() + (credited.size() == 1 ? " deposit was" : " deposits were") + " added to your wallet");
        body.put("depositIds", credited);
        return json(200, body);
    }

    /**
     * One of the user's deposits (DepositDetailRequest: ?id), answered as TravelRuleLastSenderInfoResponse: the
     * sender declared for it, else the sender of the user's last declaration (the form is filled with it).
     */
    @SuppressWarnings("unchecked")
    private MockResponse depositSender(Store.User user, String id) {
        Map<String, Object> deposit = null;
        synchronized (store) {
            synchronized (this) {
                List<Map<String, Object>> all = new ArrayList<>(listOf(pendingDeposits, user));
                all.addAll(user.deposits);
                for (Map<String, Object> d : all) {
                    if (d.get("id") instanceof Number && String.valueOf(((Number) d.get("id")).longValue()).equals(id)) deposit = d;
                }
                if (deposit == null) return error(404, 4505, "No such deposit", "No deposit " + id);
                Map<String, Object> sender = (Map<String, Object>) deposit.get("travelRuleSender");
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("lastSenderInfo", sender != null ? sender : lastSenders.getOrDefault(user.sn(), new LinkedHashMap<>()));
                return json(200, body);
            }
        }
    }

    // ---- helpers ----

    /** A time as Transaction.init parses created_at: "yyyy-MM-dd'T'HH:mm:ssZ" (2026-12-15T10:00:00+0000). */
    static String isoTime(long millis) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date(millis));
    }

    /** A UTC time to the second with a Z (2026-12-15T10:00:00Z), as gifts and third-party transfers carry it. */
    static String utcTime(long millis) {
        return java.time.Instant.ofEpochMilli(millis).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** One page (1-based, pageSize rows; all when not given) of a list. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String page, String pageSize) {
        if (pageSize == null) return list;
        int size = ApiDispatcher.limit(pageSize);
        int from;
        try {
            from = (Math.max(1, Integer.parseInt(page == null ? "1" : page)) - 1) * size;
        } catch (NumberFormatException e) {
            from = 0;
        }
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private synchronized long nextId() {
        return nextId++;
    }

    private synchronized List<Map<String, Object>> listOf(Map<String, List<Map<String, Object>>> lists, Store.User user) {
        return lists.computeIfAbsent(user.sn(), k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> ofCurrency(List<Map<String, Object>> list, String currency) {
        if (currency == null) return list;
        list.removeIf(t -> !currency.equals(t.get("currency")));
        return list;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }
}
