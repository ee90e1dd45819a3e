package unnamed

import android.app.job.JobParameters
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.text.Spanned
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.belrabex.hypersnapsdk.activities.HVDocReviewActivity
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVFaceActivity
import co.belrabex.hypersnapsdk.activities.HVFaceInstructionActivity
import co.belrabex.hypersnapsdk.activities.HVRetakeActivity
import co.belrabex.hypersnapsdk.objects.HVError
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.action.GetApiCacheHandler
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.custom.EmptyStateView
import java.io.File
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Runnable that performs one of several deferred actions, selected by [callIndex],
 * on the two stored values.
 */
class RunnableDispatcher(
    @JvmField val callIndex: Int,      // selects the action to run
    @JvmField val payload: Any?,       // first stored value
    @JvmField val receiver: Any?       // second stored value
) : Runnable {

    override fun run() {
        // Each index fixes the types of payload and receiver. A mismatched pair fails with
        // ClassCastException when the branch runs, not when the dispatcher is created.
        when (callIndex) {
            0 -> {
                // Coin detail page — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as FuturesInfoFragment

                if (metadata != null) {
                    // Show/hide stats card based on stats data availability
                    val stats = metadata.stats
                    if (stats != null) {
                        // Check currency for market cap
                        val futuresExchange = fragment.futuresExchange
                        // "inr" stays "inr"; every other value, or a null exchange, becomes
                        // "usdt". This unit picks the market cap figure and is passed to its
                        // formatter.
                        val currency = if (futuresExchange?.quoteCurrency == "inr") "inr" else "usdt"

                        // Set by any row that is shown. It decides the card's visibility after all
                        // rows are bound.
                        var hasAnyStat = false

                        val marketCap = stats.marketCap(currency)
                        // Each stat row is shown when its value is present and hidden otherwise,
                        // so rows never keep values from an earlier bind.
                        if (marketCap != null) {
                            fragment.binding.statsMarketCapValue.setText(
                                NumberFormatter.format(marketCap, currency, 0, 14)
                            )
                            fragment.binding.statsMarketCapContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsMarketCapContainer.visibility = View.GONE
                        }

                        val circulatingSupply = stats.circulatingSupply
                        if (circulatingSupply != null) {
                            fragment.binding.statsCirculatingValue.setText(
                                NumberFormatter.format(circulatingSupply, null, 0, 14)
                            )
                            fragment.binding.statsCirculatingContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsCirculatingContainer.visibility = View.GONE
                        }

                        val maxSupply = stats.maxSupply
                        if (maxSupply != null) {
                            fragment.binding.statsMaxSupplyValue.setText(
                                NumberFormatter.format(maxSupply, null, 0, 14)
                            )
                            fragment.binding.statsMaxSupplyContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsMaxSupplyContainer.visibility = View.GONE
                        }

                        val totalSupply = stats.totalSupply
                        if (totalSupply != null) {
                            fragment.binding.statsTotalSupplyValue.setText(
                                NumberFormatter.format(totalSupply, null, 0, 14)
                            )
                            fragment.binding.statsTotalSupplyContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsTotalSupplyContainer.visibility = View.GONE
                        }

                        val launchDate = stats.launchDate
                        if (launchDate != null) {
                            // The shown text comes from yearIncorporated(); launchDate only
                            // decides whether the row is visible.
                            fragment.binding.statsYearValue.setText(stats.yearIncorporated())
                            fragment.binding.statsYearContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsYearContainer.visibility = View.GONE
                        }

                        val popularity = stats.popularity()
                        if (popularity != null) {
                            fragment.binding.statsPopularityValue.setText(popularity)
                            fragment.binding.statsPopularityContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.statsPopularityContainer.visibility = View.GONE
                        }

                        // Show stats card if any data available
                        fragment.binding.statsContainer.visibility =
                            if (hasAnyStat) View.VISIBLE else View.GONE
                        // The stats button gets its listener even when every stat is missing and
                        // the card is hidden.
                        fragment.binding.statsInfoButton.setOnClickListener(
                            CoinDetailClickListener(fragment, 0)
                        )
                    } else {
                        fragment.binding.statsContainer.visibility = View.GONE
                    }

                    // Show/hide links card based on data availability
                    val links = metadata.links
                    if (links != null) {
                        // Social links decide linksCard, and the info links below decide
                        // linksContainer on their own, so either can show without the other.
                        var hasAnyLink = false

                        // Twitter
                        val twitterLink = links.twitter.firstOrNull()
                        // Only the first entry of each link list is used. An empty list hides that
                        // link.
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

                        // Chat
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

                        // Reddit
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

                        // Facebook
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

                        // Show social links card
                        fragment.binding.socialsContainer.visibility =
                            if (hasAnyLink) View.VISIBLE else View.GONE

                        var hasAnyInfoLink = false

                        // Website
                        val website = links.website
                        // The listener is attached even for an empty website. The view is then
                        // GONE, so it cannot be tapped.
                        fragment.binding.linksWebsiteContainer.setOnClickListener(
                            FuturesLinkClickListener(fragment, website, 3)
                        )
                        // Emptiness alone decides visibility; the string is not validated any
                        // further.
                        if (website.isNotEmpty()) {
                            fragment.binding.linksWebsiteContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWebsiteContainer.visibility = View.GONE
                        }

                        // Technical Doc
                        val technicalDoc = links.technicalDoc
                        fragment.binding.linksWhitepaperContainer.setOnClickListener(
                            FuturesLinkClickListener(fragment, technicalDoc, 0)
                        )
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.linksWhitepaperContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWhitepaperContainer.visibility = View.GONE
                        }

                        // Explorer
                        val explorer = links.explorer
                        fragment.binding.linksExplorerContainer.setOnClickListener(
                            FuturesLinkClickListener(fragment, explorer, 1)
                        )
                        if (explorer.isNotEmpty()) {
                            fragment.binding.linksExplorerContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksExplorerContainer.visibility = View.GONE
                        }

                        // Source Code
                        val sourceCode = links.sourceCode
                        fragment.binding.linksSourcecodeContainer.setOnClickListener(
                            FuturesLinkClickListener(fragment, sourceCode, 2)
                        )
                        if (sourceCode.isNotEmpty()) {
                            fragment.binding.linksSourcecodeContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksSourcecodeContainer.visibility = View.GONE
                        }

                        // Show info links container
                        fragment.binding.linksContainer.visibility =
                            if (hasAnyInfoLink) View.VISIBLE else View.GONE
                    } else {
                        // With no links object, the info container is hidden while linksCard keeps
                        // its current visibility.
                        fragment.binding.linksContainer.visibility = View.GONE
                    }

                    // Show/hide description card
                    val desc = metadata.description
                    // A null description hides the card; an empty one is still bound and shown.
                    if (desc != null) {
                        // Set title with coin name
                        val futuresExchange = fragment.futuresExchange
                        val baseCurrency = futuresExchange?.baseCurrency
                        if (baseCurrency != null) {
                            // The 5-line cap is set only when the exchange has a base currency.
                            // The truncation check below depends on this cap being in place.
                            fragment.binding.aboutText.setMaxLines(5)
                            val engineLazy = ServiceLocator.instanceLazy
                            val currInfo = ServiceLocator.getInstance()
                                .currencyRegistry
                                .getCurrency(baseCurrency)
                            // When the currency is not registered, the title keeps whatever text
                            // it had.
                            if (currInfo != null) {
                                CommonHelpers.setFormattedText(
                                    arrayOf<Any?>(currInfo.name),
                                    1,
                                    fragment.getString(R.string.about_coin),
                                    fragment.binding.aboutLabel
                                )
                            }
                        }

                        fragment.binding.aboutText.setText(desc)

                        // Check if text is truncated (ellipsized)
                        val textView = fragment.binding.aboutText
                        val layout = textView.layout
                        // The layout is null until the view has been measured. In that case the
                        // truncation check is skipped, and no "read more" control or long-click
                        // listener is attached on this run.
                        if (layout != null) {
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // Only the last visible line is checked. With the 5-line cap,
                                // overflowing text is ellipsized on that line, so a positive count
                                // means the description was cut and the "read more" control is
                                // wired up.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    fragment.statsShown = false
                                    fragment.binding.aboutReadMore.visibility = View.VISIBLE
                                    fragment.binding.aboutReadMore.setOnClickListener(
                                        CoinDetailClickListener(fragment, 1)
                                    )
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

            1 -> {
                FuturesOrderHost.onSubTypeSelected(
                    payload as FuturesOrderHost,
                    receiver as FuturesOrder.FuturesOrderSubType?
                )
            }

            2 -> {
                // Trades list — merge new trades into recycler view
                val fragment = payload as FuturesTradesFragment
                // Every element must be a Trade, or the cast inside the loop throws part-way
                // through the batch.
                val trades = receiver as ArrayList<*>

                (fragment.binding.emptyState as EmptyStateView).setVisibility(4)
                (fragment.binding.recyclerView as RecyclerView).setVisibility(0)

                // Without an adapter, the empty state has already been hidden and the list shown,
                // but no trades are added.
                val adapter = fragment.adapter ?: return
                // Each incoming trade is inserted at index 0, so a batch lands reversed at the
                // head. Batch [a, b] on top of [x, y] gives [b, a, x, y].
                for (item in trades) {
                    val trade = item as Trade
                    trade.needsAnimation = true
                    (adapter.primaryItems as ArrayList<Any?>).add(0, trade)
                }
                val maxItems = 50
                // The list is kept newest first and capped at 50 items. For example, 48 existing
                // plus 5 new gives 53, and the 3 oldest at the tail are dropped.
                if ((adapter.primaryItems as ArrayList<*>).size > maxItems) {
                    // A copy is stored because subList returns a view backed by the longer list.
                    adapter.primaryItems = ArrayList(
                        (adapter.primaryItems as ArrayList<*>).subList(0, maxItems)
                    )
                }
                val adapterListener = adapter.listener as FuturesTradesFragment?
                val activity = adapterListener?.getActivity()
                if (activity != null) {
                    // The adapter refresh is posted to the UI thread through the listener's
                    // activity. When the listener or its activity is null, the items are still
                    // updated but no refresh is posted.
                    activity.runOnUiThread { (adapter as MultiTypeAdapter2).notifyDataSetChanged() }
                }
            }

            3 -> {
                val handler = payload as GetApiCacheHandler
                val cache = receiver as LinkedHashMap<*, *>?
                GetApiCacheHandler.handleCachedResponse(handler, cache)
            }

            4 -> {
                // Cases 4 to 11 only unpack the pair and forward it. A null receiver is passed on
                // unchanged.
                val activity = payload as HVDocReviewActivity
                val data = receiver as List<*>?
                HVDocReviewActivity.j1(activity, data)
            }

            5 -> {
                val activity = payload as HVDocReviewActivity
                val data = receiver as Spanned?
                HVDocReviewActivity.i1(activity, data)
            }

            6 -> {
                val activity = payload as HVDocReviewActivity
                val url = receiver as File?
                HVDocReviewActivity.k1(activity, url)
            }

            7 -> {
                val activity = payload as HVDocsActivity
                val requestId = receiver as String?
                HVDocsActivity.s1(activity, requestId)
            }

            8 -> {
                val activity = payload as HVFaceActivity
                val requestId = receiver as String?
                HVFaceActivity.l1(activity, requestId)
            }

            9 -> {
                val activity = payload as HVFaceInstructionActivity
                val status = receiver as HVError?
                HVFaceInstructionActivity.b1(activity, status)
            }

            10 -> {
                val activity = payload as HVRetakeActivity
                val data = receiver as List<*>?
                HVRetakeActivity.showRetryReasons(activity, data)
            }

            11 -> {
                val activity = payload as HVRetakeActivity
                val url = receiver as File?
                HVRetakeActivity.showCapturedImage(activity, url)
            }

            12 -> {
                // The response may be null and is forwarded together with Unit.
                val handler = payload as Continuation2
                val result = receiver as ResponseData?
                handler.complete(result, Unit)
            }

            13 -> {
                // Finish the first holder, then the second one if present
                val caller = payload as ResourceHolder
                val callee = receiver as ResourceHolder?
                caller.finish()
                if (callee != null) {
                    callee.finish()
                }
            }

            // This mirrors case 0, except that stats also need the exchange config and the quote
            // currency entry, and values go through PriceFormatter.
            15 -> {
                // Spot market detail — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as MarketStatsInfoFragment

                if (metadata != null) {
                    val stats = metadata.stats
                    if (stats != null) {
                        val marketExchange = fragment.marketExchange
                        // When the exchange, its config, the base currency or the quote currency
                        // entry is missing, the stats card keeps whatever visibility it already
                        // had. It is hidden here only when stats itself is null.
                        if (marketExchange != null) {
                            val config = marketExchange.config
                            if (config != null) {
                                val baseCurrency = config.baseCurrency
                                if (baseCurrency != null) {
                                    // Quote currency decides the market cap unit
                                    val quoteCurrency =
                                        if (fragment.marketExchange?.quoteCurrency == "inr") "inr" else "usdt"

                                    val engineLazy = ServiceLocator.instanceLazy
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
                                        fragment.binding.statsInfoButton.setOnClickListener(
                                            CoinDetailClickListenerV2(fragment, 1)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.binding.statsContainer.visibility = View.GONE
                    }

                    // Social links (reuse same pattern)
                    val links = metadata.links
                    if (links != null) {
                        // These follow the same rules as case 0: the first entry per service is
                        // used, and social and info links set separate containers.
                        var hasAnyLink = false

                        val twitterLink = links.twitter.firstOrNull()
                        if (twitterLink != null) {
                            fragment.binding.socialsTwitterContainer.setOnClickListener(
                                CoinLinkClickListenerV2(fragment, twitterLink, 0)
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
                                CoinLinkClickListenerV2(fragment, chatLink, 1)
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
                                CoinLinkClickListenerV2(fragment, redditLink, 2)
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
                                CoinLinkClickListenerV2(fragment, facebookLink, 3)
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
                        fragment.binding.linksWebsiteContainer.setOnClickListener(
                            LinkClickListener(fragment, website, 0)
                        )
                        if (website.isNotEmpty()) {
                            fragment.binding.linksWebsiteContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWebsiteContainer.visibility = View.GONE
                        }

                        val technicalDoc = links.technicalDoc
                        fragment.binding.linksWhitepaperContainer.setOnClickListener(
                            LinkClickListener(fragment, technicalDoc, 1)
                        )
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.linksWhitepaperContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksWhitepaperContainer.visibility = View.GONE
                        }

                        val explorer = links.explorer
                        fragment.binding.linksExplorerContainer.setOnClickListener(
                            LinkClickListener(fragment, explorer, 2)
                        )
                        if (explorer.isNotEmpty()) {
                            fragment.binding.linksExplorerContainer.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.linksExplorerContainer.visibility = View.GONE
                        }

                        val sourceCode = links.sourceCode
                        fragment.binding.linksSourcecodeContainer.setOnClickListener(
                            LinkClickListener(fragment, sourceCode, 3)
                        )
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
                        val marketExchange = fragment.marketExchange
                        if (marketExchange != null) {
                            val baseCurrency = marketExchange.baseCurrency
                            if (baseCurrency != null) {
                                fragment.binding.aboutText.setMaxLines(5)
                                val engineLazy = ServiceLocator.instanceLazy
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
                        // As in case 0, an unmeasured view skips the truncation check.
                        if (layout != null) {
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // This is the same last-line ellipsis check as case 0.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    fragment.dialogShown = false
                                    fragment.binding.aboutReadMore.visibility = View.VISIBLE
                                    fragment.binding.aboutReadMore.setOnClickListener(
                                        CoinDetailClickListenerV2(fragment, 0)
                                    )
                                    fragment.binding.aboutText.setOnLongClickListener(
                                        ExpandCollapseListener(fragment, 1)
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

            16 -> {
                (payload as LoggedItemsConsumer).accept(receiver as LoggedItems?)
            }

            18 -> {
                // Copy the snapshot's items into a new set
                val snapshot = payload as SubscriptionSnapshot?
                val subscriber = receiver as SetSubscriber
                val resultSet = HashSet<Any?>()
                if (snapshot != null) {
                    // snapshot.items must be a LinkedHashSet. A null snapshot leaves the set
                    // empty.
                    resultSet.addAll(snapshot.items as LinkedHashSet<*>)
                }
                checkNotNull(subscriber.targetSet)
            }


        }
    }
}
