/*
 * Routes every click to one of many screen-specific handlers, chosen by an integer kind fixed at
 * construction. The target and payload fields hold the two objects each branch needs, and the
 * branch casts them back to its expected types. Two constructors fix kinds 0 and 1 for the flow
 * selection screen, and a general constructor accepts any kind. The casts are unchecked, so a kind
 * paired with objects of the wrong types fails with ClassCastException only when the view is
 * clicked.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import co.belrabex.hypersnapsdk.activities.HVConsentActivity
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.FollowUs
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.MetadataLink
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.models.action.OpenFollowSheetHandler
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import com.taldaria.wazirx.models.action.OpenSentGiftDetailsAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.gifts.SentGift
import com.taldaria.wazirx.views.bulletin.models.BulletinActionButton
import com.taldaria.wazirx.views.custom.FollowSheetAdapter
import com.taldaria.wazirx.views.dashboard.news.NewsActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity
import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.kyc.level3.grandmaster.loading.GrandMasterLoadingActivity
import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchAdapter
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity

/**
 * Immutable after construction: whichever constructor runs sets kind, target and payload once, and
 * onClick reads them again on each click.
 */
class ClickHandler2 : View.OnClickListener {
    /**
     * Selects the onClick branch: 0 through 28 have dedicated cases, and any other value reaches
     * the else branch.
     */
    val kind: Int
    /**
     * The branch's first object, such as a view holder, adapter, action or URL string; only kinds
     * 8, 25 and 27 cast it to a nullable type.
     */
    val target: Any?
    val payload: Any?

    constructor(holder: FlowSelectionHolder, position: Int, item: FlowItem?) {
        // The position argument is not stored; kind 0 derives the index from the adapter's items
        // at click time instead.
        kind = 0
        target = holder
        payload = item
    }

    /**
     * Used for every kind; the caller must supply a target and payload of the types that kind's
     * branch casts to.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * The parameter order differs from the kind-0 constructor, which keeps the two overload
     * signatures distinct; position is dropped here as well.
     */
    constructor(holder: FlowSelectionHolder, option: FlowOption?, position: Int) {
        kind = 1
        target = holder
        payload = option
    }

