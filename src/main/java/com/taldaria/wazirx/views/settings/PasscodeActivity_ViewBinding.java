/*
 * Connects PasscodeActivity to its keypad layout. The constructor looks up every view under source
 * and stores it in the activity's fields: toolbar and close button, an icon, separator lines, four
 * digit indicators, an instruction label, a reset button, two containers, and a numeric pad with
 * keys 0 to 9 plus a back key. Thirteen of these views also get a click listener. Each listener
 * calls its own method on the activity; no single handler receives the digit as a parameter.
 * unbind nulls every field and detaches each listener, and it may be called only once.
 */
package com.taldaria.wazirx.views.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class PasscodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind and is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private PasscodeActivity target;

  /**
   * The thirteen *View fields keep each clickable view so unbind can remove its listener; they are
   * declared in a different order from the one the constructor fills them in, which has no effect
   * because each is set once.
   */
  private View closeButtonView;

  private View keyboardBtn0View;

  private View numberPadBackButtonView;

  private View keyboardBtn1View;

  private View keyboardBtn2View;

  private View keyboardBtn3View;

  private View keyboardBtn4View;

  private View keyboardBtn5View;

  private View resetPasscodeBtnView;

  private View keyboardBtn6View;

  private View keyboardBtn7View;

  private View keyboardBtn8View;

  private View keyboardBtn9View;

  public PasscodeActivity_ViewBinding(final PasscodeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing, and the AsType and castView forms also throw
    // when the view is not the stated class, so binding stops at the first mismatch.
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_button_close, "field 'closeButton' and method 'closeClicked'");
    target.closeButton = Utils.castView(view, R.id.toolbar_button_close, "field 'closeButton'", TextViewPlus.class);
    closeButtonView = view;
    // Every listener here is ButterKnife's DebouncingOnClickListener, whose enabled flag is shared
    // by all instances. After any click, clicks on any of these views are ignored until the
    // re-enable posted to the main thread runs, so two keys tapped within the same frame register
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeClicked();
      }
    });
    // imgPasscode is bound as a TextViewPlus, the same custom class used for the toolbar buttons.
    target.imgPasscode = Utils.findRequiredViewAsType(source, R.id.img_passcode, "field 'imgPasscode'", TextViewPlus.class);
    // Separators are bound as plain View with no type check, so the layout may use any view class
    // for them; per-button ones exist for keys 1, 2, 4, 5, 7 and 8, and for both sides of 0.
    target.firstKeyBoardSeprator = Utils.findRequiredView(source, R.id.first_keyboard_seprator, "field 'firstKeyBoardSeprator'");
    target.rightSepratorButton1 = Utils.findRequiredView(source, R.id.right_seprator_btn_1, "field 'rightSepratorButton1'");
    target.rightSepratorButton2 = Utils.findRequiredView(source, R.id.right_seprator_btn_2, "field 'rightSepratorButton2'");
    target.secondKeyBoardSeprator = Utils.findRequiredView(source, R.id.second_keyboard_seprator, "field 'secondKeyBoardSeprator'");
    target.rightSepratorButton4 = Utils.findRequiredView(source, R.id.right_seprator_btn_4, "field 'rightSepratorButton4'");
    target.rightSepratorButton5 = Utils.findRequiredView(source, R.id.right_seprator_btn_5, "field 'rightSepratorButton5'");
    target.thirdKeyBoardSeprator = Utils.findRequiredView(source, R.id.third_keyboard_seprator, "field 'thirdKeyBoardSeprator'");
    target.rightSepratorButton7 = Utils.findRequiredView(source, R.id.right_seprator_btn_7, "field 'rightSepratorButton7'");
    target.rightSepratorButton8 = Utils.findRequiredView(source, R.id.right_seprator_btn_8, "field 'rightSepratorButton8'");
    target.fourthKeyBoardSeprator = Utils.findRequiredView(source, R.id.fourth_keyboard_seprator, "field 'fourthKeyBoardSeprator'");
    target.leftSepratorButton0 = Utils.findRequiredView(source, R.id.left_seprator_btn_0, "field 'leftSepratorButton0'");
    target.rightSepratorButton0 = Utils.findRequiredView(source, R.id.right_seprator_btn_0, "field 'rightSepratorButton0'");
    // The pad's back key is a TextViewPlus, while the digit keys are Buttons; it calls
    // keyboardBtnBackClicked.
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_back, "field 'numberPadBackButton' and method 'keyboardBtnBackClicked'");
    target.numberPadBackButton = Utils.castView(view, R.id.number_keyboard_btn_back, "field 'numberPadBackButton'", TextViewPlus.class);
    numberPadBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtnBackClicked();
      }
    });
    // The four digit indicators are plain Views and get no listener; they are only stored for the
    // activity to use.
    target.passcodeDigit1 = Utils.findRequiredView(source, R.id.passcode_digit_1, "field 'passcodeDigit1'");
    target.passcodeDigit2 = Utils.findRequiredView(source, R.id.passcode_digit_2, "field 'passcodeDigit2'");
    target.passcodeDigit3 = Utils.findRequiredView(source, R.id.passcode_digit_3, "field 'passcodeDigit3'");
    target.passcodeDigit4 = Utils.findRequiredView(source, R.id.passcode_digit_4, "field 'passcodeDigit4'");
    target.passcodeInstructionsLabel = Utils.findRequiredViewAsType(source, R.id.passcode_instruction_label, "field 'passcodeInstructionsLabel'", TextView.class);
    // Reset is cast to Button and wired to resetPasscodeClicked.
    view = Utils.findRequiredView(source, R.id.reset_passcode_btn, "field 'resetPasscodeBtn' and method 'resetPasscodeClicked'");
    target.resetPasscodeBtn = Utils.castView(view, R.id.reset_passcode_btn, "field 'resetPasscodeBtn'", Button.class);
    resetPasscodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPasscodeClicked();
      }
    });
    // The form_container id maps to passcodeContainerView, so a layout search for the field name
    // will not find it.
    target.passcodeContainerView = Utils.findRequiredView(source, R.id.form_container, "field 'passcodeContainerView'");
    target.passcodeDigitsContainer = Utils.findRequiredView(source, R.id.passcode_digits_container, "field 'passcodeDigitsContainer'");
    // Keys 0 to 9 all follow the same steps: one lookup, a cast to Button, the raw view kept for
    // unbind, and a listener calling that key's own keyboardBtnNClicked. Adding a key needs a
    // field on the activity, a block here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_0, "field 'keyboardBtn0' and method 'keyboardBtn0Clicked'");
    target.keyboardBtn0 = Utils.castView(view, R.id.number_keyboard_btn_0, "field 'keyboardBtn0'", Button.class);
    keyboardBtn0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn0Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_1, "field 'keyboardBtn1' and method 'keyboardBtn1Clicked'");
    target.keyboardBtn1 = Utils.castView(view, R.id.number_keyboard_btn_1, "field 'keyboardBtn1'", Button.class);
    keyboardBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_2, "field 'keyboardBtn2' and method 'keyboardBtn2Clicked'");
    target.keyboardBtn2 = Utils.castView(view, R.id.number_keyboard_btn_2, "field 'keyboardBtn2'", Button.class);
    keyboardBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_3, "field 'keyboardBtn3' and method 'keyboardBtn3Clicked'");
    target.keyboardBtn3 = Utils.castView(view, R.id.number_keyboard_btn_3, "field 'keyboardBtn3'", Button.class);
    keyboardBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_4, "field 'keyboardBtn4' and method 'keyboardBtn4Clicked'");
    target.keyboardBtn4 = Utils.castView(view, R.id.number_keyboard_btn_4, "field 'keyboardBtn4'", Button.class);
    keyboardBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_5, "field 'keyboardBtn5' and method 'keyboardBtn5Clicked'");
    target.keyboardBtn5 = Utils.castView(view, R.id.number_keyboard_btn_5, "field 'keyboardBtn5'", Button.class);
    keyboardBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_6, "field 'keyboardBtn6' and method 'keyboardBtn6Clicked'");
    target.keyboardBtn6 = Utils.castView(view, R.id.number_keyboard_btn_6, "field 'keyboardBtn6'", Button.class);
    keyboardBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn6Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_7, "field 'keyboardBtn7' and method 'keyboardBtn7Clicked'");
    target.keyboardBtn7 = Utils.castView(view, R.id.number_keyboard_btn_7, "field 'keyboardBtn7'", Button.class);
    keyboardBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn7Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_8, "field 'keyboardBtn8' and method 'keyboardBtn8Clicked'");
    target.keyboardBtn8 = Utils.castView(view, R.id.number_keyboard_btn_8, "field 'keyboardBtn8'", Button.class);
    keyboardBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn8Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.number_keyboard_btn_9, "field 'keyboardBtn9' and method 'keyboardBtn9Clicked'");
    target.keyboardBtn9 = Utils.castView(view, R.id.number_keyboard_btn_9, "field 'keyboardBtn9'", Button.class);
    keyboardBtn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.keyboardBtn9Clicked();
      }
    });
  }

  /**
   * Drops the activity reference and every view reference the binding wrote into it, then detaches
   * all thirteen listeners.
   */
  @Override
  public void unbind() {
    PasscodeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; the order has no effect, but it makes a
    // missing entry easy to spot against the constructor.
    target.bgView = null;
    target.toolBar = null;
    target.closeButton = null;
    target.imgPasscode = null;
    target.firstKeyBoardSeprator = null;
    target.rightSepratorButton1 = null;
    target.rightSepratorButton2 = null;
    target.secondKeyBoardSeprator = null;
    target.rightSepratorButton4 = null;
    target.rightSepratorButton5 = null;
    target.thirdKeyBoardSeprator = null;
    target.rightSepratorButton7 = null;
    target.rightSepratorButton8 = null;
    target.fourthKeyBoardSeprator = null;
    target.leftSepratorButton0 = null;
    target.rightSepratorButton0 = null;
    target.numberPadBackButton = null;
    target.passcodeDigit1 = null;
    target.passcodeDigit2 = null;
    target.passcodeDigit3 = null;
    target.passcodeDigit4 = null;
    target.passcodeInstructionsLabel = null;
    target.resetPasscodeBtn = null;
    target.passcodeContainerView = null;
    target.passcodeDigitsContainer = null;
    target.keyboardBtn0 = null;
    target.keyboardBtn1 = null;
    target.keyboardBtn2 = null;
    target.keyboardBtn3 = null;
    target.keyboardBtn4 = null;
    target.keyboardBtn5 = null;
    target.keyboardBtn6 = null;
    target.keyboardBtn7 = null;
    target.keyboardBtn8 = null;
    target.keyboardBtn9 = null;

    // Listeners are removed without null checks: construction either sets all thirteen views or
    // throws, so none is null here after a completed binding.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    numberPadBackButtonView.setOnClickListener(null);
    numberPadBackButtonView = null;
    resetPasscodeBtnView.setOnClickListener(null);
    resetPasscodeBtnView = null;
    keyboardBtn0View.setOnClickListener(null);
    keyboardBtn0View = null;
    keyboardBtn1View.setOnClickListener(null);
    keyboardBtn1View = null;
    keyboardBtn2View.setOnClickListener(null);
    keyboardBtn2View = null;
    keyboardBtn3View.setOnClickListener(null);
    keyboardBtn3View = null;
    keyboardBtn4View.setOnClickListener(null);
    keyboardBtn4View = null;
    keyboardBtn5View.setOnClickListener(null);
    keyboardBtn5View = null;
    keyboardBtn6View.setOnClickListener(null);
    keyboardBtn6View = null;
    keyboardBtn7View.setOnClickListener(null);
    keyboardBtn7View = null;
    keyboardBtn8View.setOnClickListener(null);
    keyboardBtn8View = null;
    keyboardBtn9View.setOnClickListener(null);
    keyboardBtn9View = null;
  }
}
