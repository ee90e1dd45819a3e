/*
 * Turns a link URL into a typed in-app navigation and then carries it out. parseDeeplink matches
 * the URI path against a fixed set of routes, picks a DeeplinkType and collects the values each
 * route needs into a string-keyed map; it returns null for any path it does not recognise. That
 * map is stored in the companion-level params, which every instance shares and which each parse
 * replaces whole, so handleDeeplink must run after the parse whose link it acts on and before the
 * next one. handleDeeplink dispatches on linkType to a private opener that reads params, checks
 * and converts the values, and triggers the matching action with the given context, or does
 * nothing when a required value is missing or invalid.
 */
package com.taldaria.wazirx.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.models.action.OpenDepositAction
import com.taldaria.wazirx.models.action.OpenFuturesContractAction
import com.taldaria.wazirx.models.action.OpenFuturesContractsAction
import com.taldaria.wazirx.models.action.OpenGSTINSettingsAction
import com.taldaria.wazirx.models.action.OpenKycSelfDeclarationAction
import com.taldaria.wazirx.models.action.OpenReKycAction
import com.taldaria.wazirx.models.action.OpenReceiveGiftAction
import com.taldaria.wazirx.models.action.OpenReferralsAction
import com.taldaria.wazirx.models.action.OpenReportsAction
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.action.OpenSpotExchangesAction
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.action.OpenWalletAddressDetailsAction
import com.taldaria.wazirx.models.action.OpenWithdrawalAction
import com.taldaria.wazirx.models.action.PlaceP2POrderAction
import com.taldaria.wazirx.models.action.VerifyPendingDepositAction
import com.taldaria.wazirx.models.action.VerifyPendingDepositsAction
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import java.util.LinkedHashMap
import java.util.Locale
import unnamed.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Instances come only from parseDeeplink, since the constructor is private; the route values they
 * act on live in the companion's params, not in the instance.
 */
class Deeplink private constructor() {
    /**
     * Set to UNDEFINED first and then overwritten by the matched route; a null value makes
     * handleDeeplink do nothing.
     */
    var linkType: DeeplinkType? = null

    /**
     * OPEN_DEPOSIT_INR and OPEN_DEPOSIT lead to the same opener, as do OPEN_WITHDRAW_INR and
     * OPEN_WITHDRAW; the INR routes differ only in fixing the currency to "inr" while parsing.
     */
    enum class DeeplinkType {
        OPEN_SPOT_EXCHANGE,
        OPEN_SPOT_EXCHANGES,
        OPEN_FUTURES_CONTRACT,
        OPEN_FUTURES_CONTRACTS,
        OPEN_REFERRALS,
        OPEN_P2P_EXCHANGE,
        OPEN_SIGNUP,
        OPEN_VERIFICATION_KYC,
        OPEN_REKYC,
        OPEN_PAYMENT_OPTIONS,
        OPEN_DEPOSIT_INR,
        OPEN_WITHDRAW_INR,
        QUICK_BUY,
        OPEN_RECEIVED_GIFT,
        OPEN_WALLET_ADDRESS,
        OPEN_WALLET,
        OPEN_DEPOSIT,
        OPEN_WITHDRAW,
        VERIFY_PENDING_DEPOSIT,
        VERIFY_PENDING_DEPOSITS,
        OPEN_GSTIN,
        OPEN_SELF_DECLARATION,
        OPEN_AUTHENTICATED_LINK,
        OPEN_REPORTS,
        AUTH,
        UNDEFINED
    }

