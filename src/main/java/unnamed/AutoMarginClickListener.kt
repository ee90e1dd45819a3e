/*
 * Handles two kinds of click on the futures auto top-up view, chosen by kind. Kind 0 sends the
 * switch's current state to the server while an overlay covers the continue area. Every other kind
 * opens an in-app page titled with the auto margin top-up string.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction

class AutoMarginClickListener(
    val host: FuturesAutoTopUpView,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = host.binding
                // The state is read at click time, so the value sent is the one the user just
                // toggled to.
                val enabled = (activity.autoTopUpSwitch as SwitchCompat).isChecked
                val overlayButtons = arrayListOf(activity.continueButton as Button)
                val container = activity.continueContainer as ConstraintLayout
                // With no context the overlay colour falls back to 0; otherwise it is the brand
                // background attribute resolved against the current theme.
                val color = host.context?.let {
                    ThemeColors.resolve(
                        it.theme,
                        ServiceLocator.getInstance().currentTheme,
                        intArrayOf(R.attr.brand_bg_primary),
                        0,
                        0
                    )
                } ?: 0
                // The overlay is shown before the request starts, and both callback paths hide it
                // again.
                host.showOverlay(container, overlayButtons, true, color)
                // The answer hides the overlay; the switch shows what the server keeps, and a failure is
                // shown.
                ServiceLocator.getInstance().setAutoTopUp(enabled, object : AutoTopUpCallback {
                    override fun invoke(settings: AutoTopUpSettings) {
                        host.hideOverlay()
                        host.setAutoTopUpChecked(settings.enabled)
                    }

                    override fun onFailure(error: ApiError) {
                        host.hideOverlay()
                        (host.context as? BaseActivity)?.showWebServiceError(error)
                    }
                })
            }
            else -> {
                OpenLinkAction(
                    "https://exchange.example/blog/auto-margin-top-up-in-crypto-futures/",
                    OpenLinkAction.OpenLinkTarget.IN_APP, host.context.getString(R.string.auto_margin_top_up)
                ).trigger(host.context, null)
            }
        }
    }
}
