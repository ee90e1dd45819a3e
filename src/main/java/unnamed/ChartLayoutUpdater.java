/*
 * Runnable that performs one of three UI actions on a FuturesChartFragment, chosen by the action
 * code given at construction. Code 0 asks the hosting BaseActivity to show a chart-reset
 * confirmation dialog. Code 1 swaps the loading layout for the chart container. Any other code
 * shows the chart web view and container and hides the error and loading layouts. Codes other than
 * 0 read the fragment's binding, so it must exist when run executes.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.spot.charts.ChartWebView;

public final class ChartLayoutUpdater implements Runnable
{
	public final int action;
	public final FuturesChartFragment host;

	public ChartLayoutUpdater(FuturesChartFragment futuresChartFragment, int i)
	{
		this.action = i;
		this.host = futuresChartFragment;
	}

	@Override
	public final void run()
	{
		int i = this.action;
		FuturesChartFragment futuresChartFragment = this.host;
		switch (i)
		{
			case 0:
				Context context = futuresChartFragment.context;
				// Nothing is shown when the context is null or is not a BaseActivity.
				Object obj = context instanceof BaseActivity ? (BaseActivity) context : null;
				if (obj != null)
				{
					// Each string is looked up separately against the fragment's context and
					// becomes null if that context is null.
					String string = context != null ? context.getString(R.string.confirm_title) : null;
					Context context2 = futuresChartFragment.context;
					String string2 = context2 != null ? context2.getString(R.string.chart_reset_confirmation) : null;
					Context context3 = futuresChartFragment.context;
					String string3 = context3 != null ? context3.getString(R.string.chart_reset_title) : null;
					Context context4 = futuresChartFragment.context;
					BaseActivity baseActivity = (BaseActivity) obj;
					baseActivity.showConfirmationDialog(string, string2, string3, context4 != null ? context4.getString(R.string.cancel) : null, new DialogConfirmClickListener(futuresChartFragment, 3), new DismissDialogListener(7));
				}
				break;
			// Code 1 hides the loading layout first and then shows the chart container.
			case 1:
				((LinearLayout) futuresChartFragment.getBinding().loadingLayout).setVisibility(8);
				((ConstraintLayout) futuresChartFragment.getBinding().chartContainer).setVisibility(0);
				break;
			// Every code other than 0 and 1 lands here, so the error layout is hidden as well as
			// the loading layout.
			default:
				((ChartWebView) futuresChartFragment.getBinding().chartWebView).setVisibility(0);
				((LinearLayout) futuresChartFragment.getBinding().errorLayout).setVisibility(8);
				((LinearLayout) futuresChartFragment.getBinding().loadingLayout).setVisibility(8);
				((ConstraintLayout) futuresChartFragment.getBinding().chartContainer).setVisibility(0);
				break;
		}
	}
}
