/*
 * Builds a typed app configuration from a loosely typed attribute map. The companion init reads
 * each known key and casts it leniently, handing nested maps to the init functions of nested or
 * sibling model types. Any entry that is missing or has the wrong shape is skipped. The resulting
 * StaticConfig then answers lookups such as the current exchange, order type entries, deposit
 * bonus dialogs and whether the app must be updated. FeeConsentConfig describes a fee consent
 * popup: its companion prefers the remote config held by the ServiceLocator's static config, and
 * otherwise builds one locally from the user's fee model and string resources. Image, Links and
 * TermsOfServiceInfo are small value holders, each built by its own init.
 */
package com.taldaria.wazirx.models

import unnamed.AppSessionManager
import unnamed.AppUrlHelper
import android.content.Context
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.DoNothingAction
import com.taldaria.wazirx.models.action.OpenFeeDashboardAction
import com.taldaria.wazirx.models.action.OpenLinkAction
import java.math.BigDecimal
import java.util.Date
import unnamed.DateParser
import unnamed.FeedbackForm
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.RatingFeedbackParser
import unnamed.ServiceLocator
import unnamed.StringUtils3
import unnamed.VersionComparator

/**
 * A field keeps its default (null, an empty list or an empty map) when init finds no usable value
 * for it, so a partly filled object is a normal result.
 */
class StaticConfig {
    var minSupportedVersion: String? = null
    var thirdparties = mutableListOf<ThirdParty>()
    var tradingFeeConsent: FeeConsentConfig? = null
    var qbsFeeConsent: FeeConsentConfig? = null
    var depositBonus: DepositBonus? = null
    var walletsDynamicCTA: DynamicCTAInfo? = null
    var feedbacks = mutableMapOf<String, FeedbackForm>()
    /**
     * Replaced in init by a LinkedHashMap copy, so iteration follows the key order of the source
     * map.
     */
    var apiCacheDurations: Map<String, Number> = mutableMapOf()
    /**
     * Holds whatever DateParser returns for the burstCacheAt string, which can be null.
     */
    var burstCacheAt: Date? = null
    var links: Links? = null
    var promoPopCampaignInfo: List<PromoPopCampaignInfo> = listOf()
    var termsOfServiceInfo: TermsOfServiceInfo? = null
    /**
     * Stays null when the key is absent, but becomes an empty list when the key is present and no
     * slide parses, so callers can tell the two cases apart.
     */
    var onboardingSlides: List<OnboardingSlide>? = null
    var preferredQuoteCurrency: String? = null
    /** The order types the app offers (parsed as models.Config parses them). */
    var orderTypes = mutableListOf<OrderTypeInfo>()
    /**
     * The private setters mean only StaticConfig's own code, including its companion init, can
     * assign stInfo and p2PInfo.
     */
    var stInfo: STInfo? = null
        private set
    var p2PInfo: P2PInfo? = null
        private set

