/*
 * Sends the auto top-up flag for an AdjustMarginView's position when its switch changes, and
 * reports the server's answer back to that view. On success the body is read as a JSON map into a
 * FuturesPositionAutoTopupResponse and passed to onAutoTopUpUpdated. A request error, or a body
 * that gives no response, goes to onAutoTopUpFailed with a PopupState.
 */
package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.models.futures.FuturesPositionAutoTopupResponse

/**
 * Auto top-up switch of one futures position's margin panel (kind 2): it sends the new flag for
 * that position and redraws from the server's answer.
 */
class AutoTopUpCheckListener(private val target: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind other than 2 leaves the change unsent.
        when (kind) {
            2 -> {
                val view = target as AdjustMarginView
                updateAutoTopUp(
                    view.positionId,
                    isChecked,
                    { body ->
                        val response = FuturesPositionAutoTopupResponse.init(
                            body?.let { GsonUtils.fromJsonMap(it) as Map<String, Any?>? }
                        )
                        if (response != null) {
                            AdjustMarginView.onAutoTopUpUpdated(view, response)
                        } else {
                            // No response was built, so the failure carries an empty PopupState
                            // without a message.
                            AdjustMarginView.onAutoTopUpFailed(view, PopupState())
                        }
                    },
                    { error ->
                        val state = PopupState()
                        state.message = error?.message
                        AdjustMarginView.onAutoTopUpFailed(view, state)
                    },
                )
            }
        }
    }
}
