package com.taldaria.wazirx.views.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Base of the app's composite views (forms and confirmation sheets). While attached to a window
 * it re-applies its colours (applyTheme) when the user changes the theme, and its texts
 * (applyText, applyStrings) when the user changes the language.
 */
public class BaseView extends FrameLayout {

    private final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("current_theme_udpated".equals(intent.getAction())) {
                applyTheme();
            } else if ("current_language_udpated".equals(intent.getAction())) {
                applyText();
                applyStrings();
            }
        }
    };

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("current_theme_udpated");
        filter.addAction("current_language_udpated");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(settingsReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(settingsReceiver);
        super.onDetachedFromWindow();
    }

    /** Colours the view and sets its texts once; a subclass calls it after binding its views. */
    public void initialize() {
        applyTheme();
        applyText();
        applyStrings();
    }

    /** Hook: colour the view from the current theme. */
    public void applyTheme() {
    }

    /** Hook: set the view's texts in the current language. */
    public void applyText() {
    }

    /** Hook: set the view's texts in the current language. */
    public void applyStrings() {
    }
}
