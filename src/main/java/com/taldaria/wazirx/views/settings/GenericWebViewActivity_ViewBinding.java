/*
 * Adds this screen's toolbar views on top of the bindings made by BaseWebViewActivity_ViewBinding.
 * The constructor calls super first, so base-class fields are bound before the background,
 * toolbar, back button and titleView. unbind reverses the order: it clears its own fields and the
 * back listener, then calls super.unbind. A missing or wrongly typed view throws during
 * construction.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.base.BaseWebViewActivity_ViewBinding;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class GenericWebViewActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  /**
   * This target is private to the subclass and separate from the one the base binding keeps, so
   * each level guards its own unbind.
   */
  private GenericWebViewActivity target;

  private View backButtonView;

  public GenericWebViewActivity_ViewBinding(final GenericWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked();
      }
    });
    // Here the toolbar_title id goes into a field named titleView, not title as on the other
    // settings screens.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    GenericWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.toolBar = null;
    target.backButton = null;
    target.titleView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;

    // Base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
