/*
 * Reads one piece of launch data from the activity's intent, chosen by index: 0 the sender type, 1
 * the title, 2 the description, and any other index the field list.
 */
package unnamed

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.TravelRuleSenderType
import com.taldaria.wazirx.views.travel_rule.DepositSenderDetailsFormActivity

class SenderDetailsExtractor(
    private val activity: DepositSenderDetailsFormActivity,
    private val index: Int
) : () -> Any {

    /**
     * A missing fields extra yields an empty list, and list entries whose parse returns null are
     * dropped by mapNotNull.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // sender type
                val typeString =
                    activity.intent.getStringExtra("param_sender_type")

                // Matches the enum name exactly; a missing or unknown string falls back to
                // INDIVIDUAL.
                TravelRuleSenderType.entries.find { it.name == typeString }
                    ?: TravelRuleSenderType.INDIVIDUAL
            }

            1 -> {
                // title
                activity.intent.getStringExtra("param_title") ?: ""
            }

            2 -> {
                // description
                activity.intent.getStringExtra("param_description") ?: ""
            }

            else -> {
                // fields
                activity.intent.getStringExtra("param_fields")
                    ?.let { GsonUtils.fromJsonList(it) }
                    ?.mapNotNull { BaseUIField.parseField(it as? Map<String, Any>) }
                    ?: emptyList<BaseUIField>()
            }
        }
    }
}
