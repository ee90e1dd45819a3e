// Local exchange server (stubs/server): the funds calls: crypto and INR withdrawals (init + verify-2fa; the INR modes), the withdrawal address book (create/update/delete init + verify), spot-futures and third-party transfers, gifts (gift config, send + verify-2fa, sent and received lists, accept, reject, cancel) and the travel rule; state kept in memory.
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
                return api.withUser(request, user -> json(200, newestFirst(listOf(assetTransfers, user))));
            case "/api/v2/gift/available_gifts":
                return api.withUser(request, user -> json(200, giftConfig(user)));
            case "/api/v2/gift/sent_gifts":
                return api.withUser(request, user -> json(200, sentGifts(user)));
            case "/api/v2/gift/reject":
                return api.withUser(request, user -> rejectGift(request, user));
            case "/api/v2/gift/received_gifts":
                return api.withUser(request, user -> json(200, receivedGifts(user)));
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
        return confirmStep(request, user, "/api/v3/withdraws/crypto/verify-2fa", () -> {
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
                withdrawal.put("address", book.get("address"));
                withdrawal.put("requestId", requestId);
                if (remarks != null) withdrawal.put("extra", remarks);
                withdrawal.put("addressBook", book);
                withdrawal.put("aasm_state", "submitted");
                withdrawal.put("display_status", "Submitted");
                withdrawal.put("fund_uid", book.get("address"));
                withdrawal.put("created_at", System.currentTimeMillis());
                user.withdrawals.add(withdrawal);
                return withdrawal;
            }
        });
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
        return confirmStep(request, user, "/api/v3/withdraws/fiat/verify-2fa", () -> {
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
                if (remarks != null) withdrawal.put("extra", remarks);
                withdrawal.put("aasm_state", "submitted");
                withdrawal.put("display_status", "Submitted");
                withdrawal.put("created_at", System.currentTimeMillis());
                user.withdrawals.add(withdrawal);
                return withdrawal;
            }
        });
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
        Map<String, Object> network = new LinkedHashMap<>();
        network.put("network", p.getOrDefault("network", currency));
        network.put("requestId", p.getOrDefault("network", currency));
        book.put("networkObj", network);
        if (p.get("providerId") != null) book.put("provider", provider(p.get("providerId"), p.get("providerType")));
        book.put("verificationStatus", p.get("providerId") != null ? "pending" : "unverified");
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
        return confirmStep(request, user, "/api/v3/crypto_withdraw_address_books/update/verify", () -> {
            synchronized (this) {
                book.put("provider", provider(p.get("providerId"), p.get("providerType")));
                book.put("verificationStatus", "pending");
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

    private static Map<String, Object> provider(String id, String type) {
        Map<String, Object> provider = new LinkedHashMap<>();
        provider.put("id", id);
        provider.put("type", type);
        return provider;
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

    synchronized Map<String, BigDecimal> futuresWallet(Store.User user) {
        return futuresWallets.computeIfAbsent(user.sn(), k -> new LinkedHashMap<>());
    }

    private List<Map<String, Object>> transferCurrencies() {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> currencies = (List<Map<String, Object>>) store.seedSection("currencies");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : currencies) {
            if ("fiat".equals(c.get("category"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("currency", c.get("type"));
            m.put("name", c.get("name"));
            out.add(m);
        }
        return out;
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
                Map<String, Object> transfer = new LinkedHashMap<>();
                synchronized (this) {
                    transfer.put("id", nextId());
                    transfer.put("currency", currency);
                    transfer.put("amount", amount.toPlainString());
                    transfer.put("status", "completed");
                    transfer.put("createdAt", System.currentTimeMillis());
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
            if (user.sn().equals(gift.get("senderSn")) && !"rejected".equals(gift.get("status")) && gift.get("currency").equals(limitCurrency)) {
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
        return confirmStep(request, user, "/api/v2/gift/send/verify-2fa", () -> {
            Map<String, Object> gift = sendGift(user, receiverEmail, currency, amount, message);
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
            synchronized (this) {
                return addGift(sender, receiverEmail, currency, amount, message);
            }
        }
    }

    private Map<String, Object> addGift(Store.User sender, String receiverEmail, String currency, BigDecimal amount, String message) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", nextId());
        gift.put("senderSn", sender.sn());
        gift.put("senderName", sender.profile.get("name"));
        gift.put("receiverEmail", receiverEmail);
        gift.put("currency", currency);
        gift.put("amount", amount.toPlainString());
        gift.put("message", message);
        gift.put("status", "sent");
        gift.put("displayStatus", "Sent");
        gift.put("createdAt", System.currentTimeMillis());
        gifts.add(gift);
        return gift;
    }

    /** The gift as the app's Gift.init reads it: without the sender's sn, its status in capitals (SENT, ACCEPTED...). */
    private static Map<String, Object> giftView(Map<String, Object> gift) {
        Map<String, Object> copy = new LinkedHashMap<>(gift);
        copy.remove("senderSn");
        copy.put("status", String.valueOf(gift.get("status")).toUpperCase(java.util.Locale.ROOT));
        return copy;
    }

    /** The gifts sent to the user's email (Gift.init), newest first. */
    private synchronized List<Map<String, Object>> receivedGifts(Store.User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> gift : gifts) {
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
                if (!"sent".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("status"));
                gift.put("status", "accepted");
                gift.put("displayStatus", "Accepted");
                gift.put("updatedAt", System.currentTimeMillis());
                user.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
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
                if (!"sent".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("status"));
                gift.put("status", "cancelled");
                gift.put("displayStatus", "Cancelled");
                gift.put("updatedAt", System.currentTimeMillis());
                user.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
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
                if (!"sent".equals(gift.get("status"))) return error(422, 4402, "Not possible", "The gift is already " + gift.get("status"));
                gift.put("status", "rejected");
                gift.put("displayStatus", "Rejected");
                gift.put("updatedAt", System.currentTimeMillis());
                Store.User sender = store.user((String) gift.get("senderSn"));
                if (sender != null) {
                    sender.free.merge((String) gift.get("currency"), new BigDecimal((String) gift.get("amount")), BigDecimal::add);
                }
                Map<String, Object> copy = new LinkedHashMap<>(gift);
                copy.remove("senderSn");
                return json(200, copy);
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
        deposit.put("created_at", java.time.Instant.now().toString());
        listOf(pendingDeposits, user).add(deposit);
        return deposit;
    }

    /** The user's declaration for pending deposits (one "depositIds[]" form field each): they are credited. */
    private MockResponse verifyDeposits(RecordedRequest request, Store.User user) {
        List<String> idList = new ArrayList<>();
        for (String pair : ApiDispatcher.pairs(request.getBody().clone().readUtf8())) {
            if (pair.startsWith("depositIds[]=") || pair.startsWith("depositIds=")) idList.add(pair.substring(pair.indexOf('=') + 1));
        }
        String ids = String.join(",", idList);
        if (ids.isEmpty()) return error(422, 4501, "No deposits", "depositIds[] is required");
        List<Map<String, Object>> verified = new ArrayList<>();
        synchronized (store) {
            synchronized (this) {
                List<Map<String, Object>> pending = listOf(pendingDeposits, user);
                for (String id : ids.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    for (Map<String, Object> d : new ArrayList<>(pending)) {
                        if (!String.valueOf(d.get("id")).equals(id)) continue;
                        pending.remove(d);
                        d.put("state", "accepted");
                        user.free.merge((String) d.get("currency"), new BigDecimal((String) d.get("amount")), BigDecimal::add);
                        user.deposits.add(d);
                        verified.add(d);
                    }
                }
            }
        }
        if (verified.isEmpty()) return error(422, 4502, "No deposits", "None of " + ids + " waits for a declaration");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("deposits", verified);
        return json(200, body);
    }

    // ---- helpers ----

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
