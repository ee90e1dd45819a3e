/*
 * Turns dashboard section configuration maps into typed dashboard items and can write them back
 * into maps. parseItems reads the "type" key and passes the map to the matching subclass's init.
 * It then applies the shared title, subtitle, icon and info action, and drops the item when a
 * platform or version rule excludes it. isValid and isSupported report whether an item applies to
 * the current app, session and user profile, and getItemViewType picks its layout id. loadData
 * fetches whatever the item needs and reports completion through
 * DashboardItemDataInterface.dataLoaded. Nested types such as NewsItem, VideoItem and TweetItem
 * parse their own entries and skip those that fail their checks.
 */
package com.taldaria.wazirx.models.dashboard.item

import unnamed.ServiceLocator
import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.taldaria.wazirx.views.actionCard.BaseActionCard
import unnamed.ActionCardViewTracker
import unnamed.ActionCardsCallback
import unnamed.ActionCardsRequest
import unnamed.ActionCardsService
import unnamed.ApiGetRequest
import unnamed.ApiRequest
import unnamed.ApiRequestUtils
import unnamed.ApiResponseHandler
import unnamed.CurrencyType
import unnamed.DateParser
import unnamed.ErrorDispatcher
import unnamed.HttpMethod
import unnamed.PopupState
import unnamed.ApiResponseHandler2
import unnamed.SessionResultHandler
import unnamed.ActionCardsFetchedHandler
import unnamed.TrendingMarketsHandler

