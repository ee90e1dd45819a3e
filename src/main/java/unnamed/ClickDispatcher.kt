/*
 * Routes clicks from many screens through one View.OnClickListener. The kind value picks a branch,
 * and that branch casts target and payload to the types it expects, so a kind paired with the
 * wrong objects throws ClassCastException when clicked. Most branches take a context from the
 * payload's view or holder and trigger a BaseAction with it. The others open a dialog or an
 * activity, forward the click to a callback, or update an adapter. Any kind outside 0 to 28
 * reaches the document-picker branch at the end.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.DocumentProperties
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenBrokerExchangeAction
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo
import com.taldaria.wazirx.views.actionCard.BannerActionCard.BannerActionCardViewHolder
import com.taldaria.wazirx.views.dashboard.news.NewsActivity
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity
import org.json.JSONException
import org.json.JSONObject
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselViewHolder
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentItem

// Shared click listener; kind selects the handler, target and payload are its arguments.
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The view argument is only used by kinds 1, 2 and 4; every other branch gets its context from
     * target or payload instead.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as DeviceSessionsAdapter
                val info = payload as DeviceSessionInfo
                val listener = adapter.listener
                // No dialog is built when the adapter has no listener, and a listener of any type
                // other than ActiveSessionsActivity fails the cast.
                if (listener != null) {
                    val activity = listener as ActiveSessionsActivity
                    // An open session dialog is dismissed first, so tapping another session never
                    // stacks two sheets.
                    val currentDialog = activity.sessionDialog
                    if (currentDialog != null && currentDialog.isShowing) {
                        currentDialog.dismiss()
                    }
                    val callback = SessionDialogCallback(activity, 1)
                    val content = SessionDetailsContent(activity, info, callback)
                    val builder = DialogBuilder(activity, AppThemes.current().dialogStyle)
                    val params = builder.params as DialogParams
                    params.type = DialogType.BOTTOM_SHEET
                    builder.setContent(content)
                    params.contentPadding = 0
                    val dialog = builder.build()
                    // The new dialog is stored on the activity so the next click on any session
                    // can find it and dismiss it.
                    activity.sessionDialog = dialog
                    dialog.show()
                }
            }
            1 -> {
                val f = target as Function1<ArticleAttachmentItem, Unit>
                // Hands the item-click function, the clicked attachment item and the view to the
                // carousel view holder's static helper.
                ArticleAttachmentCarouselViewHolder.a(f, payload as ArticleAttachmentItem, view)
            }
            2 -> {
                val callback = target as ClickCallback?
                val tip = payload as BalloonWindow
                // The caller's callback runs first, if there is one; the balloon then closes with
                // its dismiss animation only when its builder enabled dismiss-on-click.
                if (callback != null) callback.onClick(view)
                if (tip.builder.dismissOnClick) tip.animateDismiss()
            }
            3 -> {
                val listener = target as FailedItemListener
                val viewHolder = payload as BannerActionCardViewHolder
                val action = listener.action
                // When the listener has no action, the click changes nothing, and displayOrder is
                // not incremented.
                if (action != null) {
                    listener.displayOrder++
                    action.trigger(viewHolder.cardView.context, null)
                }
            }
            4 -> {
                val activity = target as BaseActivity
                val inAppDialogClickListener = payload as View.OnClickListener
                // Forwards the activity, the dialog's own click listener and the clicked view to
                // the shared static handler on BaseActivity.
                BaseActivity.onCustomDialogClick(activity, inAppDialogClickListener, view)
            }
            5 -> {
                val adapter = target as BulletinAdapter
                val brokerExchange = payload as BrokerExchange
                // A null callback makes the click a no-op, and a callback of another type throws
                // on the cast.
                val exchangeSelectionCallback = adapter.callback as ExchangeSelectionCallback?
                exchangeSelectionCallback?.onExchangeSelected(brokerExchange)
            }
            6 -> {
                val adapter = target as BulletinAdapter
                val group = payload as CheckPoint
                // The checkpoint is passed to notifyEvent only when the adapter's listener is set.
                val noti = adapter.listener as CheckpointsStepActivity?
                noti?.notifyEvent(group)
            }
            7 -> {
                val fragment = target as ConfirmFiatWithdrawalActivity
                val showAnnouncements = payload as String
                // The fee text goes through TextFormatUtils.toSpanned and becomes the Spanned body
                // of the popup.
                val content = TextFormatUtils.toSpanned(showAnnouncements)
                // The popup uses vertical buttons and a left-aligned title and message.
                val appearance = ShowPopupAction.PopupAppearance()
                appearance.buttonsLayout = "Vertical"
                appearance.titleTextAlignment = "Left"
                appearance.messageTextAlignment = "Left"
                val buttons = ArrayList<ShowPopupAction.PopupButton>()
                // The only button is a CANCEL-style "got it" button whose third argument is null.
                val okButton = ShowPopupAction.PopupButton(
                    fragment.getString(R.string.got_it),
                    ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                    null
                )
                buttons.add(okButton)
                // Shown as an ALERT with the fee info title and the appearance and button list
                // built above.
                fragment.showCustomPopup(
                    DialogType.ALERT,
                    fragment.getString(R.string.fee_info_title),
                    content,
                    null,
                    null,
                    false,
                    appearance,
                    buttons,
                    null
                )
            }
            8 -> {
                val baseActionDashBoard = target as BaseAction
                val ivViewHolder = payload as DashboardItemViewHolder
                // For kinds 8 to 12 the bound action is triggered with the context of the item
                // view, card or pager that holds it, and a null second argument.
                baseActionDashBoard.trigger(ivViewHolder.itemView.context, null)
            }
            9 -> {
                val baseActionCard = target as BaseAction
                val cardView = payload as DashboardCardView
                baseActionCard.trigger(cardView.context, null)
            }
            10 -> {
                val action = target as BaseAction
                val viewPagerViewHolder = payload as DashboardPagerViewHolder
                action.trigger(viewPagerViewHolder.itemView.context, null)
            }
            11 -> {
                val action = target as BaseAction
                val quickActionsView = payload as QuickActionsView
                action.trigger(quickActionsView.context, null)
            }
            12 -> {
                val action = target as BaseAction
                val itemHolder = payload as DashboardListViewHolder
                action.trigger(itemHolder.itemView.context, null)
            }
            13 -> {
                val holder = target as TrendingTokenViewHolder
                val exchange = payload as MarketExchange
                var marketCode = exchange.exchangeCode
                // The spot market opens before any analytics work, so a missing manager or tracker
                // does not stop the navigation.
                OpenSpotExchangeAction(marketCode).trigger(holder.itemView.context, null)
                val analyticsManager = AnalyticsManager.instance
                // Tracking happens only when both AnalyticsManager.instance and its tracker are
                // non-null.
                if (analyticsManager != null) {
                    val analytics = analyticsManager.analyticsTracker as AnalyticsTracker?
                    if (analytics != null) {
                        marketCode = exchange.exchangeCode
                        // The event is named trending_token_clicked and its properties look like
                        // {"market": code}. A JSONException is printed and swallowed, and in that
                        // case no event is sent.
                        try {
                            val props = JSONObject()
                            props.put("market", marketCode)
                            val mixpanelAPI = analytics.mixpanelAPI
                            mixpanelAPI.track("trending_token_clicked", props)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            14 -> {
                val action = target as BaseAction
                val holder = payload as DashboardImageViewHolder
                // Kinds 14 to 17, 20, 22 and 24 follow the same pattern: the action is triggered
                // with the holder's item-view context.
                action.trigger(holder.itemView.context, null)
            }
            15 -> {
                val action = target as BaseAction
                val holder = payload as DashboardMarketViewHolder
                action.trigger(holder.itemView.context, null)
            }
            16 -> {
                val action = target as BaseAction
                val holder = payload as ExchangeListViewHolder
                action.trigger(holder.itemView.context, null)
            }
            17 -> {
                val action = target as BaseAction
                val holder = payload as DashboardNewsViewHolder
                action.trigger(holder.itemView.context, null)
            }
            18 -> {
                val newsHolder = target as DashboardNewsViewHolder
                val itemBase = payload as DashboardItemBase
                // The payload must be the news subtype of DashboardItemBase. Its attributes are
                // serialised to JSON and passed to NewsActivity in the news_data extra.
                val intent = Intent(newsHolder.itemView.context, NewsActivity::class.java)
                val newsDashboardItem = itemBase as DashboardItemBase.DashboardItemNews
                intent.putExtra("news_data", GsonUtils.toJson(newsDashboardItem.toAttributes()))
                newsHolder.itemView.context.startActivity(intent)
            }
            19 -> {
                val newsItem = target as DashboardItemBase.DashboardItemNews.NewsItem
                val holder = payload as ItemViewHolder
                // A news item without an action does nothing when clicked.
                val action = newsItem.action
                if (action != null) {
                    action.trigger(holder.itemView.context, null)
                }
            }
            20 -> {
                val action = target as BaseAction
                val dashboardViewHolder = payload as DashboardQuickBuyViewHolder
                action.trigger(dashboardViewHolder.itemView.context, null)
            }
            21 -> {
                val action = target as BrokerExchangeViewHolder
                val brokerExchange = payload as BrokerExchange
                // The broker exchange's market code opens the broker exchange screen from the
                // holder's context.
                val marketCode = brokerExchange.market
                OpenBrokerExchangeAction(marketCode).trigger(action.itemView.context, null)
            }
            22 -> {
                val action = target as BaseAction
                val tweetsViewHolder = payload as DashboardTweetsViewHolder
                action.trigger(tweetsViewHolder.itemView.context, null)
            }
            23 -> {
                val tweetItem = target as DashboardItemBase.DashboardItemTweets.TweetItem
                val twViewHolder = payload as TweetItemViewHolder
                // A tweet item without an action does nothing when clicked.
                val action = tweetItem.action
                if (action != null) {
                    action.trigger(twViewHolder.itemView.context, null)
                }
            }
            24 -> {
                val holderVideo = target as BaseAction
                val viewPagerViewHolder = payload as DashboardVideosViewHolder
                holderVideo.trigger(viewPagerViewHolder.itemView.context, null)
            }
            25 -> {
                val adapterVideo = target as DashboardVideosViewHolder
                val itemBaseVideo = payload as DashboardItemBase
                // Mirrors the news case: the videos item's attributes go to VideosActivity as JSON
                // in the video_data extra.
                val intent2 = Intent(adapterVideo.itemView.context, VideosActivity::class.java)
                val videoDashboardItem = itemBaseVideo as DashboardItemBase.DashboardItemVideos
                intent2.putExtra("video_data", GsonUtils.toJson(videoDashboardItem.toAttributes()))
                adapterVideo.itemView.context.startActivity(intent2)
            }
            26 -> {
                val videoItem = target as DashboardItemBase.DashboardItemVideos.VideoItem
                val holderVideo = payload as TintedViewHolder
                // A video item without an action does nothing when clicked.
                val actionVideo = videoItem.action
                if (actionVideo != null) {
                    actionVideo.trigger(holderVideo.itemView.context, null)
                }
            }
            27 -> {
                val action = target as BaseAction
                val intent = payload as DepositAddressFragment
                // Here the context comes from the fragment's activity rather than from a view.
                action.trigger(intent.activity, null)
            }
            28 -> {
                val adapter = target as FiatWithdrawalModesAdapter
                val mode = payload as WithdrawMode
                // The adapter holds the selection state; this branch only passes it the tapped
                // withdrawal mode.
                adapter.setSelectedMode(mode)
            }
            else -> {
                // Every kind not listed above ends here. The selection view's callback, if set, is
                // asked to open the file picker for that view's index.
                val selectionView = target as DocumentSelectionView
                val p = payload as DocumentProperties
                val callback = selectionView.callback
                callback?.openFilePicker(selectionView.index)
            }
        }
    }
}