    /**
     * Must be called after parseDeeplink has filled params, because every opener reads its inputs
     * from there.
     */
    fun handleDeeplink(context: Context) {
        // Runs before the dispatch for every link type, so a referralCode collected from an
        // /invite path or an invite query parameter is stored as the search query even when the
        // link opens something else.
        params["referralCode"]?.let {
            if (it is String) {
                ServiceLocator.getInstance().searchQuery = it
            }
        }
        linkType?.let {
            when (it) {
                DeeplinkType.OPEN_REFERRALS -> openReferral(context)
                // parseDeeplink returns null instead of an instance for unknown paths, so
                // UNDEFINED only remains if it is never overwritten, and it is handled as a no-op.
                DeeplinkType.UNDEFINED -> {
                }
                DeeplinkType.OPEN_SPOT_EXCHANGE -> openSpotExchange(context)
                DeeplinkType.OPEN_FUTURES_CONTRACT -> openFuturesContract(context)
                DeeplinkType.OPEN_SPOT_EXCHANGES -> openSpotExchanges(context)
                DeeplinkType.OPEN_FUTURES_CONTRACTS -> openFuturesContracts(context)
                DeeplinkType.OPEN_P2P_EXCHANGE -> openP2pExchange(context)
                DeeplinkType.OPEN_SIGNUP -> openSignup(context)
                DeeplinkType.OPEN_VERIFICATION_KYC -> openVerificationKyc(context)
                DeeplinkType.OPEN_REKYC -> openReKyc(context)
                DeeplinkType.OPEN_PAYMENT_OPTIONS -> openPaymentOptions(context)
                DeeplinkType.OPEN_DEPOSIT_INR, DeeplinkType.OPEN_DEPOSIT -> openDeposit(context)
                DeeplinkType.OPEN_WITHDRAW_INR, DeeplinkType.OPEN_WITHDRAW -> openWithdraw(context)
                DeeplinkType.VERIFY_PENDING_DEPOSIT -> openVerifyPendingDeposit(context)
                DeeplinkType.VERIFY_PENDING_DEPOSITS -> openVerifyPendingDeposits(context)
                DeeplinkType.QUICK_BUY -> openQuickBuy(context)
                DeeplinkType.OPEN_RECEIVED_GIFT -> openReceivedGift(context)
                DeeplinkType.OPEN_WALLET_ADDRESS -> openWalletAddress(context)
                DeeplinkType.OPEN_WALLET -> openWallet(context)
                DeeplinkType.OPEN_AUTHENTICATED_LINK -> openAuthenticatedLink(context)
                DeeplinkType.OPEN_SELF_DECLARATION -> openSelfDeclaration(context)
                DeeplinkType.OPEN_GSTIN -> openGSTIN(context)
                DeeplinkType.OPEN_REPORTS -> openReports(context)
                DeeplinkType.AUTH -> openAuth()
            }
        }
    }

    /**
     * A missing or non-string type passes null to ReportType.find, so the fallback for an absent
     * type is decided there.
     */
    private fun openReports(context: Context) {
        val reportType = params["type"] as? String
        OpenReportsAction(OpenReportsAction.ReportType.find(reportType)).trigger(context, null)
    }

    /**
     * The settings screen opens only when the session reports the GSTIN as verified; otherwise the
     * link is silently ignored.
     */
    private fun openGSTIN(context: Context) {
        if (ServiceLocator.getInstance().isGstinVerified()) {
            OpenGSTINSettingsAction().trigger(context, null)
        }
    }

    /**
     * The id must parse as an Int; for example "42" triggers the action with 42, while "abc" or an
     * empty value triggers nothing.
     */
    private fun openVerifyPendingDeposit(context: Context) {
        val depositId = params["depositId"] as? String
        if (depositId != null) {
            val depositIdInt = depositId.toIntOrNull()
            if (depositIdInt != null) {
                VerifyPendingDepositAction(depositIdInt).trigger(context, null)
            }
        }
    }

    private fun openVerifyPendingDeposits(context: Context) {
        VerifyPendingDepositsAction().trigger(context, null)
    }

    private fun openWallet(context: Context) {
        val currency = params["currency"] as? String
        if (currency != null) {
            OpenWalletAction(currency).trigger(context, null)
        }
    }