abstract class DashboardItemBase(
    type: DashboardItemType
) : Serializable {

    /**
     * Each constant carries the string used under the "type" key. HOT_TOKENS and NEWLY_LISTED use
     * wire values that differ from their constant names, so matching and toAttributes must go
     * through value and never through name.
     */
    enum class DashboardItemType(val value: String) {
        ACTIONS("Actions"),
        GROUPED_ACTIONS("GroupedActions"),
        QUICK_BUY("QuickBuy"),
        MARKETS("Markets"),
        ACTION_CARDS("ActionCards"),
        HOT_TOKENS("TrendingMarkets"),
        NEWLY_LISTED("NewlyListedMarkets"),
        VIDEOS("Videos"),
        TWEETS("Tweets"),
        NEWS("News"),
        LOGIN("Login"),
        PNL("PnL"),
        IMAGE("Image");

        companion object {
            /**
             * Exact, case-sensitive match on value. A null or unknown string gives null; for
             * example "news" finds nothing while "News" finds NEWS.
             */
            fun find(value: String?): DashboardItemType? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        /**
         * Layout ids returned by getItemViewType, one per item type. The base implementation
         * returns 0, which none of these use, so each displayable subclass overrides it.
         */
        const val DASHBOARD_ITEM_VIEW_TYPE_ACTIONS = 1
        const val DASHBOARD_ITEM_VIEW_TYPE_ACTION_CARDS = 4
        const val DASHBOARD_ITEM_VIEW_TYPE_GROUPED_ACTIONS = 10
        const val DASHBOARD_ITEM_VIEW_TYPE_HOT_TOKENS = 5
        const val DASHBOARD_ITEM_VIEW_TYPE_IMAGE = 13
        const val DASHBOARD_ITEM_VIEW_TYPE_LOGIN = 11
        const val DASHBOARD_ITEM_VIEW_TYPE_MARKETS = 2
        const val DASHBOARD_ITEM_VIEW_TYPE_NEWLY_LISTED = 6
        const val DASHBOARD_ITEM_VIEW_TYPE_NEWS = 9
        const val DASHBOARD_ITEM_VIEW_TYPE_PNL = 12
        const val DASHBOARD_ITEM_VIEW_TYPE_QUICK_BUY = 3
        const val DASHBOARD_ITEM_VIEW_TYPE_TWEETS = 8
        const val DASHBOARD_ITEM_VIEW_TYPE_VIDEOS = 7

        /**
         * Returns null when the type is missing or unknown, when the subclass init rejects the
         * map, or when a platform or version rule excludes the item. The shared setters go through
         * item?., so a null from init falls through to the final null return.
         */
        fun parseItems(attributes: Map<String, Any>): DashboardItemBase? {
            val typeStr = attributes["type"] as? String
            val type = DashboardItemType.find(typeStr) ?: return null
            // Types that need no configuration are built with a no-argument init. The map is
            // passed only to types that read their own lists or image from it.
            val item: DashboardItemBase? = when (type) {
                DashboardItemType.ACTIONS -> DashboardItemActions.init(attributes)
                DashboardItemType.GROUPED_ACTIONS -> DashboardItemGroupedActions.init(attributes)
                DashboardItemType.QUICK_BUY -> DashboardItemQuickBuy.init()
                DashboardItemType.MARKETS -> DashboardItemMarkets.init()
                DashboardItemType.ACTION_CARDS -> DashboardItemActionCards.init()
                DashboardItemType.HOT_TOKENS -> DashboardItemHotTokens.init()
                DashboardItemType.NEWLY_LISTED -> DashboardItemNewlyListed.init()
                DashboardItemType.VIDEOS -> DashboardItemVideos.init(attributes)
                DashboardItemType.TWEETS -> DashboardItemTweets.init(attributes)
                DashboardItemType.NEWS -> DashboardItemNews.init(attributes)
                DashboardItemType.LOGIN -> DashboardItemLogin.init()
                DashboardItemType.PNL -> DashboardItemPnl.init()
                DashboardItemType.IMAGE -> DashboardItemImage.init(attributes)
            }

            // Shared display fields are applied only when present as strings. A title of any other
            // type leaves the field null rather than failing the parse.
            val title = attributes["title"] as? String
            if (title != null) {
                item?.setTitle(title)
            }

            val subtitle = attributes["subtitle"] as? String
            if (subtitle != null) {
                item?.setSubtitle(subtitle)
            }

            val iconUrl = attributes["iconUrl"] as? String
            if (iconUrl != null) {
                item?.setIconUrl(iconUrl)
            }

            // parseAction receives null when infoAction is absent or is not a map. The field is
            // set only when parsing yields an action.
            val infoAction = BaseAction.parseAction(attributes["infoAction"] as? Map<String, Any>)
            if (infoAction != null) {
                item?.setInfoAction(infoAction)
            }

            // A validations map takes precedence. When it is present, the top-level
            // minAndroidAppVersion and maxAndroidAppVersion keys are ignored, and the checks
            // stored in it run later in isValid.
            val validationsAttr = attributes["validations"] as? Map<String, Any>
            if (validationsAttr != null) {
                // Only an explicit Boolean false excludes the item. A missing forAndroid, or any
                // other value, keeps it.
                if (validationsAttr["forAndroid"] == false) {
                    return null
                }

                item?.setValidations(DashboardItemValidations.init(validationsAttr))
            } else {
                // Without a validations map, the version bounds are enforced once, here at parse
                // time. isValid later accepts such an item unconditionally, so this is the only
                // version check it gets.
                val minAppVersion = attributes["minAndroidAppVersion"] as? String
                if (minAppVersion != null && WazirApp.isAboveCurrentVersion(minAppVersion)) {
                    return null
                }

                val maxAppVersion = attributes["maxAndroidAppVersion"] as? String
                if (maxAppVersion != null && WazirApp.isBelowCurrentVersion(maxAppVersion)) {
                    return null
                }
            }

            return item
        }
    }

    /**
     * State shared by all item types and set by parseItems after construction. validations stays
     * null when the map had none, which makes isValid return true.
     */
    private var type: DashboardItemType
    private var title: String? = null
    private var subtitle: String? = null
    private var iconUrl: String? = null
    private var infoAction: BaseAction<*>? = null
    private var validations: DashboardItemValidations? = null

    init {
        this.type = type
    }

    // Checks app version, validity period, session state and user profile against the item's validations
    fun isValid(): Boolean {
        // With no validations the item is always valid.
        val validations = validations ?: return true

        // A null bound makes the safe-call chain yield null, which is not == true, so only a bound
        // that is present can reject the item.
        if (validations.minAppVersion?.let { WazirApp.isAboveCurrentVersion(it) } == true) {
            return false
        }

        if (validations.maxAppVersion?.let { WazirApp.isBelowCurrentVersion(it) } == true) {
            return false
        }

        val now = Date()

        // validFrom must be at or before now. A validFrom one hour ahead compares as positive, the
        // lambda yields false, and the item is rejected. A null validFrom yields null, which is
        // not == false, so it passes.
        if (validations.validFrom?.compareTo(now)?.let { it <= 0 } == false) {
            return false
        }

        // Likewise validTill must be at or after now. A validTill that passed yesterday compares
        // as negative and rejects the item.
        if (validations.validTill?.compareTo(now)?.let { it >= 0 } == false) {
            return false
        }

        val sessionState = validations.sessionState
        if (sessionState != null) {
            when (sessionState) {
                DashboardItemValidations.SessionState.LoggedIn -> if (!ServiceLocator.instance.isLoggedIn()) {
                    return false
                }

                DashboardItemValidations.SessionState.NonLoggedIn -> if (ServiceLocator.instance.isLoggedIn()) {
                    return false
                }
            }
        }

        // Without a loaded user profile, the KYC, country and creditor rules below are skipped and
        // the item counts as valid.
        val userProfile = ServiceLocator.instance.userProfile ?: return true

        // An empty list means no restriction. Otherwise the profile's value must be one of the
        // listed entries, and the same rule applies to countries just below.
        if (!validations.kycStatuses.isEmpty() &&
            !validations.kycStatuses.contains(userProfile.kycState)
        ) {
            return false
        }

        if (!validations.countries.isEmpty() &&
            !validations.countries.contains(userProfile.countryCode)
        ) {
            return false
        }

        // A null isCreditor imposes nothing. Otherwise it must equal the profile's flag exactly.
        if (validations.isCreditor?.let { it != userProfile.isCreditor } == true) {
            return false
        }

        return true
    }

    @JvmName("setType")
    fun setType(type: DashboardItemType) {
        this.type = type
    }

    @JvmName("getType")
    fun getType(): DashboardItemType {
        return type
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun getIconUrl(): String? {
        return iconUrl
    }

    fun setIconUrl(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun getInfoAction(): BaseAction<*>? {
        return infoAction
    }

    fun setInfoAction(infoAction: BaseAction<*>?) {
        this.infoAction = infoAction
    }

    fun getValidations(): DashboardItemValidations? {
        return validations
    }

    fun setValidations(validations: DashboardItemValidations?) {
        this.validations = validations
    }

    /**
     * Base value 0 matches no DASHBOARD_ITEM_VIEW_TYPE constant. Each subclass in this file
     * overrides it with its own id.
     */
    open fun getItemViewType(): Int {
        return 0
    }

    /**
     * The default lets the item show. Login, NewlyListed and Pnl override it to depend on the
     * session or on loaded data.
     */
    open fun isSupported(): Boolean {
        return true
    }

    /**
     * Each subclass in this file calls listener.dataLoaded once its data is ready or the fetch
     * fails. Items with nothing to fetch call it straight away.
     */
    abstract fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?)

    /**
     * Writes type plus only those shared fields that are non-null, with the info action as its own
     * map. validations is not written. Subclasses copy this map and add their items key.
     */
    open fun toAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>("type" to type.value)
        title?.let { attributes["title"] = it }
        subtitle?.let { attributes["subtitle"] = it }
        iconUrl?.let { attributes["iconUrl"] = it }
        infoAction?.let { attributes["infoAction"] = it.toAttributes() }
        return attributes
    }

    /**
     * One group of parsed actions. Action and grouped-action items hold one group per entry of
     * their "items" list.
     */
    class ActionItems {

        companion object {
            fun init(attributes: Map<String, Any>): ActionItems {
                val result = ActionItems()

                // Entries that parseAction cannot turn into an action are skipped, so the list can
                // be shorter than the input. A missing or non-list actions key leaves it empty.
                val actions = attributes["actions"] as? List<Map<String, Any>>
                if (actions != null) {
                    for (actionAttr in actions) {
                        val action = BaseAction.parseAction(actionAttr)
                        if (action != null) {
                            result.actions.add(action)
                        }
                    }
                }

                return result
            }
        }

        var actions: MutableList<BaseAction<*>> = ArrayList()

        /**
         * Each action serializes itself through its own toAttributes, giving a list of maps under
         * "actions", the key init reads.
         */
        fun toAttributes(): Map<String, Any> {
            return mutableMapOf<String, Any>(
                "actions" to actions.map { it.toAttributes() }
            )
        }
    }

    /**
     * Completion callback for loadData. It takes no arguments, so success and failure look the
     * same to the listener.
     */
    interface DashboardItemDataInterface {
        fun dataLoaded()
    }

    /**
     * A single themed image with an optional tap action. There is nothing to fetch, so loadData
     * completes at once.
     */
    class DashboardItemImage(
        val image: DashboardImage,
        val action: BaseAction<*>?
    ) : DashboardItemBase(DashboardItemType.IMAGE) {

        companion object {
            fun init(attributes: Map<String, Any>): DashboardItemImage? {
                // A missing or invalid image map makes the whole item null, and parseItems then
                // returns null.
                val image = DashboardImage.init(attributes["image"] as? Map<String, Any>)
                    ?: return null

                // The action is optional; a missing or unparsable action leaves it null.
                val action = BaseAction.parseAction(attributes["action"] as? Map<String, Any>)

                return DashboardItemImage(image, action)
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_IMAGE
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        class DashboardImage(
            val darkUrl: String,
            val lightUrl: String,
            val width: Int,
            val height: Int
        ) {

            companion object {
                /**
                 * All four keys are required. Width and height must arrive as Double, so an Int
                 * value fails the cast and the image is rejected. toInt truncates: 320.9 becomes
                 * 320, and 0.5 becomes 0, which the positive-size check then rejects.
                 */
                fun init(attributes: Map<String, Any>?): DashboardImage? {
                    if (attributes == null) return null

                    val darkUrl = attributes["darkUrl"] as? String ?: return null
                    val lightUrl = attributes["lightUrl"] as? String ?: return null
                    val width = (attributes["width"] as? Double)?.toInt() ?: return null
                    val height = (attributes["height"] as? Double)?.toInt() ?: return null

                    return if (width <= 0 || height <= 0) {
                        null
                    } else {
                        DashboardImage(darkUrl, lightUrl, width, height)
                    }
                }
            }

            /**
             * darkUrl is chosen only when the current theme id equals the dark theme style; every
             * other theme gets lightUrl.
             */
            fun getImageUrl(): String {
                return if (ServiceLocator.instance.appThemeId == R.style.AppThemeBase_AppThemeDarkKnight) {
                    darkUrl
                } else {
                    lightUrl
                }
            }
        }
    }

    /**
     * Holds news entries parsed up front from the configuration map. Nothing is fetched.
     */
    class DashboardItemNews(

    ) : DashboardItemBase(DashboardItemType.NEWS) {

        companion object {
            fun init(attributes: Map<String, Any>): DashboardItemNews {
                val item = DashboardItemNews()

                val newsItems = attributes["items"] as? List<Map<String, Any>>
                if (newsItems != null) {
                    for (newsItem in newsItems) {
                        // Entries rejected by NewsItem.init, such as those without a title or with
                        // a launch date not yet past, are skipped without error.
                        NewsItem.init(newsItem)?.let { item.items.add(it) }
                    }
                }

                return item
            }
        }

        var items = ArrayList<NewsItem>()

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_NEWS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        override fun toAttributes(): Map<String, Any> {
            return super.toAttributes().toMutableMap().also {
                it["items"] = items.map { item ->
                    item.toAttributes()
                }
            }
        }

        class NewsItem(
            var title: String
        ) {

            companion object {
                fun init(attributes: Map<String, Any>): NewsItem? {
                    // title is required, and an entry without a string title is dropped. Every
                    // other key is optional.
                    val title = attributes["title"] as? String ?: return null

                    val item = NewsItem(title)
                    val source = attributes["source"] as? String
                    if (source != null) {
                        item.source = source
                    }

                    val publishedAt = attributes["publishedAt"] as? String
                    if (publishedAt != null) {
                        // publishedAt goes through DateParser with a pattern that has no zone
                        // offset, unlike launchDate below.
                        item.publishedAt = DateParser.parse(publishedAt, "yyyy-MM-dd'T'HH:mm:ss")
                    }

                    val image = attributes["image"] as? String
                    if (image != null) {
                        item.image = image
                    }

                    val launchDateStr = attributes["launchDate"] as? String
                    if (launchDateStr != null) {
                        // launchDate uses a pattern ending in a numeric zone offset such as +0530.
                        // A string that does not match makes SimpleDateFormat.parse throw
                        // ParseException, and that exception leaves init.
                        val launchDate = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            Locale.getDefault()
                        ).parse(launchDateStr)

                        // The difference in milliseconds is divided by 1000 and truncated. A
                        // launch 90.4 seconds ago gives 90 and the entry is kept; a launch 0.6
                        // seconds ago gives 0.
                        val secondsAgo = if (launchDate != null) {
                            ((Calendar.getInstance().timeInMillis -
                                    Calendar.getInstance().also { cal -> cal.time = launchDate }.timeInMillis) / 1000).toInt()
                        } else {
                            0
                        }

                        // Items whose launch date is not yet in the past are dropped
                        if (secondsAgo <= 0) {
                            return null
                        }

                        item.launchDate = launchDate
                    }

                    val trending = attributes["trending"] as? Boolean
                    if (trending != null) {
                        item.trending = trending
                    }

                    val newsAction = BaseAction.parseAction(attributes["action"] as? Map<String, Any>)
                    if (newsAction != null) {
                        item.action = newsAction
                    }

                    return item
                }
            }

            /**
             * Optional fields stay null when their key is absent; trending defaults to false.
             */
            var source: String? = null
            var publishedAt: Date? = null

            var image: String? = null
            var launchDate: Date? = null
            var trending = false

            var action: BaseAction<*>? = null

            // New means launched within the last seven days
            val isNew: Boolean
                get() = launchDate?.let {
                    // 604800 is 7 × 24 × 3600 seconds. A launch three days ago gives 259200 and
                    // counts as new; a launch eight days ago gives 691200 and does not. A future
                    // launch gives a negative diff and is never new.
                    val now = Calendar.getInstance().timeInMillis
                    val diff = ((now - Calendar.getInstance().also { cal -> cal.time = it }.timeInMillis) / 1000).toInt()
                    diff in 0..604800
                } ?: false

            /**
             * title and trending are always written; other keys only when set. Dates are formatted
             * with the zone-offset pattern in the default locale.
             */
            fun toAttributes(): Map<String, Any> {
                return mapOf<String, Any>().toMutableMap().apply {
                    put("title", title)
                    source?.let { put("source", it) }
                    publishedAt?.let {
                        val publishedAtStr = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            Locale.getDefault()
                        ).format(it)

                        put("publishedAt", publishedAtStr ?: "")
                    }

                    image?.let { put("image", it) }
                    launchDate?.let {
                        val launchDateStr = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            Locale.getDefault()
                        ).format(it)

                        put("launchDate", launchDateStr ?: "")
                    }
                    put("trending", trending)

                    action?.let { put("action", it.toAttributes()) }
                }
            }
        }
    }

    /**
     * Each entry of "items" becomes one ActionItems group. A group is kept even when none of its
     * actions parse, so empty groups can appear.
     */
    class DashboardItemActions(

    ) : DashboardItemBase(DashboardItemType.ACTIONS) {

        companion object {
            fun init(attributes: Map<String, Any>): DashboardItemActions {
                val item = DashboardItemActions()

                val actions = attributes["items"] as? List<Map<String, Any>>
                if (actions != null) {
                    for (action in actions) {
                        item.items.add(ActionItems.init(action))
                    }
                }

                return item
            }

        }

        var items: MutableList<ActionItems> = ArrayList()

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_ACTIONS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        override fun toAttributes(): Map<String, Any> {
            return super.toAttributes().toMutableMap().also {
                it["items"] = items.map { actionItems -> actionItems.toAttributes() }
            }
        }
    }

    /**
     * Parsed and serialized the same way as DashboardItemActions; only the type and view type
     * differ.
     */
    class DashboardItemGroupedActions(

    ) : DashboardItemBase(DashboardItemType.GROUPED_ACTIONS) {

        companion object {
            fun init(attributes: Map<String, Any>): DashboardItemGroupedActions {
                val item = DashboardItemGroupedActions()

                val actions = attributes["items"] as? List<Map<String, Any>>
                if (actions != null) {
                    for (action in actions) {
                        item.items.add(ActionItems.init(action))
                    }
                }

                return item
            }
        }

        var items: MutableList<ActionItems> = ArrayList()

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_GROUPED_ACTIONS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        override fun toAttributes(): Map<String, Any> {
            return super.toAttributes().toMutableMap().also {
                it["items"] = items.map { actionItems -> actionItems.toAttributes() }
            }
        }
    }

    class DashboardItemVideos(

    ) : DashboardItemBase(DashboardItemType.VIDEOS) {

        companion object {
            /**
             * Always returns an item here. The item may hold an empty list when no entry parses or
             * the key is missing.
             */
            fun init(attributes: Map<String, Any>): DashboardItemVideos? {
                val item = DashboardItemVideos()

                val videoItems = attributes["items"] as? List<Map<String, Any>>
                if (videoItems != null) {
                    for (videoItem in videoItems) {
                        VideoItem.init(videoItem)?.let { item.items.add(it) }
                    }
                }

                return item
            }
        }

        val items = ArrayList<VideoItem>()

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_VIDEOS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        override fun toAttributes(): Map<String, Any> {
            return super.toAttributes().toMutableMap().also {
                it["items"] = items.map { item ->
                    item.toAttributes()
                }
            }
        }

        class VideoItem {

            companion object {
                /**
                 * Unlike news and tweets, no key is required. Only a launchDate that is not yet
                 * past rejects an entry, and a malformed launchDate propagates ParseException.
                 */
                fun init(attributes: Map<String, Any>): VideoItem? {
                    val item = VideoItem()

                    val title = attributes["title"] as? String
                    if (title != null) {
                        item.title = title
                    }

                    val videoThumbnailUrl = attributes["thumbnailUrl"] as? String
                    if (videoThumbnailUrl != null) {
                        item.videoThumbnailUrl = videoThumbnailUrl
                    }

                    // Any Number is accepted and truncated toward zero, so 95.7 becomes 95.
                    val durationInSeconds = attributes["durationInSeconds"] as? Number
                    if (durationInSeconds != null) {
                        item.durationInSeconds = durationInSeconds.toInt()
                    }

                    val launchDateStr = attributes["launchDate"] as? String
                    if (launchDateStr != null) {
                        val launchDate = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            Locale.getDefault()
                        ).parse(launchDateStr)

                        val secondsAgo = if (launchDate != null) {
                            ((Calendar.getInstance().timeInMillis -
                                    Calendar.getInstance().also { cal -> cal.time = launchDate }.timeInMillis) / 1000).toInt()
                        } else {
                            0
                        }

                        // Items whose launch date is not yet in the past are dropped
                        if (secondsAgo <= 0) {
                            return null
                        }

                        item.launchDate = launchDate
                    }

                    val trending = attributes["trending"] as? Boolean
                    if (trending != null) {
                        item.trending = trending
                    }

                    val action = BaseAction.parseAction(attributes["action"] as? Map<String, Any>)
                    if (action != null) {
                        item.action = action
                    }

                    return item
                }
            }

            var title: String? = null
            var videoThumbnailUrl: String? = null

            var durationInSeconds: Int? = null
            var launchDate: Date? = null
            var trending = false

            var action: BaseAction<*>? = null

            // New means launched within the last seven days
            val isNew: Boolean
                get() = launchDate?.let {
                    val now = Calendar.getInstance().timeInMillis
                    val diff = ((now - Calendar.getInstance().also { cal -> cal.time = it }.timeInMillis) / 1000).toInt()
                    diff in 0..604800
                } ?: false

            /**
             * Returns an empty string when the duration is unknown. Minutes and seconds are always
             * two digits but hours are not padded: 59 gives "00:59" and 36000 gives "10:00:00".
             */
            fun displayDuration(): String {
                return durationInSeconds?.let {
                    val hrs = it / 3600
                    val min = (it % 3600) / 60
                    val sec = it % 60

                    // Hours appear only when the duration is at least one hour, so 125 seconds
                    // shows as "02:05". For 3725 seconds, hrs = 1 and "02:05" follows the hour
                    // part.
                    val hoursPart = if (hrs > 0) "$hrs:" else ""
                    val minutesPart = min.toString().padStart(2, '0')
                    val secondsPart = sec.toString().padStart(2, '0')
                    hoursPart + minutesPart + ":" + secondsPart
                } ?: ""
            }

            /**
             * trending is always written, and every other key only when set. The thumbnail goes
             * under thumbnailUrl, the same key init reads.
             */
            fun toAttributes(): Map<String, Any> {
                return mapOf<String, Any>().toMutableMap().apply {
                    title?.let { put("title", it) }
                    videoThumbnailUrl?.let { put("thumbnailUrl", it) }
                    durationInSeconds?.let { put("durationInSeconds", it) }
                    launchDate?.let {
                        val launchDateStr = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ssZ",
                            Locale.getDefault()
                        ).format(it)

                        put("launchDate", launchDateStr ?: "")
                    }
                    put("trending", trending)

                    action?.let { put("action", it.toAttributes()) }
                }
            }
        }
    }

    /**
     * Holds tweet entries parsed up front; nothing is fetched.
     */
    class DashboardItemTweets(

    ) : DashboardItemBase(DashboardItemType.TWEETS) {

        companion object {
            fun init(attributes: Map<String, Any>): DashboardItemTweets {
                val item = DashboardItemTweets()

                val tweetItems = attributes["items"] as? List<Map<String, Any>>
                if (tweetItems != null) {
                    for (tweetItem in tweetItems) {
                        TweetItem.init(tweetItem)?.let { item.items.add(it) }
                    }
                }

                return item
            }
        }

        var items = ArrayList<TweetItem>()

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_TWEETS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }

        override fun toAttributes(): Map<String, Any> {
            return super.toAttributes().toMutableMap().also {
                it["items"] = items.map { item ->
                    item.toAttributes()
                }
            }
        }

        class TweetItem(
            var name: String,
            var handle: String
        ) {

            companion object {
                fun init(attributes: Map<String, Any>): TweetItem? {
                    // name and handle are both required, and if either is missing the entry is
                    // dropped. isVerified falls back to false when absent or not a Boolean.
                    val name = attributes["name"] as? String ?: return null
                    val handle = attributes["handle"] as? String ?: return null

                    val item = TweetItem(name, handle)
                    item.profileImage = attributes["profileImageUrl"] as? String
                    item.isVerified = attributes["isVerified"] as? Boolean ?: false
                    item.text = attributes["text"] as? String

                    val action = BaseAction.parseAction(attributes["action"] as? Map<String, Any>)
                    if (action != null) {
                        item.action = action
                    }

                    return item
                }
            }

            var profileImage: String? = null
            var text: String? = null

            var isVerified = false
            var action: BaseAction<*>? = null

            /**
             * name, handle and isVerified are always written. The image goes under
             * profileImageUrl, the key init reads.
             */
            fun toAttributes(): Map<String, Any> {
                return mapOf<String, Any>().toMutableMap().apply {
                    put("name", name)
                    put("handle", handle)
                    profileImage?.let { put("profileImageUrl", it) }
                    text?.let { put("text", it) }
                    put("isVerified", isVerified)

                    action?.let { put("action", it.toAttributes()) }
                }
            }
        }
    }

    /**
     * Holds no data of its own. loadData only triggers a fetch through ActionCardsService and then
     * signals completion.
     */
    class DashboardItemActionCards : DashboardItemBase(DashboardItemType.ACTION_CARDS) {

        companion object {
            fun init(): DashboardItemActionCards {
                return DashboardItemActionCards()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_ACTION_CARDS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            // The callback discards the fetched cards and any error. Both of its methods just call
            // dataLoaded.
            val service = ActionCardsService.instance
            val callback = object : ActionCardsCallback {
                override fun actionCardsFailed(error: PopupState?) {
                    listener?.dataLoaded()
                }

                override fun actionCardsFetched(profileId: Int?, actionCards: List<ActionCardViewTracker>) {
                    listener?.dataLoaded()
                }
            }

            // Requests the action cards and reports both outcomes to the callback
            val request = ActionCardsRequest()
            val onSuccess = ActionCardsFetchedHandler(service, callback)
            val onFailure = ErrorDispatcher(callback, 1)
            // forceRefresh follows isPullToRefresh. The same ErrorDispatcher serves as the error
            // path and as the failure path of the response handler.
            request.execute(
                forceRefresh = isPullToRefresh,
                onResponse = ApiResponseHandler2(request, onFailure, { result: Any -> onSuccess(result) }, 0),
                onError = onFailure
            )
        }
    }

    /**
     * Loads trending markets with an HTTP GET unless session data is already present, then signals
     * completion.
     */
    class DashboardItemHotTokens : DashboardItemBase(DashboardItemType.HOT_TOKENS) {

        companion object {
            fun init(): DashboardItemHotTokens {
                return DashboardItemHotTokens()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_HOT_TOKENS
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            val session = ServiceLocator.instance

            // The map argument is ignored; the listener only learns that loading finished.
            val onLoaded: (Map<*, *>) -> Unit = { _ -> listener?.dataLoaded() }

            // Cached trending markets are used unless a refresh was requested
            if (!isPullToRefresh && session.spotExchangeByCode.isNotEmpty()) {
                // On this path completion happens synchronously, before loadData returns. A
                // pull-to-refresh always skips this branch and makes the request.
                onLoaded(session.spotExchangeByCode)
                return
            }

            val successCallback = onLoaded
            // onLoaded is passed both as the success callback of TrendingMarketsHandler and,
            // through SessionResultHandler, into the failure chain.
            val failureCallback = SessionResultHandler(0, onLoaded, session)
            val request: ApiRequest = ApiGetRequest(null)
            request.method = HttpMethod.GET
            request.url = "https://api.exchange.example/wapi/v1/markets/trending"
            val onSuccess = TrendingMarketsHandler(session, successCallback)
            val onFailure = ErrorDispatcher(failureCallback, 8)
            // The auth headers of a logged-in session are added to every request by
            // SigningInterceptor, so logged-out users request the same endpoint without them.
            val headers = LinkedHashMap<String, String>()
            // The request carries an empty header map, copied into the HashMap<String, Any> type
            // that execute takes.
            request.execute(
                forceRefresh = isPullToRefresh,
                headers = HashMap<String, Any>(headers),
                onResponse = ApiResponseHandler(request, onSuccess, onFailure, 4),
                onError = onFailure
            )
        }
    }

    /**
     * Shown only when the session has futures exchanges. loadData completes at once without a
     * fetch.
     */
    class DashboardItemNewlyListed : DashboardItemBase(DashboardItemType.NEWLY_LISTED) {

        companion object {
            fun init(): DashboardItemNewlyListed {
                return DashboardItemNewlyListed()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_NEWLY_LISTED
        }

        override fun isSupported(): Boolean {
            return ServiceLocator.instance.futuresExchanges.isNotEmpty()
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }
    }

    class DashboardItemMarkets : DashboardItemBase(DashboardItemType.MARKETS) {

        companion object {
            fun init(): DashboardItemMarkets {
                return DashboardItemMarkets()
            }
        }

        /**
         * Last step of the markets load. Both result lambdas passed to fetchMarkets call
         * dataLoaded, so the listener hears back on success and on failure.
         */
        private fun fetchExchanges(
            isPullToRefresh: Boolean,
            listener: DashboardItemDataInterface?
        ) {
            ServiceLocator.instance.fetchMarkets(
                isPullToRefresh,
                { _ ->
                    listener?.dataLoaded()
                },
                { _, _ ->
                    listener?.dataLoaded()
                }
            )
        }

        // Exchanges are fetched after the tickers, whether or not the tickers load
        private fun fetchTickers(
            isPullToRefresh: Boolean,
            listener: DashboardItemDataInterface?
        ) {
            ServiceLocator.instance.fetchMarketTickers(
                isPullToRefresh,
                { _: Any? ->
                    fetchExchanges(isPullToRefresh, listener)
                },
                { _: Any?, _: Any? ->
                    fetchExchanges(isPullToRefresh, listener)
                }
            )
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_MARKETS
        }

        /**
         * Starts the chain tickers, then exchanges, then dataLoaded. The exchange fetch starts
         * only from a ticker callback, so the two never overlap within one load.
         */
        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            fetchTickers(isPullToRefresh, listener)
        }
    }

    /**
     * Shown only to logged-out users, so logging in makes it unsupported. There is nothing to
     * fetch.
     */
    class DashboardItemLogin : DashboardItemBase(DashboardItemType.LOGIN) {

        companion object {
            fun init(): DashboardItemLogin {
                return DashboardItemLogin()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_LOGIN
        }

        override fun isSupported(): Boolean {
            return !ServiceLocator.instance.isLoggedIn()
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }
    }

    class DashboardItemPnl : DashboardItemBase(DashboardItemType.PNL) {

        companion object {
            fun init(): DashboardItemPnl {
                return DashboardItemPnl()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_PNL
        }

        /**
         * Logged-out users never see it. When logged in, a null or empty posWallets list still
         * allows it; otherwise at least one wallet's currencyType must equal
         * CurrencyType.INR.rawValue. For example, three wallets with none of that type give false.
         */
        override fun isSupported(): Boolean {
            if (ServiceLocator.instance.isLoggedIn()) {
                val posWallets = ServiceLocator.instance.walletsAssistant.posWallets
                if (posWallets != null && posWallets.isNotEmpty()) {
                    return posWallets.find { wallet ->
                        wallet.currencyConfig.currencyType == CurrencyType.INR.rawValue
                    } != null
                }
                return true
            }
            return false
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            val session = ServiceLocator.instance

            // A known posPnlExchangeId means the data is already present, so no request is made,
            // even on pull-to-refresh.
            if (session.walletsAssistant.posPnlExchangeId != null) {
                listener?.dataLoaded()
                return
            }

            // The status is fetched first. On success, fetchPosPnl runs and its completion calls
            // dataLoaded. On failure the PnL fetch is skipped and dataLoaded is called directly.
            session.walletsAssistant.getPosPnlStatus(
                isPullToRefresh,
                { _, _ ->
                    ServiceLocator.instance.walletsAssistant.fetchPosPnl({ _ ->
                        listener?.dataLoaded()
                    }, isPullToRefresh)
                },
                { _, _ ->
                    listener?.dataLoaded()
                }
            )
        }
    }

    /**
     * Has no data to fetch, so loadData completes at once.
     */
    class DashboardItemQuickBuy : DashboardItemBase(DashboardItemType.QUICK_BUY) {

        companion object {
            fun init(): DashboardItemQuickBuy {
                return DashboardItemQuickBuy()
            }
        }

        override fun getItemViewType(): Int {
            return DASHBOARD_ITEM_VIEW_TYPE_QUICK_BUY
        }

        override fun loadData(isPullToRefresh: Boolean, listener: DashboardItemDataInterface?) {
            listener?.dataLoaded()
        }
    }
}
