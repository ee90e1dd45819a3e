package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * The "clear" action of the global search's recent-visits header: asks in a popup (cancel, then
 * the destructive clear-history button) before the history is cleared. Does nothing when the
 * adapter has no activity.
 */
class GlobalSearchClearHistoryPrompt(private val holder: RecentSearchHeaderViewHolder) : () -> Any? {

    override fun invoke(): Any? {
        // Does nothing when there is no listener or its activity is gone.
        val listenerRef = holder.listenerRef
        if (listenerRef != null) {
            val activity: GlobalSearchActivity? = listenerRef.activity
            if (activity != null) {
                val popupAppearance = ShowPopupAction.PopupAppearance()
                popupAppearance.buttonsLayout = "Horizontal"
                val arrayList = ArrayList<ShowPopupAction.PopupButton>()
                // The popup closes itself on any button, so cancel needs no listener.
                val popupButton = ShowPopupAction.PopupButton(
                    activity.getString(R.string.cancel),
                    ShowPopupAction.PopupButton.ButtonStyle.CANCEL, null
                )
                // Cancel is added first and the destructive clear-history button second,
                // which fixes their order in the popup.
                arrayList.add(popupButton)
                val popupButton2 = ShowPopupAction.PopupButton(
                    activity.searchTexts.clearHistoryActionText(activity),
                    ShowPopupAction.PopupButton.ButtonStyle.DESTRUCTIVE, null
                )
                popupButton2.onClickListener = GlobalSearchClearHistoryListener(activity)
                arrayList.add(popupButton2)
                activity.showCustomPopup(
                    DialogType.ALERT,
                    activity.searchTexts.clearHistoryTitle(activity),
                    activity.searchTexts.clearHistoryMessage(activity), null, null, false,
                    popupAppearance, arrayList, null
                )
            }
        }
        return Unit
    }
}
