package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.TravelRuleProvider
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity

/**
 * Clicks of the travel rule provider picker: [kind] 0 back (closes without a choice), 1 clears the typed text,
 * 2 continues: the chosen provider (named by the typed text when it takes free text) goes back as
 * "param_selected_provider".
 */
class ProviderClickListener(
    private val activity: SelectTravelRuleProviderActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.binding.inputField.setText("")
            2 -> {
                val provider = activity.selectedProvider ?: return
                val chosen = if (provider.allowText) {
                    TravelRuleProvider(provider.icon, activity.inputText.trim(), true)
                } else {
                    provider
                }
                val attributes = linkedMapOf<String, Any?>("name" to chosen.name, "icon" to chosen.icon, "allowText" to chosen.allowText)
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("param_selected_provider", GsonUtils.toJson(attributes)))
                activity.finish()
            }
        }
    }
}
