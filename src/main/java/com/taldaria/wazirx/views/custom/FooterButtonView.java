/*
 * Declares an abstract FrameLayout base that passes the inflating Context and XML attributes
 * straight to FrameLayout.
 */
package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class FooterButtonView extends FrameLayout {

    protected FooterButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
