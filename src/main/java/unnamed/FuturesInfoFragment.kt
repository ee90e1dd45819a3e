/*
 * Builds the info page for one futures market: a chart child fragment in a container sized from
 * the screen height, a dialog of stat tips, a link chooser and theme styling. The market arrives
 * as JSON under "market_exchange" in the arguments. createPresenter parses it into
 * futuresExchange, gives it to the presenter, and onCreateView passes it on to the chart. One
 * chart instance is shared through ServiceLocator: onCreateView claims it with isFragmentAttached,
 * and onDestroy releases it. binding exists only after onCreateView, so applyThemeColors and the
 * dialog listeners depend on that call having run.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MetadataLink
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.futures.FuturesExchange

class FuturesInfoFragment: BaseMvpFragment<FuturesInfoView, FuturesInfoPresenter>(), FuturesInfoView {

    /**
     * Set only by createPresenter, from the "market_exchange" argument. It stays null when there
     * are no arguments or FuturesExchange.init returns null, and onCreateView hands the chart
     * whatever it holds at that moment.
     */
    var futuresExchange: FuturesExchange? = null
    /**
     * Holds either the chart shared through ServiceLocator or a private one made because the
     * shared one is in use. Once set it is never cleared, so a later onCreateView on the same
     * instance attaches nothing.
     */
    var chartFragment: FuturesChartFragment? = null

    /**
     * Assigned in onCreateView; applyThemeColors and the stats button read it, so reaching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderRowBinding

    /**
     * Built once per onCreateView and reused for every tap on the stats info button.
     */
    var statsDialog: AppDialog? = null

    var statsShown: Boolean = false

    fun onPresenterAttached() {
    }

    /**
     * Gives the exchange to the chart two ways: as JSON under "market_exchange" in the chart's
     * arguments, and by direct assignment. The arguments are touched only when this fragment has
     * arguments of its own. An existing bundle is updated in place rather than replaced. A null
     * exchange writes a null string but leaves fragment.exchange as it was.
     */
    fun attachChartFragment(fragment: FuturesChartFragment, exchange: FuturesExchange?) {
        if (arguments != null) {
            if (fragment.arguments == null) {
                val args = Bundle()
                args.putString(
                    "market_exchange",
                    exchange?.toAttributes()?.toJson()
                )
                fragment.arguments = args
            } else {
                fragment.arguments?.putString(
                    "market_exchange",
                    exchange?.toAttributes()?.toJson()
                )
            }
        }
        // A shared chart kept from an earlier page read its argument once, with its presenter.
        exchange?.let { fragment.exchange = it }
        // replace puts the chart into R.id.layout, the container sized in onCreateView, and
        // removes any child already there. The same tag names both the fragment and its back stack
        // entry.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.layout, fragment, "fragment_charts")
        transaction.addToBackStack("fragment_charts")
        // commitAllowingStateLoss lets this run even after the host's state has been saved; the
        // price is that the transaction may not be restored later.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Holds the most recent chooser; doneClicked dismisses whatever this field points at when it
     * fires.
     */
    var linkDialog: AppDialog? = null

    /**
     * With exactly one link the chooser is skipped and the link opens at once. Otherwise the links
     * go into a bottom sheet with no content padding, and an empty list still reaches the sheet.
     * Nothing appears while the fragment has no context.
     */
    fun showLinkChooser(title: String?, links: List<MetadataLink>) {
        if (links.size == 1) {
            openLink(links[0])
            return
        }

        context?.let { ctx ->
            val linkMenu = LinkSelectionView(ctx, title, links, object : MetadataLinkListener {
                // A null pick is ignored; picking a link opens it but does not close the sheet
                // here.
                override fun onLinkClicked(linkInfo: MetadataLink?) {
                    if (linkInfo != null) openLink(linkInfo)
                }

                override fun doneClicked() {
                    linkDialog?.dismiss()
                }
            })

            // Both dialogs in this fragment are built with the theme id held by ServiceLocator.
            val builder = AppDialogBuilder(ctx, ServiceLocator.getInstance().themeResId)
            builder.setAnchorView(linkMenu)
            val params = builder.params
            params.type = DialogType.BOTTOM_SHEET
            params.contentPadding = 0
            params.autoDismiss = true
            linkDialog = builder.createDialog()
            linkDialog?.show()
        }
    }

    /**
     * Always opens in the external target. The context may be null when the fragment is detached
     * and is passed on as it is.
     */
    fun openLink(link: MetadataLink) {
        OpenLinkAction(link.url, OpenLinkAction.OpenLinkTarget.EXTERNAL, null).trigger(
            context,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because onCreateView returns the root and the framework adds it to
        // container.
        binding = OrderRowBinding.inflate(inflater, container, false)
        val root = binding.root

        // The chart container gets 70% of the screen height left after the bars above it
        context?.let { ctx ->
            var actionHeight = 0
            val tv = TypedValue()
            // When the theme does not resolve actionBarSize, actionHeight stays 0 and nothing is
            // subtracted for it.
            if (ctx.theme?.resolveAttribute(android.R.attr.actionBarSize, tv, true) == true) {
                actionHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                )
            }
            val density = Resources.getSystem().displayMetrics.density
            // Worked case: a 1920 px tall display at density 3 with a 56dp action bar gives
            // actionHeight 168. Here actionBarHeight is 32*2*3 = 192, so totalHeight is 1560. With
            // a 72 px status bar, (1560 - 72) * 0.7 = 1041.6, which truncates to 1041.
            val actionBarHeight = (32 * 2 * density).toInt()
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay

            val size = Point()
            display.getSize(size)
            val totalHeight = size.y - actionHeight - actionBarHeight
            val statusBarHeightId =
                ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
            var statusBarHeight = 0
            // getIdentifier returns 0 when the dimen does not exist, and the status bar then
            // counts as 0 px.
            if (statusBarHeightId > 0) {
                statusBarHeight = ctx.resources.getDimensionPixelSize(statusBarHeightId)
            }
            val layoutAreaHeight = ((totalHeight - statusBarHeight) * 0.7).toInt()
            val params = binding.layout.layoutParams
            params.height = layoutAreaHeight
            binding.layout.layoutParams = params
        }


        // The chart is chosen once per fragment instance. If the shared chart exists and
        // isFragmentAttached says another host still holds it, this fragment makes a private chart
        // and leaves the shared one alone. Otherwise it creates the shared chart if needed, claims
        // it by setting the flag, and attaches it.
        if (chartFragment == null) {
            chartFragment = ServiceLocator.getInstance().chartFragment
            if (chartFragment != null && ServiceLocator.getInstance().isFragmentAttached) {
                val fragment = FuturesChartFragment()
                attachChartFragment(fragment, futuresExchange)
                chartFragment = fragment
            } else {
                if (chartFragment == null) {
                    chartFragment = FuturesChartFragment()
                    ServiceLocator.getInstance().chartFragment = chartFragment
                }
                // Only onDestroy clears this flag, and only in the host whose chartFragment equals
                // the shared one, so a private chart never releases it.
                ServiceLocator.getInstance().isFragmentAttached = true
                chartFragment?.let {
                    attachChartFragment(it, futuresExchange)
                }
            }
        }

        context?.let { ctx ->
            val tipEntries = arrayListOf<InfoTipEntry>()

            val mktCapTitle = ctx.getString(R.string.stats_market_cap_info_title)
            val mktCapDesc = CommonUtils2.getStringResource(
                ctx,
                mktCapTitle,
                R.string.stats_market_cap_info_subtitle
            )
            // Order matters: doneClicked finds the entry by infoView.currentIndex, so index 0 is
            // market cap and index 5 is popularity.
            tipEntries.add(InfoTipEntry(mktCapTitle, mktCapDesc, null))

            val circSupplyTitle = ctx.getString(R.string.stats_circulating_supply_info_title)
            val circSupplyDesc = CommonUtils2.getStringResource(
                ctx,
                circSupplyTitle,
                R.string.stats_circulating_supply_info_subtitle
            )
            tipEntries.add(InfoTipEntry(circSupplyTitle, circSupplyDesc, null))

            val maxSupplyTitle = ctx.getString(R.string.stats_max_supply_info_title)
            val maxSupplyDesc = CommonUtils2.getStringResource(
                ctx,
                maxSupplyTitle,
                R.string.stats_max_supply_info_subtitle
            )
            tipEntries.add(InfoTipEntry(maxSupplyTitle, maxSupplyDesc, null))

            val totalSupplyTitle = ctx.getString(R.string.stats_total_supply_info_title)
            val totalSupplyDesc = CommonUtils2.getStringResource(
                ctx,
                totalSupplyTitle,
                R.string.stats_total_supply_info_subtitle
            )
            tipEntries.add(InfoTipEntry(totalSupplyTitle, totalSupplyDesc, null))

            val yrIncorporatedTitle = ctx.getString(R.string.stats_year_incorporated_info_title)
            val yrIncorporatedDesc = CommonUtils2.getStringResource(
                ctx,
                yrIncorporatedTitle,
                R.string.stats_year_incorporated_info_subtitle
            )
            tipEntries.add(InfoTipEntry(yrIncorporatedTitle, yrIncorporatedDesc, null))

            val popularityTitle = ctx.getString(R.string.stats_popularity_info_title)
            val popularityDesc = CommonUtils2.getStringResource(
                ctx,
                popularityTitle,
                R.string.stats_popularity_info_subtitle
            )
            tipEntries.add(InfoTipEntry(popularityTitle, popularityDesc, null))

            val infoView = InfoTipView(ctx, tipEntries, 0)
            val builder = AppDialogBuilder(ctx, ServiceLocator.getInstance().themeResId)
            builder.setAnchorView(infoView)
            val params = builder.params
            // 10f * densityDpi / 160 is float math, so 240 dpi gives 15f, 480 dpi gives 30f, and
            // 120 dpi gives 7.5f.
            params.dimAmount = 10f * ctx.resources.displayMetrics.densityDpi / 160
            params.autoDismiss = true
            statsDialog = builder.createDialog()
            // The click shows whatever dialog the field holds at click time, not a new one.
            binding.statsInfoButton.setOnClickListener { statsDialog?.show() }

            // Done on a tip with links opens the chooser on top and leaves the stats dialog open.
            // Done on a tip without links, or close, closes the dialog.
            val tipsListener = object : DialogActionListener {
                override fun closeClicked() {
                    statsDialog?.dismiss()
                }

                override fun doneClicked() {
                    // currentIndex must stay within 0..5; any other value makes this lookup throw
                    // IndexOutOfBoundsException.
                    val tipEntry = tipEntries[infoView.currentIndex]
                    val links = tipEntry.links
                    if (!links.isNullOrEmpty()) {
                        showLinkChooser(tipEntry.title, links)
                    } else {
                        statsDialog?.dismiss()
                    }
                }
            }

            // Both cancel and dismiss notify the view, so it is told however the dialog goes away;
            // onAutoDismiss drops the view's listener, so each show sets it again.
            statsDialog?.setOnShowListener { infoView.listener = tipsListener }
            statsDialog?.setOnCancelListener {
                infoView.onAutoDismiss()
            }
            statsDialog?.setOnDismissListener {
                infoView.onAutoDismiss()
            }
        }

        return root
    }

    /**
     * Releases the shared chart when this fragment hosted the ServiceLocator instance. The next
     * onCreateView elsewhere then reuses that chart instead of making a private one.
     */
    override fun onDestroy() {
        super.onDestroy()
        val frg = chartFragment
        if (frg == ServiceLocator.getInstance().chartFragment) {
            ServiceLocator.getInstance().isFragmentAttached = false
        }
    }

    /**
     * Parses the JSON string under "market_exchange" into a map and builds the exchange from it. A
     * missing string passes a null map to init. A null result leaves futuresExchange unchanged,
     * and the presenter receives the same value, possibly null.
     */
    override fun createPresenter(): FuturesInfoPresenter {
        arguments?.let {
            val dmAttrs = it.getString("market_exchange")
            val ticker = FuturesExchange.init(dmAttrs?.fromJsonMap() as Map<String, Any>?)
            if (ticker != null) {
                this.futuresExchange = ticker
                ticker.baseCurrency
            }
        }
        val presenter = FuturesInfoPresenter()
        presenter.futuresExchange = futuresExchange
        return presenter
    }

    /**
     * The fragment itself implements FuturesInfoView, so the presenter calls back into this
     * instance.
     */
    override fun createView(): FuturesInfoView = this

    /**
     * Labels get main_text_secondary, values and the about text get main_text_primary, and
     * read-more and the link icons get brand_text_primary. Nothing happens without a context.
     */
    override fun applyThemeColors() {
        context?.let { ctx ->
            binding.statsLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsInfoButton.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsMarketCapLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsMarketCapValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.statsCirculatingLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsCirculatingValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.statsMaxSupplyLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsMaxSupplyValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.statsTotalSupplyLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsTotalSupplyValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.statsYearLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsYearValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.statsPopularityLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.statsPopularityValue.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.aboutLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.aboutText.setTextColor(resolveThemeColor(ctx, R.attr.main_text_primary))
            binding.aboutReadMore.setTextColor(resolveThemeColor(ctx, R.attr.brand_text_primary))
            binding.socialsLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.socialsTwitterLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.socialsChatLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.socialsReditLabel.setTextColor(
                resolveThemeColor(
                    ctx,
                    R.attr.main_text_secondary
                )
            )
            binding.socialsFacebookLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksWebsiteLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksWebsiteIcon.setTextColor(resolveThemeColor(ctx, R.attr.brand_text_primary))
            binding.linksWhitepaperLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksWhitepaperIcon.setTextColor(resolveThemeColor(ctx, R.attr.brand_text_primary))
            binding.linksExplorerLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksExplorerIcon.setTextColor(resolveThemeColor(ctx, R.attr.brand_text_primary))
            binding.linksSourcecodeLabel.setTextColor(resolveThemeColor(ctx, R.attr.main_text_secondary))
            binding.linksSourcecodeIcon.setTextColor(resolveThemeColor(ctx, R.attr.brand_text_primary))
            binding.rootLayout.setBackgroundColor(resolveThemeColor(ctx, R.attr.colorBackgroundPrimary))
            // All four containers get the same background attribute and the same extra arguments,
            // including 8dp converted to pixels.
            BackgroundStyler.applyBackgroundColors(binding.statsContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                ctx.dpToPx(8f))
            BackgroundStyler.applyBackgroundColors(binding.aboutContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                ctx.dpToPx(8f))
            BackgroundStyler.applyBackgroundColors(binding.socialsContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                ctx.dpToPx(8f))
            BackgroundStyler.applyBackgroundColors(binding.linksContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                ctx.dpToPx(8f))
            // setTextAppearance runs after the colors above. A style that declares a text color
            // replaces the color just set, so swapping these two blocks changes which color wins.
            binding.statsLabel.setTextAppearance(R.style.small_semi_bold)
            binding.statsMarketCapLabel.setTextAppearance(R.style.base_medium)
            binding.statsMarketCapValue.setTextAppearance(R.style.base_medium)
            binding.statsCirculatingLabel.setTextAppearance(R.style.base_medium)
            binding.statsCirculatingValue.setTextAppearance(R.style.base_medium)
            binding.statsMaxSupplyLabel.setTextAppearance(R.style.base_medium)
            binding.statsMaxSupplyValue.setTextAppearance(R.style.base_medium)
            binding.statsTotalSupplyLabel.setTextAppearance(R.style.base_medium)
            binding.statsTotalSupplyValue.setTextAppearance(R.style.base_medium)
            binding.statsYearLabel.setTextAppearance(R.style.base_medium)
            binding.statsYearValue.setTextAppearance(R.style.base_medium)
            binding.statsPopularityLabel.setTextAppearance(R.style.base_medium)
            binding.statsPopularityValue.setTextAppearance(R.style.base_medium)
            binding.aboutLabel.setTextAppearance(R.style.small_semi_bold)
            binding.aboutText.setTextAppearance(R.style.base_regular)
            binding.aboutReadMore.setTextAppearance(R.style.xsmall_semi_bold)
            binding.socialsLabel.setTextAppearance(R.style.small_semi_bold)
            binding.socialsTwitterLabel.setTextAppearance(R.style.base_medium)
            binding.socialsChatLabel.setTextAppearance(R.style.base_medium)
            binding.socialsFacebookLabel.setTextAppearance(R.style.base_medium)
            binding.socialsReditLabel.setTextAppearance(R.style.base_medium)
            binding.linksLabel.setTextAppearance(R.style.small_semi_bold)
            binding.linksWebsiteLabel.setTextAppearance(R.style.base_medium)
            binding.linksWhitepaperLabel.setTextAppearance(R.style.base_medium)
            binding.linksExplorerLabel.setTextAppearance(R.style.base_medium)
            binding.linksSourcecodeLabel.setTextAppearance(R.style.base_medium)
        }
    }
}
