/*
 * Runs the futures-activation flow. performAction either finishes at once when futures are
 * disabled, or launches FuturesActivationActivity through an activity-result launcher. The
 * launcher passes its result to handleLauncherResult, which shows a bottom-sheet success dialog on
 * RESULT_OK and otherwise completes the action. After a success, completion waits until the
 * sheet's dismiss listener runs. Every path reports completedAction(true, null).
 */
package com.taldaria.wazirx.models.action

import unnamed.AppDialogBuilder
import unnamed.ThemeUtils
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.exchange.futures.activation.FuturesActivationActivity
import unnamed.AppDialog
import unnamed.ServiceLocator
import unnamed.DialogType
import unnamed.FuturesActivationSuccessView
import unnamed.OnCtaClickListener

class ActivateFuturesAccountHandler: BaseActionHandler<ActivateFuturesAccountAction, BaseActionResponse>() {

    /**
     * Registration happens in a property initializer, so it runs when the object is constructed,
     * before the component starts, as the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleLauncherResult(it) }

    /**
     * Holds the success sheet while it is shown; the dismiss listener resets it to null.
     */
    private var activationDialog    : AppDialog? = null

    override fun performAction() {

        if (!ServiceLocator.getInstance().isFuturesEnabled()) {

            // With futures disabled, the action still reports success and shows no screen.
            completedAction(true, null)

            return
        }

        val title   = getString(R.string.futures_quiz)
        val url     : String? = null
        val intent  = Intent(this, FuturesActivationActivity::class.java)

        intent.putExtra("web_view_title", title)
        intent.putExtra("web_view_url", url)
        // The flag goes in as the string "true", not as a boolean extra.
        intent.putExtra("web_view_authenticated", true.toString())

        launcher.launch(intent)
    }

    private fun handleLauncherResult(result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {

            showFuturesActivationSuccess()

            return
        }

        // Any result other than RESULT_OK, such as RESULT_CANCELED when the user backs out, still
        // completes with true.
        completedAction(true, null)
    }

    fun showFuturesActivationSuccess() {

        val view = FuturesActivationSuccessView(this, object : OnCtaClickListener {

            override fun onCtaClicked() {

                // Dismissing fires the listener set below, which clears the field and completes
                // the action.
                if (activationDialog != null) activationDialog!!.dismiss()
            }
        })

        val builder = AppDialogBuilder(this, ServiceLocator.getInstance().themeResId)
        val params  = builder.params

        params.dialogType  = DialogType.BOTTOM_SHEET
        params.gravity     = Gravity.NO_GRAVITY
        // The multiply comes before the integer division. At 420 dpi, 420 * 16 / 160 gives 42f;
        // at 160 dpi it gives 16f; at 120 dpi 12f.
        params.dimAmount   = (resources.displayMetrics.densityDpi * 16 / 160).toFloat()
        builder.setAnchorView(view)
        params.textColor   = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
        // Completion for the success path happens only here, once the sheet closes, whether
        // through the CTA or any other dismissal.
        params.onDismissListener = DialogInterface.OnDismissListener { activationDialog = null; completedAction(true, null) }

        // The field is assigned before show so that the CTA callback can reach the dialog to
        // dismiss it.
        activationDialog = builder.create()

        activationDialog!!.show()
    }
}
