/*
 * Shows one step of a multi-step feedback flow, with a heading, an optional free-text field and a
 * single-choice option list, all filled from feedbackStep when the view is attached. Tapping an
 * option goes through selectOption and typing goes through a text listener; both call
 * updateSubmitState, which enables Continue only while an option is selected or text is present.
 * Continue runs commitFeedback, which gathers the answer into a property map and passes it to the
 * listener owner's moveToStep. The binding and the options adapter are created only in
 * onAttachedToWindow, so every other method that uses them must run after attachment.
 */
package unnamed

import androidx.core.widget.addTextChangedListener
import android.content.res.ColorStateList
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.GetUserFeedbackHandler

class FeedbackStepView(
    handler: GetUserFeedbackHandler,
    val feedbackStep: FeedbackStep,
    val feedbackTypeStr: String,
    val stepInfo: StepInfo?,
    var keyProperties: Map<String, Any>?,
    val listener: FeedbackStepListener
) : LoadingOverlayLayout(handler) {
    /**
     * The chosen option. It is restored from the options' isSelected flags on attach and replaced
     * by selectOption.
     */
    private var selectedOption: ChoiceOption? = null
    /**
     * This stays null until onAttachedToWindow inflates the layout. The binding getter throws
     * before that, so overlay callbacks and commitFeedback need an attached view.
     */
    private var _binding: FeedbackStepBinding? = null
    private val binding: FeedbackStepBinding
        get() = _binding!!


    /**
     * ColorStateList uses the first state set that matches. The focused entry must therefore come
     * before the empty set, which matches every state. For example, a focused field gets
     * brand_bg_primary and any other state gets main_text_tertiary; either colour is 0 when
     * context is null.
     */
    private fun getFieldColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(),
        )

        val colors = intArrayOf(
            context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.currentTheme().styleRes,
                    intArrayOf(R.attr.brand_bg_primary),
                    0,
                    0
                )
            } ?: 0,
            context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.currentTheme().styleRes,
                    intArrayOf(R.attr.main_text_tertiary),
                    0,
                    0
                )
            } ?: 0,
        )

        return ColorStateList(states, colors)
    }

    companion object {
        // Collects the selected option and the typed text, then advances the matching step.
        @JvmStatic
        fun commitFeedback(view: FeedbackStepView) {
            val step = view.feedbackStep
            view.hideKeyboard(view.context)

            val hasSelected = (view.selectedOption != null)
            val hasTyped = !view.binding.message.getText().isNullOrEmpty()
            // This returns without navigating when the user gave no answer. The check uses
            // isNullOrEmpty, so text made only of spaces gets past it but is dropped when the
            // values are built below.
            if (!hasSelected && !hasTyped) return

            val propertyMap = mutableMapOf<String, Any>()
            // When the step has no propertyKey, propertyMap stays empty and keyProperties is not
            // merged, so moveToStep receives an empty map.
            step.propertyKey?.let { propertyKey ->
                val values = mutableListOf<String>()
                view.selectedOption?.let { sel ->
                    when {
                        // The option's value is used before its label. An option with neither adds
                        // nothing to the list.
                        sel.value != null -> values.add(sel.value!!)
                        sel.label != null -> values.add(sel.label!!)
                    }
                }
                view.binding.message.getText()?.let {
                    // Blank text is neither sent nor saved to step.inputText. Non-blank text is
                    // saved so that a later attach can put it back in the field.
                    if (it.isNotBlank()) {
                        values.add(it.toString())
                        step.inputText = it.toString()
                    }
                }
                propertyMap[propertyKey] = values
                // This merges after the answer list is added, so a keyProperties entry with the
                // same key as propertyKey overwrites that list.
                view.keyProperties?.let {
                    propertyMap.putAll(it)
                }
            }

            view.listener.owner.run {
                view.feedbackTypeStr?.let { stepsKey ->
                    config.feedbackSteps[stepsKey]
                        ?.forEachIndexed { index, iterStep ->
                            val zeroBasedIndex = index + 1
                            // The cast throws ClassCastException for any configured step that is
                            // not a BaseFeedbackStep. The equality check uses equals(), so each
                            // matching entry triggers its own moveToStep call.
                            val iterFeedback = iterStep as BaseFeedbackStep
                            if (iterFeedback == step) {
                                lastProperties = propertyMap
                                // This passes index + 1, the position after the matched step. A
                                // match at index 0 passes 1.
                                moveToStep(
                                    false,
                                    stepsKey,
                                    zeroBasedIndex,
                                    propertyMap
                                )
                            }
                        }
                }
            }
        }
    }

    override fun onOverlayShow() {
        binding.stepDesc.setTextAppearance(R.style.small_semi_bold)
        binding.stepTitle.setTextAppearance(R.style.heading_4_semi_bold)
        binding.subtitle.setTextAppearance(R.style.base_regular)

        binding.backBtn.setTextAppearance(R.style.base_bold)
        binding.continueBtn.setTextAppearance(R.style.base_bold)

        binding.stepDesc.setTextColor(binding.stepDesc.context.resolveThemeColor(R.attr.main_brand_primary))
        binding.stepTitle.setTextColor(binding.stepTitle.context.resolveThemeColor(R.attr.main_text_primary))
        binding.subtitle.setTextColor(binding.subtitle.context.resolveThemeColor(R.attr.main_text_secondary))
        binding.continueBtn.setTextColor(binding.continueBtn.context.resolveThemeColor(R.attr.brand_text_onPrimary))
        binding.backBtn.setTextColor(binding.backBtn.context.resolveThemeColor(R.attr.main_text_primary))

        binding.backBtn.applyBackgroundColor(R.attr.main_bg_tertiary)
        binding.continueBtn.applyBackgroundColor(R.attr.main_brand_primary)

        // All four corners of the input box get the same 10dp radius, converted to pixels for the
        // current display.
        binding.message.inputLayout?.setBoxCornerRadii(
            context.dpToPx(10f).toFloat(), context.dpToPx(10f).toFloat(),
            context.dpToPx(10f).toFloat(), context.dpToPx(10f).toFloat()
        )
        binding.message.inputEditText?.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        binding.message.inputLayout?.setBoxStrokeColorStateList(
            ResourceUtils.getColorStateList(AppContextProvider.appContext(), R.color.edit_text_layout))

        // The hint colour follows focus, using the state list built by getFieldColorStateList.
        binding.message.inputLayout?.defaultHintTextColor = getFieldColorStateList()

        binding.message.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.message.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)
        binding.message.inputLayout?.setBoxBackgroundColor(context.resolveThemeColor(R.attr.main_bg_primary))
        binding.message.inputEditText?.setHintTextColor(context.resolveThemeColor(R.attr.main_text_secondary))

        binding.divider.setBackgroundColor(binding.divider.context.resolveThemeColor(R.attr.main_bg_surface_alt))
    }

    override fun onOverlayHide() {
        // Puts back the Back button's label when the overlay hides.
        binding.backBtn.setText(R.string.back)
    }



    /**
     * Whitespace-only text counts as empty here, so Continue stays disabled for it. With no
     * selection the button is disabled and dimmed to half opacity.
     */
    fun updateSubmitState() {
        val isTextEmpty = binding.message.getText().isNullOrBlank()

        if (selectedOption == null && isTextEmpty) {
            binding.continueBtn.alpha = 0.5f
            binding.continueBtn.isEnabled = false
        } else {
            binding.continueBtn.alpha = 1.0f
            binding.continueBtn.isEnabled = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-attaching the same view returns here. This avoids inflating and adding a second
        // layout, and avoids registering another text listener.
        if (_binding != null) return
        _binding = FeedbackStepBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        CommonUtils2.setNoOpTouchListener(binding.backBtn)
        CommonUtils2.setNoOpTouchListener(binding.continueBtn)

        binding.message.inputEditText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.message.inputEditText?.setSingleLine(false)
        binding.message.inputEditText?.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        binding.message.inputEditText?.maxLines = 4

        val step = feedbackStep
        val stepProgress = stepInfo

        // The step's subtitle takes priority over the progress label. The label appears only when
        // there is more than one step, for example currentStep 2 and totalSteps 3 fill the step
        // string's currentStep and totalStep placeholders. Otherwise the line is hidden.
        when {
            !step.subtitle.isNullOrEmpty() -> {
                binding.stepDesc.text = step.subtitle
                binding.stepDesc.visibility = View.VISIBLE
            }

            stepProgress != null && stepProgress.totalSteps > 1 -> {
                val stepFormat = context.getString(R.string.step)
                val stepLabel = TemplateFormatter.format(
                    stepFormat,
                    mapOf(
                        Pair("currentStep", stepProgress.currentStep.toString()),
                        Pair("totalStep", stepProgress.totalSteps.toString())
                    )
                )
                binding.stepDesc.text = stepLabel
                binding.stepDesc.visibility = View.VISIBLE
            }

            else -> {
                binding.stepDesc.text = ""
                binding.stepDesc.visibility = View.GONE
            }
        }

        if (step.title.isNullOrEmpty()) {
            binding.stepTitle.text = ""
            binding.stepTitle.visibility = View.GONE
        } else {
            binding.stepTitle.text = step.title
            binding.stepTitle.visibility = View.VISIBLE
        }

        if (step.body.isNullOrEmpty()) {
            binding.subtitle.text = ""
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.text = step.body
            binding.subtitle.visibility = View.VISIBLE
        }

        if (step.showTextInput) {
            binding.message.visibility = View.VISIBLE

            if (step.inputHint.isNullOrEmpty()) {
                binding.message.inputEditText?.setHint(R.string.feedback_edit_text_placeholder)
            } else {
                binding.message.inputEditText?.hint = step.inputHint
            }
            // The layout's own hint is cleared so that only the edit text's hint shows.
            binding.message.inputLayout?.hint = ""

            binding.message.inputEditText?.addTextChangedListener(
                onTextChanged = { _, _, _, _ ->
                    updateSubmitState()
                }
            )
        } else {
            // A step without a text field clears any text, so commitFeedback reads nothing from
            // the hidden field.
            binding.message.setText("")
            binding.message.visibility = View.GONE
        }

        binding.backBtn.visibility = View.VISIBLE
        binding.continueBtn.visibility = View.VISIBLE

        // Back is hidden only when all three conditions hold: progress info exists, this is step
        // 1, and hideBackOnFirstStep is set.
        if (stepProgress != null && stepProgress.currentStep == 1 && stepProgress.hideBackOnFirstStep) {
            binding.backBtn.visibility = View.GONE
        }

        // The button reads Submit only on the final step when submitOnLastStep is set, for example
        // step 3 of 3. Every other case shows Next.
        if (stepProgress != null && stepProgress.submitOnLastStep && stepProgress.currentStep == stepProgress.totalSteps) {
            binding.continueBtn.setText(R.string.submit)
        } else {
            binding.continueBtn.setText(R.string.next)
        }

        updateSubmitState()
        onOverlayChanged()

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvOptions.layoutManager = layoutManager

        singleSelectionViewAdapter = SingleSelectOptionsAdapter()
        singleSelectionViewAdapter.items = mutableListOf()
        // The adapter receives a new list that holds the same option objects. It is replaced with
        // step.options itself in selectOption.
        val optionsList = ArrayList(step.options)
        singleSelectionViewAdapter.items = optionsList
        // This view registers itself as the adapter's callback.
        singleSelectionViewAdapter.callback = this
        binding.rvOptions.adapter = singleSelectionViewAdapter

        binding.backBtn.setOnClickListener { listener.onBackClick() }
        binding.continueBtn.setOnClickListener { commitFeedback(this) }

        // Restores a selection kept in the options. If several are flagged, the last one wins.
        for (opt in step.options) {
            if (opt.isSelected) {
                selectedOption = opt
            }
        }

        if (step.showTextInput && !step.inputText.isNullOrEmpty()) {
            // The text listener is already registered, so putting back the saved text also
            // refreshes the submit state.
            binding.message.setText(step.inputText)
        }

        // This second refresh is needed because the selection and text restored above were not in
        // place when updateSubmitState first ran.
        updateSubmitState()
    }

    /**
     * Closes the keyboard and takes focus off the field. When idx is in range, exactly one option
     * ends up flagged and becomes selectedOption. The whole list is then rebound so that the
     * previous choice appears unselected.
     */
    fun selectOption(idx: Int) {
        hideKeyboard(context)
        binding.message.clearFocus()

        val step = feedbackStep
        for ((i, opt) in step.options.withIndex()) {
            opt.isSelected = (i == idx)
            if (opt.isSelected) {
                selectedOption = opt
            }
        }

        singleSelectionViewAdapter.items = step.options
        singleSelectionViewAdapter.notifyDataSetChanged()

        updateSubmitState()
    }

    /**
     * This is assigned only in onAttachedToWindow, so calling selectOption before attachment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var singleSelectionViewAdapter: SingleSelectOptionsAdapter
}
