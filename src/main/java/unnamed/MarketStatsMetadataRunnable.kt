/*
 * Fills the coin info cards of a spot or futures info fragment from a CoinMetadata. run() casts
 * payload to the metadata and receiver to the fragment, then handles the stats card, the social
 * and link rows, and the about card, in that order. Each row is made visible when its value exists
 * and gone otherwise, and a card's container is shown only when at least one of its rows is. The
 * private extensions at the end pick the binding, exchange and click listeners of whichever
 * fragment type was given, so one body serves both screens.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.MetadataLink

/**
 * Shows a coin's metadata on the spot market's info screen (MarketInfoPresenter) or the futures
 * one (FuturesInfoPresenter): the stats card (market cap, supplies), the about text, the social and
 * link rows, each shown or hidden by what the metadata has. A null metadata hides them. Runs on the
 * main thread.
 */
class MarketStatsMetadataRunnable(
    @JvmField val payload: Any?,
    @JvmField val receiver: Any?
) : Runnable {

    /**
     * The payload must be a CoinMetadata or null, and the receiver a MarketStatsInfoFragment or
     * FuturesInfoFragment. Any other receiver fails with a ClassCastException, either at the cast
     * below or inside the binding and exchange getters.
     */
    override fun run() {
                // Spot or futures market detail — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as BaseMvpFragment<*, *>

                if (metadata != null) {
                    // A null stats object hides the whole stats card in the else branch. The
                    // social, link and about cards are still handled below.
                    val stats = metadata.stats
                    if (stats != null) {
                        // The exchange getter returns the presenter's marketExchange for the spot
                        // screen and futuresExchange for the futures screen.
                        val marketExchange = fragment.exchange
                        // When the exchange, the base currency or the quote currency entry is
                        // missing, the stats card keeps whatever visibility it already
                        // had. It is hidden here only when stats itself is null.
                        if (marketExchange != null) {
                            // A spot market holds its base currency entry; a futures contract's
                            // is looked up by its name.
                            val baseCurrency = (marketExchange as? MarketExchange)?.config?.baseCurrency
                                ?: ServiceLocator.getInstance().currencyRegistry.getCurrency(marketExchange.baseCurrency)
                            // If the base currency cannot be resolved, none of the six stat rows
                            // is touched.
                            if (baseCurrency != null) {
                                // Quote currency decides the market cap unit
                                val quoteCurrency =
                                    if (fragment.exchange?.quoteCurrency == "inr") "inr" else "usdt"

                                val engineLazy = ServiceLocator.instanceLazy
                                // Only an "inr" quote keeps its own unit. Every other quote,
                                // including a null one, uses the "usdt" entry, so a market quoted
                                // in btc shows its market cap in usdt.
                                val currencyInfo = ServiceLocator.getInstance()
                                    .currencyRegistry
                                    .getCurrency(quoteCurrency)
                                // The quote currency entry formats the market cap as a price.
                                // The supplies below are formatted with the base currency
                                // instead.
                                if (currencyInfo != null) {
                                    // This flag becomes true as soon as any of the six rows below
                                    // is shown, and it alone decides the card's visibility at the
                                    // end.
                                    var hasAnyStat = false

                                    // Market Cap — formatted with the quote currency config
                                    val marketCap = stats.marketCap(quoteCurrency)
                                    // The market cap is requested in the same unit chosen above,
                                    // so the value and its formatting currency always match.
                                    if (marketCap != null) {
                                        // The third argument is true only for the market cap; the
                                        // three supply rows pass false.
                                        fragment.binding.statsMarketCapValue.setText(
                                            AmountAbbreviator.formatAbbreviatedAmount(marketCap, currencyInfo, true)
                                        )
                                        fragment.binding.statsMarketCapContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsMarketCapContainer.visibility = View.GONE
                                    }

                                    // Circulating Supply
                                    val circulatingSupply = stats.circulatingSupply
                                    // The supply rows pass the base currency entry to the
                                    // formatter, so the supplies are written in units of the coin
                                    // itself.
                                    if (circulatingSupply != null) {
                                        fragment.binding.statsCirculatingValue.setText(
                                            AmountAbbreviator.formatAbbreviatedAmount(circulatingSupply, baseCurrency, false)
                                        )
                                        fragment.binding.statsCirculatingContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsCirculatingContainer.visibility = View.GONE
                                    }

                                    // Max Supply
                                    val maxSupply = stats.maxSupply
                                    if (maxSupply != null) {
                                        fragment.binding.statsMaxSupplyValue.setText(
                                            AmountAbbreviator.formatAbbreviatedAmount(maxSupply, baseCurrency, false)
                                        )
                                        fragment.binding.statsMaxSupplyContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsMaxSupplyContainer.visibility = View.GONE
                                    }

                                    // Total Supply
                                    val totalSupply = stats.totalSupply
                                    if (totalSupply != null) {
                                        fragment.binding.statsTotalSupplyValue.setText(
                                            AmountAbbreviator.formatAbbreviatedAmount(totalSupply, baseCurrency, false)
                                        )
                                        fragment.binding.statsTotalSupplyContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsTotalSupplyContainer.visibility = View.GONE
                                    }

                                    // Launch Date
                                    val launchDate = stats.launchDate
                                    // The row is gated on launchDate, but its text comes from
                                    // stats.yearIncorporated() rather than from launchDate
                                    // directly.
                                    if (launchDate != null) {
                                        fragment.binding.statsYearValue.setText(stats.yearIncorporated())
                                        fragment.binding.statsYearContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsYearContainer.visibility = View.GONE
                                    }

                                    // Popularity
                                    val popularity = stats.popularity()
                                    // Whatever popularity() returns is used as the row text
                                    // without further formatting.
                                    if (popularity != null) {
                                        fragment.binding.statsPopularityValue.setText(popularity)
                                        fragment.binding.statsPopularityContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsPopularityContainer.visibility = View.GONE
                                    }

                                    // Stats that exist but hold six null values still hide the
                                    // card. If at least one value is present, for example only the
                                    // max supply, the card is shown with that single row.
                                    fragment.binding.statsContainer.visibility =
                                        if (hasAnyStat) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    } else {
                        // This is the only place the stats card is hidden while metadata is
                        // present.
                        fragment.binding.statsContainer.visibility = View.GONE
                    }

                    // Social links (reuse same pattern)
                    val links = metadata.links
                    // A null links object hides both the socials card and the links card together,
                    // in the else branch below.
                    if (links != null) {
                        // These follow the same rules as case 0: the first entry per service is
                        // used, and social and info links set separate containers.
                        var hasAnyLink = false

                        // An empty twitter list gives null here and hides the row. The second
                        // argument to socialListener numbers the rows 0 to 3 in the order twitter,
                        // chat, reddit, facebook.
                        val twitterLink = links.twitter.firstOrNull()
                        if (twitterLink != null) {
                            // A shown row's click listener is replaced on every run, so it always
                            // opens the first link of the current metadata.
                            fragment.binding.socialsTwitterContainer.setOnClickListener(
                                fragment.socialListener(twitterLink, 0)
                            )
                            fragment.binding.socialsTwitterContainer.visibility = View.VISIBLE
                            // The icon is loaded only when the row is shown. A hidden row keeps
                            // whatever icon it had.
                            ImageLoader.loadIcon(fragment.binding.socialsTwitterIcon, "icon_twitter", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsTwitterContainer.visibility = View.GONE
                        }

                        val chatLink = links.chat.firstOrNull()
                        if (chatLink != null) {
                            fragment.binding.socialsChatContainer.setOnClickListener(
                                fragment.socialListener(chatLink, 1)
                            )
                            fragment.binding.socialsChatContainer.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.socialsChatIcon, "icon_chat", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsChatContainer.visibility = View.GONE
                        }

                        val redditLink = links.reddit.firstOrNull()
                        if (redditLink != null) {
                            fragment.binding.socialsReditContainer.setOnClickListener(
                                fragment.socialListener(redditLink, 2)
                            )
                            fragment.binding.socialsReditContainer.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.socialsReditIcon, "icon_redit", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsReditContainer.visibility = View.GONE
                        }

                        val facebookLink = links.facebook.firstOrNull()
                        if (facebookLink != null) {
                            fragment.binding.socialsFacebookContainer.setOnClickListener(
                                fragment.socialListener(facebookLink, 3)
                            )
                            fragment.binding.socialsFacebookContainer.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.socialsFacebookIcon, "icon_facebook", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsFacebookContainer.visibility = View.GONE
                        }

                        // The socials card is shown if any one of the four rows is shown, and its
                        // visibility does not depend on the info links below.
                        fragment.binding.socialsContainer.visibility =
                            if (hasAnyLink) View.VISIBLE else View.GONE

                        // The info links are tracked with their own flag, so the socials card and
                        // the links card can be shown or hidden independently.
                        var hasAnyInfoLink = false

                        val website = links.website
                        // Unlike the social rows, the listener is attached before the emptiness
                        // check and receives the whole list. An empty row still holds a listener,
                        // but it is hidden, so it cannot be tapped.
                        fragment.binding.linksWebsiteContainer.setOnClickListener(
                            fragment.linkListener(website, 0)
                        )
                        // A row is shown when its list has at least one link. The chooser opened
                        // by the listener then lists every link in that list.
                        if (website.isNotEmpty()) {
                            fragment.binding.linksWebsiteContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWebsiteContainer.visibility = View.GONE
                        }

                        val technicalDoc = links.technicalDoc
                        fragment.binding.linksWhitepaperContainer.setOnClickListener(
                            fragment.linkListener(technicalDoc, 1)
                        )
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.linksWhitepaperContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWhitepaperContainer.visibility = View.GONE
                        }

                        val explorer = links.explorer
                        fragment.binding.linksExplorerContainer.setOnClickListener(
                            fragment.linkListener(explorer, 2)
                        )
                        if (explorer.isNotEmpty()) {
                            fragment.binding.linksExplorerContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksExplorerContainer.visibility = View.GONE
                        }

                        val sourceCode = links.sourceCode
                        fragment.binding.linksSourcecodeContainer.setOnClickListener(
                            fragment.linkListener(sourceCode, 3)
                        )
                        if (sourceCode.isNotEmpty()) {
                            fragment.binding.linksSourcecodeContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksSourcecodeContainer.visibility = View.GONE
                        }

                        // The links card is hidden only when all four lists are empty.
                        fragment.binding.linksContainer.visibility =
                            if (hasAnyInfoLink) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.socialsContainer.visibility = View.GONE
                        fragment.binding.linksContainer.visibility = View.GONE
                    }

                    // Description card
                    val desc = metadata.description
                    // A null description hides the about card. A non-null one always shows it,
                    // even if the label lookup below fails.
                    if (desc != null) {
                        val marketExchange = fragment.exchange
                        if (marketExchange != null) {
                            // This reads the exchange's base currency string directly, with no
                            // spot-specific config lookup as in the stats card.
                            val baseCurrency = marketExchange.baseCurrency
                            if (baseCurrency != null) {
                                // When the exchange and its base currency are known, the text is
                                // capped at five lines before it is set. The ellipsis check below
                                // measures against this cap.
                                fragment.binding.aboutText.setMaxLines(5)
                                val engineLazy = ServiceLocator.instanceLazy
                                val currInfo = ServiceLocator.getInstance()
                                    .currencyRegistry
                                    .getCurrency(baseCurrency)
                                if (currInfo != null) {
                                    // The about_coin string is formatted with the currency's
                                    // display name into aboutLabel. If the lookup returns null,
                                    // the label keeps its previous text.
                                    CommonHelpers.setFormattedText(
                                        arrayOf<Any?>(currInfo.name),
                                        1,
                                        fragment.getString(R.string.about_coin),
                                        fragment.binding.aboutLabel
                                    )
                                }
                            }
                        }

                        // The text is set after the line cap, so the ellipsis check below sees
                        // this text as it is truncated by the cap.
                        fragment.binding.aboutText.setText(desc)

                        val textView = fragment.binding.aboutText
                        val layout = textView.layout
                        // As in case 0, an unmeasured view skips the truncation check.
                        if (layout != null) {
                            // A laid-out view with zero lines skips the check, so no read-more
                            // control is wired.
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // This is the same last-line ellipsis check as case 0.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    // Each screen's own flag is reset to false before the control
                                    // is shown. The spot screen resets dialogShown and the futures
                                    // screen resets statsShown.
                                    val spot = fragment as? MarketStatsInfoFragment
                                    spot?.dialogShown = false
                                    (fragment as? FuturesInfoFragment)?.statsShown = false
                                    fragment.binding.aboutReadMore.visibility = View.VISIBLE
                                    // The spot screen delegates the tap to
                                    // SpotCoinDetailClickListener with mode 0. The futures screen
                                    // expands in place: it removes the line cap, sets statsShown
                                    // to true and hides the control.
                                    fragment.binding.aboutReadMore.setOnClickListener(
                                        if (spot != null) SpotCoinDetailClickListener(spot, 0) else View.OnClickListener {
                                            fragment.binding.aboutText.maxLines = Int.MAX_VALUE
                                            (fragment as FuturesInfoFragment).statsShown = true
                                            fragment.binding.aboutReadMore.visibility = View.GONE
                                        }
                                    )
                                    // A long press on the text gets an ExpandCollapseListener with
                                    // mode 1 on the spot screen and mode 0 on the futures screen.
                                    // It is attached only when the text was truncated.
                                    fragment.binding.aboutText.setOnLongClickListener(
                                        ExpandCollapseListener(fragment, if (spot != null) 1 else 0)
                                    )
                                }
                            }
                        }

                        // The card is shown whether or not the text was truncated or the label was
                        // updated.
                        fragment.binding.aboutContainer.visibility = View.VISIBLE
                    } else {
                        fragment.binding.aboutContainer.visibility = View.GONE
                    }
                } else {
                    // Null metadata hides all four sections at once.
                    fragment.binding.statsContainer.visibility = View.GONE
                    fragment.binding.aboutContainer.visibility = View.GONE
                    fragment.binding.socialsContainer.visibility = View.GONE
                    fragment.binding.linksContainer.visibility = View.GONE
                }
    }
}

// The spot (MarketStatsInfoFragment) and futures (FuturesInfoFragment) info screens bind the same
// cards (fragment_info.xml); what differs is taken from whichever one the runnable is given.
private val BaseMvpFragment<*, *>.binding: OrderRowBinding
    get() = (this as? MarketStatsInfoFragment)?.binding ?: (this as FuturesInfoFragment).binding

/**
 * On the spot screen the exchange comes from the presenter, which must be a MarketInfoPresenter.
 * Any other fragment is cast to FuturesInfoFragment.
 */
private val BaseMvpFragment<*, *>.exchange: Exchange?
    get() = if (this is MarketStatsInfoFragment) (presenter as MarketInfoPresenter).marketExchange else (this as FuturesInfoFragment).futuresExchange

/** A social row opens its link outside the app. */
private fun BaseMvpFragment<*, *>.socialListener(link: MetadataLink, index: Int): View.OnClickListener =
    if (this is MarketStatsInfoFragment) SpotCoinLinkClickListener(this, link, index)
    else MetadataLinkClickListener(this as FuturesInfoFragment, link, index)

/** A link row (0 website, 1 whitepaper, 2 explorer, 3 source code) lists its links under its title. */
private fun BaseMvpFragment<*, *>.linkListener(links: List<MetadataLink>, index: Int): View.OnClickListener =
    if (this is MarketStatsInfoFragment) LinkClickListener(this, links, index)
    else View.OnClickListener {
        // This list is indexed by the same 0 to 3 used at the linkListener call sites, so the
        // chooser's title matches the row. Any other index would throw when the row is clicked.
        val titles = listOf(R.string.links_official_website, R.string.links_whitepaper,
            R.string.links_explorer, R.string.links_source_code)
        (this as FuturesInfoFragment).showLinkChooser(getString(titles[index]), links)
    }
