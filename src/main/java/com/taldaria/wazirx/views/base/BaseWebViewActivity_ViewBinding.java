/*
 * ButterKnife binding that assigns a BaseWebViewActivity's DWebView and its RelativeLayout
 * container from the source view, and nulls both on unbind.
 */
package com.taldaria.wazirx.views.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import wendu.dsbridge.DWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
    private BaseWebViewActivity target;

    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
        this.target = target;

        // Both lookups are required, so a layout lacking either id throws IllegalStateException at
        // bind time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.d_web_view, "field 'webView'", DWebView.class);
        target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind throw rather than pass silently.
        this.target = null;

        target.webView = null;
        target.webViewContainer = null;
    }
}