    /**
     * The id is parsed as an Int and then widened to Long, so a value that does not fit in an Int
     * gives null and no screen opens.
     */
    private fun openWalletAddress(context: Context) {
        val id = params["id"] as? String
        if (id != null) {
            id.toIntOrNull()?.let { OpenWalletAddressDetailsAction(it.toLong()).trigger(context, null) }
        }
    }

    private fun openWithdraw(context: Context) {
        val currency = params["currency"] as? String
        if (currency != null) {
            OpenWithdrawalAction(currency).trigger(context, null)
        }
    }

    /**
     * The currency code must resolve to a currency object in the dynamic config; an unknown code,
     * or one not yet present there, opens nothing.
     */
    private fun openDeposit(context: Context) {
        val currency = params["currency"] as? String
        if (currency != null) {
            val currencyObj = ServiceLocator.getInstance().dynamicConfig.getCurrency(currency)
            if (currencyObj != null) {
                OpenDepositAction(currencyObj).trigger(context, null)
            }
        }
    }

    private fun openSelfDeclaration(context: Context) {
        val showInfoPopup = params["showInfoPopup"] as? String
        val infoTitle = params["infoTitle"] as? String
        val infoMessage = params["infoMessage"] as? String
        val infoIcon = params["infoIcon"] as? String
        // parseBoolean gives true only for "true" in any letter case; a missing parameter (null)
        // or any other text gives false.
        val shouldShowInfo = java.lang.Boolean.parseBoolean(showInfoPopup)
        val action = OpenKycSelfDeclarationAction(shouldShowInfo)
        action.infoTitle = infoTitle
        action.infoMessage = infoMessage
        action.infoIcon = infoIcon
        action.trigger(context, null)
    }

    /**
     * The URI is the complete link URL stored by parseDeeplink, so the same link is handed on to
     * be opened as an authenticated page.
     */
    private fun openAuthenticatedLink(context: Context) {
        val uri = params["uri"] as? String
        if (uri != null) {
            OpenAuthenticatedLinkAction(uri, null).trigger(context, null)
        }
    }

    /**
     * Sends the callback through a local broadcast built on the application instance rather than
     * the given context; the extra holds the full link URL, or null if none was stored.
     */
    private fun openAuth() {
        val uri = params["uri"] as? String
        LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(Intent(EVENT_OAUTH_CALLBACK_RECEIVE).apply {
            putExtra(PARAM_AUTH_URI, uri)
        })
    }

    private fun openReferral(context: Context) {
        OpenReferralsAction().trigger(context, null)
    }

    /**
     * A giftId that is not a whole number makes the link open nothing.
     */
    private fun openReceivedGift(context: Context) {
        val id = (params["giftId"] as? String)?.toIntOrNull()
        if (id != null) {
            OpenReceiveGiftAction(id)
                .apply {
                    val source = params["source"] as? String
                    // A missing source or one made only of spaces and control characters becomes
                    // "deeplink"; any other value is passed on unchanged, surrounding spaces
                    // included.
                    this.source = if (source == null || "" == source.trim { it <= ' ' }) "deeplink" else source
                }
                .trigger(context, null)
        }
    }

    /**
     * Finds the broker exchange whose base currency type equals the currency taken from the path,
     * e.g. "/quick-buy/btc" looks for an exchange whose base currency type is "btc".
     */
    private fun openQuickBuy(context: Context) {
        val currency = params["currency"] as? String
        if (currency != null) {
            val session = ServiceLocator.getInstance()
            val onExchange: (BrokerExchange?) -> Unit = { handleQuickBuyExchange(context, it) }
            // Only the first matching exchange is used; if none matches, null is passed and
            // nothing opens.
            val findExchange = { onExchange(session.getBrokerExchanges().firstOrNull { it.config.baseCurrency.currencyType == currency }) }
            // Broker exchanges are loaded first when none are known yet
            if (session.getBrokerExchanges().isEmpty()) {
                // When no exchanges are cached yet, the lookup runs only from the success callback
                // of the fetch, and the early return keeps it from running on the empty list; a
                // failed fetch passes null and so opens nothing.
                session.fetchBrokerExchanges(
                    false,
                    { findExchange() },
                    { _, _ -> onExchange(null) }
                )
                return
            }
            findExchange()
        }
    }

