/*
 * Handles one toolbar button, chosen by kind: onClick needs the owner's context, then either
 * reloads, opens the settings popup, or builds a list popup over every enum constant with the
 * owner's current value marked. A list choice dismisses the popup, writes the value into the
 * owner's field and into AppPreferenceStore, and only then calls loadChart, so the reload reads
 * the new setting. The settings popup reads the stored drawing-tools flag once when it opens, uses
 * it for the toggle's label and stores its opposite when tapped. Its reset row sets the
 * force-reload flag before resetChartIfForced runs.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.exchange.futures.charts.FuturesChartTimeIntervalAdapter
import com.taldaria.wazirx.views.exchange.futures.charts.FuturesChartTypeAdapter
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesChartAdditionalProperties
import java.util.Collections

/**
 * The futures chart's toolbar buttons: 0 the time-interval list, 1 retry after an error, 2 the
 * settings popup (chart properties, indicators, drawing tools on/off, reset), 3 the chart-type
 * list. A chosen interval or type is saved as the user's futures chart setting and the chart is
 * loaded again with it.
 */
class ChartClickListener(
    private val owner: FuturesChartFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With no context the click is dropped and nothing opens.
        val context = owner.context ?: return
        when (kind) {
            0 -> {
                val popup = ListPopupWindow(context)
                // 170 dp is turned into pixels with the system density and truncated: at density
                // 2.75 that is 467 px.
                popup.width = (Resources.getSystem().displayMetrics.density * 170f).toInt()
                popup.anchorView = owner.binding.timeIntervalButton
                val adapter = FuturesChartTimeIntervalAdapter()
                // Every interval constant, in declaration order, sits behind a read-only view, so
                // a row position picks the same constant on click.
                adapter.items = Collections.unmodifiableList(FuturesChartAdditionalProperties.TimeInterval.values().toList())
                adapter.selectedValue = owner.timeInterval
                popup.setAdapter(adapter)
                popup.setOnItemClickListener { _, _, position, _ ->
                    popup.dismiss()
                    // position indexes the same list the adapter shows, so row 0 gives the first
                    // constant.
                    val interval = adapter.items[position]
                    owner.timeInterval = interval.value
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Time", interval.value)
                    owner.binding.timeIntervalText.text = interval.displayText
                    owner.loadChart()
                }
                popup.show()
            }
            // Retry is a plain reload with no setting changed.
            1 -> owner.loadChart()
            2 -> showSettings(context)
            else -> {
                val popup = ListPopupWindow(context)
                popup.width = (Resources.getSystem().displayMetrics.density * 180f).toInt()
                popup.anchorView = owner.binding.chartTypeButton
                val adapter = FuturesChartTypeAdapter()
                adapter.items = Collections.unmodifiableList(FuturesChartAdditionalProperties.ChartType.values().toList())
                adapter.selectedValue = owner.chartType
                popup.setAdapter(adapter)
                popup.setOnItemClickListener { _, _, position, _ ->
                    popup.dismiss()
                    val type = adapter.items[position]
                    owner.chartType = type.value
                    // The type's value is stored as its string form, while the interval value is
                    // stored as it is.
                    AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Type", type.value.toString())
                    owner.loadChart()
                }
                popup.show()
            }
        }
    }

    /** The settings popup, below the action button; each row closes it. */
    private fun showSettings(context: android.content.Context) {
        val popupWindow = PopupWindow(context)
        // Inflated with no parent, so the size comes from the WRAP_CONTENT values set below.
        val menuView = LayoutInflater.from(context).inflate(R.layout.list_item_popup_chart_setting, null)
        menuView.setBackgroundColor(BackgroundStyler.getThemeColor(context, R.attr.colorBackgroundWhite))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.contentView = menuView
        popupWindow.isFocusable = true
        popupWindow.elevation = 20f
        popupWindow.setBackgroundDrawable(null)

        // Only the exact string true counts as on; a missing or other value means off.
        val drawingToolsOn = AppPreferenceStore.getString("Wazirx_User_Futures_Chart_Drawing_Tools") == "true"
        // The row names the opposite of the current state.
        menuView.findViewById<TextView>(R.id.chart_drawing_tools_title).text = context.getString(
            if (drawingToolsOn) R.string.disable_chart_drawing_tools else R.string.enable_chart_drawing_tools
        )
        menuView.findViewById<View>(R.id.chart_setting_container).setOnClickListener {
            // Asks the page through the bridge to run its chartProperties action; the reply goes
            // to ChartStateSaver(2).
            owner.binding.chartWebView.callHandler("LibraryBridge.executeAction", arrayOf<Any>("chartProperties"), ChartStateSaver(2))
            popupWindow.dismiss()
        }
        menuView.findViewById<View>(R.id.chart_indicators_container).setOnClickListener {
            owner.binding.chartWebView.callHandler("LibraryBridge.executeAction", arrayOf<Any>("insertIndicator"), ChartStateSaver(2))
            popupWindow.dismiss()
        }
        menuView.findViewById<View>(R.id.chart_drawing_tools_container).setOnClickListener {
            // Stored before the reload, so the page is loaded with the new setting.
            AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Drawing_Tools", (!drawingToolsOn).toString())
            owner.loadChart()
            popupWindow.dismiss()
        }
        menuView.findViewById<View>(R.id.chart_reset_container).setOnClickListener {
            // The forced reload clears the saved chart state, type, interval and drawing tools.
            AppPreferenceStore.putString("Wazirx_User_Futures_Chart_Force_Reload_Chart", "true")
            // Called only after the flag is written.
            owner.resetChartIfForced()
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(owner.binding.actionButton)
    }
}
