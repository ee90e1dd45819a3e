/*
 * Binds the views of an OTPActivity layout to the activity's fields and routes three clicks to its
 * methods: verify, resend and close. The constructor looks up each required view by id, stores it
 * on the target, and attaches debounced click listeners to three of them. References to those
 * three clickable views are kept in this object so unbind can later detach their listeners. unbind
 * must be called at most once; it nulls every bound field on the target and then clears the
 * listeners.
 */
package com.taldaria.wazirx.views.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class OTPActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: non-null between construction and the first unbind, null afterwards.
   */
  private OTPActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View verifyButtonView;

  private View resendContainerView;

  private View closeButtonView;

  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the failure message when the id is absent from the
    // source view.
    target.bgView = Utils.findRequiredView(source, R.ViewIds.otp_container, "field 'bgView'");
    target.otpMessageLabel = Utils.findRequiredViewAsType(source, R.ViewIds.otp_message, "field 'otpMessageLabel'", TextViewPlus.class);
    target.fieldOtp = Utils.findRequiredViewAsType(source, R.ViewIds.otp_field, "field 'fieldOtp'", TextInputView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.ViewIds.form_buttons_container, "field 'buttonContainer'", ConstraintLayout.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.ViewIds.otp_verify_button, "field 'verifyButton' and method 'verifyOTPClicked'");
    target.verifyButton = Utils.castView(view, R.ViewIds.otp_verify_button, "field 'verifyButton'", Button.class);
    verifyButtonView = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so one tap
    // triggers verifyOTPClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verifyOTPClicked();
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.otp_resend_container, "field 'resendOtpContainer' and method 'resendOTPClicked'");
    // Stored as a plain View because no cast is requested for this field.
    target.resendOtpContainer = view;
    resendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resendOTPClicked();
      }
    });
    target.resendButton = Utils.findRequiredViewAsType(source, R.ViewIds.otp_resend_button, "field 'resendButton'", TextView.class);
    target.authenticatorTitle = Utils.findRequiredViewAsType(source, R.ViewIds.authenticator_title_message, "field 'authenticatorTitle'", TextViewPlus.class);
    view = Utils.findRequiredView(source, R.ViewIds.toolbar_button_close, "field 'toolBarCloseButton' and method 'closeClicked'");
    // The close button is typed as TextViewPlus, not Button, so the click target is a text view.
    target.toolBarCloseButton = Utils.castView(view, R.ViewIds.toolbar_button_close, "field 'toolBarCloseButton'", TextViewPlus.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeClicked();
      }
    });
    target.optNotReceivedTitle = Utils.findRequiredViewAsType(source, R.ViewIds.otp_not_received, "field 'optNotReceivedTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.otpMessageLabel = null;
    target.fieldOtp = null;
    target.buttonContainer = null;
    target.verifyButton = null;
    target.resendOtpContainer = null;
    target.resendButton = null;
    target.authenticatorTitle = null;
    target.toolBarCloseButton = null;
    target.optNotReceivedTitle = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer reference it.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    resendContainerView.setOnClickListener(null);
    resendContainerView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
