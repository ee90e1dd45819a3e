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

    /**
     * Each call reads callIndex once and runs exactly one branch. That branch casts payload and
     * receiver to the types it expects, so a mismatched pair fails with a ClassCastException at
     * the cast. Both fields are vals, so posting the same instance again repeats the same action
     * with the same two values.
     */
    override fun run() {
        // Indices 0 to 28 each have their own branch. Any other value, whether negative or above
        // 28, falls to the else branch and is handled as a playback state report.
        when (callIndex) {
            // Case 0 fills the futures coin info screen. The payload is the nullable metadata and
            // the receiver is the fragment, whose binding must already exist because every path
            // below writes to it.
            0 -> {
                // Coin detail page — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as FuturesInfoFragment

                // With null metadata all three sections are skipped, and the else branch at the
                // end hides every card and container.
                if (metadata != null) {
                    // Show/hide stats card based on stats data availability
                    val stats = metadata.stats
                    // Missing stats hide only the stats card. The links and description sections
                    // below still run on their own.
                    if (stats != null) {
                        // Check currency for market cap
                        val futuresExchange = fragment.futuresExchange
                        // Only an exact lowercase "inr" quote selects rupees. A null exchange, a
                        // null quote or any other quote yields "usdt", so market cap is always
                        // requested in one of these two units.
                        val currency = if (futuresExchange?.quoteCurrency == "inr") "inr" else "usdt"

                        // Any row that shows sets this flag. If all six rows end up hidden, the
                        // whole stats card is hidden instead of showing an empty frame.
                        var hasAnyStat = false

                        // Market cap is looked up per unit. A coin that has a value only in the
                        // other unit therefore hides this row.
                        val marketCap = stats.marketCap(currency)
                        if (marketCap != null) {
                            // Market cap passes its unit to the formatter. The supply rows below
                            // pass null instead and are formatted as plain quantities with the
                            // same two numeric arguments, 0 and 14.
                            fragment.binding.marketCapValue.setText(
                                NumberFormatter.format(marketCap, currency, 0, 14)
                            )
                            fragment.binding.marketCapContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            // Each row is hidden explicitly rather than left alone, so a row shown
                            // by an earlier pass on the same binding does not keep an old value
                            // visible.
                            fragment.binding.marketCapContainer.visibility = View.GONE
                        }

                        val circulatingSupply = stats.circulatingSupply
                        if (circulatingSupply != null) {
                            fragment.binding.circulatingSupplyValue.setText(
                                NumberFormatter.format(circulatingSupply, null, 0, 14)
                            )
                            fragment.binding.circulatingSupplyContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.circulatingSupplyContainer.visibility = View.GONE
                        }

                        val maxSupply = stats.maxSupply
                        if (maxSupply != null) {
                            fragment.binding.maxSupplyValue.setText(
                                NumberFormatter.format(maxSupply, null, 0, 14)
                            )
                            fragment.binding.maxSupplyContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.maxSupplyContainer.visibility = View.GONE
                        }

                        val totalSupply = stats.totalSupply
                        if (totalSupply != null) {
                            fragment.binding.totalSupplyValue.setText(
                                NumberFormatter.format(totalSupply, null, 0, 14)
                            )
                            fragment.binding.totalSupplyContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.totalSupplyContainer.visibility = View.GONE
                        }

                        // Presence is tested on launchDate, but the text shown comes from
                        // yearIncorporated() on the stats object.
                        val launchDate = stats.launchDate
                        if (launchDate != null) {
                            fragment.binding.launchDateValue.setText(stats.yearIncorporated())
                            fragment.binding.launchDateContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.launchDateContainer.visibility = View.GONE
                        }

                        // Popularity comes from a method call, and a null result from it is what
                        // hides the row.
                        val popularity = stats.popularity()
                        if (popularity != null) {
                            fragment.binding.popularityValue.setText(popularity)
                            fragment.binding.popularityContainer.visibility = View.VISIBLE
                            hasAnyStat = true
                        } else {
                            fragment.binding.popularityContainer.visibility = View.GONE
                        }

                        // Show stats card if any data available
                        fragment.binding.statsCard.visibility =
                            if (hasAnyStat) View.VISIBLE else View.GONE
                        // The stats button listener is installed whenever stats exist, even if
                        // every row was hidden and the card with them. Index 0 here and index 1 on
                        // the read-more link below pick different actions in the same listener
                        // class.
                        fragment.binding.statsButton.setOnClickListener(
                            CoinDetailClickListener(fragment, 0)
                        )
                    } else {
                        // Only the stats card is hidden here. Its inner rows keep their previous
                        // visibility, but they cannot be seen.
                        fragment.binding.statsCard.visibility = View.GONE
                    }

                    // Show/hide links card based on data availability
                    val links = metadata.links
                    // Two separate groups follow. Social links toggle linksCard and info links
                    // toggle linksContainer, and each group has its own flag, so one can show
                    // while the other is hidden.
                    if (links != null) {
                        var hasAnyLink = false

                        // Twitter
                        val twitterLink = links.twitter.firstOrNull()
                        if (twitterLink != null) {
                            // The integer passed to the listener tells it which social row it
                            // serves. The values run 0 to 3 in the order twitter, chat, reddit,
                            // facebook.
                            fragment.binding.twitterLink.setOnClickListener(
                                MetadataLinkClickListener(fragment, twitterLink, 0)
                            )
                            fragment.binding.twitterLink.visibility = View.VISIBLE
                            // The icon is loaded by resource name, and only for rows that are made
                            // visible.
                            ImageLoader.loadIcon(fragment.binding.twitterIcon, "icon_twitter", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.twitterLink.visibility = View.GONE
                        }

                        // Chat
                        val chatLink = links.chat.firstOrNull()
                        if (chatLink != null) {
                            fragment.binding.chatLink.setOnClickListener(
                                MetadataLinkClickListener(fragment, chatLink, 1)
                            )
                            fragment.binding.chatLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.chatIcon, "icon_chat", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.chatLink.visibility = View.GONE
                        }

                        // Reddit
                        val redditLink = links.reddit.firstOrNull()
                        if (redditLink != null) {
                            fragment.binding.redditLink.setOnClickListener(
                                MetadataLinkClickListener(fragment, redditLink, 2)
                            )
                            fragment.binding.redditLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.redditIcon, "icon_redit", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.redditLink.visibility = View.GONE
                        }

                        // Facebook
                        val facebookLink = links.facebook.firstOrNull()
                        if (facebookLink != null) {
                            fragment.binding.facebookLink.setOnClickListener(
                                MetadataLinkClickListener(fragment, facebookLink, 3)
                            )
                            fragment.binding.facebookLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.facebookIcon, "icon_facebook", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.facebookLink.visibility = View.GONE
                        }

                        // Show social links card
                        fragment.binding.linksCard.visibility =
                            if (hasAnyLink) View.VISIBLE else View.GONE

                        // This flag tracks the second group (website, technical doc, explorer,
                        // source code), which is shown through linksContainer.
                        var hasAnyInfoLink = false

                        // Website
                        val website = links.website
                        // The listener is attached before the emptiness check, so a hidden row
                        // still holds a listener carrying the empty value.
                        fragment.binding.websiteLink.setOnClickListener(
                            LinkClickListener(fragment, website, 3)
                        )
                        // isNotEmpty is called directly on the value, so each info link is
                        // expected to be a non-null string. An empty string hides its row.
                        if (website.isNotEmpty()) {
                            fragment.binding.websiteLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.websiteLink.visibility = View.GONE
                        }

                        // Technical Doc
                        val technicalDoc = links.technicalDoc
                        fragment.binding.technicalDocLink.setOnClickListener(
                            LinkClickListener(fragment, technicalDoc, 0)
                        )
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.technicalDocLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.technicalDocLink.visibility = View.GONE
                        }

                        // Explorer
                        val explorer = links.explorer
                        fragment.binding.explorerLink.setOnClickListener(
                            LinkClickListener(fragment, explorer, 1)
                        )
                        if (explorer.isNotEmpty()) {
                            fragment.binding.explorerLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.explorerLink.visibility = View.GONE
                        }

                        // Source Code
                        val sourceCode = links.sourceCode
                        fragment.binding.sourceCodeLink.setOnClickListener(
                            LinkClickListener(fragment, sourceCode, 2)
                        )
                        if (sourceCode.isNotEmpty()) {
                            fragment.binding.sourceCodeLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.sourceCodeLink.visibility = View.GONE
                        }

                        // Show info links container
                        fragment.binding.linksContainer.visibility =
                            if (hasAnyInfoLink) View.VISIBLE else View.GONE
                    } else {
                        // With no links object, both the social card and the info container are hidden.
                        fragment.binding.linksCard.visibility = View.GONE
                        fragment.binding.linksContainer.visibility = View.GONE
                    }

                    // Show/hide description card
                    val desc = metadata.description
                    // The description section sets the title, then the text, then runs a
                    // truncation check that may offer read-more.
                    if (desc != null) {
                        // Set title with coin name
                        val futuresExchange = fragment.futuresExchange
                        // The title uses the base currency of the futures exchange. If the
                        // exchange, its base currency or the registry entry is missing, aboutTitle
                        // keeps whatever text it already had.
                        val baseCurrency = futuresExchange?.baseCurrency
                        if (baseCurrency != null) {
                            // The 5-line cap is applied only when a base currency exists.
                            // Otherwise the description keeps whatever line limit it already had.
                            fragment.binding.description.setMaxLines(5)
                            val engineLazy = SpotEngine.instanceLazy
                            // Looking up the base currency in the session's registry supplies the
                            // display name that goes into the about_coin string.
                            val currInfo = AppSessionManager.getInstance()
                                .currencyRegistry
                                .getCurrency(baseCurrency)
                            if (currInfo != null) {
                                // The currency name is passed as the argument array, together with
                                // the about_coin format, to set the formatted title on aboutTitle.
                                CommonHelpers.setFormattedText(
                                    arrayOf<Any?>(currInfo.name),
                                    1,
                                    fragment.getString(R.string.about_coin),
                                    fragment.binding.aboutTitle
                                )
                            }
                        }

                        // The text is set after the line cap, so the layout checked next is
                        // measured against the cap.
                        fragment.binding.description.setText(desc)

                        // Check if text is truncated (ellipsized)
                        val textView = fragment.binding.description
                        // The layout is null until the TextView has been laid out. In that case
                        // neither read-more nor the long-press handler is set up on this pass.
                        val layout = textView.layout
                        if (layout != null) {
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // Only the last line is checked, because a capped TextView puts
                                // its ellipsis there. For example, text needing 8 lines under a
                                // 5-line cap gives lineCount 5 and a positive ellipsis count at
                                // index 4.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    // statsShown is reset to false before read-more appears.
                                    // Read-more uses CoinDetailClickListener index 1, and a long
                                    // press on the text uses ExpandCollapseListener index 0.
                                    fragment.statsShown = false
                                    fragment.binding.readMore.visibility = View.VISIBLE
                                    fragment.binding.readMore.setOnClickListener(
                                        CoinDetailClickListener(fragment, 1)
                                    )
                                    fragment.binding.description.setOnLongClickListener(
                                        ExpandCollapseListener(fragment, 0)
                                    )
                                }
                            }
                        }

                        // The description card shows whenever a description exists, whether or not
                        // it was truncated.
                        fragment.binding.descriptionCard.visibility = View.VISIBLE
                    } else {
                        fragment.binding.descriptionCard.visibility = View.GONE
                    }
                } else {
                    // With no metadata, all four outer containers are hidden. The rows inside keep
                    // their previous state but cannot be seen.
                    fragment.binding.statsCard.visibility = View.GONE
                    fragment.binding.descriptionCard.visibility = View.GONE
                    fragment.binding.linksCard.visibility = View.GONE
                    fragment.binding.linksContainer.visibility = View.GONE
                }
            }

            // Case 1 hands the host and the nullable sub type to a static handler. A null sub type
            // is passed through unchanged.
            1 -> {
                FuturesOrderHost.onSubTypeSelected(
                    payload as FuturesOrderHost,
                    receiver as FuturesOrder.FuturesOrderSubType?
                )
            }

            // Case 2 merges a batch into the futures trades list. The payload is the fragment and
            // the receiver is a list in which every element must be a Trade.
            2 -> {
                // Trades list — merge new trades into recycler view
                val fragment = payload as FuturesTradesFragment
                val trades = receiver as ArrayList<*>

                (fragment.binding.emptyState as EmptyStateView).setVisibility(4)
                (fragment.binding.recyclerView as RecyclerView).setVisibility(0)

                // With no adapter the method returns here, after the empty state has already been
                // made invisible and the list visible. The list is then shown with nothing added.
                val adapter = fragment.adapter ?: return
                // Each trade is flagged for animation and inserted at index 0, so the batch ends
                // up reversed above the older items. For example, batch [A, B] added to [X] gives
                // [B, A, X].
                for (item in trades) {
                    val trade = item as Trade
                    trade.needsAnimation = true
                    (adapter.primaryItems as ArrayList<Any?>).add(0, trade)
                }
                // The list is capped at the 50 newest entries. For example, 48 held plus 5 new
                // gives 53, and the 3 oldest at the tail are dropped.
                val maxItems = 50
                if ((adapter.primaryItems as ArrayList<*>).size > maxItems) {
                    // subList returns only a view of the list, so it is copied into a new
                    // ArrayList that replaces primaryItems.
                    adapter.primaryItems = ArrayList(
                        (adapter.primaryItems as ArrayList<*>).subList(0, maxItems)
                    )
                }
                // The refresh is posted to the UI thread through the fragment held as the
                // adapter's listener. If that listener or its activity is null, no refresh is
                // posted, even though the items have already changed.
                val adapterListener = adapter.listener as FuturesTradesFragment?
                val activity = adapterListener?.getActivity()
                if (activity != null) {
                    activity.runOnUiThread(TaskRunner(adapter, 1))
                }
            }

            3 -> {
                // Case 3 passes the handler and the nullable cached map to a static handler, which
                // decides what a null cache means.
                val handler = payload as GetApiCacheHandler
                val cache = receiver as LinkedHashMap<*, *>?
                GetApiCacheHandler.handleCachedResponse(handler, cache)
            }

            // Cases 4 to 11 each pass an activity and one nullable value to a static method on
            // that activity's class. Only the receiver's type changes between cases: a list,
            // spanned text, a file, a string or an HVError.
            4 -> {
                val activity = payload as HVDocReviewActivity
                val data = receiver as List<*>?
                HVDocReviewActivity.showHints(activity, data)
            }

            5 -> {
                val activity = payload as HVDocReviewActivity
                val data = receiver as Spanned?
                HVDocReviewActivity.showTitle(activity, data)
            }

            6 -> {
                val activity = payload as HVDocReviewActivity
                val url = receiver as File?
                HVDocReviewActivity.showImage(activity, url)
            }

            7 -> {
                val activity = payload as HVDocsActivity
                val requestId = receiver as String?
                HVDocsActivity.setRequestId(activity, requestId)
            }

            8 -> {
                val activity = payload as HVFaceActivity
                val requestId = receiver as String?
                HVFaceActivity.setRequestId(activity, requestId)
            }

            9 -> {
                val activity = payload as HVFaceInstructionActivity
                val status = receiver as HVError?
                HVFaceInstructionActivity.b1(activity, status)
            }

            10 -> {
                val activity = payload as HVRetakeActivity
                val data = receiver as List<*>?
                HVRetakeActivity.e1(activity, data)
            }

            11 -> {
                val activity = payload as HVRetakeActivity
                val url = receiver as File?
                HVRetakeActivity.b1(activity, url)
            }

            // Case 12 completes the continuation with the nullable result and Unit as its second
            // argument.
            12 -> {
                val handler = payload as Continuation2
                val result = receiver as ResponseData?
                handler.complete(result, Unit)
            }

            13 -> {
                // Finish the first holder, then the second one if present
                val caller = payload as ResourceHolder
                // The caller is always finished first, and a null callee is skipped.
                val callee = receiver as ResourceHolder?
                caller.finish()
                if (callee != null) {
                    callee.finish()
                }
            }

            14 -> {
                // Complete the task with the supplier's result or its failure
                val taskSupplier = payload as TaskSupplier
                val completionSource = receiver as TaskCompletionSource<Any?>
                try {
                    // supply() runs on whichever thread runs this runnable. Any Exception it
                    // throws goes to setException, so the task completes either way. An Error is
                    // not caught, so it propagates and the task is not completed here.
                    completionSource.setResult(taskSupplier.supply())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            // Case 15 fills the spot market screen in the same way as case 0. It differs in where
            // the currency data comes from, how values are formatted and which listener classes
            // are attached.
            15 -> {
                // Spot market detail — show/hide sections based on metadata
                val metadata = payload as CoinMetadata?
                val fragment = receiver as MarketStatsInfoFragment

                if (metadata != null) {
                    val stats = metadata.stats
                    // If stats exist but the exchange, its config, the config's base currency or
                    // the quote's registry entry is missing, no stat row, card visibility or
                    // button listener is touched. The stats card then stays as it was.
                    if (stats != null) {
                        val marketExchange = fragment.marketExchange
                        if (marketExchange != null) {
                            val config = marketExchange.config
                            if (config != null) {
                                val baseCurrency = config.baseCurrency
                                if (baseCurrency != null) {
                                    // Quote currency decides the market cap unit
                                    val quoteCurrency =
                                        if (fragment.marketExchange?.quoteCurrency == "inr") "inr" else "usdt"

                                    val engineLazy = SpotEngine.instanceLazy
                                    // The registry entry for the quote currency is what formats
                                    // the market cap. Without that entry the whole stats block is
                                    // skipped.
                                    val currencyInfo = AppSessionManager.getInstance()
                                        .currencyRegistry
                                        .getCurrency(quoteCurrency)
                                    if (currencyInfo != null) {
                                        var hasAnyStat = false

                                        // Market Cap — formatted with the quote currency config
                                        val marketCap = stats.marketCap(quoteCurrency)
                                        // Market cap is formatted with the quote's currency info
                                        // and true. The supply rows below instead pass the base
                                        // currency string from the config and false.
                                        if (marketCap != null) {
                                            val defaultAmount = PriceConstants.DEFAULT_AMOUNT
                                            fragment.binding.marketCapValue.setText(
                                                PriceFormatter.formatValue(marketCap, currencyInfo, true)
                                            )
                                            fragment.binding.marketCapContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.marketCapContainer.visibility = View.GONE
                                        }

                                        // Circulating Supply
                                        val circulatingSupply = stats.circulatingSupply
                                        if (circulatingSupply != null) {
                                            val defaultAmount = PriceConstants.DEFAULT_AMOUNT
                                            fragment.binding.circulatingSupplyValue.setText(
                                                PriceFormatter.formatValue(circulatingSupply, baseCurrency, false)
                                            )
                                            fragment.binding.circulatingSupplyContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.circulatingSupplyContainer.visibility = View.GONE
                                        }

                                        // Max Supply
                                        val maxSupply = stats.maxSupply
                                        if (maxSupply != null) {
                                            val defaultAmount = PriceConstants.DEFAULT_AMOUNT
                                            fragment.binding.maxSupplyValue.setText(
                                                PriceFormatter.formatValue(maxSupply, baseCurrency, false)
                                            )
                                            fragment.binding.maxSupplyContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.maxSupplyContainer.visibility = View.GONE
                                        }

                                        // Total Supply
                                        val totalSupply = stats.totalSupply
                                        if (totalSupply != null) {
                                            val defaultAmount = PriceConstants.DEFAULT_AMOUNT
                                            fragment.binding.totalSupplyValue.setText(
                                                PriceFormatter.formatValue(totalSupply, baseCurrency, false)
                                            )
                                            fragment.binding.totalSupplyContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.totalSupplyContainer.visibility = View.GONE
                                        }

                                        // Launch Date
                                        val launchDate = stats.launchDate
                                        if (launchDate != null) {
                                            fragment.binding.launchDateValue.setText(stats.yearIncorporated())
                                            fragment.binding.launchDateContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.launchDateContainer.visibility = View.GONE
                                        }

                                        // Popularity
                                        val popularity = stats.popularity()
                                        if (popularity != null) {
                                            fragment.binding.popularityValue.setText(popularity)
                                            fragment.binding.popularityContainer.visibility = View.VISIBLE
                                            hasAnyStat = true
                                        } else {
                                            fragment.binding.popularityContainer.visibility = View.GONE
                                        }

                                        // As in case 0, the card hides when no row was shown. The
                                        // button gets SpotCoinDetailClickListener index 1, and
                                        // read-more below gets index 0.
                                        fragment.binding.statsCard.visibility =
                                            if (hasAnyStat) View.VISIBLE else View.GONE
                                        fragment.binding.statsButton.setOnClickListener(
                                            SpotCoinDetailClickListener(fragment, 1)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.binding.statsCard.visibility = View.GONE
                    }

                    // Social links (reuse same pattern)
                    val links = metadata.links
                    // Social links follow the same rules as case 0 but use the spot listener
                    // class. Info link indices here run 0 to 3 in the order website, technical
                    // doc, explorer, source code.
                    if (links != null) {
                        var hasAnyLink = false

                        // Only the first entry of each list is used. An empty list hides its row
                        // and does not count toward showing the card.
                        val twitterLink = links.twitter.firstOrNull()
                        if (twitterLink != null) {
                            fragment.binding.twitterLink.setOnClickListener(
                                SpotCoinLinkClickListener(fragment, twitterLink, 0)
                            )
                            fragment.binding.twitterLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.twitterIcon, "icon_twitter", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.twitterLink.visibility = View.GONE
                        }

                        val chatLink = links.chat.firstOrNull()
                        if (chatLink != null) {
                            fragment.binding.chatLink.setOnClickListener(
                                SpotCoinLinkClickListener(fragment, chatLink, 1)
                            )
                            fragment.binding.chatLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.chatIcon, "icon_chat", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.chatLink.visibility = View.GONE
                        }

                        val redditLink = links.reddit.firstOrNull()
                        if (redditLink != null) {
                            fragment.binding.redditLink.setOnClickListener(
                                SpotCoinLinkClickListener(fragment, redditLink, 2)
                            )
                            fragment.binding.redditLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.redditIcon, "icon_redit", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.redditLink.visibility = View.GONE
                        }

                        val facebookLink = links.facebook.firstOrNull()
                        if (facebookLink != null) {
                            fragment.binding.facebookLink.setOnClickListener(
                                SpotCoinLinkClickListener(fragment, facebookLink, 3)
                            )
                            fragment.binding.facebookLink.visibility = View.VISIBLE
                            ImageLoader.loadIcon(fragment.binding.facebookIcon, "icon_facebook", null)
                            hasAnyLink = true
                        } else {
                            fragment.binding.facebookLink.visibility = View.GONE
                        }

                        fragment.binding.linksCard.visibility =
                            if (hasAnyLink) View.VISIBLE else View.GONE

                        var hasAnyInfoLink = false

                        val website = links.website
                        // As in case 0, the listener is attached before the emptiness check, so
                        // hidden rows also hold one.
                        fragment.binding.websiteLink.setOnClickListener(
                            LinkClickListenerV2(fragment, website, 0)
                        )
                        if (website.isNotEmpty()) {
                            fragment.binding.websiteLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.websiteLink.visibility = View.GONE
                        }

                        val technicalDoc = links.technicalDoc
                        fragment.binding.technicalDocLink.setOnClickListener(
                            LinkClickListenerV2(fragment, technicalDoc, 1)
                        )
                        if (technicalDoc.isNotEmpty()) {
                            fragment.binding.technicalDocLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.technicalDocLink.visibility = View.GONE
                        }

                        val explorer = links.explorer
                        fragment.binding.explorerLink.setOnClickListener(
                            LinkClickListenerV2(fragment, explorer, 2)
                        )
                        if (explorer.isNotEmpty()) {
                            fragment.binding.explorerLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.explorerLink.visibility = View.GONE
                        }

                        val sourceCode = links.sourceCode
                        fragment.binding.sourceCodeLink.setOnClickListener(
                            LinkClickListenerV2(fragment, sourceCode, 3)
                        )
                        if (sourceCode.isNotEmpty()) {
                            fragment.binding.sourceCodeLink.visibility = View.VISIBLE
                            hasAnyInfoLink = true
                        } else {
                            fragment.binding.sourceCodeLink.visibility = View.GONE
                        }

                        fragment.binding.linksContainer.visibility =
                            if (hasAnyInfoLink) View.VISIBLE else View.GONE
                    } else {
                        fragment.binding.linksCard.visibility = View.GONE
                        fragment.binding.linksContainer.visibility = View.GONE
                    }

                    // Description card
                    val desc = metadata.description
                    if (desc != null) {
                        val marketExchange = fragment.marketExchange
                        if (marketExchange != null) {
                            // The title reads baseCurrency directly from marketExchange, whereas
                            // the stats section read it from marketExchange.config.
                            val baseCurrency = marketExchange.baseCurrency
                            if (baseCurrency != null) {
                                fragment.binding.description.setMaxLines(5)
                                val engineLazy = SpotEngine.instanceLazy
                                val currInfo = AppSessionManager.getInstance()
                                    .currencyRegistry
                                    .getCurrency(baseCurrency)
                                if (currInfo != null) {
                                    CommonHelpers.setFormattedText(
                                        arrayOf<Any?>(currInfo.name),
                                        1,
                                        fragment.getString(R.string.about_coin),
                                        fragment.binding.aboutTitle
                                    )
                                }
                            }
                        }

                        fragment.binding.description.setText(desc)

                        val textView = fragment.binding.description
                        val layout = textView.layout
                        if (layout != null) {
                            val lineCount = layout.getLineCount()
                            if (lineCount > 0) {
                                // The same last-line ellipsis test as case 0 decides whether
                                // read-more is offered, and it likewise needs a non-null layout.
                                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                                if (ellipsisCount > 0) {
                                    // dialogShown is reset to false before read-more appears. The
                                    // long press here uses ExpandCollapseListener index 1.
                                    fragment.dialogShown = false
                                    fragment.binding.readMore.visibility = View.VISIBLE
                                    fragment.binding.readMore.setOnClickListener(
                                        SpotCoinDetailClickListener(fragment, 0)
                                    )
                                    fragment.binding.description.setOnLongClickListener(
                                        ExpandCollapseListener(fragment, 1)
                                    )
                                }
                            }
                        }

                        fragment.binding.descriptionCard.visibility = View.VISIBLE
                    } else {
                        fragment.binding.descriptionCard.visibility = View.GONE
                    }
                } else {
                    // With no metadata the same four containers as in case 0 are hidden.
                    fragment.binding.statsCard.visibility = View.GONE
                    fragment.binding.descriptionCard.visibility = View.GONE
                    fragment.binding.linksCard.visibility = View.GONE
                    fragment.binding.linksContainer.visibility = View.GONE
                }
            }

            // Case 16 hands the nullable receiver to the consumer unchanged.
            16 -> {
                (payload as LoggedItemsConsumer).accept(receiver as LoggedItems?)
            }

            17 -> {
                // Finish the scheduled job without rescheduling it
                val jobService = payload as JobInfoSchedulerService?
                val jobParams = receiver as JobParameters?
                val id = JobInfoSchedulerService.a
                // The service must be non-null, or !! throws a NullPointerException. Passing false
                // tells the job scheduler not to reschedule this job.
                jobService!!.jobFinished(jobParams, false)
            }

            18 -> {
                // Copy the snapshot's items into a new set
                val snapshot = payload as SubscriptionSnapshot?
                val subscriber = receiver as SetSubscriber
                // Items are first gathered into a HashSet, so duplicates collapse by equals and
                // hashCode before they reach the target. A null snapshot contributes nothing.
                val resultSet = HashSet<Any?>()
                // If subscriber.targetSet is null, checkNotNull throws an IllegalStateException
                // after this copy has been built. If it is present, the items are added to what it
                // already holds.
                if (snapshot != null) {
                    // At runtime the snapshot's items must be a LinkedHashSet, or the cast fails.
                    resultSet.addAll(snapshot.items as LinkedHashSet<*>)
                }
                (checkNotNull(subscriber.targetSet) as MutableSet<Any?>).addAll(resultSet)
            }

            19 -> {
                // Deliver the current value, or fail if there is none yet
                val source = payload as MultiTypeHolder
                val target = receiver as AudioOutputListener
                // The current value is read from the holder's first slot, which must be a
                // MutableValue. A null result means no value has been set yet.
                val threadValue = (source.first as MutableValue)
                    .currentValue() as ResultHolder?
                if (threadValue == null) {
                    // The failure goes to the listener instead of being thrown, so run() returns
                    // normally in both cases.
                    target.onError(
                        IllegalStateException(
                            "Observable has not yet been initialized with a value."
                        )
                    )
                } else {
                    // Only the holder's value is passed on, not the holder itself.
                    target.onResult(threadValue.value)
                }
            }

            20 -> {
                // Notify the entry's key of the value
                val entry = payload as Map.Entry<*, *>
                val holder = receiver as ResultHolder
                // The entry key must be an EventDispatcher. The entry's own value is never read;
                // the holder's value is dispatched instead.
                val key = entry.key as EventDispatcher
                key.dispatch(holder.value)
            }

            21 -> {
                // Notify the dispatcher of the current value, if any
                val source = payload as MultiTypeHolder
                val loadingHolder = receiver as EventDispatcher
                // Unlike case 19, a missing value leads to no dispatch and no error.
                val holder = (source.first as MutableValue)
                    .currentValue() as ResultHolder?
                if (holder != null) {
                    loadingHolder.dispatch(holder.value)
                }
            }

            22 -> {
                // Reset the token and queue it
                val source = payload as MultiTypeHolder
                val subscription = receiver as SubscriptionToken
                // The token is reset before it is added, so any thread that later takes it from
                // the deque gets it already reset.
                subscription.reset()
                // The first slot must hold the deque, and add appends the token at the tail.
                val queue = source.first as ConcurrentLinkedDeque<Any?>
                queue.add(subscription)
            }

            23 -> {
                // Run the action, then restore the button's layout
                val button = payload as MaterialButton
                val originalGravity = receiver as Runnable?
                val gravity = MaterialButton.ICON_GRAVITY_START
                // The receiver must be non-null. The action runs before the original layout params
                // are restored, and requestLayout then makes the restored params take effect.
                originalGravity!!.run()
                button.recoverOriginalLayoutParams()
                button.requestLayout()
            }

            // The handler must be non-null. buildState receives the nullable preferences, the
            // handler's own options and 0, and its result replaces the stored state.
            24 -> {
                // Rebuild and store the view model state
                val handler = payload as PrimaryViewModel?
                val arg = receiver as EncryptedPreferences?
                handler!!.state.set(handler.buildState(arg, handler.options, 0))
            }

            // Cases 25 to 28 and the else branch each pass the manager and one event to the
            // matching static report method. Both values may be null at the cast.
            25 -> MediaMetricsManager.reportTrackChangeEvent(payload as MediaMetricsManager?, receiver as TrackChangeEvent?)
            26 -> MediaMetricsManager.reportNetworkEvent(payload as MediaMetricsManager?, receiver as NetworkEvent?)
            27 -> MediaMetricsManager.reportPlaybackErrorEvent(payload as MediaMetricsManager?, receiver as PlaybackErrorEvent?)
            28 -> MediaMetricsManager.reportPlaybackMetrics(payload as MediaMetricsManager?, receiver as PlaybackMetrics?)
            else -> MediaMetricsManager.reportPlaybackStateEvent(payload as MediaMetricsManager?, receiver as PlaybackStateEvent?)
        }
    }
}
