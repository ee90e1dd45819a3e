/*
 * Drives a RecyclerView in one of several modes chosen by the mode value: 0 shows flow options
 * grouped under headers, 1 a searchable list of futures pairs, 2 self-declaration statements with
 * their placeholders filled in, and any other value saved wallet addresses. The untyped fields
 * items, selectedPosition, lookup and host carry a different type in each mode, and every method
 * casts them to match, so callers must fill them with the types their mode expects. In flow mode,
 * rebuildItems flattens the groups in lookup into items, which the count, view types and binding
 * then read. In futures mode, filterItems writes the visible rows into lookup, and the count and
 * binding read lookup instead of items. createHolder inflates each mode's row and packs its child
 * views into shared binding classes that onBindViewHolder unpacks by casting.
 */
package unnamed

import androidx.core.text.HtmlCompat

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.custom.WalletAddressView
import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Unchecked casts are suppressed because each mode stores its own types in the shared Any? fields
 * and reads them back through generic casts such as List<FlowGroup>.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter(val mode: Int) : BaseRecyclerAdapter() {

    /**
     * Holds the rows in flow, self-declaration and wallet modes; in futures mode it holds the full
     * unfiltered pair list that filterItems searches. It must be assigned before the adapter is
     * used unless the no-arg constructor ran.
     */
    lateinit var items: List<Any?>
    /**
     * In flow mode this is the index of the expanded group as an Int?, with null meaning none; in
     * self-declaration mode it is an ArrayList<String> that collects each rendered statement.
     */
    var selectedPosition: Any? = null
    /**
     * In flow mode this is the List<FlowGroup> that rebuildItems flattens; in futures mode it is
     * the filtered pairs with a leading null; in self-declaration mode it is the merged map of
     * placeholder values.
     */
    var lookup: Any? = null
    /**
     * In flow mode this is the FlowSelectionActivity handed to each holder; in futures mode it is
     * the selected exchange as a String?, with null meaning all pairs; in self-declaration mode it
     * is the global variables map. closeIfOpen reads it as a Balloon instead.
     */
    var host: Any? = null
    /** Mode 3 (saved addresses): the screen and the row listener (WalletAddressBookActivity). */
    @JvmField var context: android.content.Context? = null
    @JvmField var listener: Any? = null

    /**
     * Sets up self-declaration mode with no rows yet, an empty statement list, and placeholder
     * values taken from the service locator.
     */
    constructor() : this(SELF_DECLARATION_LIST) {
        items = ArrayList<Any?>()
        selectedPosition = ArrayList<String>()
        val variableGroups = ServiceLocator.instance.variableGroups()
        // putAll overwrites existing keys, so a key found in several groups keeps the value from
        // the last group iterated.
        lookup = HashMap<Any?, Any?>()
        // Merge every variable group into one lookup map
        for (group in variableGroups.values) {
            (lookup as HashMap<Any?, Any?>).putAll(group as HashMap<Any?, Any?>)
        }
        // The globals are kept apart from lookup so that binding can apply group values first and
        // then global values only to the placeholders still left.
        host = ServiceLocator.instance.globalVariables
    }

    /**
     * Futures mode counts lookup rather than items, so filterItems must have run first; the count
     * includes the leading All pairs row, so 12 matches give 13.
     */
    override fun getItemCount(): Int {

        return when (mode) {
            FLOW_LIST -> items.size
            FUTURES_SYMBOLS -> (lookup as List<*>).size
            SELF_DECLARATION_LIST -> items.size
            else -> items.size
        }
    }

    /**
     * Only flow mode has more than one view type: FlowItem headers map to TYPE_HEADER and
     * FlowCategoryItem options to TYPE_CATEGORY, and any other FlowListItem also gets TYPE_HEADER.
     * All other modes defer to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            FLOW_LIST -> {
                val item = items[position] as FlowListItem

                when {
                    item is FlowItem -> TYPE_HEADER
                    item is FlowCategoryItem -> TYPE_CATEGORY
                    else -> TYPE_HEADER
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Rebuilds the visible futures rows from items into lookup and then redraws the whole list.
     * Matching is case-insensitive on the trimmed query against the base currency, the quote
     * currency or both joined, so "btcinr" matches BTC/INR only through the joined form. A blank
     * query keeps every pair.
     */
    fun filterItems(query: String) {
        val queryLowercase = query.lowercase(Locale.getDefault()).trim()

        // The leading null entry is the "All pairs" row
        lookup = listOf<Any?>(null) + (if (queryLowercase.isEmpty()) items
        else items.filter {
            // In this mode every entry of items must be a FuturesExchangeInfo, or the cast throws.
            it as FuturesExchangeInfo
            it.baseCurrency.lowercase(Locale.getDefault()).contains(queryLowercase) ||
              it.quoteCurrency.lowercase(Locale.getDefault()).contains(queryLowercase) ||
              (it.baseCurrency + it.quoteCurrency).lowercase(Locale.getDefault()).contains(queryLowercase)
        })

        notifyDataSetChanged()
    }

    /**
     * Returns true only when host is a Balloon that is currently shown, after starting its
     * dismiss (animated as the balloon is built). A null host or a hidden window returns false.
     */
    fun closeIfOpen(): Boolean {
        // host must be null or a Balloon for this cast; a null host returns false at once.
        val window = host as com.skydoves.balloon.Balloon? ?: return false

        if (window.isShowing) {
            window.dismiss()
            return true
        }

        return false
    }

    /**
     * Flattens the groups in lookup into header and option rows, taking selectedPosition as the
     * index of the expanded group, and then redraws the whole list. A group with a null title is
     * skipped together with all its options. Example: group 0 is collapsable and collapsed by
     * default with 2 options, and group 1 is not collapsable with 3 options. With no selection the
     * rows are header 0, header 1 and its 3 options, 5 in all. With selectedPosition 0 there are
     * 7.
     */
    fun rebuildItems() {
        val newItems = mutableListOf<Any?>()
        for ((groupIndex, group) in (lookup as List<FlowGroup>).withIndex()) {
            val groupTitle = group.title
            val groupOptions = group.items
            if (groupTitle != null) {
                val item = FlowItem().apply {
                    style = FlowItemStyle.DEFAULT
                    title = groupTitle
                    description = group.collapsedTitle
                }

                // The expanded group shows its plain title. Other collapsable groups get
                // COLLAPSABLE, which binding shows as the collapsed title with an accessory icon.
                if (selectedPosition as Int? == groupIndex) {
                    item.style = FlowItemStyle.DEFAULT
                } else {
                    item.style = if (group.isCollapsable) FlowItemStyle.COLLAPSABLE else FlowItemStyle.DEFAULT
                }

                newItems.add(item)


                // A collapsable group shows its options when it is the expanded group or when it
                // is not collapsed by default; a group that is not collapsable always shows them.
                if (group.isCollapsable) {
                    if (selectedPosition as Int? == groupIndex) {
                        val itemsList = groupOptions
                        for (childItem in itemsList) {
                            newItems.add(FlowCategoryItem().apply { option = childItem })
                        }
                    } else if (!group.defaultCollapsed) {
                        val itemsList = groupOptions
                        for (childItem in itemsList) {
                            newItems.add(FlowCategoryItem().apply { option = childItem })
                        }
                    }
                } else {
                    val itemsList = groupOptions
                    for (childItem in itemsList) {
                        newItems.add(FlowCategoryItem().apply { option = childItem })
                    }
                }
            }
        }
        // The list is replaced rather than edited in place, and the full refresh is needed because
        // rows can appear or disappear at any position.
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode) {

            FUTURES_SYMBOLS -> {
                holder as FuturesSymbolHolder
                // getOrNull yields null for the leading entry of lookup, and that null binds as
                // the All pairs row.
                val item = (lookup as List<FuturesExchangeInfo?>).getOrNull(position)
                val adapter = holder.adapter
                val context = holder.itemView.context
                val binding = holder.binding
                val backgroundView = binding.descriptionOrBackground as ConstraintLayout
                val checkmark = binding.recommendedOrCheckmark as TextViewPlus
                val quoteCurrency = binding.thumbnailOrQuoteCurrency as TextView
                val baseCurrency = binding.backgroundOrBaseCurrency as TextView
                val divider = binding.subtitleOrDivider
                val rootView = binding.titleOrRoot as LinearLayout
                val coinIcon = binding.selectionOrCoinIcon as ImageView

                // Rows alternate backgrounds: odd positions use main_bg_primary and even ones
                // main_bg_secondary, falling back to 0 when there is no context.
                val backgroundColor = if(position % 2 != 0) {
                    if (context != null) {
                        ThemeUtils.resolveColor(context.theme, ServiceLocator.instance.currentTheme, intArrayOf(R.attr.main_bg_primary), 0, 0)
                    } else {
                        0
                    }
                } else {
                    if (context != null) {
                        ThemeUtils.resolveColor(context.theme, ServiceLocator.instance.currentTheme, intArrayOf(R.attr.main_bg_secondary), 0, 0)
                    } else {
                        0
                    }
                }
                backgroundView.setBackgroundColor(backgroundColor)

                val glideInstance = Glide.with(coinIcon.context)
                // Clearing first cancels any load started for the row's previous pair, so a
                // recycled view cannot receive a stale icon.
                glideInstance.clear(coinIcon)


                if(item == null) {
                    // "All pairs" row
                    val largePadding = (16.0f * ResourceUtils.displayMetrics(context).density).toInt()
                    rootView.setPadding(0, largePadding, 0, largePadding)
                    divider.visibility = View.GONE
                    coinIcon.setImageResource(R.drawable.ic_all_pairs)
                    coinIcon.setColorFilter(ThemeUtils.resolveColor(context.theme, ServiceLocator.instance.currentTheme, intArrayOf(R.attr.main_text_secondary), 0, 0))
                    baseCurrency.text = context.getString(R.string.all_pairs)
                    quoteCurrency.text = ""
                    // The All pairs row is checked only when no exchange is selected, that is,
                    // when host is null.
                    checkmark.visibility = if (adapter.host as String? == null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                } else {
                    // Every value that the null branch sets is reset here, since this holder may
                    // have been recycled from the All pairs row.
                    rootView.setPadding(0, 0, 0, 0)
                    divider.visibility = View.VISIBLE
                    coinIcon.clearColorFilter()
                    baseCurrency.text = item.baseCurrency.uppercase(Locale.ROOT)
                    val quoteFormat = ResourceUtils.getString(holder.itemView, R.string.variable_market_currency_sub)
                    TextFormatter.setFormattedText(arrayOf<Any?>(StringUtils.displayCurrency(item.quoteCurrency)), 1, quoteFormat, quoteCurrency)

                    // Only the pair whose exchange equals the selected exchange in host shows the
                    // checkmark.
                    checkmark.visibility = if (adapter.host as String? == item.exchange) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    val requestBuilder = Glide.with(context).load(item.iconURL_21)
                    val iconUrl = item.iconURL_21
                    // Keying the cache on both the theme and the URL makes a theme switch load a
                    // fresh icon instead of reusing the cached one.
                    val signatureKey = StringUtils.themedImageKey(ServiceLocator.instance.currentTheme, iconUrl)
                    requestBuilder.signature(ObjectKey(signatureKey))
                        .placeholder(R.drawable.image_loading_bg)
                        .into(coinIcon)
                }

                // The item is null for the All pairs row, so the listener receives null there.
                holder.itemView.setOnClickListener(FuturesSymbolClickListener(adapter, item))
            }

            SELF_DECLARATION_LIST -> {
                // holder.listener is used as the adapter whose lookup, host and selectedPosition
                // hold this mode's data.
                holder as OrderHeaderViewHolder
                val item = items[position] as TextHolder
                @Suppress("NAME_SHADOWING") val adapter = holder.listener
                var message = item.text

                if (message != null) {
                    // Replace all the variables
                    for ((key, value) in adapter.lookup as HashMap<String, Any>) {
                        // contains checks the bare key while replace targets "<key>". Group values
                        // run before global ones, so a key present in both takes the group value;
                        // for example, "Lives in <country>" with country=IN becomes "Lives in IN".
                        if (message.contains(key)) {
                            message = message.replace("<$key>", value.toString())
                        }
                    }
                    // Replace global variables
                    for ((key, value) in adapter.host as HashMap<String, Any>) {
                        if (message.contains(key)) {
                            message = message.replace("<$key>", value.toString())
                        }
                    }

                    // Finally, replace global static keys
                    val userEmail : String? = ServiceLocator.instance.userProfile?.email
                    // A missing profile, email or country code replaces its static placeholder
                    // with an empty string.
                    val countryCode : String? = ServiceLocator.instance.userProfile?.countryCode

                    if(message.contains("<id_document[country]>")) {
                        message = message.replace("<id_document[country]>", countryCode ?: "")
                    }
                    if(message.contains("<id_document[email]>")) {
                        message = message.replace("<id_document[email]>", userEmail ?: "")
                    }

                    // The rendered text is both shown and appended to selectedPosition; since
                    // every bind appends, a row that is bound again is appended again.
                    holder.binding.itemTitle.text = message


                    (adapter.selectedPosition as ArrayList<String>).add(message)

                }
            }

            FLOW_LIST -> {
                holder as FlowSelectionHolder
                val item = items[position] as FlowListItem

                // viewType 0 holds a header binding, any other value a category binding
                when (holder.viewType) {

                    0 -> {
                        val flowItem = item as FlowItem
                        val headerViewHolder = holder.binding as KycFlowHeaderBinding

                        // DEFAULT shows the group title on a disabled container. COLLAPSABLE shows
                        // the collapsed title, shows the accessory icon and enables the container
                        // so it takes taps.
                        when (flowItem.style) {
                            FlowItemStyle.DEFAULT -> {
                                if (flowItem.title.isNullOrBlank()) {
                                    headerViewHolder.itemTitle.text = ""
                                    headerViewHolder.itemTitle.visibility = View.GONE
                                } else {
                                    headerViewHolder.itemTitle.text = flowItem.title
                                    headerViewHolder.itemTitle.visibility = View.VISIBLE
                                }
                                headerViewHolder.accessoryIcon.visibility = View.GONE
                                headerViewHolder.container.isEnabled = false
                            }

                            FlowItemStyle.COLLAPSABLE -> {
                                if (flowItem.description.isNullOrBlank()) {
                                    headerViewHolder.itemTitle.text = ""
                                    headerViewHolder.itemTitle.visibility = View.GONE
                                } else {
                                    headerViewHolder.itemTitle.text = flowItem.description
                                    headerViewHolder.itemTitle.visibility = View.VISIBLE
                                }
                                headerViewHolder.accessoryIcon.visibility = View.VISIBLE
                                headerViewHolder.container.isEnabled = true
                            }
                        }


                        // The listener is attached for both styles, but DEFAULT rows have their
                        // container disabled.
                        headerViewHolder.container.setOnClickListener(
                                FlowSelectionClickListener(holder, position, flowItem)
                        )
                    }

                    else -> {
                        val categoryItem = item as FlowCategoryItem

                        val listItem = holder.binding as ListItemBinding

                        val flowOption = categoryItem.option

                        // When an option has no thumbnail, the old drawable of a recycled row is
                        // cleared as well as hidden.
                        flowOption.thumbImageUrl?.let {
                            ImageLoader.load(listItem.thumbnailOrQuoteCurrency as ImageView, it, null)
                            listItem.thumbnailOrQuoteCurrency.visibility = View.VISIBLE
                        } ?: run {
                            (listItem.thumbnailOrQuoteCurrency as ImageView).setImageDrawable(null)
                            listItem.thumbnailOrQuoteCurrency.visibility = View.GONE
                        }

                        val titleLabel = listItem.titleOrRoot as TextView
                        if (flowOption.label.isNullOrBlank()) {
                            titleLabel.text = ""
                            titleLabel.visibility = View.GONE
                        } else {
                            titleLabel.text = flowOption.label
                            titleLabel.visibility = View.VISIBLE
                        }

                        if (flowOption.isRecommended) {
                            (listItem.recommendedOrCheckmark as TextView).visibility = View.VISIBLE
                        } else {
                            (listItem.recommendedOrCheckmark as TextView).visibility = View.GONE
                        }

                        // Selection changes the circle glyph, its text color and the second color
                        // attribute of the background, while both branches pass the same two
                        // density-scaled sizes.
                        val selectionIcon = listItem.selectionOrCoinIcon as TextViewPlus
                        val itemBackground = listItem.backgroundOrBaseCurrency as ConstraintLayout
                        // densityDpi is multiplied before the integer division by DENSITY_DEFAULT.
                        // At 480dpi the sizes are 6 and 30, at 240dpi 3 and 15.
                        if (flowOption.isSelected) {
                            selectionIcon.setText(R.string.icon_selected_circle)
                            LayoutInflaterHelper.setTextColorAttr(selectionIcon, R.attr.brand_text_primary)
                            BackgroundStyler.setRoundedBackground(
                                    itemBackground,
                                    R.attr.main_bg_primary,
                                    R.attr.brand_bg_primary,
                                    holder.itemView.resources.displayMetrics.densityDpi * 2 / DisplayMetrics.DENSITY_DEFAULT,
                                    holder.itemView.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT,
                            )
                        } else {
                            selectionIcon.setText(R.string.icon_empty_circle)
                            LayoutInflaterHelper.setTextColorAttr(selectionIcon, R.attr.main_text_secondary)
                            BackgroundStyler.setRoundedBackground(
                                    itemBackground,
                                    R.attr.main_bg_primary,
                                    R.attr.main_bg_tertiary,
                                    holder.itemView.resources.displayMetrics.densityDpi * 2 / DisplayMetrics.DENSITY_DEFAULT,
                                    holder.itemView.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT,
                            )
                        }

                        val subTitleLabel = listItem.subtitleOrDivider as TextView
                        if (flowOption.subtitle.isNullOrBlank()) {
                            subTitleLabel.text = ""
                            subTitleLabel.visibility = View.GONE
                        } else {
                            subTitleLabel.text = flowOption.subtitle
                            subTitleLabel.visibility = View.VISIBLE
                        }

                        val descriptionLabel = listItem.descriptionOrBackground as TextView
                        if (flowOption.description.isNullOrBlank()) {
                            descriptionLabel.text = ""
                            descriptionLabel.visibility = View.GONE
                        } else {
                            val htmlDescription = flowOption.description
                            if (htmlDescription != null) {
                                val labelContext = descriptionLabel.context
                                val textColor = if (labelContext == null) {
                                    0
                                } else {
                                    ThemeUtils.resolveColor(labelContext.theme, ServiceLocator.instance.currentTheme, intArrayOf(R.attr.main_text_primary), 0, 0)
                                }
                                // Drop the alpha byte to get an #RRGGBB color
                                val hexColor = "#" + String.format("%X", textColor).substring(2)

                                // The ~{span_text_color} token in the HTML becomes the theme text
                                // color. For example, 0xFF212121 formats as FF212121 and becomes
                                // #212121. This needs an alpha of at least 0x10 so that the hex
                                // string has eight digits.
                                val updatedHtmlDescription = htmlDescription.replace(
                                        "~{span_text_color}",
                                        hexColor
                                )

                                descriptionLabel.text = HtmlCompat.fromHtml(updatedHtmlDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
                                descriptionLabel.visibility = View.VISIBLE
                            } else {
                                descriptionLabel.text = ""
                                descriptionLabel.visibility = View.GONE
                            }
                        }

                        // Option rows take taps on their background, and the listener is given the
                        // option instead of a header item.
                        itemBackground.setOnClickListener(
                                FlowSelectionClickListener(holder, flowOption, position)
                        )
                    }
                }
            }

            else -> {
                // Any mode other than 0, 1 and 2 binds saved wallet addresses from items.
                holder as WalletAddressHolder
                val item = items[position] as AddressBook
                val adapter = holder.adapter
                val itemView = holder.binding

                itemView.walletAddressView.walletAddress = item
                val walletAddressView = itemView.walletAddressView
                // Each bind sets the address, turns on the options button and attaches a new
                // listener for this row's entry.
                walletAddressView.showOptionsButton = true
                walletAddressView.listener = AddressRowListener(adapter, item)
            }
        }
    }

    /**
     * createHolder returns null after reporting a missing child view, and the !! then throws,
     * because RecyclerView requires a non-null holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)!!

    /**
     * Inflates the row layout for the mode, and in flow mode for the view type, then finds each
     * required child and wraps them in a binding. Any child that cannot be found is reported by
     * its resource name, and null is returned.
     */
    private fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        when(mode) {

            FUTURES_SYMBOLS -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_futures_symbol, parent, false)
                val backgroundView = ViewFinder.findChild(view, R.id.background_view) as ConstraintLayout? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.background_view))
                    return null
                }
                val baseCurrencyLabel = ViewFinder.findChild(view, R.id.base_currency) as TextView? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.base_currency))
                    return null
                }
                val checkmark = ViewFinder.findChild(view, R.id.checkmark) as TextViewPlus? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.checkmark))
                    return null
                }
                val coinIcon = ViewFinder.findChild(view, R.id.coin_icon) as ImageView? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.coin_icon))
                    return null
                }
                val divider = ViewFinder.findChild(view, R.id.divider) ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.divider))
                    return null
                }
                val quoteCurrencyLabel = ViewFinder.findChild(view, R.id.quote_currency) as TextView? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_currency))
                    return null
                }
                val rootLayout = view as LinearLayout

                // The argument order must match the slots that onBindViewHolder casts back:
                // background, base currency, checkmark, coin icon, divider, quote currency, and
                // the root again as titleOrRoot.
                val binding = ListItemBinding(rootLayout, backgroundView, baseCurrencyLabel, checkmark, coinIcon, divider, quoteCurrencyLabel, rootLayout, 4)
                return FuturesSymbolHolder(this, binding)
            }

            SELF_DECLARATION_LIST -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_self_declaration, parent, false)
                val rootLayout = view as ConstraintLayout
                val checkedImage = ViewFinder.findChild(view, R.id.checked_image) as TextViewPlus? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.checked_image))
                    return null
                }
                val declarationDesc = ViewFinder.findChild(view, R.id.declaration_desc) as TextView? ?: run {
                    ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.declaration_desc))
                    return null
                }

                // The root layout fills two slots of this binding.
                val binding = KycFlowHeaderBinding(rootLayout, rootLayout, checkedImage, declarationDesc)
                return OrderHeaderViewHolder(this, binding)
            }

            FLOW_LIST -> {
                return when (viewType) {
                    TYPE_HEADER -> {
                        val binding = KycFlowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                        // Holders receive host as the activity, so in flow mode host must be a
                        // FlowSelectionActivity or null.
                        FlowSelectionHolder(binding, host as FlowSelectionActivity?)
                    }

                    TYPE_CATEGORY -> {
                        val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_kyc_flow_selection, parent, false)
                        val descriptionLabel = ViewFinder.findChild(view, R.id.description_label) as TextView? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.description_label))
                            return null
                        }
                        val itemBackground = ViewFinder.findChild(view, R.id.item_background) as ConstraintLayout? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.item_background))
                            return null
                        }
                        // item_container is not kept, but it must exist, or creation fails as it
                        // does for any other missing child.
                        ViewFinder.findChild(view, R.id.item_container) as ConstraintLayout? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.item_container))
                            return null
                        }
                        val recommendedLabel = ViewFinder.findChild(view, R.id.recommended_label) as TextView? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.recommended_label))
                            return null
                        }
                        val rootLayout = view as ConstraintLayout
                        val selectionIcon = ViewFinder.findChild(view, R.id.selection_icon) as TextViewPlus? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.selection_icon))
                            return null
                        }
                        val subTitleLabel = ViewFinder.findChild(view, R.id.sub_title_label) as TextView? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.sub_title_label))
                            return null
                        }
                        val thumbImageView = ViewFinder.findChild(view, R.id.thumb_image_view) as ImageView? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.thumb_image_view))
                            return null
                        }
                        val titleLabel = ViewFinder.findChild(view, R.id.title_label) as TextView? ?: run {
                            ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.title_label))
                            return null
                        }
                        // The slots follow the same order as in the futures binding: description,
                        // background, recommended label, selection icon, subtitle, thumbnail, then
                        // title.
                        FlowSelectionHolder(
                                ListItemBinding(
                                    rootLayout,
                                    descriptionLabel,
                                    itemBackground,
                                    recommendedLabel,
                                    selectionIcon,
                                    subTitleLabel,
                                    thumbImageView,
                                    titleLabel,
                                    5
                                ), host as FlowSelectionActivity?)

                    }

                    else -> {
                        // An unknown view type falls back to a header row.
                        val binding = KycFlowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                        FlowSelectionHolder(binding, host as FlowSelectionActivity?)
                    }
                }
            }

            else -> {
                val view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_wallet_address, parent, false)
                val rootLayout = view as ConstraintLayout
                // As in the other modes, a missing address view is reported and creation returns
                // null.
                val walletAddressView = ViewFinder.findChild(view, R.id.wallet_address_view) as WalletAddressView?
                if (walletAddressView != null) {
                    val binding = WalletAddressRowBinding(rootLayout, walletAddressView)
                    return WalletAddressHolder(this, binding)
                }
                ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(R.id.wallet_address_view))
                return null
            }

        }
    }

    /**
     * FLOW_LIST, FUTURES_SYMBOLS and SELF_DECLARATION_LIST select the mode. TYPE_HEADER and
     * TYPE_CATEGORY are the view types that getItemViewType returns in flow mode.
     */
    private companion object {
        const val FLOW_LIST = 0
        const val FUTURES_SYMBOLS = 1
        const val SELF_DECLARATION_LIST = 2

        const val TYPE_HEADER = 1
        const val TYPE_CATEGORY = 2
    }

}
