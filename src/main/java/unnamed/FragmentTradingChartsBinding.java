/*
 * Builds and holds the chart screen's views. inflate turns fragment_trading_charts into a view
 * tree, bind finds thirteen child views by id and wraps them with the root, and the screen then
 * works through the public fields. The lookups run one after another and stop at the first missing
 * view, which is reported by resource name in a NullPointerException. A layout change that drops
 * one of these ids therefore fails in bind, not later when a field is used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

import com.taldaria.wazirx.R;

/** The chart screen: the options bar (time interval, chart type, settings), the chart web view with its loading layout, the error layout (title, message, retry) and the overlay over them. */
public final class FragmentTradingChartsBinding implements ViewBinding {
    /**
     * The top view that bind was given, returned by getRoot.
     */
    public final ConstraintLayout root;
    public final TextViewPlus errorTitleText;
    public final Button retryButton;
    public final ConstraintLayout chartTypeButton;
    public final ImageView chartTypeIcon;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout timeIntervalButton;
    public final TextView timeIntervalText;
    public final LinearLayout errorLayout;
    public final TextViewPlus errorMessageText;
    public final LinearLayout chartLayout;
    public final TextViewPlus actionButton;
    public final ChartWebView chartWebView;
    public final FrameLayout overlayLayout;

    /**
     * Stores each view as given, with no checks; bind is the path that makes sure none of them is
     * null.
     */
    public FragmentTradingChartsBinding(ConstraintLayout root, TextViewPlus errorTitleText, Button retryButton, ConstraintLayout chartTypeButton, ImageView chartTypeIcon, ConstraintLayout toolbarLayout, ConstraintLayout timeIntervalButton, TextView timeIntervalText, LinearLayout errorLayout, TextViewPlus errorMessageText, LinearLayout chartLayout, TextViewPlus actionButton, ChartWebView chartWebView, FrameLayout overlayLayout) {
        this.root = root;
        this.errorTitleText = errorTitleText;
        this.retryButton = retryButton;
        this.chartTypeButton = chartTypeButton;
        this.chartTypeIcon = chartTypeIcon;
        this.toolbarLayout = toolbarLayout;
        this.timeIntervalButton = timeIntervalButton;
        this.timeIntervalText = timeIntervalText;
        this.errorLayout = errorLayout;
        this.errorMessageText = errorMessageText;
        this.chartLayout = chartLayout;
        this.actionButton = actionButton;
        this.chartWebView = chartWebView;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Two-argument form that never attaches the new view to parent.
     */
    public static FragmentTradingChartsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentTradingChartsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the layout takes parent's layout parameters without
        // being attached to it; attaching, when asked for, is done right after with addView.
        View view = inflater.inflate(R.layout.fragment_trading_charts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each field takes the view found under the id looked up in its step, whatever that id is
     * called: errorTitleText comes from R.id.arrow_button, chartLayout from R.id.progress_layout,
     * actionButton from R.id.setting_imageview, and so on down to overlayLayout from
     * R.id.chart_overlay_layout.
     */
    public static FragmentTradingChartsBinding bind(View view) {
        // id always holds the id being looked up, so the exception at the end names the first
        // missing view; if no view exists under R.id.no_chart_text, for example, the message names
        // that resource.
        int id = R.id.arrow_button;
        TextViewPlus errorTitleText = view.findViewById(id);
        if (errorTitleText != null) {
            id = R.id.button_reload;
            Button retryButton = view.findViewById(id);
            if (retryButton != null) {
                id = R.id.candle_containerview;
                ConstraintLayout chartTypeButton = view.findViewById(id);
                if (chartTypeButton != null) {
                    id = R.id.candle_imageview;
                    ImageView chartTypeIcon = view.findViewById(id);
                    if (chartTypeIcon != null) {
                        id = R.id.chart_options_container;
                        ConstraintLayout toolbarLayout = view.findViewById(id);
                        if (toolbarLayout != null) {
                            id = R.id.chart_time_container;
                            ConstraintLayout timeIntervalButton = view.findViewById(id);
                            if (timeIntervalButton != null) {
                                id = R.id.chart_time_textview;
                                TextView timeIntervalText = view.findViewById(id);
                                if (timeIntervalText != null) {
                                    id = R.id.no_chart_layout;
                                    LinearLayout errorLayout = view.findViewById(id);
                                    if (errorLayout != null) {
                                        id = R.id.no_chart_text;
                                        TextViewPlus errorMessageText = view.findViewById(id);
                                        if (errorMessageText != null) {
                                            id = R.id.progress_layout;
                                            LinearLayout chartLayout = view.findViewById(id);
                                            if (chartLayout != null) {
                                                id = R.id.setting_imageview;
                                                TextViewPlus actionButton = view.findViewById(id);
                                                if (actionButton != null) {
                                                    id = R.id.webview;
                                                    ChartWebView chartWebView = view.findViewById(id);
                                                    if (chartWebView != null) {
                                                        id = R.id.chart_overlay_layout;
                                                        FrameLayout overlayLayout = view.findViewById(id);
                                                        if (overlayLayout != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the root is cast to ConstraintLayout, so a layout
                                                            // whose top view is another type throws
                                                            // ClassCastException here.
                                                            return new FragmentTradingChartsBinding((ConstraintLayout) view, errorTitleText, retryButton, chartTypeButton, chartTypeIcon, toolbarLayout, timeIntervalButton, timeIntervalText, errorLayout, errorMessageText, chartLayout, actionButton, chartWebView, overlayLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check, with id still set to the view that was missing;
        // getResourceName gives it in package:type/name form.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