    /**
     * A null exchange, from no match or a failed fetch, ends the quick-buy flow without any
     * action.
     */
    private fun handleQuickBuyExchange(context: Context, exchange: BrokerExchange?) {
        exchange?.apply { openQuickBuy(context, this) }
    }

    private fun openQuickBuy(context: Context, brokerExchange: BrokerExchange) {
        OpenBrokerExchangeAction(brokerExchange.getMarket()).trigger(context, null)
    }

    /**
     * The url value is the whole incoming link, upgraded to https when parsed, and the title is
     * the localized payment-options string.
     */
    private fun openPaymentOptions(context: Context) {
        val uri = params["url"] as? String
        if (uri != null) {
            val title = params["urlTitle"] as? String
            OpenAuthenticatedLinkAction(uri, title).trigger(context, null)
        }
    }

    private fun openReKyc(context: Context) {
        OpenReKycAction().apply {
            // Only a missing source becomes "deeplink"; an empty or blank source is passed as
            // given, unlike the gift opener, which also replaces blank ones.
            source = params["source"] as? String ?: "deeplink"
        }.trigger(context, null)
    }

    private fun openVerificationKyc(context: Context) {
        OpenUserVerificationAction().trigger(context, null)
    }

    private fun openP2pExchange(context: Context) {
        // The endpoint is the full path, e.g. "/p2p/usdt", not only its last segment.
        val endpoint = params["endpoint"] as? String ?: return
        PlaceP2POrderAction(endpoint).trigger(context, null)
    }

    private fun openFuturesContracts(context: Context) {
        OpenFuturesContractsAction().trigger(context, null)
    }

    private fun openSpotExchanges(context: Context) {
        OpenSpotExchangesAction().trigger(context, null)
    }

    /**
     * The market segment is normalized before use, e.g. "BTC-USDT" becomes "btcusdt"; the empty
     * check cannot fail for parsed links because the route pattern requires at least one
     * character.
     */
    private fun openFuturesContract(context: Context) {
        val market = params["market"] as? String
                ?: return
        if (market.isNotEmpty()) {
            // Lowercasing follows the device's default locale, so the result can differ between
            // locales for some letters.
            val marketCode = market.replace("-", "").lowercase(Locale.getDefault())
            OpenFuturesContractAction(marketCode).trigger(context, null)
        }
    }

    private fun openSpotExchange(context: Context) {
        val market = params["market"] as? String
                ?: return
        if (market.isNotEmpty()) {
            val marketCode = market.replace("-", "").lowercase(Locale.getDefault())
            OpenSpotExchangeAction(marketCode).trigger(context, null)
        }
    }

