/*
 * Handles taps on the chart toolbar by branching on actionType, which is fixed when the listener
 * is built. Type 0 inflates and themes a settings popup under the fragment's action button. Types
 * 1 and 2 show list popups for chart type and time interval. Any other value asks the fragment to
 * reload the chart. Each popup row or list item gets its own listener that holds both the owning
 * ChartFragment and the popup, so the chosen option can act on either. Everything read here comes
 * from the ChartFragment passed in: context, binding, forceReload, chartType and timeInterval.
 */
package unnamed

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.exchange.spot.charts.ChartTypeAdapter
import com.taldaria.wazirx.views.exchange.spot.charts.TimeIntervalAdapter
import com.taldaria.wazirx.views.exchange.spot.charts.model.ChartAdditionalProperties
import java.util.Collections

class ChartMenuClickListener(
    val owner: ChartFragment,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val popupWindow = PopupWindow(owner.context)
                // The content is inflated with a null root, so its own layout params are dropped
                // and the WRAP_CONTENT sizes set on the popup below decide its size.
                val menuView =
                    LayoutInflater.from(owner.context).inflate(R.layout.list_item_popup_chart_setting, null)
                menuView.setBackgroundColor(BackgroundStyler.getThemeColor(owner.context, R.attr.colorBackgroundWhite))
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.contentView = menuView
                popupWindow.isFocusable = true
                popupWindow.elevation = 20f
                // The popup's own background drawable is removed, so the theme colour set on
                // menuView above is the visible background, with elevation 20 giving the shadow.
                popupWindow.setBackgroundDrawable(null)

                val settingImage = popupWindow.contentView.findViewById<ImageView>(R.id.chart_setting_icon)
                ImageLoader.loadTintedIcon(settingImage, "chart_settings", BackgroundStyler.getThemeColor(owner.context, R.attr.colorListItemTitle), null)
                val indicatorImage = popupWindow.contentView.findViewById<ImageView>(R.id.chart_indicators_icon)
                ImageLoader.loadTintedIcon(indicatorImage, "indicators", BackgroundStyler.getThemeColor(owner.context, R.attr.colorListItemTitle), null)
                val chartDrawingToolsTitle = popupWindow.contentView.findViewById<TextView>(R.id.chart_drawing_tools_title)
                // forceReload is compared with true, so a null value is treated like false: true
                // shows the "disable" label, while false or null shows the "enable" label.
                chartDrawingToolsTitle.text = when (owner.forceReload == true) {
                    true -> {
                        // If the fragment has no context, getString is skipped and the title text
                        // becomes null.
                        owner.context?.getString(R.string.disable_chart_drawing_tools)
                    }
                    false -> {
                        owner.context?.getString(R.string.enable_chart_drawing_tools)
                    }
                }
                val chartDrawingToolsImage = popupWindow.contentView.findViewById<ImageView>(R.id.chart_drawing_tools_icon)
                val resetImage = popupWindow.contentView.findViewById<ImageView>(R.id.chart_reset_icon)
                ImageLoader.loadTintedIcon(chartDrawingToolsImage, "drawing_tools", BackgroundStyler.getThemeColor(owner.context, R.attr.colorListItemTitle), null)
                ImageLoader.loadTintedIcon(resetImage, "reset", BackgroundStyler.getThemeColor(owner.context, R.attr.colorWarning), null)

                val chartSettingContainer = popupWindow.contentView.findViewById<View>(R.id.chart_setting_container)
                // Indices 0 to 3 go to settings, indicators, drawing tools and reset. Each
                // listener also gets this popupWindow, so a row's click can work on the popup that
                // contains it.
                chartSettingContainer.setOnClickListener(ChartSettingsItemClickListener(owner, popupWindow, 0))
                val chartIndicatorsContainer = popupWindow.contentView.findViewById<View>(R.id.chart_indicators_container)
                chartIndicatorsContainer.setOnClickListener(ChartSettingsItemClickListener(owner, popupWindow, 1))
                val chartDrawingToolsContainer =
                    popupWindow.contentView.findViewById<View>(R.id.chart_drawing_tools_container)
                chartDrawingToolsContainer.setOnClickListener(ChartSettingsItemClickListener(owner, popupWindow, 2))
                val chartResetContainer = popupWindow.contentView.findViewById<View>(R.id.chart_reset_container)
                chartResetContainer.setOnClickListener(ChartSettingsItemClickListener(owner, popupWindow, 3))

                val chartSettingTitle = popupWindow.contentView.findViewById<TextView>(R.id.chart_setting_title)
                val chartSettingSeparator = popupWindow.contentView.findViewById<View>(R.id.chart_setting_separator)
                // Every row title gets the list-title colour and the base_regular style, and every
                // separator gets the separator colour.
                chartSettingTitle.setTextColor(BackgroundStyler.getThemeColor(chartSettingTitle.context, R.attr.colorListItemTitle))
                chartSettingTitle.setTextAppearance(R.style.base_regular)
                chartSettingSeparator.setBackgroundColor(BackgroundStyler.getThemeColor(chartSettingSeparator.context, R.attr.separator))

                val chartIndicatorsTitle = popupWindow.contentView.findViewById<TextView>(R.id.chart_indicators_title)
                val chartIndicatorsSeparator = popupWindow.contentView.findViewById<View>(R.id.chart_indicator_separator)
                chartIndicatorsTitle.setTextColor(BackgroundStyler.getThemeColor(chartIndicatorsTitle.context, R.attr.colorListItemTitle))
                chartIndicatorsTitle.setTextAppearance(R.style.base_regular)
                chartIndicatorsSeparator.setBackgroundColor(BackgroundStyler.getThemeColor(chartIndicatorsSeparator.context, R.attr.separator))

                val chartDrawingToolsSeparator = popupWindow.contentView.findViewById<View>(R.id.chart_drawing_tools_separator)
                chartDrawingToolsTitle.setTextColor(BackgroundStyler.getThemeColor(chartDrawingToolsTitle.context, R.attr.colorListItemTitle))
                chartDrawingToolsTitle.setTextAppearance(R.style.base_regular)
                chartDrawingToolsSeparator.setBackgroundColor(BackgroundStyler.getThemeColor(chartDrawingToolsSeparator.context, R.attr.separator))

                val chartResetTitle = popupWindow.contentView.findViewById<TextView>(R.id.chart_reset_title)
                val chartResetSeparator = popupWindow.contentView.findViewById<View>(R.id.chart_reset_separator)
                // The reset title uses colorWarning, matching the warning tint given to its icon
                // above.
                chartResetTitle.setTextColor(BackgroundStyler.getThemeColor(chartResetTitle.context, R.attr.colorWarning))
                chartResetTitle.setTextAppearance(R.style.base_regular)
                chartResetSeparator.setBackgroundColor(BackgroundStyler.getThemeColor(chartResetSeparator.context, R.attr.separator))

                // The popup is shown only after every row is themed and wired, so it appears in
                // its final state.
                popupWindow.showAsDropDown(owner.binding.actionButton)
            }
            1 -> {
                // With no context the whole branch is skipped and no popup appears.
                owner.context?.let { context ->
                    val popup = ListPopupWindow(context)
                    // The width is 180 dp converted with the system display density, for example
                    // density 3.0 gives 540 px. It uses Resources.getSystem() rather than the
                    // fragment's resources.
                    popup.width = (Resources.getSystem().displayMetrics.density * 180f).toInt()
                    popup.anchorView = owner.binding.chartTypeButton
                    // Every ChartType value is listed in declaration order, and the fragment's
                    // current chartType becomes the adapter's selected value.
                    val indicatorArray: Array<ChartAdditionalProperties.ChartType> = ChartAdditionalProperties.ChartType.values()
                    val chartIndicatorValue = owner.chartType
                    ChartTypeAdapter().apply {
                        items = Collections.unmodifiableList(indicatorArray.toList())
                        selectedValue = chartIndicatorValue
                        popup.setAdapter(this)
                        // The option code passed here is 1, while the time-interval popup passes
                        // 0; these codes do not follow the actionType numbering.
                        popup.setOnItemClickListener(ChartOptionClickListener(this, owner, popup, 1))
                        popup.show()
                    }
                }
            }
            2 -> {
                owner.context?.let { context ->
                    val popup = ListPopupWindow(context)
                    // The same dp conversion at 170 dp, for example density 2.0 gives 340 px.
                    popup.width = (Resources.getSystem().displayMetrics.density * 170f).toInt()
                    popup.anchorView = owner.binding.timeIntervalButton
                    val intervalArray: Array<ChartAdditionalProperties.TimeInterval> = ChartAdditionalProperties.TimeInterval.values()
                    val chartIntervalValue = owner.timeInterval
                    TimeIntervalAdapter().apply {
                        items = Collections.unmodifiableList(intervalArray.toList())
                        selectedValue = chartIntervalValue
                        popup.setAdapter(this)
                        popup.setOnItemClickListener(ChartOptionClickListener(this, owner, popup, 0))
                        popup.show()
                    }
                }
            }
            else -> {
                // Any actionType other than 0, 1 or 2 reloads the chart.
                owner.loadChart()
            }
        }
    }
}
