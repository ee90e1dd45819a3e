package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow
import com.taldaria.wazirx.views.exchange.spot.charts.ChartTypeAdapter
import com.taldaria.wazirx.views.exchange.spot.charts.TimeIntervalAdapter
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties

/**
 * A choice in the chart's option lists (kind 1: chart type, 0: time interval): the list closes,
 * the choice is kept on the chart screen and saved as the user's chart setting, and the chart
 * is loaded again with it.
 */
class ChartOptionClickListener(
    private val adapter: Any,
    private val owner: ChartFragment,
    private val popup: ListPopupWindow,
    private val kind: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        if (kind == 1) {
            val type = (adapter as ChartTypeAdapter).items[position] as ChartAdditionalProperties.ChartType
            owner.chartType = type.value
            AppPreferenceStore.putString("Wazirx_User_Chart_Type", type.value.toString())
        } else {
            val interval = (adapter as TimeIntervalAdapter).items[position] as ChartAdditionalProperties.TimeInterval
            owner.timeInterval = interval.value
            AppPreferenceStore.putString("Wazirx_User_Chart_Time", interval.value)
            owner.binding.timeIntervalText.text = interval.displayText
        }
        owner.loadChart()
    }
}
