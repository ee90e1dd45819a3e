package unnamed

import android.content.Context
import android.widget.CompoundButton
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.futures.FuturesPositionAutoTopupResponse

/**
 * The auto top-up switch of a futures position card. The switch first goes back to the stored
 * state; the change is sent for the position (after a confirmation sheet, unless the preferences
 * switched it off) and the card shows what the server keeps. A failure is shown.
 */
class AutoTopUpToggleListener(
    private val host: FuturesPositionViewHolder,
    private val position: FuturesPosition,
    private val context: Context
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The listener is detached first so the revert below does not call this again. The switch
        // then shows the stored state until the change goes through.
        host.binding.autoTopUpSwitch.setOnCheckedChangeListener(null)
        host.binding.autoTopUpSwitch.isChecked = position.autoTopUp
        // The confirmation sheet is shown unless the preference (ShowAutoTopUpListener) turns it off.
        val showConfirmation = AppPreferenceStore.getString("Show_Auto_Top_Up_Confirmation")?.toBoolean()
        if (showConfirmation ?: true) {
            var sent = false
            val builder = AppDialogBuilder(context, ServiceLocator.getInstance().dialogThemeResId)
            builder.type(DialogType.BOTTOM_SHEET)
            builder.title(context.getString(R.string.auto_margin_top_up))
            builder.message(
                context.getString(
                    if (isChecked) R.string.reduce_risk_margin_added_auto else R.string.reduce_risk_margin_not_added_auto
                )
            )
            builder.addButton(
                context.getString(R.string.continue_text),
                AppDialog.DialogButtonStyle.POSITIVE,
                AppDialog.DialogGravity.JUSTIFIED
            ) { dialog, _ ->
                sent = true
                dialog.dismiss()
                send(isChecked)
            }
            // Closing the sheet without continuing leaves the stored state, with the switch live
            // again.
            builder.onDismissListener {
                if (!sent) host.bindAutoTopUp(position)
            }
            builder.show()
        } else {
            send(isChecked)
        }
    }

    private fun send(enabled: Boolean) {
        updateAutoTopUp(
            position.positionId,
            enabled,
            { body ->
                @Suppress("UNCHECKED_CAST")
                val response = FuturesPositionAutoTopupResponse.init(
                    body?.let { GsonUtils.fromJsonMap(it) as Map<String, Any?>? }
                )
                host.itemView.post {
                    if (response != null) {
                        position.autoTopUp = response.autoTopUp
                    }
                    host.bindAutoTopUp(position)
                }
            },
            { error ->
                host.itemView.post {
                    host.bindAutoTopUp(position)
                    if (error != null) {
                        (context as? BaseActivity)?.showWebServiceError(error)
                    }
                }
            }
        )
    }
}
