package unnamed

import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * Level tabs of the KYC screen: the tapped level becomes current, its tab is drawn bold in the
 * primary text colour (the others medium in the secondary colour), and the details list shows it.
 */
class KycLevelSelectCallback(
    private val activity: KycMultiLevelTabActivity,
    private val group: SegmentedControl,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.setCurrentLevel(index)
        val theme = activity.theme
        val themeId = ServiceLocator.getInstance().themeResId
        for (i in 0 until group.childCount) {
            val option = group.getChildAt(i) as? TextView ?: continue
            val selected = i == index
            option.setTextAppearance(if (selected) R.style.small_bold else R.style.small_medium)
            option.setTextColor(
                CommonUtils2.getThemeColor(
                    theme, themeId,
                    intArrayOf(if (selected) R.attr.main_text_primary else R.attr.main_text_secondary), 0, 0
                )
            )
        }
        val adapter = activity.sessionHelper ?: return
        @Suppress("UNCHECKED_CAST")
        adapter.selectLevel(index, activity.stepList as List<KycLevel>)
        adapter.notifyDataSetChanged()
    }
}
