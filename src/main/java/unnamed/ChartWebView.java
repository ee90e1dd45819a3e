package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/** The trading chart's web view: a bridge web view whose page the chart fragments call. */
public class ChartWebView extends DWebView {

    public ChartWebView(Context context) {
        super(context);
    }

    public ChartWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
