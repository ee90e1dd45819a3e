package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CoinMetadata

/**
 * Shows the contract's base coin metadata on the futures market's info screen
 * (FuturesInfoPresenter), as MarketStatsMetadataRunnable does on the spot one: the stats card
 * (market cap, supplies), the about text, the social and link rows, each shown or hidden by what
 * the metadata has. A null metadata hides them. Runs on the main thread.
 */
class FuturesInfoMetadataRunnable(
    @JvmField val payload: Any?,
    @JvmField val receiver: Any?
) : Runnable {

    override fun run() {
                // Futures market detail — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as FuturesInfoFragment

                if (metadata != null) {
                    val stats = metadata.stats
                    if (stats != null) {
                        val futuresExchange = fragment.futuresExchange
                        // When the exchange, the base currency entry or the quote currency entry
                        // is missing, the stats card keeps whatever visibility it already had. It
                        // is hidden here only when stats itself is null.
                        if (futuresExchange != null) {
                            val baseCurrency = ServiceLocator.getInstance()
                                .currencyRegistry
                                .getCurrency(futuresExchange.baseCurrency)
                            if (baseCurrency != null) {
                                // Quote currency decides the market cap unit
                                val quoteCurrency =
                                    if (futuresExchange.quoteCurrency == "inr") "inr" else "usdt"

                                val currencyInfo = ServiceLocator.getInstance()
                                    .currencyRegistry
                                    .getCurrency(quoteCurrency)
                                // The quote currency entry formats the market cap as a price.
                                // The supplies below are formatted with the base currency
                                // instead.
                                if (currencyInfo != null) {
                                    var hasAnyStat = false

                                    // Market Cap — formatted with the quote currency config
                                    val marketCap = stats.marketCap(quoteCurrency)
                                    if (marketCap != null) {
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
                                    if (launchDate != null) {
                                        fragment.binding.statsYearValue.setText(stats.yearIncorporated())
                                        fragment.binding.statsYearContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsYearContainer.visibility = View.GONE
                                    }

                                    // Popularity
                                    val popularity = stats.popularity()
                                    if (popularity != null) {
                                        fragment.binding.statsPopularityValue.setText(popularity)
                                        fragment.binding.statsPopularityContainer.visibility = View.VISIBLE
                                        hasAnyStat = true
                                    } else {
                                        fragment.binding.statsPopularityContainer.visibility = View.GONE
                                    }

                                    fragment.binding.statsContainer.visibility =
                                        if (hasAnyStat) View.VISIBLE else View.GONE
                                    fragment.binding.statsInfoButton.setOnClickListener {
                                        fragment.statsDialog?.show()
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.binding.statsContainer.visibility = View.GONE
                    }

                    // Social links
                    val links = metadata.links
                    if (links != null) {
                        // The first entry per service is used, and social and info links set
                        // separate containers.
                        var hasAnyLink = false

                        val twitterLink = links.twitter.firstOrNull()
                        if (twitterLink != null) {
                            fragment.binding.socialsTwitterContainer.setOnClickListener(
                                MetadataLinkClickListener(fragment, twitterLink, 0)
                            )
                            fragment.binding.socialsTwitterContainer.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.socialsTwitterIcon, "icon_twitter", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsTwitterContainer.visibility = View.GONE
                        }

                        val chatLink = links.chat.firstOrNull()
                        if (chatLink != null) {
                            fragment.binding.socialsChatContainer.setOnClickListener(
                                MetadataLinkClickListener(fragment, chatLink, 1)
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
                                MetadataLinkClickListener(fragment, redditLink, 2)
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
                                MetadataLinkClickListener(fragment, facebookLink, 3)
                            )
                            fragment.binding.socialsFacebookContainer.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.socialsFacebookIcon, "icon_facebook", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.socialsFacebookContainer.visibility = View.GONE
                        }

                        fragment.binding.socialsContainer.visibility =
                            if (hasAnyLink) View.VISIBLE else View.GONE

                        var hasAnyInfoLink = false

                        val website = links.website
                        fragment.binding.linksWebsiteContainer.setOnClickListener {
                            fragment.showLinkChooser(fragment.getString(R.string.links_official_website), website)
                        }
                        if (website.isNotEmpty()) {
                            fragment.binding.linksWebsiteContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWebsiteContainer.visibility = View.GONE
                        }

                        val technicalDoc = links.technicalDoc
                        fragment.binding.linksWhitepaperContainer.setOnClickListener {
                            fragment.showLinkChooser(fragment.getString(R.string.links_whitepaper), technicalDoc)
                        }
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.linksWhitepaperContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWhitepaperContainer.visibility = View.GONE
                        }

                        val explorer = links.explorer
                        fragment.binding.linksExplorerContainer.setOnClickListener {
                            fragment.showLinkChooser(fragment.getString(R.string.links_explorer), explorer)
                        }
                        if (explorer.isNotEmpty()) {
                            fragment.binding.linksExplorerContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksExplorerContainer.visibility = View.GONE
                        }

                        val sourceCode = links.sourceCode
                        fragment.binding.linksSourcecodeContainer.setOnClickListener {
                            fragment.showLinkChooser(fragment.getString(R.string.links_source_code), sourceCode)
                        }
                        if (sourceCode.isNotEmpty()) {
                            fragment.binding.linksSourcecodeContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksSourcecodeContainer.visibility = View.GONE
                        }

                        fragment.binding.linksContainer.visibility =
                            if (hasAnyInfoLink) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.linksContainer.visibility = View.GONE
                    }

                    // Description card
                    val desc = metadata.description
                    if (desc != null) {
                        val futuresExchange = fragment.futuresExchange
                        if (futuresExchange != null) {
                            val baseCurrency = futuresExchange.baseCurrency
                            if (baseCurrency != null) {
                                fragment.binding.aboutText.setMaxLines(5)
                                val currInfo = ServiceLocator.getInstance()
                                    .currencyRegistry
                                    .getCurrency(baseCurrency)
                                if (currInfo != null) {
                                    CommonHelpers.setFormattedText(
                                        arrayOf<Any?>(currInfo.name),
                                        1,
                                        fragment.getString(R.string.about_coin),
                                        fragment.binding.aboutLabel
                                    )
                                }
                            }
                        }

                        fragment.binding.aboutText.setText(desc)

                        val textView = fragment.binding.aboutText
                        val layout = textView.layout
                        // An unmeasured view skips the truncation check.
                        if (layout != null) {
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // Only the last visible line is checked: with the 5-line cap a
                                // cut description is ellipsized there.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    fragment.statsShown = false
                                    fragment.binding.aboutReadMore.visibility = View.VISIBLE
                                    fragment.binding.aboutReadMore.setOnClickListener {
                                        fragment.binding.aboutText.maxLines = Int.MAX_VALUE
                                        fragment.statsShown = true
                                        fragment.binding.aboutReadMore.visibility = View.GONE
                                    }
                                    fragment.binding.aboutText.setOnLongClickListener(
                                        ExpandCollapseListener(fragment, 0)
                                    )
                                }
                            }
                        }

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
