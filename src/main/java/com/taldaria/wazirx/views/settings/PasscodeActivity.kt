/*
 * Handles a four-digit passcode entry screen whose behaviour depends on the "mode" intent extra,
 * which is held by PasscodePresenter. Keypad listeners call handleKeyPress, which edits the
 * private passcode buffer. updatePasscode then marks the digit boxes as selected and, once four
 * digits are present, acts according to the mode. Mode 1 passes the code to the presenter. Mode 2
 * checks it and clears the user lock. Mode 3 first checks the current code and then forwards the
 * new one. Mode 4 checks it and finishes with RESULT_OK. On a failed check the buffer is cleared,
 * an error and a shake are shown, and a "passcode failed" analytics event is tracked.
 */
package com.taldaria.wazirx.views.settings

import androidx.core.graphics.Insets

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import com.taldaria.wazirx.R

import java.util.ArrayList

import unnamed.AnalyticsHolder
import unnamed.BaseActivity
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.CurrencyFormatter
import unnamed.MixpanelTracker
import unnamed.PasscodeBinding
import unnamed.PasscodeDismissListener
import unnamed.PasscodeKeyListener
import unnamed.PasscodePresenter
import unnamed.Presenter
import unnamed.ServiceLocator
import unnamed.TransactionMarker
import unnamed.BackgroundStyler.Companion.applyStateTint
import unnamed.resolveThemeColor