    companion object {

        /**
         * Returns null only when attributes is null. Otherwise each key is read on its own, so one
         * malformed section does not stop the others from being parsed.
         */
        fun init(attributes: Map<String, Any?>?): StaticConfig? {
            if (attributes == null) return null
            val staticConfig = StaticConfig()

            // The server key is minAndroidAppVersion. A non-string value leaves the field null,
            // which makes isAppUpdateRequired return false.
            staticConfig.minSupportedVersion = attributes["minAndroidAppVersion"] as? String
            staticConfig.preferredQuoteCurrency = attributes["preferredQuoteCurrency"] as? String

            (attributes["sources"] as? List<*>)?.forEach { source ->
                (source as? Map<String, Any>)?.let {
                    // Entries that are not maps, or that ThirdParty.init rejects, are dropped. The
                    // remaining sources keep their order, which decides what getCurrentExchange
                    // finds first.
                    val tp = ThirdParty.init(it)
                    if (tp != null) {
                        staticConfig.thirdparties.add(tp)
                    }
                }
            }
            // Only the V2 keys are read. A value that is present but is not a map passes null to
            // FeeConsentConfig.init, which yields null.
            attributes["tradingFeeConsentV2"]?.let {
                staticConfig.tradingFeeConsent = FeeConsentConfig.init(it as? Map<String, Any?>)
            }
            attributes["qbsFeeConsentV2"]?.let {
                staticConfig.qbsFeeConsent = FeeConsentConfig.init(it as? Map<String, Any?>)
            }

            // stUiInfo and p2pUiInfo feed the privately settable stInfo and p2PInfo. A value that
            // is not a map leaves them null.
            attributes["stUiInfo"]?.let {
                (it as? Map<String, Any?>)?.let {
                    staticConfig.stInfo = STInfo.init(it)
                }
            }
            (attributes["p2pUiInfo"] as? Map<String, Any?>)?.let {
                staticConfig.p2PInfo = P2PInfo.init(it)
            }

            attributes["depositBonusProgram"]?.let {
                (it as? Map<String, Any>)?.let {
                    staticConfig.depositBonus = DepositBonus.init(it)
                }
            }

            attributes["walletsDynamicCTA"]?.let {
                (it as? Map<String, Any>)?.let {
                    staticConfig.walletsDynamicCTA = DynamicCTAInfo.init(it)
                }
            }

            //Object: feedbacks
            attributes["feedbacks"]?.let { value ->
                (value as? Map<String, Any?>)?.let { map ->
                    for (key in map.keys) {
                        // Each feedback form is stored under the same key it had in the source
                        // map. Null values, non-map values and forms that RatingFeedbackParser
                        // returns as null are skipped.
                        map[key]?.let {
                            (it as? Map<String, Any?>)?.let {
                                val feedback = RatingFeedbackParser.parse(it)
                                if (feedback != null) {
                                    staticConfig.feedbacks[key] = feedback
                                }

                            }
                        }
                    }
                }
            }

            //Object: apiCacheDurations
            attributes["apiCacheDurations"]?.let {
                (it as? Map<String, Number>)?.let {
                    // Copying into a LinkedHashMap detaches the field from the parsed map while
                    // keeping its key order.
                    staticConfig.apiCacheDurations = LinkedHashMap(it)
                }
            }

            attributes["burstCacheAt"]?.let {
                (it as? String)?.let {
                    // A non-string value never reaches this line, so burstCacheAt stays null. A
                    // string is parsed with a second-precision pattern that has no zone part.
                    val date = DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss")
                    staticConfig.burstCacheAt = date
                }

            }

            // Links.init returns null when links is missing or is not a map, and links then stays
            // null.
            staticConfig.links = Links.init(attributes["links"] as? Map<String, Any?>)

            // promoPopCampaignInfo is replaced on every call, by an empty list when the key is
            // absent, so it never becomes null here. Entries that PromoPopCampaignInfo.init
            // rejects are left out.
            val campaignsList = mutableListOf<PromoPopCampaignInfo>()
            (attributes["promoPopCampaigns"] as? List<Map<String, Any?>>)
                    ?.forEach {
                        val data = PromoPopCampaignInfo.init(it)
                        if (data != null) {
                            campaignsList.add(data)
                        }
                    }
            staticConfig.promoPopCampaignInfo = campaignsList

            // termsOfServiceInfo is null unless the map carries a numeric currentVersion.
            staticConfig.termsOfServiceInfo = TermsOfServiceInfo.init(attributes["termsOfServiceInfo"] as? Map<String, Any?>)
            (attributes["onboardingSlides"] as? List<Map<String, Any>>)?.let {
                staticConfig.onboardingSlides = it.mapNotNull { slideAttributes -> OnboardingSlide.init(slideAttributes) }
            }
            (attributes["orderTypes"] as? List<*>)?.forEach {
                (it as? Map<String, Any>)?.let { attributeList ->
                    OrderTypeInfo.init(attributeList)?.also { orderType -> staticConfig.orderTypes.add(orderType) }
                }
            }
            // As in models.Config: with no usable order types, a single LIMIT entry is offered.
            if (staticConfig.orderTypes.isEmpty()) {
                // For example, orderTypes given as an empty list, or a list whose entries all fail
                // OrderTypeInfo.init, ends with exactly one LIMIT entry, so
                // getOrderTypeInfo(LIMIT) returns non-null.
                staticConfig.orderTypes.add(OrderTypeInfo(Order.OrderType.LIMIT).apply { name = "Limit Order" })
            }
            return staticConfig
        }
    }

