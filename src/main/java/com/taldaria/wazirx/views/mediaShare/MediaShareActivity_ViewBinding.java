/*
 * Binds MediaShareActivity's views from a source view. The constructor looks up the root, toolbar,
 * recycler view, share container and three buttons. It stores all but the done button on the
 * activity and gives each button its own MediaShareClickListener built with the activity. The
 * button views are kept in this binding as well, so unbind can detach their listeners. unbind
 * should run once, and afterwards the activity's bound fields and these references are null.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.MediaShareClickListener;
import unnamed.FailureThrower;

public class MediaShareActivity_ViewBinding implements Unbinder {
  public MediaShareActivity target;

  /**
   * Kept so that unbind can remove the click listener; the done button is held here and nowhere
   * else.
   */
  public View shareButtonView;

  public View downloadButtonView;

  public View doneButtonView;

  public MediaShareActivity_ViewBinding(final MediaShareActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.toolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
    // findRequiredViewAsType fails when the view is missing or is not a RecyclerView.
    target.mediaShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.media_share_list_view, "field 'mediaShareRecyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, and any error message for this id
    // uses it.
    view = Utils.findRequiredView(source, R.id.button_share, "field 'shareButton' and method 'shareClicked'");
    target.shareButton = Utils.castView(view, R.id.button_share, "field 'shareButton'", Button.class);
    shareButtonView = view;
    // The share, download and done buttons get listener indexes 0, 1 and 2 in that order.
    view.setOnClickListener(new MediaShareClickListener(target, 0));
    target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    view = Utils.findRequiredView(source, R.id.button_download, "field 'downloadButton' and method 'downloadClicked'");
    target.downloadButton = Utils.castView(view, R.id.button_download, "field 'downloadButton'", Button.class);
    downloadButtonView = view;
    view.setOnClickListener(new MediaShareClickListener(target, 1));
    // The done button has no field on the activity; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_button_done, "method 'doneClicked'");
    doneButtonView = view;
    view.setOnClickListener(new MediaShareClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    MediaShareActivity target = this.target;
    // A second unbind is reported through FailureThrower.fail and changes nothing.
    if (target == null) {
      FailureThrower.fail("Bindings already cleared.");
      return;
    }
    this.target = null;

    target.rootView = null;
    target.toolBar = null;
    target.mediaShareRecyclerView = null;
    target.shareButton = null;
    target.shareContainer = null;
    target.downloadButton = null;

    // The listeners hold the activity, so detaching them leaves the button views with no link back
    // to it.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
