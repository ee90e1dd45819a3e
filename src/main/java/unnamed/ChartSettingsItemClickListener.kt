/*
 * Handles a tap on one entry of the chart settings popup: actionId picks the work, and every
 * branch dismisses the popup afterwards.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow


class ChartSettingsItemClickListener(
    @JvmField val fragment: ChartFragment,
    @JvmField val popupWindow: PopupWindow,
    @JvmField val actionId: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        // Ids 0 and 1 ask the chart web view to run a named bridge action. Any id other than 0, 1
        // or 2 resets the layout.
        when(actionId){
            0->{
                fragment.binding.chartWebView
                    .callHandler(
                        "LibraryBridge.executeAction", arrayOf("chartProperties"),
                        ChartStateSaver(2)

                    )
                popupWindow.dismiss()
            }
            1->{
                fragment.binding.chartWebView
                    .callHandler(
                        "LibraryBridge.executeAction", arrayOf("insertIndicator"),
                        ChartStateSaver(2))
                popupWindow.dismiss()
            }
            2->{
                // Stores "true" only when forceReload equals false, then reloads the chart.
                AppPreferences.putString("Wazirx_User_Chart_Drawing_Tools",(fragment.forceReload == false).toString())
                fragment.loadChart()
                popupWindow.dismiss()
            }
            else->{
                // The reset runs on the UI thread. If the fragment has no activity, the reset is
                // skipped but the popup is still dismissed.
                fragment.activity?.runOnUiThread { fragment.forceResetLayout() }
                popupWindow.dismiss()
            }
        }
    }
}