    /** The first order type entry of [orderType], or null when none matches. */
    fun getOrderTypeInfo(orderType: Order.OrderType): OrderTypeInfo? = orderTypes.firstOrNull { it.type == orderType }

    /**
     * Returns the first source whose code equals the CURRENT_EXCHANGE value, ignoring case, or
     * null when no source matches.
     */
    fun getCurrentExchange(): ThirdParty? {
        for (thirparty in thirdparties) {
            if (thirparty.code.equals(ThirdParty.ThirdPartyType.CURRENT_EXCHANGE.value, ignoreCase = true)) {
                return thirparty
            }
        }
        return null
    }

    /**
     * Null when no deposit bonus program was parsed or when that program has no info action.
     */
    fun getDepositBonusInfoAction(): BaseAction<*>? {
        return depositBonus?.infoAction
    }

    /**
     * withDeposit picks between the two dialogs of the deposit bonus. Both choices yield null when
     * depositBonus is null.
     */
    fun getWithdrawConfirmationDialogInfo(withDeposit: Boolean): DepositBonus.WithdrawConfirmDialog? {
        if (depositBonus != null) {
            return if (withDeposit) {
                depositBonus?.confirmDialogWithDeposit
            } else {
                depositBonus?.confirmDialogWithoutDeposit
            }
        }
        return null
    }

    /**
     * The complement of getCurrentExchange: a new ArrayList of each source whose code is not the
     * current exchange, in parsed order. Changing the returned list leaves thirdparties untouched.
     */
    fun getThirpartyList(): ArrayList<ThirdParty> {
        val list = ArrayList<ThirdParty>()
        for (thirparty in thirdparties) {
            if (!thirparty.code.equals(ThirdParty.ThirdPartyType.CURRENT_EXCHANGE.value, ignoreCase = true)) {
                list.add(thirparty)
            }
        }
        return list
    }

    // True when the installed app version is older than the minimum supported one
    fun isAppUpdateRequired(): Boolean {
        // With no minimum version set, the method returns false without consulting
        // VersionComparator.
        if (minSupportedVersion != null) {
            val minVersion = minSupportedVersion
            if (minVersion != null && VersionComparator.compare(minVersion, WazirApp.getInstance().getVersionName()) > 0) {
                return true
            }
        }
        return false
    }

