/*
 * Looks up each of ChartsFragment's bound views in source by id and stores it in the fragment's
 * fields. Any missing view, or one of the wrong type, makes the lookup throw. Four of the views
 * also get debounced click listeners that call the fragment's handlers. unbind reverses all of
 * this exactly once: it clears the fields, then detaches the listeners.
 */
package com.taldaria.wazirx.views.trading.charts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ChartWebView;

/**
 * The ButterKnife binder of ChartsFragment (its @BindView fields and @OnClick methods); every view
 * is required.
 */
public class ChartsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards means the bindings are cleared, so a second
   * unbind call throws.
   */
  private ChartsFragment target;

  /**
   * These four views carry click listeners, so they are kept here for unbind to detach. Only the
   * interval container has no matching fragment field.
   */
  private View intervalView;
  private View candleView;
  private View settingView;
  private View reloadView;

  public ChartsFragment_ViewBinding(final ChartsFragment target, View source) {
    this.target = target;

    target.timeContanierView = Utils.findRequiredView(source, R.id.chart_time_container, "field 'timeContanierView'");
    target.arrowButton = Utils.findRequiredViewAsType(source, R.id.arrow_button, "field 'arrowButton'", TextViewPlus.class);
    target.chartTimeTextView = Utils.findRequiredViewAsType(source, R.id.chart_time_textview, "field 'chartTimeTextView'", TextView.class);
    // The candle container is both a field and a click target, so it is looked up once and the
    // same view is reused for both. The description string names both uses so that a failure
    // message points at each.
    candleView = Utils.findRequiredView(source, R.id.candle_containerview, "field 'candleContainerView' and method 'chartTypeClick'");
    target.candleContainerView = candleView;
    target.candleImageView = Utils.findRequiredViewAsType(source, R.id.candle_imageview, "field 'candleImageView'", ImageView.class);
    settingView = Utils.findRequiredView(source, R.id.setting_imageview, "field 'settingImageView' and method 'settingClick'");
    // castView checks the type of the view already found as TextViewPlus rather than searching the
    // layout again. Reload below is handled the same way with Button.
    target.settingImageView = Utils.castView(settingView, R.id.setting_imageview, "field 'settingImageView'", TextViewPlus.class);
    target.highLabel = Utils.findRequiredViewAsType(source, R.id.summary_label_high, "field 'highLabel'", TextView.class);
    target.highTitle = Utils.findRequiredViewAsType(source, R.id.high_title, "field 'highTitle'", TextView.class);
    target.lowLabel = Utils.findRequiredViewAsType(source, R.id.summary_label_low, "field 'lowLabel'", TextView.class);
    target.lowTitle = Utils.findRequiredViewAsType(source, R.id.low_title, "field 'lowTitle'", TextView.class);
    target.volumeLabel = Utils.findRequiredViewAsType(source, R.id.summary_label_volume, "field 'volumeLabel'", TextView.class);
    target.volumeTitle = Utils.findRequiredViewAsType(source, R.id.volume_title, "field 'volumeTitle'", TextView.class);
    target.noChartLayout = Utils.findRequiredView(source, R.id.no_chart_layout, "field 'noChartLayout'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ChartWebView.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressView'");
    target.chartoptionsContainer = Utils.findRequiredView(source, R.id.chart_options_container, "field 'chartoptionsContainer'");
    target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    target.summaryBgView = Utils.findRequiredView(source, R.id.summary_layout, "field 'summaryBgView'");
    reloadView = Utils.findRequiredView(source, R.id.button_reload, "field 'reload' and method 'retryLoading'");
    target.reload = Utils.castView(reloadView, R.id.button_reload, "field 'reload'", Button.class);
    target.noChartText = Utils.findRequiredViewAsType(source, R.id.no_chart_text, "field 'noChartText'", TextViewPlus.class);
    // The interval container is bound only for its click, so the description names just the
    // method.
    intervalView = Utils.findRequiredView(source, R.id.chart_interval_container, "method 'chartIntervalClick'");

    // DebouncingOnClickListener ignores further taps on any debounced view until its re-enable
    // message posted on the first tap has run. A quick double tap therefore calls
    // chartIntervalClick once.
    intervalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chartIntervalClick();
      }
    });
    // Candle tap calls chartTypeClick, the handler the description on the lookup above names.
    candleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chartTypeClick();
      }
    });
    // Settings tap calls settingClick.
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    // Reload tap calls retryLoading, so the chart can be loaded again from the no-chart layout.
    reloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryLoading();
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local first, because the field is nulled next and the local is
    // still needed to clear the views.
    ChartsFragment target = this.target;
    // Precondition: unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree, so those views
    // can be collected after this.
    target.timeContanierView = null;
    target.arrowButton = null;
    target.chartTimeTextView = null;
    target.candleContainerView = null;
    target.candleImageView = null;
    target.settingImageView = null;
    target.highLabel = null;
    target.highTitle = null;
    target.lowLabel = null;
    target.lowTitle = null;
    target.volumeLabel = null;
    target.volumeTitle = null;
    target.noChartLayout = null;
    target.webView = null;
    target.progressView = null;
    target.chartoptionsContainer = null;
    target.bgView = null;
    target.summaryBgView = null;
    target.reload = null;
    target.noChartText = null;

    // Each listener is removed before its view reference is dropped. A late tap on a
    // still-attached view then no longer reaches the unbound fragment.
    intervalView.setOnClickListener(null);
    intervalView = null;
    candleView.setOnClickListener(null);
    candleView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
