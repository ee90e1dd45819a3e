/*
 * Shows a market's statistics panel: it sizes a container to 70% of the usable screen height,
 * embeds a chart fragment in it, and prepares an info-tip dialog and a link picker.
 * createPresenter reads the market from the "market_exchange" JSON argument into marketExchange.
 * That value goes to the presenter and, through attachChartsFragment, is serialized again into the
 * chart fragment's arguments. One chart fragment instance is shared through ServiceLocator: the
 * chartsFragmentAttached flag marks it as taken, onCreateView falls back to a private instance
 * when it is, and onDestroy clears the flag only when this fragment holds the shared one.
 * applyTextStyles colours and styles every bound view from theme attributes.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.MetadataLink
import com.taldaria.wazirx.models.action.OpenLinkAction

class MarketStatsInfoFragment : BaseMvpFragment<MarketInfoView, MarketInfoPresenter>(), MarketInfoView {

    /**
     * Assigned only in createPresenter, and only when the argument parses to a non-null exchange;
     * otherwise it stays null, and null is what the presenter and the chart arguments receive.
     */
    var marketExchange: MarketExchange? = null
        private set
    /**
     * Holds either the ServiceLocator's shared instance or a private one; onDestroy compares it
     * with the shared instance to decide whether to release the attached flag.
     */
    var chartsFragment: ChartFragment? = null
    /**
     * Built during onCreateView; its dismiss listener clears the tip view's callback, and its show
     * listener sets it again.
     */
    var infoDialog: AppDialog? = null
    var dialogShown = false
    /**
     * Keeps the latest link picker so its row and done callbacks can dismiss it; each multi-link
     * call to showLinkPicker replaces it.
     */
    private var linkDialog: AppDialog? = null

    /**
     * Assigned at the start of onCreateView; reading it earlier, for example from applyTextStyles,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderRowBinding

    fun onViewCreatedHook() {}

    /**
     * Puts the chart into R.id.layout after copying the market, as JSON of its attributes, into
     * the chart's arguments.
     */
    private fun attachChartsFragment(chartsFragment: ChartFragment, marketExchange: MarketExchange?) {

        // The market is copied only when this fragment has arguments. An existing chart bundle is
        // updated in place so its other keys survive, and a null market stores a null string under
        // the key.
        if (arguments != null) {
            if (chartsFragment.arguments == null) {
                val bundle = Bundle()
                bundle.putString("market_exchange", marketExchange?.toAttributes()?.let { attributes -> GsonUtils.toJson(attributes) })
                chartsFragment.arguments = bundle
            } else
                chartsFragment.arguments?.putString("market_exchange", marketExchange?.toAttributes()?.let { attributes -> GsonUtils.toJson(attributes) })
        }

        // replace removes whatever fragment sits in R.id.layout, and the back-stack entry means a
        // back press pops the chart. commitAllowingStateLoss lets the commit run even after state
        // was saved, but the change is then lost if the activity is restored.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.layout, chartsFragment, "fragment_charts")
            addToBackStack("fragment_charts")
        }.commitAllowingStateLoss()
    }

    /**
     * With exactly one link the link opens at once with no dialog; any other count, zero included,
     * shows a bottom sheet listing the links. Without an attached context nothing happens.
     */
    fun showLinkPicker(title: String, intentables: List<MetadataLink>) {
        if (intentables.size == 1) {
            openMetadataLink(intentables[0])
            return
        }

        context?.let {
            val linkSelectionView = LinkSelectionView(it, title, intentables, object : MetadataLinkListener {
                override fun onLinkClicked(linkInfo: MetadataLink?) {
                    // Every row click closes the sheet; only a non-null MetadataLink is then
                    // opened.
                    linkDialog?.dismiss()

                    if (linkInfo is MetadataLink)
                        openMetadataLink(linkInfo)
                }

                override fun doneClicked() {
                    linkDialog?.dismiss()
                }
            })

            val builder = AppDialogBuilder(it, ServiceLocator.getInstance().dialogTheme)
            builder.setContentView(linkSelectionView)
            val params = builder.params
            params.type = DialogType.BOTTOM_SHEET
            params.contentPadding = 0
            params.autoDismiss = true
            linkDialog = builder.build()
            linkDialog?.show()
        }
    }

    fun openMetadataLink(intentable: MetadataLink) {
        // Sends the link's URL to the EXTERNAL target; context is null when the fragment is
        // detached.
        OpenLinkAction(intentable.url, OpenLinkAction.OpenLinkTarget.EXTERNAL, null).trigger(context, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass result is discarded; the view returned is always the binding's root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OrderRowBinding.inflate(inflater, container, false)
        context?.let {
            val tv = TypedValue()
            // Height from the theme's actionBarSize attribute, converted to pixels with this
            // fragment's display metrics; 0 when the attribute does not resolve.
            val actionBarHeight = if (it.theme?.resolveAttribute(android.R.attr.actionBarSize, tv, true) == true)
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            else
                0

            var maxHeight = 0
            // The fixed 64dp toolbar is converted with the system density, for example 64 × 2.625
            // = 168px.
            val density = Resources.getSystem().displayMetrics.density
            val toolbarHeightInDp = 64f
            val toolbarHeightInPx = (toolbarHeightInDp * density).toInt()


            val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = wm.getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            val screenHeight: Int = size.y  // Total screen height


            val result = 0
            // Status bar height comes from the platform "status_bar_height" dimen, and is 0 when
            // that resource is not found.
            val resourceIdStatusBar = it.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                if (resourceIdStatusBar > 0) it.resources.getDimensionPixelSize(resourceIdStatusBar) else result


            // Example: a 2000px screen with a 147px action bar, the 168px toolbar and a 63px
            // status bar gives (2000 − 147 − 168 − 63) × 0.7 = 1622 × 0.7 = 1135.4, truncated to
            // 1135px.
            maxHeight = ((screenHeight - actionBarHeight - toolbarHeightInPx - statusBarHeight) * 0.7).toInt()


            val layoutParams = binding.layout.layoutParams
            layoutParams.height = maxHeight
            binding.layout.layoutParams = layoutParams
        }
        // Only runs while no chart is held; once chartsFragment is set, later onCreateView calls
        // neither look it up nor attach it again.
        if (chartsFragment == null) {
            // Reuse the shared charts fragment unless it is already attached elsewhere
            chartsFragment = ServiceLocator.getInstance().sharedChartsFragment
            // If the shared chart is already taken, a private ChartFragment is made instead; it is
            // never stored in ServiceLocator and the flag is left as it is.
            if (chartsFragment != null && ServiceLocator.getInstance().chartsFragmentAttached) {
                chartsFragment = ChartFragment()
                attachChartsFragment(chartsFragment!!, marketExchange)
            } else {
                // With no shared chart yet, a new one is created and published. Either way this
                // fragment claims the shared instance by setting the flag to true.
                if (chartsFragment == null) {
                    chartsFragment = ChartFragment()
                    ServiceLocator.getInstance().sharedChartsFragment = chartsFragment
                }
                ServiceLocator.getInstance().chartsFragmentAttached = true
                chartsFragment?.let { fragment -> attachChartsFragment(fragment, marketExchange) }
            }
        }

        context?.let {
            // Six tips in a fixed order that matches the stats rows: market cap, circulating
            // supply, max supply, total supply, year and popularity. Each title is also passed on
            // when its subtitle is built.
            val tips: ArrayList<InfoTipEntry> = ArrayList()
            val marketCapInfoTitle = it.getString(R.string.stats_market_cap_info_title)
            val marketCapInfoSubtitle = CommonUtils2.getStringResource(
                it,
                marketCapInfoTitle,
                R.string.stats_market_cap_info_subtitle
            )
            tips.add(InfoTipEntry(marketCapInfoTitle, marketCapInfoSubtitle, null))

            val cirInfoTitle = it.getString(R.string.stats_circulating_supply_info_title)
            val cirInfoSubtitle = CommonUtils2.getStringResource(
                it,
                cirInfoTitle,
                R.string.stats_circulating_supply_info_subtitle
            )
            tips.add(InfoTipEntry(cirInfoTitle, cirInfoSubtitle, null))

            val maxInfoTitle = it.getString(R.string.stats_max_supply_info_title)
            val maxInfoSubtitle = CommonUtils2.getStringResource(
                it,
                maxInfoTitle,
                R.string.stats_max_supply_info_subtitle
            )
            tips.add(InfoTipEntry(maxInfoTitle, maxInfoSubtitle, null))

            val totalInfoTitle = it.getString(R.string.stats_total_supply_info_title)
            val totalInfoSubtitle = CommonUtils2.getStringResource(
                it,
                totalInfoTitle,
                R.string.stats_total_supply_info_subtitle
            )
            tips.add(InfoTipEntry(totalInfoTitle, totalInfoSubtitle, null))

            val yearInfoTitle = it.getString(R.string.stats_year_incorporated_info_title)
            val yearInfoSubtitle = CommonUtils2.getStringResource(
                it,
                yearInfoTitle,
                R.string.stats_year_incorporated_info_subtitle
            )
            tips.add(InfoTipEntry(yearInfoTitle, yearInfoSubtitle, null))

            val popularityInfoTitle = it.getString(R.string.stats_popularity_info_title)
            val popularityInfoSubtitle = CommonUtils2.getStringResource(
                it,
                popularityInfoTitle,
                R.string.stats_popularity_info_subtitle
            )
            tips.add(InfoTipEntry(popularityInfoTitle, popularityInfoSubtitle, null))

            val infoView: InfoTipView = InfoTipView(it, tips, 0)
            val builder = AppDialogBuilder(it, ServiceLocator.getInstance().dialogTheme)
            builder.setContentView(infoView)
            val params = builder.params
            // The *10 comes before the integer division by DENSITY_DEFAULT.
            // Example: 420 dpi gives 420*10/160 = 26, so dimAmount is 26f.
            params.dimAmount = (it.resources.displayMetrics.densityDpi * 10 / DisplayMetrics.DENSITY_DEFAULT).toFloat()
            // autoDismiss is set on both this dialog and the link picker.
            params.autoDismiss = true
            // The dialog is built here and shown by the stats' ⓘ.
            infoDialog = builder.build()
            binding.statsInfoButton.setOnClickListener(SpotCoinDetailClickListener(this, 1))

            // Close and done behave the same: both only dismiss the info dialog.
            val tipsListener = object : DialogActionListener {
                override fun closeClicked() {
                    infoDialog?.dismiss()
                }

                override fun doneClicked() {
                    infoDialog?.dismiss()
                }
            }

            // Cancel and dismiss both drop the view's listener (a cancelled dialog is dismissed
            // too), so the closed tip view no longer calls back into this fragment; each show sets
            // it again.
            infoDialog?.params?.onDismissListener = DialogInterface.OnDismissListener { infoView.listener = null }
            infoDialog?.setOnShowListener { infoView.listener = tipsListener }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the holder of the shared chart releases the flag; a fragment with a private chart
        // leaves it set, so the shared instance stays marked as taken.
        if (chartsFragment == ServiceLocator.getInstance().sharedChartsFragment)
            ServiceLocator.getInstance().chartsFragmentAttached = false
    }

    override fun createPresenter(): MarketInfoPresenter {
        // With no arguments or no "market_exchange" key, MarketExchange.init receives null; a null
        // result leaves marketExchange unchanged.
        arguments?.let {
            val exchange = MarketExchange.init(
                it.getString("market_exchange")?.let { json -> GsonUtils.fromJsonMap(json) }
            )
            if (exchange != null) {
                marketExchange = exchange
                exchange.baseCurrency
            }
        }
        // The presenter gets marketExchange as it is at this moment, which may be null.
        val presenter = MarketInfoPresenter()
        presenter.marketExchange = marketExchange
        return presenter
    }

    /**
     * The fragment implements MarketInfoView itself, so the view handed to the base class is this
     * fragment.
     */
    override fun createView(): MarketInfoView {
        return this
    }

    override fun applyTextStyles() {
        // Returns without styling anything when the fragment has no context.
        val context = context ?: return
        binding.apply {
            // Labels use main_text_secondary, values use main_text_primary, and the read-more text
            // and link icons use brand_text_primary.
            statsLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsInfoButton.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsMarketCapLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsMarketCapValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            statsCirculatingLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsCirculatingValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            statsMaxSupplyLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsMaxSupplyValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            statsTotalSupplyLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsTotalSupplyValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            statsYearLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsYearValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            statsPopularityLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            statsPopularityValue.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            aboutLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            aboutText.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            aboutReadMore.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
            socialsLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            socialsTwitterLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            socialsChatLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            socialsReditLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            socialsFacebookLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksWebsiteLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksWebsiteIcon.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
            linksWhitepaperLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksWhitepaperIcon.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
            linksExplorerLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksExplorerIcon.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
            linksSourcecodeLabel.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            linksSourcecodeIcon.setTextColor(resolveThemeColor(context, R.attr.brand_text_primary))
            rootLayout.setBackgroundColor(resolveThemeColor(context, R.attr.colorBackgroundPrimary))
            // The four section containers get the same main_bg_primary background with an 8dp
            // value converted to pixels.
            BackgroundStyler.applyBackgroundColors(
                statsContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                DimensionUtils.dpToPx(context, 8.0f)
            )
            BackgroundStyler.applyBackgroundColors(
                aboutContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                DimensionUtils.dpToPx(context, 8.0f)
            )
            BackgroundStyler.applyBackgroundColors(
                socialsContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                DimensionUtils.dpToPx(context, 8.0f)
            )
            BackgroundStyler.applyBackgroundColors(
                linksContainer,
                R.attr.main_bg_primary,
                -1,
                0,
                DimensionUtils.dpToPx(context, 8.0f)
            )
            // These text appearances are applied after the colours, so any text colour defined in
            // these styles replaces the colour set above for that view.
            statsLabel.setTextAppearance(R.style.small_semi_bold)
            statsMarketCapLabel.setTextAppearance(R.style.base_medium)
            statsMarketCapValue.setTextAppearance(R.style.base_medium)
            statsCirculatingLabel.setTextAppearance(R.style.base_medium)
            statsCirculatingValue.setTextAppearance(R.style.base_medium)
            statsMaxSupplyLabel.setTextAppearance(R.style.base_medium)
            statsMaxSupplyValue.setTextAppearance(R.style.base_medium)
            statsTotalSupplyLabel.setTextAppearance(R.style.base_medium)
            statsTotalSupplyValue.setTextAppearance(R.style.base_medium)
            statsYearLabel.setTextAppearance(R.style.base_medium)
            statsYearValue.setTextAppearance(R.style.base_medium)
            statsPopularityLabel.setTextAppearance(R.style.base_medium)
            statsPopularityValue.setTextAppearance(R.style.base_medium)
            aboutLabel.setTextAppearance(R.style.small_semi_bold)
            aboutText.setTextAppearance(R.style.base_regular)
            aboutReadMore.setTextAppearance(R.style.xsmall_semi_bold)
            socialsLabel.setTextAppearance(R.style.small_semi_bold)
            socialsTwitterLabel.setTextAppearance(R.style.base_medium)
            socialsChatLabel.setTextAppearance(R.style.base_medium)
            socialsFacebookLabel.setTextAppearance(R.style.base_medium)
            socialsReditLabel.setTextAppearance(R.style.base_medium)
            linksLabel.setTextAppearance(R.style.small_semi_bold)
            linksWebsiteLabel.setTextAppearance(R.style.base_medium)
            linksWhitepaperLabel.setTextAppearance(R.style.base_medium)
            linksExplorerLabel.setTextAppearance(R.style.base_medium)
            linksSourcecodeLabel.setTextAppearance(R.style.base_medium)
        }

    }

}