    // Fee Consent Config
    class FeeConsentConfig(
            var id: String
    ) {
        /**
         * The three constants are placeholders that substituteFeeConsentValues replaces inside
         * consent messages.
         */
        companion object {
            const val MAKER_FEE = "~{maker_fee}"
            const val TAKER_FEE = "~{taker_fee}"
            const val FEES_PAGE_LINK = "~{fees_page_link}"

            /**
             * Returns null when attributes is null or has no string id. Every other field is
             * optional and keeps its default, so messageType stays HTML when MessageType.find
             * returns null.
             */
            fun init(attributes: Map<String, Any?>?): FeeConsentConfig? {
                if (attributes == null) {
                    return null
                }

                val id = attributes["id"] as? String ?: return null
                val feeConsent = FeeConsentConfig(id)
                (attributes["image"] as? Map<String, Any?>)?.run {
                    // Image.init returns null when both URLs are blank or a size is missing, and
                    // image then stays null.
                    Image.init(this)?.let {
                        feeConsent.image = it
                    }
                }
                (attributes["title"] as? String)?.let { feeConsent.title = it }
                (attributes["message"] as? String)?.let { feeConsent.message = it }
                MessageType.find(attributes["messageType"] as? String)?.let { feeConsent.messageType = it }

                // The list is reset to a fresh one before filling. An absent quoteCurrencies
                // therefore means the config applies to every exchange in allowedForExchange.
                feeConsent.quoteCurrencies = mutableListOf()
                (attributes["quoteCurrencies"] as? List<String>)?.let {
                    it.forEach {
                        feeConsent.quoteCurrencies.add(it)
                    }
                }

                // Parse actions
                BaseAction.parseAction(attributes["linkAction"] as? Map<String, Any>)?.let {
                    // Each of the three actions is set only when parseAction yields a non-null
                    // action; otherwise it stays null.
                    feeConsent.linkAction = it
                }
                BaseAction.parseAction(attributes["mainAction"] as? Map<String, Any>)?.let {
                    feeConsent.mainAction = it
                }
                BaseAction.parseAction(attributes["cancelAction"] as? Map<String, Any>)?.let {
                    feeConsent.cancelAction = it
                }
                return feeConsent
            }

            /**
             * Resolution order: a remote qbsFeeConsent from the ServiceLocator's static config
             * wins. Otherwise, when the fee model is enabled, a local config is built for the two
             * fee models handled below. Any other case returns null.
             */
            fun qbsConsentConfig(context: Context): FeeConsentConfig? {
                val service = ServiceLocator.getInstance()
                val remoteConfig = service.staticConfig.qbsFeeConsent
                if (remoteConfig != null) {
                    return remoteConfig
                } else if (service.isFeeModelEnabled()) {
                    // A null userProfile makes feeModel null. That matches neither branch below,
                    // so the method returns null.
                    val feeModel = ServiceLocator.getInstance().userProfile?.feeModel
                    if (feeModel == UserProfile.FeeModel.WAZIRX_ZERO) {
                        // User is 0 fee
                        val config = FeeConsentConfig("qbs_fee_consent_2")
                        config.image = Image().apply {
                            darkThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                            lightThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                            // 104 is scaled by the display density into pixels: density 2.0 gives
                            // 208, and density 2.75 gives 286.
                            width = (104 * context.resources.displayMetrics.density).toInt()
                            height = (104 * context.resources.displayMetrics.density).toInt()
                        }
                        config.title = context.getString(R.string.fee_consent_title_zero)
                        config.message = context.getString(R.string.fee_consent_message_zero)
                        config.messageType = MessageType.HTML
                        // Limiting the list to inr and usdt makes allowedForExchange accept only
                        // exchanges whose quote currency type equals one of these strings.
                        config.quoteCurrencies = mutableListOf(
                                "inr",
                                "usdt"
                        )

                        // Actions
                        config.cancelAction = DoNothingAction().apply { title = "Close" }
                        config.linkAction = OpenLinkAction("https://exchange.example/blog/introducing-exchange-zero/", OpenLinkAction.OpenLinkTarget.IN_APP, context.getString(R.string.wazirx_zero_title)).apply { title = "Learn More" }
                        return config
                    } else if (feeModel == UserProfile.FeeModel.PAY_AS_YOU_GO) {
                        // Pay per trade
                        val config = FeeConsentConfig("qbs_fee_consent_2")
                        // This variant sets no image, so image stays null.
                        config.quoteCurrencies = mutableListOf(
                                "inr",
                                "usdt"
                        )
                        config.title = context.getString(R.string.fee_consent_title_pay_per_trade)
                        config.message = context.getString(R.string.fee_consent_message_pay_per_trade)
                        config.messageType = MessageType.HTML

                        // Actions
                        config.cancelAction = DoNothingAction().apply { title = "Close" }
                        config.linkAction = OpenFeeDashboardAction().apply { title = "Switch to ExampleExchange ZERO" }
                        return config
                    } else {
                        return null
                    }

                } else {
                    return null
                }
            }

            /**
             * Follows the same resolution order as qbsConsentConfig, but reads tradingFeeConsent,
             * uses the spot_fee_consent_2 id, and takes the pay-per-trade link title from a string
             * resource.
             */
            fun tradingConsentConfig(context: Context): FeeConsentConfig? {
                val service = ServiceLocator.getInstance()
                val remoteConfig = service.staticConfig.tradingFeeConsent
                if (remoteConfig != null) {
                    return remoteConfig
                } else if (service.isFeeModelEnabled()) {
                    val feeModel = ServiceLocator.getInstance().userProfile?.feeModel
                    if (feeModel == UserProfile.FeeModel.WAZIRX_ZERO) {
                        // User is 0 fee
                        val config = FeeConsentConfig("spot_fee_consent_2")
                        config.image = Image().apply {
                            darkThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                            lightThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                            width = (104 * context.resources.displayMetrics.density).toInt()
                            height = (104 * context.resources.displayMetrics.density).toInt()
                        }
                        config.title = context.getString(R.string.fee_consent_title_zero)
                        config.message = context.getString(R.string.fee_consent_message_zero)
                        config.messageType = MessageType.HTML
                        config.quoteCurrencies = mutableListOf(
                                "inr",
                                "usdt"
                        )

                        // Actions
                        config.cancelAction = DoNothingAction().apply { title = "Close" }
                        config.linkAction = OpenLinkAction("https://exchange.example/blog/introducing-exchange-zero/", OpenLinkAction.OpenLinkTarget.IN_APP, context.getString(R.string.wazirx_zero_title)).apply { title = "Learn More" }
                        return config
                    } else if (feeModel == UserProfile.FeeModel.PAY_AS_YOU_GO) {
                        // Pay per trade
                        val config = FeeConsentConfig("spot_fee_consent_2")
                        config.quoteCurrencies = mutableListOf(
                                "inr",
                                "usdt"
                        )
                        config.title = context.getString(R.string.fee_consent_title_pay_per_trade)
                        config.message = context.getString(R.string.fee_consent_message_pay_per_trade)
                        config.messageType = MessageType.HTML

                        // Actions
                        config.cancelAction = DoNothingAction().apply { title = "Close" }
                        config.linkAction = OpenFeeDashboardAction().apply { title = context.getString(R.string.fee_consent_action_pay_per_trade) }
                        return config
                    } else {
                        return null
                    }

                } else {
                    return null
                }
            }

            /**
             * Ignores remote config and the user's fee model. The popup is built whenever the fee
             * model is enabled and is null otherwise, and its cancel action is titled OKAY.
             */
            fun wazirxZeroPopupConfig(context: Context): FeeConsentConfig? {
                if (!ServiceLocator.getInstance().isFeeModelEnabled()) {
                    return null
                }

                val config = FeeConsentConfig("fee_model_consent_1")
                config.image = Image().apply {
                    darkThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                    lightThemeURL = IconResolver.getIconUrl(context, "zero_fee_popup_icon", IconResources.png, AppSessionManager.getThemeName())
                    width = (104 * context.resources.displayMetrics.density).toInt()
                    height = (104 * context.resources.displayMetrics.density).toInt()
                }
                config.title = context.getString(R.string.fee_consent_title_home)
                config.message = context.getString(R.string.fee_consent_message_home)
                config.messageType = MessageType.HTML
                config.quoteCurrencies = mutableListOf(
                        "inr",
                        "usdt"
                )

                // Actions
                config.cancelAction = DoNothingAction().apply { title = "OKAY" }
                config.linkAction = OpenLinkAction("https://exchange.example/blog/introducing-exchange-zero/", OpenLinkAction.OpenLinkTarget.IN_APP, context.getString(R.string.wazirx_zero_title)).apply { title = "Learn More" }
                return config
            }
        }

        var image: Image? = null
        var title: String? = null
        var message: String? = null
        /**
         * HTML is the default that init keeps when messageType is missing or unknown, whereas
         * PopupInfo defaults to TEXT.
         */
        var messageType = MessageType.HTML
        /**
         * An empty list means there is no restriction by quote currency.
         */
        var quoteCurrencies = mutableListOf<String>()

        var linkAction: BaseAction<*>? = null
        var mainAction: BaseAction<*>? = null
        var cancelAction: BaseAction<*>? = null

        // An empty quote currency list allows every exchange
        fun allowedForExchange(exchange: String): Boolean {
            if (quoteCurrencies.isEmpty()) {
                return true
            }
            // Once any quote currency is listed, an exchange that the exchange manager cannot
            // resolve is rejected. For example, with [inr, usdt], an exchange quoted in usdt
            // passes and one quoted in any other currency type does not. The match uses exact
            // string equality.
            val exchangeConfig = ServiceLocator.getInstance().exchangeManager.getExchangeConfig(exchange) ?: return false
            return quoteCurrencies.any { it == exchangeConfig.quoteCurrency.currencyType }
        }

        /**
         * Fee rates come from the order's spot exchange info: the bid side for BUY and the ask
         * side for SELL. Each rate is multiplied by 100 and formatted with the variable_percent_4
         * string, so a maker rate of 0.002 becomes 0.200 before formatting. A missing side or rate
         * formats BigDecimal.ZERO. String.replace swaps every occurrence of each placeholder, and
         * the fees link gets the redirect query appended.
         */
        fun substituteFeeConsentValues(message: String, order: Order): String {
            val feesUrl = AppUrlHelper.appendRedirectQuery("https://exchange.example/fees")
            val spotExchangeInfo = order.spotExchangeInfo
            val makerFee: String
            val takerFee: String

            when (order.transactionType) {
                OrderTransactionType.BUY -> {
                    makerFee = String.format(StringUtils3.getString(R.string.variable_percent_4), spotExchangeInfo.bidTdsInfo?.maker?.multiply(BigDecimal("100"))
                            ?: BigDecimal.ZERO)
                    takerFee = String.format(StringUtils3.getString(R.string.variable_percent_4), spotExchangeInfo.bidTdsInfo?.taker?.multiply(BigDecimal("100"))
                            ?: BigDecimal.ZERO)
                }
                OrderTransactionType.SELL -> {
                    makerFee = String.format(StringUtils3.getString(R.string.variable_percent_4), spotExchangeInfo.askTdsInfo?.maker?.multiply(BigDecimal("100"))
                            ?: BigDecimal.ZERO)
                    takerFee = String.format(StringUtils3.getString(R.string.variable_percent_4), spotExchangeInfo.askTdsInfo?.taker?.multiply(BigDecimal("100"))
                            ?: BigDecimal.ZERO)
                }
            }

            return message
                    .replace(MAKER_FEE, makerFee)
                    .replace(TAKER_FEE, takerFee)
                    .replace(FEES_PAGE_LINK, feesUrl)
        }

    }