    override fun onClick(v: View?) {
        // Kinds outside 0–28 fall to the else branch, which triggers target as a BaseAction with
        // the context of the ActionButtonView payload.
        when (kind) {
            // Flow item tapped: the item becomes the adapter's selected entry and the list is
            // rebuilt.
            0 -> {
                val h = target as FlowSelectionHolder
                val item = payload as FlowItem?
                val activity = (h.activity ?: return) as FlowSelectionActivity
                if (item == null) return
                val adapter = activity.adapter ?: return
                // The selected position counts only the flow items placed before the clicked one
                val before = adapter.items.takeWhile { it != item }
                // Example: with items [header, itemA, header, itemB] and itemB clicked, before
                // holds three entries, one of them a FlowItem, so dataIndex is 1.
                val dataIndex = before.filterIsInstance<FlowItem>().size
                // If the item is no longer in the list, takeWhile consumes everything; contains
                // catches that case, and -1 then clears the selection.
                val contains = adapter.items.contains(item)
                val newSelected = if (contains) dataIndex else -1
                adapter.selectedPosition = newSelected
                // Runs after the assignment so the rebuilt list reflects the new selected
                // position.
                adapter.rebuildItems()
            }
            // Category option tapped: the activity records it and shows the continue button, and
            // the category items are re-marked against it.
            1 -> {
                val h = target as FlowSelectionHolder
                val option = payload as FlowOption?
                val activity = (h.activity ?: return) as FlowSelectionActivity
                if (option == null) return
                activity.selectedOption = option
                // 0 is View.VISIBLE.
                activity.binding.continueButton.visibility = 0
                val adapter = activity.adapter ?: return
                adapter.items.forEach { item ->
                    if (item is FlowCategoryItem) {
                        // Sets selected to true only where the option equals the clicked one, and
                        // clears it on every other category item.
                        item.option.selected = item.option == option
                    }
                }
                // A full refresh, because any number of rows may have changed their flag.
                adapter.notifyDataSetChanged()
            }
            // Follow-sheet network row: the overlay's link listener stores the handler in its
            // target and the context in its payload, and both are used to open the link; a null
            // overlay or listener ignores the click.
            2 -> {
                val holder = target as FollowSheetAdapter.NetworkViewHolder
                val f = payload as FollowUs
                val overlay = holder.adapter.followView ?: return
                val link = f.link
                val listener = overlay.linkListener
                if (listener != null) {
                    OpenFollowSheetHandler.openLink(listener.target as OpenFollowSheetHandler, listener.payload as Context, link)
                }
            }
            // Kinds 3 to 6 are bulletin rows: each forwards its model to the matching callback on
            // the holder's listener, and does nothing when no listener is set.
            3 -> {
                val holder = target as BulletinHolder
                val model = payload as BulletinActionButton
                val adapter = holder.listener
                adapter?.didClickActionButtonItem(model)
            }
            // Bulletin action item.
            4 -> {
                val holder = target as BulletinHolder
                val model = payload as BulletinAction
                val adapter = holder.listener
                adapter?.didClickActionItem(model)
            }
            // Bulletin link action button.
            5 -> {
                val holder = target as BulletinHolder
                val model = payload as BulletinLinkAction
                val adapter = holder.listener
                adapter?.didClickLinkActionButtonItem(model)
            }
            // Bulletin media item.
            6 -> {
                val holder = target as BulletinHolder
                val model = payload as BulletinMedia
                val adapter = holder.listener
                adapter?.didClickMediaItem(model)
            }
            // Futures category tapped: the single selection flag moves to the clicked model and
            // both rows are refreshed, then the choice is returned to the calling activity and
            // that activity finishes.
            7 -> {
                val holder = target as FuturesCategoryHolder
                val model = payload as FuturesCategoryItem
                val adapter = holder.adapter ?: return
                val selectedIndex = adapter.items.indexOfFirst { it.isSelected }
                // getOrNull absorbs the -1 from indexOfFirst when no row was selected.
                adapter.items.getOrNull(selectedIndex)?.isSelected = false
                model.isSelected = true
                // Notifies the old row only if there was one, so notifyItemChanged never receives
                // -1 from this path.
                if (selectedIndex >= 0) adapter.notifyItemChanged(selectedIndex)
                val clickedIndex = adapter.items.indexOf(model)
                adapter.notifyItemChanged(clickedIndex)
                val listener = adapter.activity ?: return
                val category = model.category
                val intent = Intent()
                if (category != null) {
                    // Tracks only when the clicked id differs from the activity's current one;
                    // with no current id, the comparison is against null, so the click is always
                    // tracked.
                    if (category.id != listener.selectedCategoryId?.toInt()) {
                        listener.trackCategoryClicked(category)
                    }
                    val store = ServiceLocator.getInstance().categoryStore()
                    // Saved in the category store under the activity's bucketKey before the result
                    // is set.
                    store.saveSelectedCategory(category.id, listener.bucketKey)
                    intent.putExtra("extra_selected_category_id", category.id.toInt())
                } else {
                    // Choosing no category is tracked only if a category was set before, and the
                    // result then carries no extra.
                    if (listener.selectedCategoryId != null) {
                        listener.trackCategoryClicked(null)
                    }
                }
                // -1 is Activity.RESULT_OK.
                listener.setResult(-1, intent)
                listener.finish()
            }
            // Futures exchange row: the roles are reversed here, with the exchange in target and
            // the holder in payload; a null exchange ignores the click.
            8 -> {
                val exchange = target as FuturesExchange?
                val holder = payload as FuturesExchangeHolder
                if (exchange != null) {
                    holder.listener?.onFuturesExchangeClicked(exchange)
                }
            }
            // Broker exchange search result: the keyboard is hidden and that market opens, then
            // the search activity finishes.
            9 -> {
                val adapter = target as GlobalSearchAdapter
                val model = payload as BrokerExchange
                val activity = adapter.activity ?: return
                activity.hideSoftKeyboard()
                val marketId = model.market
                OpenBrokerExchangeAction(marketId).trigger(activity, null)
                activity.finish()
            }
            10 -> {
                // Spot market search result: the activity is reached through the search adapter
                // held in the listener's target, and it finishes after handling the exchange.
                val holder = target as MarketExchangeHolder
                val item = payload as MarketExchange
                val listener = holder.listener ?: return
                val activity = (listener.target as GlobalSearchAdapter).activity ?: return
                activity.onSpotExchangeClicked(item)
                activity.finish()
            }
            // Passes target, payload and the clicked view unchanged to HVConsentActivity.f1.
            11 -> HVConsentActivity.f1(target as HVConsentActivity.a, payload as HVConsentActivity, v)
            12 -> {
                val s = target as FrameLayoutHandler
                val h = payload as FrameLayout
                // Passes the frame layout to onContainerClick with the flag set to true.
                s.onContainerClick(h, true)
            }
            // KYC level entry: the flow for the level starts first, then the click is reported to
            // the activity for every level, including unmatched ones; return inside run exits
            // onClick because run is inline.
            13 -> {
                kotlin.run {
                    val holder = target as KycEntryHolder
                    val model = payload as KycLevel2
                    val adapter = holder.activity ?: return
                    val opt = model.levelType
                    when (opt) {
                        KycLevelType.LEVEL_1 -> {
                            // Level 1 defaults to KYC and switches to REKYC when the profile is
                            // eligible for re-KYC or for KYC resubmission; a null profile keeps
                            // KYC.
                            var workflow: KycWorkflow = KycWorkflow.KYC
                            val locator = ServiceLocator.getInstance()
                            val profile = locator.userProfile
                            if (profile != null && profile.userEligibleForReKyc) {
                                workflow = KycWorkflow.REKYC
                            } else {
                                // Reads the profile again from the locator for the resubmission
                                // check.
                                val user = ServiceLocator.getInstance().userProfile
                                if (user != null && user.userEligibleForResubmitKyc) {
                                    workflow = KycWorkflow.REKYC
                                }
                            }
                            OpenNativeKycAction(adapter.kycType, null, workflow, adapter.countryCode).trigger(adapter, null)
                        }
                        KycLevelType.LEVEL_2 -> adapter.startActivity(Intent(adapter, KycLevel2LandingActivity::class.java))
                        KycLevelType.LEVEL_3 -> {
                            // Level 3 passes the country code and KYC type to the loading screen
                            // as extras.
                            val intent = Intent(adapter, GrandMasterLoadingActivity::class.java)
                            intent.putExtra("countryCode", adapter.countryCode)
                            intent.putExtra("kycType", adapter.kycType)
                            adapter.startActivity(intent)
                        }
                        else -> {}
                    }
                    adapter.onKycLevelClicked(model)
                }
            }
            // A link chosen in the selection view goes to the view's listener, if one is set.
            14 -> {
                val binding = target as LinkSelectionView
                val link = payload as MetadataLink
                val listener = binding.listener
                listener?.onLinkClicked(link)
            }
            // Triggers the stored action with the news activity as its context.
            15 -> {
                val action = target as BaseAction
                val activity = payload as NewsActivity
                action.trigger(activity, null)
            }
            // News item: its action is triggered with the row's context; items without an action
            // ignore the click.
            16 -> {kotlin.run {
                val newsItem = target as DashboardItemBase.DashboardItemNews.NewsItem
                val holder = payload as NewsItemViewHolder
                val action = newsItem.action ?: return
                val context: Context = holder.itemView.context
                action.trigger(context, null)
            }}
            // Futures position row: asks the holder's listener to load more for this position, and
            // does nothing without a listener.
            17 -> {
                val holder = target as FuturesPositionViewHolder
                val item = payload as FuturesPosition
                val adapter = holder.listener ?: return
                holder.adapterPosition
                adapter.onLoadMore(item)
            }
            // Multi-select option toggled: the step's maximum is enforced only when an option is
            // turned on, then the option is flipped in the activity's map, the continue button is
            // updated and the map is pushed into the list.
            18 -> {
                val adapter = target as OptionSelectionAdapter
                val option = payload as OptionValue
                val bindings = adapter.callback ?: return
                val listener = (bindings.target as OptionSelectionView).listener ?: return
                val activity = listener as OptionSelectionActivity
                val map = activity.selectedOptions
                // Options missing from the map count as unselected.
                val isSelected = map[option] ?: false
                if (!isSelected) {
                    // Example: with maxSelections 3 and three true entries, a fourth selection
                    // returns here, while deselecting always proceeds; a null step or limit means
                    // there is no cap.
                    val f = map.values.count { it }
                    val step = activity.presenter as OptionSelectionStep?
                    val max = step?.selectionLimit?.maxSelections
                    if (max != null) {
                        val maxSelectable = max
                        if (f >= maxSelectable) return
                    }
                }
                val map2 = activity.selectedOptions
                val isSelected2 = !isSelected
                map2[option] = isSelected2
                val toPost = map2.values.count { it }
                // The button stays visible while at least one option is on.
                if (toPost > 0) {
                    activity.binding.continueButton.visibility = 0
                } else {
                    activity.binding.continueButton.clearAnimation()
                    // 4 is View.INVISIBLE, so the button keeps its layout space; clearAnimation
                    // runs first so that a running animation does not override the hidden state.
                    activity.binding.continueButton.visibility = 4
                }
                activity.optionSelectionView?.setValues(map2)
                val selectionView = activity.optionSelectionView
                if (selectionView != null) {
                    val listAdapter = selectionView.adapter
                    if (listAdapter != null) {
                        listAdapter.lastToggleSelected = isSelected2
                        listAdapter.lastToggledOption = option
                        // Records the last toggle and recounts from the list adapter's own
                        // selectionMap rather than from map2.
                        listAdapter.selectedCount = listAdapter.selectionMap.values.count { it }
                        listAdapter.notifyDataSetChanged()
                    }
                }
            }
            // Gift row: the underlying gift goes to the listener, cast to GiftSelectionHandler.
            19 -> {
                val holder = target as GiftItemViewHolder
                val gift = payload as GiftItem
                val listener = holder.listener ?: return
                (listener as GiftSelectionHandler).onGiftSelected(gift.gift)
            }
            // Gift state row: same path as kind 19, using the gift carried by the state.
            20 -> {
                val holder = target as GiftStateViewHolder
                val state = payload as GiftState
                val listener = holder.listener ?: return
                (listener as GiftSelectionHandler).onGiftSelected(state.gift)
            }
            // Screenshot share popup: the action is triggered with the popup's context, then the
            // listener, if any, is asked to close the popup.
            21 -> {
                val action = target as BaseAction
                val popup = payload as ShareScreenshotPopupView
                action.trigger(popup.context, null)
                val listener = popup.listener
                listener?.didClickClose()
            }
            // Pending deposit row: its reference id is toggled in the holder's set, then the
            // activity's continue button and the list are refreshed.
            22 -> {
                val entry = target as DepositRowHolder
                val holder = payload as TradeListHolder
                val selectedEntry = entry.transaction ?: return
                val selectedIds = holder.selectedIds
                // Toggles the deposit's reference id in the selection
                if (!selectedIds.add(selectedEntry.referenceId.toLong())) {
                    // add returns false when the id is already present, so a second tap removes
                    // it.
                    selectedIds.remove(selectedEntry.referenceId.toLong())
                }
                val activity = holder.activity as SelectMultiplePendingDepositsActivity
                // Runs after the set changes so the button state sees the new selection.
                activity.updateContinueButton()
                holder.notifyDataSetChanged()
            }
            // Opens the URL inside the app, using the payload as context.
            23 -> {
                val url = target as String
                val activity = payload as Context
                OpenLinkAction(url, OpenLinkAction.OpenLinkTarget.IN_APP).trigger(activity, null)
            }
            // Removing a selected deposit: every selected deposit sharing the row's reference id
            // is dropped, the filtered list is stored, and the form activity is told to refresh.
            24 -> {
                val entry = target as TransactionRowHolder
                val holder = payload as SelectedPendingDepositsViewHolder
                val selectedEntry = entry.transaction ?: return
                val binding = holder.depositsView
                val currentSelected = binding.selectedDeposits
                val updatedSelection = currentSelected.filter { (it as Deposit).referenceId != selectedEntry.referenceId }
                binding.selectedDeposits = updatedSelection
                val listener = binding.listener ?: return
                (listener as VerifyTravelRuleDepositFormActivity).updateSelectedDeposits()
            }
            // Gift theme row: the theme at the holder's binding position, read at click time, is
            // selected on SendGiftThemeActivity; a null adapter ignores the click.
            25 -> {
                kotlin.run {
                    val adapter = target as DefaultDateAdapter?
                    val holder = payload as GiftViewHolderRef
                    if (adapter == null) return
                    val position = holder.bindingAdapterPosition
                    SendGiftThemeActivity.selectTheme(adapter.target as SendGiftThemeActivity, position)
                }
            }
            // Sent gift row: its details open by id, provided the host is set.
            26 -> {
                val entry = target as EmptyStringChecker
                val gift = payload as SentGift
                val adapter = entry.host as SentGiftsActivity? ?: return
                val id = gift.id
                OpenSentGiftDetailsAction(id).trigger(adapter, null)
            }
            // Spot exchange row: the exchange is in target and the holder in payload, as in kind
            // 8; a null exchange ignores the click.
            27 -> {
                val exchange = target as MarketExchange?
                val holder = payload as ExchangeViewHolder
                if (exchange != null) {
                    holder.listener?.onSpotExchangeClicked(exchange)
                }
            }
            // PnL info: an alert-style dialog is built and anchored through a dismiss action that
            // wraps two callbacks, styled from the theme and screen density, stored on the holder,
            // and then shown.
            28 -> {
                val adapter = target as PortfolioPnlViewHolder
                val context = payload as Context
                val action = ClickHandler2Inner(13, adapter, context)
                val secondaryAction = SwitchingLambda(8, adapter, context)
                val wrappedAction = DismissDialogAction(context, action, secondaryAction)
                val builder = Tooltip2Builder(context, ServiceLocator.getInstance().themeResId)
                val type = DialogType.ALERT
                (builder.target as DialogBuilder).dialogType = type
                builder.setAnchorView(wrappedAction)
                // The text color comes from the theme attribute R.attr.transparent in the theme
                // chosen by the locator.
                val color = ColorUtils.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                (builder.target as DialogBuilder).textColor = color
                (builder.target as DialogBuilder).autoDismiss = true
                (builder.target as DialogBuilder).dimAmount = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
                (builder.target as DialogBuilder).gravity = (20.0f * context.resources.displayMetrics.density).toInt()
                // The two sizes set above are 16 dp and 20 dp converted to pixels and truncated;
                // at density 2.75 they come to 44 and 55.
                val dialog = builder.createDialog()
                adapter.spotSubscription = dialog
                dialog.show()
            }
            else -> (target as BaseAction).trigger((payload as ActionButtonView).context, null)
        }
    }
}
