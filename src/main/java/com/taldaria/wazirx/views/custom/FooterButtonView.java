package com.taldaria.wazirx.views.custom;

import android.widget.FrameLayout;

/**
 * Abstract base; instances come only from subclasses through the protected constructor.
 */
public abstract class FooterButtonView extends FrameLayout {

    protected FooterButtonView() {
        super(null);
    }
}
