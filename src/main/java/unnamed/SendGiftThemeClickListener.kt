/*
 * Handles a click by mode. Mode 0 stores the chosen artwork's URL and UUID in the step data, moves
 * on with goToNextStepOrFinish and then records a selection event; any other mode calls
 * onSecondaryAction.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftThemeActivity
import org.json.JSONException
import org.json.JSONObject

class SendGiftThemeClickListener(
    val activity: SendGiftThemeActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Does nothing unless both giftConfig and stepData are set.
                activity.giftConfig?.let { giftConfig: GiftConfig ->
                    activity.stepData?.let { dict ->
                        val params = dict.map
                        // selectedArtworkIndex must lie within artworks or the lookup throws; both
                        // keys are written before dict is handed to the next step.
                        params["artworkUrl"] = giftConfig.artworks[activity.selectedArtworkIndex].imageUrl
                        params["artworkUuid"] = giftConfig.artworks[activity.selectedArtworkIndex].uuid

                        activity.goToNextStepOrFinish(dict)

                        // Tracking runs after navigation and is skipped when no holder or tracker
                        // exists.
                        AnalyticsHolder.instance?.let { holder ->
                            (holder.tracker as MixpanelTracker?)?.let { mixpanel ->
                                try {
                                    val activityProperties = JSONObject().apply {
                                        put("platform", "Android")
                                    }

                                    mixpanel.mixpanelAPI.track(
                                        "send_gift_theme_selected",
                                        activityProperties
                                    )
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    }
            }
            else -> activity.onSecondaryAction()
        }
    }
}