    // Fee Model Image
    class Image {
        var darkThemeURL: String? = null
        var lightThemeURL: String? = null
        /**
         * Locally built images get these sizes in pixels from the density calculation; otherwise
         * init copies them truncated from the attributes.
         */
        var width: Int = 0
        var height: Int = 0

        /**
         * Picks lightThemeURL when the ServiceLocator's theme display name equals the default
         * appearance item string, ignoring case, and darkThemeURL for any other theme. The chosen
         * URL can be null when only the other one was supplied.
         */
        fun getImageUrl(): String? {
            return if (ServiceLocator.getInstance().getThemeDisplayName().equals(WazirApp.getInstance().getString(R.string.appearance_settings_item_default), ignoreCase = true)) lightThemeURL else darkThemeURL
        }

        companion object {

            /**
             * Needs at least one non-blank URL, plus width and height given as Double values. A
             * size given as an Integer fails the cast and returns null. Doubles are truncated
             * toward zero, so 104.9 becomes 104.
             */
            fun init(attributes: Map<String, Any?>?) : Image?{
                if (attributes == null) {
                    return null
                }
                val darkThemeUrl = attributes["darkUrl"] as? String
                val lightThemeUrl = attributes["lightUrl"] as? String
                if ((darkThemeUrl == null || darkThemeUrl.isBlank()) &&
                        (lightThemeUrl == null || lightThemeUrl.isBlank())) {
                    return null
                }
                val width = (attributes["width"] as? Double)?.toInt() ?: return null
                val height = (attributes["height"] as? Double)?.toInt() ?: return null

                val image = Image()
                image.darkThemeURL = darkThemeUrl
                image.lightThemeURL = lightThemeUrl
                image.width = width
                image.height = height
                return image
            }
        }