    /**
     * Repeats the referral handling already done in handleDeeplink, then shows onboarding only
     * when no user is logged in; a logged-in user stays where they are.
     */
    private fun openSignup(context: Context) {
        val referralCode = params["referralCode"] as? String
        if (referralCode != null) {
            ServiceLocator.getInstance().searchQuery = referralCode
        }
        if (!ServiceLocator.getInstance().isLoggedIn()) {
            val intent = Intent(context, OnBoardActivity::class.java)
            // The extra comes from the session's search query, so a code stored by an earlier link
            // is passed on when this link carries none.
            intent.putExtra("referralCode", ServiceLocator.getInstance().searchQuery)
            // Reorder-to-front brings a running onboarding activity forward instead of starting a
            // second one on the stack.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }

    companion object {
        const val EVENT_OAUTH_CALLBACK_RECEIVE = "oauth_url_callback_did_receive"
        const val PARAM_AUTH_URI = "oauth_url"

        /**
         * Shared by all Deeplink instances and replaced as a whole by each parseDeeplink call, so
         * it always holds the values of the most recently parsed link.
         */
        var params: Map<String, Any> = LinkedHashMap()

        /**
         * Only the path decides the route; the scheme and host are not checked, so any URL with a
         * matching path is accepted.
         */
        fun parseDeeplink(url: String?): Deeplink? {
            val uri = Uri.parse(url) ?: return null

            val deeplink = Deeplink()
            val pathSegments = uri.pathSegments
            // Built in a local map and published to the shared params only after the route is
            // known, so an unknown path returns null and leaves the previous params untouched.
            val params = LinkedHashMap<String, Any>()

            deeplink.linkType = DeeplinkType.UNDEFINED

            // A URI without a path is treated as an empty path, which matches no route and returns
            // null.
            val path = uri.path ?: ""
            when {
                path == "/verification/kyc" -> {
                    deeplink.linkType = DeeplinkType.OPEN_VERIFICATION_KYC
                }

                path == "/re-kyc" -> {
                    deeplink.linkType = DeeplinkType.OPEN_REKYC
                }

                path == "/kyc/self-declaration" -> {
                    deeplink.linkType = DeeplinkType.OPEN_SELF_DECLARATION

                    uri.getQueryParameter("showInfoPopup")?.let {
                        params["showInfoPopup"] = it
                    }
                    uri.getQueryParameter("infoTitle")?.let {
                        params["infoTitle"] = it
                    }
                    uri.getQueryParameter("infoMessage")?.let {
                        params["infoMessage"] = it
                    }
                    uri.getQueryParameter("infoIcon")?.let {
                        params["infoIcon"] = it
                    }
                }

                path == "/settings/payment" -> {
                    deeplink.linkType = DeeplinkType.OPEN_PAYMENT_OPTIONS

                    // The title is read from resources through the application instance, so
                    // parsing needs the app to be initialized.
                    params["urlTitle"] = WazirApp.instance.getString(R.string.settings_payment_option)
                    url?.let {
                        var paymentUrl = it
                        if (URLUtil.isHttpUrl(paymentUrl)) {
                            Uri.parse(paymentUrl)
                            paymentUrl = Regex("http://").replaceFirst(paymentUrl, "https://")
                        }
                        params["url"] = paymentUrl
                    }
                }

                path == "/inr-deposit" -> {
                    deeplink.linkType = DeeplinkType.OPEN_DEPOSIT_INR
                    params["currency"] = "inr"
                }

                path == "/inr-withdraw" -> {
                    deeplink.linkType = DeeplinkType.OPEN_WITHDRAW_INR
                    params["currency"] = "inr"
                }

                // Regex.matches needs the whole path to match, and the pattern allows exactly one
                // non-empty segment after /invite, so pathSegments[1] always exists; for
                // "/invite/abc" the code is "abc".
                Regex("/invite/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_SIGNUP
                    params["referralCode"] = pathSegments[1]
                }

                // This pattern and "/exchange/?" below cannot both match, because one needs a
                // segment after the slash and the other allows only an optional trailing slash.
                Regex("/exchange/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_SPOT_EXCHANGE
                    params["market"] = pathSegments[1]
                }

                Regex("/futures/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_FUTURES_CONTRACT
                    params["market"] = pathSegments[1]
                }

                // Matches "/exchange" and "/exchange/" only, and leads to the exchange list
                // instead of a single market.
                Regex("/exchange/?").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_SPOT_EXCHANGES
                }

                Regex("/futures/?").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_FUTURES_CONTRACTS
                }

                // Any single segment after /p2p matches, and the whole path is kept as the
                // endpoint.
                Regex("/p2p/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_P2P_EXCHANGE
                    uri.path?.let {
                        params["endpoint"] = it
                    }
                }

                // The currency is the second path segment, e.g. "btc" for "/quick-buy/btc".
                Regex("/quick-buy/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.QUICK_BUY
                    params["currency"] = pathSegments[1]
                    uri.getQueryParameter("side")?.let {
                        params["side"] = it
                    }
                }

                Regex("/gifts/receive/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_RECEIVED_GIFT
                    // For "/gifts/receive/77" the segments are gifts, receive and 77, so index 2
                    // holds the gift id.
                    params["giftId"] = pathSegments[2]

                    uri.getQueryParameter("source")?.let {
                        params["source"] = it
                    }
                }

                path == "/wallet-address/details" -> {
                    deeplink.linkType = DeeplinkType.OPEN_WALLET_ADDRESS

                    uri.getQueryParameter("id")?.let {
                        params["id"] = it
                    }
                }

                path == "/funds" -> {
                    deeplink.linkType = DeeplinkType.OPEN_WALLET

                    uri.getQueryParameter("currency")?.let {
                        params["currency"] = it
                    }
                }

                // The exact path "/funds" is handled above and this pattern needs one more
                // segment, so the two funds routes never collide.
                Regex("/funds/travel-rule/pending-deposits/[^/]+").matches(path) -> {
                    deeplink.linkType = DeeplinkType.VERIFY_PENDING_DEPOSIT

                    // For "/funds/travel-rule/pending-deposits/15" the fourth segment, "15", is
                    // the deposit id.
                    params["depositId"] = pathSegments[3]
                }

                path == "/funds/travel-rule/pending-deposits" -> {
                    deeplink.linkType = DeeplinkType.VERIFY_PENDING_DEPOSITS
                }

                path == "/deposit" -> {
                    deeplink.linkType = DeeplinkType.OPEN_DEPOSIT

                    uri.getQueryParameter("currency")?.let {
                        params["currency"] = it
                    }
                }

                path == "/withdraw" -> {
                    deeplink.linkType = DeeplinkType.OPEN_WITHDRAW

                    uri.getQueryParameter("currency")?.let {
                        params["currency"] = it
                    }
                }

                path == "/gstin" -> {
                    deeplink.linkType = DeeplinkType.OPEN_GSTIN
                }

                // Because matches needs the whole path, "/reports" matches but "/reports/" does
                // not.
                Regex("/reports").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_REPORTS
                    val reportType = uri.getQueryParameter("type")
                    if (reportType != null) {
                        uri.getQueryParameter("type")?.let { params["type"] = it }
                    }
                }

                // The complete incoming link is stored under uri, and that is the value broadcast
                // when the link is handled.
                Regex("/auth").matches(path) -> {
                    deeplink.linkType = DeeplinkType.AUTH

                    uri.getQueryParameter("code")?.let { params["code"] = it }
                    uri.getQueryParameter("responseType")?.let { params["responseType"] = it }
                    url?.let { params["uri"] = it }
                }

                // Each of these three paths becomes an authenticated link that reopens the whole
                // incoming URL.
                Regex("/funds/july-18").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_AUTHENTICATED_LINK

                    url?.let { params["uri"] = it }
                }

                Regex("/rebalanced-portfolio").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_AUTHENTICATED_LINK

                    url?.let { params["uri"] = it }
                }

                Regex("/consent/voting").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_AUTHENTICATED_LINK

                    url?.let { params["uri"] = it }
                }

                Regex("/referral").matches(path) -> {
                    deeplink.linkType = DeeplinkType.OPEN_REFERRALS
                }

                else -> return null
            }

            // The invite query parameter is read for every recognised route and overwrites any
            // referral code taken from the path, e.g. "/invite/abc?invite=xyz" ends up with "xyz".
            val queryParameters = uri.queryParameterNames ?: emptySet()
            if (queryParameters.contains("invite")) {
                uri.getQueryParameter("invite")?.let {
                    params["referralCode"] = it
                }
            }

            // Publishing happens only once a route matched, replacing all values left from the
            // previous link, including keys this route does not set.
            this.params = params
            return deeplink
        }
    }
}