class PasscodeActivity : BaseActivity(), TransactionMarker {
    override fun getView(): View {
        // Inflating through DataBindingUtil both sets the content view and assigns binding, which
        // every other method here depends on; the cast throws if activity_passcode does not
        // produce a PasscodeBinding.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_passcode) as PasscodeBinding
        return binding.root
    }
    override fun createPresenter(savedInstanceState: Bundle?): Presenter {
        // An intent without a "mode" extra falls back to 1, where a full code is simply passed to
        // the presenter.
        val mode = intent.getIntExtra("mode", 1)
        return PasscodePresenter(mode)
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun getRootView(): View {
        // Reads binding, so this is only valid after getView has run.
        return binding.tbPasscodeToolbar as View
    }

    /**
     * No layout id is supplied here because getView inflates activity_passcode itself.
     */
    override fun getLayoutResourceId() = -1
    /**
     * Holds the digits entered so far, between zero and four characters; only handleKeyPress and
     * clearPasscode write it.
     */
    private var passcode: String = ""
    /**
     * Public and lateinit, and assigned in getView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PasscodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            // One listener class serves the heading, the clear, backspace and empty keys and the
            // digit buttons, and each view is told apart by the integer passed with the activity.
            toolbarHeading.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 6))
            btnClear.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 10))
            btnBackspace.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 11))
            btnEmpty.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 12))
            btn0.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 0))
            btn1.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 1))
            btn2.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 2))
            btn3.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 3))
            btn4.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 4))
            btn5.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 5))
            btn6.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 7))
            btn7.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 8))
            btn8.setOnClickListener(PasscodeKeyListener(this@PasscodeActivity, 9))
        }
    }
    override fun updateAppearance() {
            // This override sets colours, backgrounds and text styles directly and does not call
            // super.updateAppearance.
            binding.toolbarHeading.setTextColor(resolveThemeColor(
                this@PasscodeActivity,
                R.attr.main_text_primary
            ))
            binding.toolbarDesc.setTextColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_text_primary
                )
            )
            binding.btn8.setTextColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_text_primary
                )
            )
            binding.instructionText.setTextColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_text_primary
                )
            )
            binding.toolbar.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_surface
                )
            )
            binding.tbPasscodeToolbar.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_navigation_bg
                )
            )
            binding.numpadContainer.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_surface
                )
            )
            // The four digit boxes share one drawable, and updatePasscode drives their look by
            // toggling isSelected.
            binding.digit1.background = getDrawable(R.drawable.passcode_field_digit)
            binding.digit2.background = getDrawable(R.drawable.passcode_field_digit)
            binding.digit3.background = getDrawable(R.drawable.passcode_field_digit)
            binding.digit4.background = getDrawable(R.drawable.passcode_field_digit)
            binding.btn8.background = getDrawable(R.drawable.keyboard_btn_bg)
            binding.row1.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row2.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row3.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row4.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row5.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row6.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row7.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row8.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row9.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row10.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row11.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.row12.setBackgroundColor(
                resolveThemeColor(
                    this@PasscodeActivity,
                    R.attr.main_bg_tertiary
                )
            )
            binding.btnEmpty.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn0.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn1.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn2.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn3.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn4.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn5.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn6.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btn7.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btnBackspace.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.btnEmpty.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn0.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn1.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn2.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn3.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn4.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn5.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn6.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btn7.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btnBackspace.setBackground(getDrawable(R.drawable.keyboard_btn_bg))
            binding.btnClear.setTextColor(resolveThemeColor(this@PasscodeActivity, R.attr.main_text_primary))
            binding.instructionText.setTextAppearance(R.style.heading_6_bold)
            binding.btnEmpty.setTextAppearance(R.style.heading_3_regular)
            binding.btn0.setTextAppearance(R.style.heading_3_regular)
            binding.btn1.setTextAppearance(R.style.heading_3_regular)
            binding.btn2.setTextAppearance(R.style.heading_3_regular)
            binding.btn3.setTextAppearance(R.style.heading_3_regular)
            binding.btn4.setTextAppearance(R.style.heading_3_regular)
            binding.btn5.setTextAppearance(R.style.heading_3_regular)
            binding.btn6.setTextAppearance(R.style.heading_3_regular)
            binding.btn7.setTextAppearance(R.style.heading_3_regular)
            binding.btnBackspace.setTextAppearance(R.style.heading_3_regular)
            binding.btnClear.setTextAppearance(R.style.base_bold)
        // Pairs state lists with colours by index: the pressed state maps to main_bg_primary, and
        // -state_pressed, meaning not pressed, maps to transparent.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        // These are theme attribute ids, not resolved colours; they are handed to applyStateTint
        // as given.
        val colors = intArrayOf(
            R.attr.main_bg_primary,
            R.attr.transparent
        )
            applyStateTint(binding.btnBackspace, colors, states)
            applyStateTint(binding.btnEmpty, colors, states)
            applyStateTint(binding.btn0, colors, states)
            applyStateTint(binding.btn1, colors, states)
            applyStateTint(binding.btn2, colors, states)
            applyStateTint(binding.btn3, colors, states)
            applyStateTint(binding.btn4, colors, states)
            applyStateTint(binding.btn5, colors, states)
            applyStateTint(binding.btn6, colors, states)
            applyStateTint(binding.btn7, colors, states)
    }

    /**
     * Entry point for keypad input, where -1 means delete one digit and any other number is added
     * to the buffer; every call ends by refreshing the display.
     */
    fun handleKeyPress(number: Int) {

        when {
            number == -1 -> {
                // Deleting from an empty buffer is a no-op; for example, "123" becomes "12".
                if (passcode.length >= 1) {
                    passcode = passcode.dropLast(1)
                }
            }
            else -> {
                // Once four digits are held, further digits are ignored, so the buffer never
                // exceeds the four digit boxes.
                if (passcode.length < 4) {
                    passcode = CurrencyFormatter.appendInt(
                        number,
                        passcode
                    )
                }
            }
        }
        updatePasscode()
    }

    /**
     * Redraws the digit boxes from the buffer and, when it is full, checks or forwards the code
     * according to the presenter's mode.
     */
    fun updatePasscode() {
        val views =
            ArrayList<View>()
        views.add(binding.digit1)
        views.add(binding.digit2)
        views.add(binding.digit3)
        views.add(binding.digit4)

        // Every box is deselected first, so that after a deletion the box that is no longer filled
        // is cleared too.
        for (v in views) {
            if (v != null) {
                v.isSelected = false
            }
        }

        // Selects the first passcode.length boxes; with "12", digit1 and digit2 end up selected.
        // views[i] stays in range because handleKeyPress caps the length at four.
        for (i in 0 until passcode.length) {
            val view = views[i]
            if (view != null) {
                view.isSelected = true
            }
        }

        // The check runs only at exactly four digits, and clearPasscode calls back in with an
        // empty buffer, so resetting after a result does not trigger another check.
        if (passcode.length == 4) {
            val presenter = presenter as PasscodePresenter?
            if (presenter != null) {
                val pass = passcode
                val mode = presenter.mode
                // This activity implements TransactionMarker, so the attached view being non-null
                // is what lets the mode handling run.
                val activity = presenter.attachedView() as TransactionMarker?
                if (activity != null) {
                    if (mode == 1) {
                        presenter.onPasscodeEntered(pass)
                    }
                    if (mode == 2) {
                        // Mode 2 disables the lock: a code accepted by unlockWithPasscode clears
                        // the locked flag, shows a confirmation with a PasscodeDismissListener,
                        // and tracks "passcode disabled".
                        val success = ServiceLocator.get().unlockWithPasscode(pass)
                        if (success) {
                            ServiceLocator.get().setUserLocked(false)
                            val pa = presenter.attachedView() as TransactionMarker?
                            if (pa != null) {
                                val a = pa as PasscodeActivity
                                a.showSuccessMessage(
                                    a.getString(R.string.passcode_cleared),
                                    PasscodeDismissListener(a, 0)
                                )
                            }
                            val ah = AnalyticsHolder.instance
                            if (ah != null) {
                                val tracker = ah.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    tracker.mixpanelAPI.track("passcode disabled")
                                }
                            }
                        } else {
                            // On a rejected code the buffer is cleared before the error is shown,
                            // so the user starts the next attempt from empty boxes.
                            val c = presenter.attachedView() as TransactionMarker?
                            if (c != null) {
                                (c as PasscodeActivity).clearPasscode()
                            }
                            val act = presenter.attachedView() as TransactionMarker?
                            if (act != null) {
                                (act as PasscodeActivity).showIncorrectPasscode()
                            }
                            val ah = AnalyticsHolder.instance
                            if (ah != null) {
                                val tracker = ah.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    tracker.mixpanelAPI.track("passcode failed")
                                }
                            }
                        }
                    }
                    if (mode == 3) {
                        // Mode 3 runs in two steps. isCurrentVerified is false while the existing
                        // code is being checked; after a match it becomes true, and the next four
                        // digits are handed to the presenter as the new code.
                        if (!presenter.isCurrentVerified) {
                            val verified = ServiceLocator.get().unlockWithPasscode(pass)
                            if (verified) {
                                presenter.isCurrentVerified = true
                                val e = presenter.attachedView() as TransactionMarker?
                                if (e != null) {
                                    (e as PasscodeActivity).clearPasscode()
                                }
                                // Moves to the new-code step using the forward animation, because
                                // both arguments are true.
                                val a = presenter.attachedView() as TransactionMarker?
                                if (a != null) {
                                    (a as PasscodeActivity).showNewPasscodeStep(true, true)
                                }
                            } else {
                                val passcodeActivity = presenter.attachedView() as TransactionMarker?
                                if (passcodeActivity != null) {
                                    (passcodeActivity as PasscodeActivity).clearPasscode()
                                }
                                val attachedActivity = presenter.attachedView() as TransactionMarker?
                                if (attachedActivity != null) {
                                    (attachedActivity as PasscodeActivity).showIncorrectPasscode()
                                }
                                val ah = AnalyticsHolder.instance
                                if (ah != null) {
                                    val tracker = ah.tracker as MixpanelTracker?
                                    if (tracker != null) {
                                        tracker.mixpanelAPI.track("passcode failed")
                                    }
                                }
                            }
                        } else {
                            presenter.onPasscodeEntered(pass)
                        }
                    }
                    if (mode == 4) {
                        // Mode 4 unlocks: a matching code sets RESULT_OK before finish, so the
                        // calling activity receives the result; a failure leaves the screen open
                        // for another try.
                        val success = ServiceLocator.get().unlockWithPasscode(pass)
                        if (success) {
                            val unlockView = presenter.attachedView() as TransactionMarker?
                            if (unlockView != null) {
                                val unlockActivity: Activity = unlockView as PasscodeActivity
                                unlockActivity.setResult(Activity.RESULT_OK)
                                unlockActivity.finish()
                            }
                            val ah = AnalyticsHolder.instance
                            if (ah != null) {
                                val tracker = ah.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    tracker.mixpanelAPI.track("passcode succeed")
                                }
                            }
                        } else {
                            val passcodeActivity = presenter.attachedView() as TransactionMarker?
                            if (passcodeActivity != null) {
                                (passcodeActivity as PasscodeActivity).clearPasscode()
                            }
                            val attachedActivity = presenter.attachedView() as TransactionMarker?
                            if (attachedActivity != null) {
                                (attachedActivity as PasscodeActivity).showIncorrectPasscode()
                            }
                            val ah = AnalyticsHolder.instance
                            if (ah != null) {
                                val tracker = ah.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    tracker.mixpanelAPI.track("passcode failed")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empties the buffer and redraws, which deselects all four boxes.
     */
    fun clearPasscode() {
        passcode=""
        updatePasscode()
    }
    fun showIncorrectPasscode() {
        showValidationError(getString(R.string.error_passcode_incorrect))
        // Shakes the row of digit boxes so that the error is shown on the entry itself as well as
        // in the message.
        errorShake(binding.llPasscodeDigits)
    }

    /**
     * Switches the instruction to asking for a new code and hides the clear button with INVISIBLE,
     * so it keeps its space in the layout. The animation runs only when isChange is true, and the
     * second flag chooses the forward or the backward transition.
     */
    fun showNewPasscodeStep(isChange: Boolean, clearPossibly: Boolean) {
        binding.instructionText.setText(getString(R.string.passcode_new_instruction))
               binding.btnClear.setVisibility(View.INVISIBLE)
        if (isChange) {
            if (clearPossibly) {
                val anim = AnimationUtils.loadAnimation(this, R.anim.passcode_transition)
                binding.passcodeContainer.startAnimation(anim)
            } else {
                val anim = AnimationUtils.loadAnimation(this, R.anim.passcode_transition_back)
                binding.passcodeContainer.startAnimation(anim)
            }
        }
    }

    /**
     * Mode 4 gets the plain instruction and every other mode gets the current-code instruction;
     * the clear button is shown again, which undoes the hiding done in showNewPasscodeStep.
     */
    fun updateInstruction(mode: Int) {
        if (mode == 4) {
            binding.instructionText.setText(getString(R.string.passcode_instruction))
        } else {
            binding.instructionText.setText(getString(R.string.passcode_current_instruction))
        }
        binding.btnClear.setVisibility(View.VISIBLE)
           }


    /**
     * binding is a public property, so Kotlin already generates a JVM getBinding() getter; the
     * rename keeps this function from clashing with that signature.
     */
    @JvmName("bindingFn")
    fun getBinding() = binding
    /**
     * Text for the current mode is delegated to presenter.applyMode, which does nothing when no
     * PasscodePresenter is attached.
     */
    override fun updateTextAppearance() {
        val presenter = presenter as PasscodePresenter?
        if (presenter != null) {
            presenter.applyMode()
        }
    }

    /**
     * The top system inset goes to the toolbar's top padding and the bottom inset to the keypad's
     * bottom padding, while every other padding keeps its current value.
     */
    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {

        binding.apply {
            toolbar.setPadding(
                toolbar.paddingLeft,
                insets.top,
                toolbar.paddingRight,
                toolbar.paddingBottom
            )

            numpadContainer.setPadding(
                numpadContainer.paddingLeft,
                numpadContainer.paddingTop,
                numpadContainer.paddingRight,
                insets.bottom
            )
        }
        return true
    }

    companion object {
        /** The intent flags the decompiled listeners read (none). */
        const val DEFAULT_FLAGS = 0
    }
}