        /**
         * Writes the same keys that init reads, leaving out null URLs. Width and height are
         * written as Int values.
         */
        fun toAttributes() : Map<String, Any> {
            val attr = mutableMapOf<String, Any>()
            this.darkThemeURL?.let { attr["darkUrl"] = it }
            this.lightThemeURL?.let { attr["lightUrl"] = it }
            attr["width"] = this.width
            attr["height"] = this.height
            return attr
        }
    }

    class Links (
            val privacyPolicy: String?,
            val termsOfService: String?,
            val amlPolicy: String?,
            val kycPolicy: String?
    ) {
        companion object {
            /**
             * Each link is optional and is null when absent or not a string. Only a null
             * attributes map yields null Links.
             */
            fun init(attributes: Map<String, Any?>?): Links? {
                if (attributes == null) {
                    return null
                }

                val privacyPolicy = attributes["privacyPolicy"] as? String

                val termsOfService = attributes["termsOfService"] as? String

                val amlPolicy = attributes["amlPolicy"] as? String

                val kycPolicy = attributes["kycPolicy"] as? String

                return Links(privacyPolicy, termsOfService, amlPolicy, kycPolicy)
            }
        }
    }

    /**
     * With a private constructor, instances come only from init, which requires currentVersion.
     */
    class TermsOfServiceInfo private constructor(
            val currentVersion: Long,
            val popupInfo: PopupInfo?
    ) {

        class PopupInfo(
                val title: String?, val message: String?, val messageType: MessageType = MessageType.TEXT,
                val linkAction: BaseAction<*>?, val mainActionTitle: String?
        ) {
            companion object {
                /**
                 * A missing or unknown messageType falls back to TEXT. Every other field may be
                 * null, including linkAction when parseAction yields nothing.
                 */
                fun init(attributes: Map<String, Any?>?): PopupInfo? {
                    if (attributes == null) {
                        return null
                    }

                    var messageType = MessageType.find(attributes["messageType"] as? String)
                    if (messageType == null) {
                        messageType = MessageType.TEXT
                    }
                    return PopupInfo(
                            title = attributes["title"] as? String,
                            message = attributes["message"] as? String,
                            messageType = messageType,
                            linkAction = BaseAction.parseAction(attributes["linkAction"] as? Map<String, Any>),
                            mainActionTitle = attributes["mainActionTitle"] as? String
                    )
                }
            }
        }

        companion object {
            fun init(attributes: Map<String, Any?>?): TermsOfServiceInfo? {
                if (attributes == null) {
                    return null
                }

                // Any Number is accepted and narrowed with toLong, so 3.0 becomes 3 and 3.7
                // becomes 3. A missing or non-numeric value makes the whole terms info null.
                val currentVersion = (attributes["currentVersion"] as? Number)?.toLong() ?: return null
                // popupInfo is optional: a missing or non-map value leaves it null without
                // rejecting the terms info.
                val popupInfo = PopupInfo.init(attributes["popupInfo"] as? Map<String, Any?>)
                return TermsOfServiceInfo(currentVersion = currentVersion, popupInfo = popupInfo)
            }
        }
    }
}
