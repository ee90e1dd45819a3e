package unnamed

import android.util.Log
import com.moengage.inapp.listeners.OnClickActionListener
import com.moengage.inapp.model.ClickData
import com.moengage.inapp.model.actions.CustomAction
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.home.HomeActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The home screen's listener for taps on in-app messages. A custom action whose "action" value is
 * an app action in JSON is triggered on the activity; any other tap is left to the SDK.
 */
class InAppMessageClickListener(private val activity: HomeActivity) : OnClickActionListener {

    override fun onClick(clickData: ClickData): Boolean {
        val customAction = clickData.action as? CustomAction ?: return false
        val actionJson = customAction.keyValuePairs["action"] as? String ?: return false
        try {
            val action = BaseAction.parseAction(JsonUtils.toMap(JSONObject(actionJson)) as Map<String, Any>)
            action?.trigger(activity, null, null)
        } catch (e: JSONException) {
            Log.e("InAppClickListener", "onClick() : ", e)
        }
        return true
    }
}
