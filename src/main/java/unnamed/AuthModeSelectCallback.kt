package unnamed

import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity

/**
 * Login / sign-up tabs of the e-mail screen: the tapped tab's mode becomes current (index 0 log in,
 * 1 sign up, as AuthMode values), and the tabs are restyled (bold primary for the selected one).
 */
class AuthModeSelectCallback(
    private val control: SegmentedControl,
    private val activity: ContinueWithEmailActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val mode = ContinueWithEmailActivity.AuthMode.values().firstOrNull { it.value == index } ?: return
        activity.selectedOption = index
        activity.setMode(mode)
        val themeId = ServiceLocator.getInstance().themeId
        for (i in 0 until control.childCount) {
            val option = control.getChildAt(i) as? TextView ?: continue
            val selected = i == index
            option.setTextAppearance(if (selected) R.style.small_bold else R.style.small_medium)
            option.setTextColor(
                CommonUtils2.getThemeColor(
                    activity.theme, themeId,
                    intArrayOf(if (selected) R.attr.main_text_primary else R.attr.main_text_secondary), 0, 0
                )
            )
        }
    }
}
