/*
 * Binds the smart-token info row's title, message and read-more text views from the inflated row
 * into the holder's fields. It hands the binder and the holder to a ButterKnifeClickListener for
 * read-more clicks, and unbind clears the same three fields.
 */
package com.taldaria.wazirx.views.trading.exchange.smart_tokens;

import android.view.View;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class STMarketsFragmentAdapter$STInfoRowViewHolder$$ViewBinder<T extends STMarketsFragmentAdapter.STInfoRowViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.st_info_title, "field 'stInfoTitle'");
    target.stInfoTitle = finder.castView(view, R.id.st_info_title, "field 'stInfoTitle'");
    view = finder.findRequiredView(source, R.id.st_info_message, "field 'stInfoMessage'");
    target.stInfoMessage = finder.castView(view, R.id.st_info_message, "field 'stInfoMessage'");
    // The description names both the field and the readMoreClicked method because this one lookup
    // serves the field binding and the click binding.
    view = finder.findRequiredView(source, R.id.st_info_read_more, "field 'stInfoReadMore' and method 'readMoreClicked'");
    target.stInfoReadMore = finder.castView(view, R.id.st_info_read_more, "field 'stInfoReadMore'");
    // The listener goes on the view found above, which is the same view just stored in
    // stInfoReadMore.
    view.setOnClickListener(new ButterKnifeClickListener(this, target));
  }

  /**
   * Clears only the holder's fields; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.stInfoTitle = null;
    target.stInfoMessage = null;
    target.stInfoReadMore = null;
  }
}
