/*
 * Shows one step of a multi-step feedback flow: a list of options the user can tick, an optional
 * free-text message, and back and continue buttons. On first attach the view inflates its layout
 * once and fills it from the step model through setFeedbackStep. toggleOption keeps the model's
 * isSelected flags and the selectedOptions list in step, and updateSubmitState enables continue
 * from that list and the message. validateAndSubmit checks the selection count against the step's
 * bounds, builds a map of the chosen values, and asks the listener's owner to move on.
 * onOverlayShow restyles the texts, buttons and message field from theme attributes.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.GetUserFeedbackHandler

/**
 * keyProperties is merged into the submitted map only when the step has a uniqueId; handler goes
 * straight to LoadingOverlayLayout.
 */
class MultiSelectStepView(
    handler: GetUserFeedbackHandler,
    val feedbackStep: SelectInputAttribute,
    val feedbackTypeStr: String,
    val stepInfo: StepInfo?,
    var keyProperties: Map<String, Any?>?,
    private val stepListener: FeedbackStepListener
) : LoadingOverlayLayout(handler) {

    /**
     * Public read access to the listener, which stays private as stepListener.
     */
    val listener: FeedbackStepListener
        get() = stepListener

    /**
     * Set in onAttachedToWindow; onOverlayShow, updateSubmitState and toggleOption read it and
     * throw UninitializedPropertyAccessException if called before the first attach.
     */
    private lateinit var binding: FeedbackStepBinding
    /**
     * Mirrors the options whose isSelected is true. It is seeded from the model in setFeedbackStep
     * and changed only by toggleOption, and its size is what validateAndSubmit checks.
     */
    private val selectedOptions = arrayListOf<ChoiceOption>()
    private lateinit var multiSelectionAdapter: MultiSelectOptionsAdapter

    /**
     * ColorStateList takes the first state set that matches, so the focused entry must come before
     * the empty array, which matches every state. Focused gives the brand colour and anything else
     * gives the tertiary text colour; with no context both fall back to 0.
     */
    private fun getFieldColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        val colors = intArrayOf(
            context?.let {
                ThemeColors.resolveColor(
                    it.theme,
                    ServiceLocator.getInstance().themeStyle,
                    intArrayOf(R.attr.brand_bg_primary),
                    0,
                    0
                )
            } ?: 0,
            context?.let {
                ThemeColors.resolveColor(
                    it.theme,
                    ServiceLocator.getInstance().themeStyle,
                    intArrayOf(R.attr.main_text_tertiary),
                    0,
                    0
                )
            } ?: 0
        )
        return ColorStateList(states, colors)
    }

    override fun onOverlayShow() {
        // Each setTextColor below runs after setTextAppearance, so the theme colour replaces any
        // colour the style sets.
        binding.stepDesc.setTextAppearance(R.style.small_semi_bold)
        binding.stepTitle.setTextAppearance(R.style.heading_4_semi_bold)
        binding.subtitle.setTextAppearance(R.style.base_regular)
        binding.backBtn.setTextAppearance(R.style.base_bold)
        binding.continueBtn.setTextAppearance(R.style.base_bold)

        binding.stepDesc.setTextColor(resolveThemeColor(binding.stepDesc.context, R.attr.main_brand_primary))
        binding.stepTitle.setTextColor(resolveThemeColor(binding.stepTitle.context, R.attr.main_text_primary))
        binding.subtitle.setTextColor(resolveThemeColor(binding.subtitle.context, R.attr.main_text_secondary))
        binding.continueBtn.setTextColor(resolveThemeColor(binding.continueBtn.context, R.attr.brand_text_onPrimary))
        binding.backBtn.setTextColor(resolveThemeColor(binding.backBtn.context, R.attr.main_text_primary))

        ThemeStyler.applyBackgroundColor(binding.backBtn, R.attr.main_bg_tertiary)
        ThemeStyler.applyBackgroundColor(binding.continueBtn, R.attr.main_brand_primary)

        // All four corners get the same 10dp radius, converted to pixels for the current density.
        binding.message.inputLayout?.setBoxCornerRadii(
            context.dpToPx(10f).toFloat(),
            context.dpToPx(10f).toFloat(),
            context.dpToPx(10f).toFloat(),
            context.dpToPx(10f).toFloat()
        )

        binding.message.inputEditText?.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
        binding.message.inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList(
                context,
                R.color.edit_text_layout
            )
        )
        binding.message.inputLayout?.defaultHintTextColor = getFieldColorStateList()
        binding.message.inputEditText?.setTextAppearance(R.style.large_semi_bold)
        binding.message.inputLayout?.setHintTextAppearance(R.style.small_semi_bold)
        binding.message.inputLayout?.setBoxBackgroundColor(resolveThemeColor(context, R.attr.main_bg_primary))
        binding.message.inputEditText?.setHintTextColor(resolveThemeColor(context, R.attr.main_text_secondary))

        binding.divider.setBackgroundColor(resolveThemeColor(binding.divider.context, R.attr.main_bg_surface_alt))
    }

    override fun onOverlayHide() {
        // Restores the back button's label when the overlay goes away.
        binding.backBtn.setText(R.string.back)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A later re-attach keeps the existing binding and selection, so the layout is not
        // inflated twice and the click and text listeners are not added again.
        if (::binding.isInitialized) return
        binding = FeedbackStepBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        CommonUtils2.setNoOpTouchListener(binding.backBtn)
        CommonUtils2.setNoOpTouchListener(binding.continueBtn)

        // The message field takes up to 4 lines; IME_FLAG_NO_ENTER_ACTION keeps the enter key from
        // turning into an editor action.
        binding.message.inputEditText?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.message.inputEditText?.isSingleLine = false
        binding.message.inputEditText?.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        binding.message.inputEditText?.maxLines = 4

        // Runs last, after the binding and the message field are set up.
        setFeedbackStep(feedbackStep)
    }

    private fun setFeedbackStep(feedbackStep: SelectInputAttribute) {
        // The header line uses the first case that applies: a non-empty subtitle, then "step x of
        // y" when there is more than one step, otherwise it is hidden. For example, no subtitle
        // with currentStep 2 and totalSteps 3 fills the template with "2" and "3".
        when {
            feedbackStep.subTitle.isNullOrEmpty().not() -> {
                binding.stepDesc.text = feedbackStep.subTitle
                binding.stepDesc.visibility = View.VISIBLE
            }
            stepInfo != null && stepInfo.totalSteps > 1 -> {
                val template = context.getString(R.string.step)
                binding.stepDesc.text = TextFormatter.replacePlaceholders(
                    template,
                    mapOf(
                        "currentStep" to stepInfo.currentStep.toString(),
                        "totalStep" to stepInfo.totalSteps.toString()
                    )
                )
                binding.stepDesc.visibility = View.VISIBLE
            }
            else -> {
                binding.stepDesc.text = ""
                binding.stepDesc.visibility = View.GONE
            }
        }

        if (feedbackStep.heading.isNullOrEmpty().not()) {
            binding.stepTitle.text = feedbackStep.heading
            binding.stepTitle.visibility = View.VISIBLE
        } else {
            binding.stepTitle.text = ""
            binding.stepTitle.visibility = View.GONE
        }

        if (feedbackStep.description.isNullOrEmpty().not()) {
            binding.subtitle.text = feedbackStep.description
            binding.subtitle.visibility = View.VISIBLE
        } else {
            binding.subtitle.text = ""
            binding.subtitle.visibility = View.GONE
        }

        if (feedbackStep.hasMessage) {
            binding.message.visibility = View.VISIBLE
            // The placeholder goes on the edit text as its hint, and the layout's floating hint is
            // cleared.
            if (feedbackStep.messagePlaceholder.isNullOrEmpty().not()) {
                binding.message.inputEditText?.hint = feedbackStep.messagePlaceholder
            } else {
                binding.message.inputEditText?.setHint(R.string.feedback_edit_text_placeholder)
            }
            binding.message.inputLayout?.hint = ""

            binding.message.inputEditText?.addTextChangedListener(
                DelegatingTextWatcher(this, 4)
            )
        } else {
            binding.message.setText("")
            binding.message.visibility = View.GONE
        }

        binding.backBtn.visibility = View.VISIBLE
        binding.continueBtn.visibility = View.VISIBLE
        // Back is hidden only on step 1, and only when the flow asks for it.
        if (stepInfo != null && stepInfo.currentStep == 1 && stepInfo.hideBackOnFirstStep) {
            binding.backBtn.visibility = View.GONE
        }

        // For example, currentStep 3 of totalSteps 3 with submitOnLastStep shows Submit. Any other
        // case, including a null stepInfo, shows Next.
        if (stepInfo != null && stepInfo.submitOnLastStep && stepInfo.currentStep == stepInfo.totalSteps) {
            binding.continueBtn.setText(R.string.submit)
        } else {
            binding.continueBtn.setText(R.string.next)
        }

        // selectedOptions is not seeded yet, so this call can leave continue disabled. The call at
        // the end of the method reflects any preselected options.
        updateSubmitState()
        onOverlayChanged()

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvOptions.layoutManager = layoutManager

        multiSelectionAdapter = MultiSelectOptionsAdapter()
        multiSelectionAdapter.items = ArrayList()
        // The adapter gets a copy of the model's list here, and toggleOption later hands it the
        // model's list itself.
        multiSelectionAdapter.items = feedbackStep.items.toMutableList()
        multiSelectionAdapter.onSelectedListener = this
        binding.rvOptions.adapter = multiSelectionAdapter

        binding.backBtn.setOnClickListener(ActionClickHandler(this, 0))

        binding.continueBtn.setOnClickListener(ActionClickHandler(this, 1))

        // setFeedbackStep runs once per view because of the binding guard, so preselected items
        // are added only once.
        for (item in feedbackStep.items) {
            if (item.isSelected) {
                selectedOptions.add(item)
            }
        }
        updateSubmitState()
    }

    // Continue stays disabled until an option is picked or a message is typed.
    fun updateSubmitState() {
        // isNullOrBlank means a message of spaces alone still counts as empty.
        if (selectedOptions.isEmpty() && binding.message.getText().isNullOrBlank()) {
            binding.continueBtn.alpha = 0.5f
            binding.continueBtn.isEnabled = false
        } else {
            binding.continueBtn.alpha = 1f
            binding.continueBtn.isEnabled = true
        }
    }

    /**
     * position indexes feedbackStep.items. An out-of-range position changes nothing but still
     * refreshes the list and the continue state. The keyboard is hidden and the message loses
     * focus first.
     */
    fun toggleOption(position: Int) {
        hideKeyboard(context)
        binding.message.clearFocus()

        feedbackStep.items.forEachIndexed { index, choiceOption ->
            if (index == position) {
                val isSelected = choiceOption.isSelected
                choiceOption.isSelected = !isSelected
                // The model flag and selectedOptions change together, so the list always matches
                // the flags.
                if (!isSelected) selectedOptions.add(choiceOption) else selectedOptions.remove(choiceOption)
            }
        }

        multiSelectionAdapter.items = feedbackStep.items
        // The whole list is redrawn, not only the toggled row.
        multiSelectionAdapter.notifyDataSetChanged()

        updateSubmitState()
    }

    companion object {
        /**
         * For example, with minCount 1 and maxCount 3, no selection shows the min error and four
         * selections show the max error. The count is filled into each message's placeholder.
         */
        @JvmStatic
        fun validateAndSubmit(selectedView: MultiSelectStepView) {
            // The minimum is checked before the maximum. The error shows only when the context
            // is a BaseActivity; in either case nothing is submitted.
            if (selectedView.selectedOptions.size < selectedView.feedbackStep.minCount) {
                val message = selectedView.context.getString(R.string.please_select_min_option)
                val errorString = StringFormatter.replacePlaceholder(
                    "minCount",
                    selectedView.feedbackStep.minCount.toString(),
                    message
                )
                (selectedView.context as? BaseActivity)?.showValidationError(errorString)
                return
            } else if (selectedView.selectedOptions.size > selectedView.feedbackStep.maxCount) {
                val message = selectedView.context.getString(R.string.please_select_max_option)
                val errorString = StringFormatter.replacePlaceholder(
                    "maxCount",
                    selectedView.feedbackStep.maxCount.toString(),
                    message
                )
                (selectedView.context as? BaseActivity)?.showValidationError(errorString)
                return
            }

            // The keyboard is hidden only after both count checks have passed.
            selectedView.hideKeyboard(selectedView.context)
            val formDataMap = mutableMapOf<String, Any?>()
            // Without a uniqueId the map stays empty, yet it is still passed to moveToStep.
            if (selectedView.feedbackStep.uniqueId != null) {
                // Each option contributes its value, else its id, else "", and the message goes
                // last. For example, A with value "a", B with only id "b", and message "hi" give
                // ["a", "b", "hi"].
                val allValues = selectedView.selectedOptions
                    .map {
                        it.value
                            ?: it.id
                            ?: ""
                    }
                    .toMutableList()
                val message = selectedView.binding.message.getText()
                if (message.isNullOrBlank().not()) {
                    allValues.add(message!!)
                }
                formDataMap[selectedView.feedbackStep.uniqueId!!] = allValues
                // This merge runs after the answers are stored, so a key equal to uniqueId would
                // replace the answer list.
                selectedView.keyProperties?.let { otherKeyProperties ->
                    formDataMap.putAll(otherKeyProperties)
                }
            }

            // Hand the collected answers to the flow at every position this step occupies.
            val flowController = selectedView.stepListener.owner
            val feedbackConfig = flowController.config
            // If the flow has no steps under feedbackTypeStr, nothing happens. A match is found by
            // equality, and moveToStep gets the next position: a match at index 0 moves to 1.
            val steps = feedbackConfig.feedbackSteps[selectedView.feedbackTypeStr] as List<*>?
            steps?.forEachIndexed { index, step ->
                if ((step as BaseFeedbackStep) == selectedView.feedbackStep) {
                    flowController.lastProperties = formDataMap
                    flowController.moveToStep(
                        false,
                        selectedView.feedbackTypeStr,
                        index + 1,
                        formDataMap
                    )
                }
            }
        }
    }
}

/** The select step model's fields (SelectInputAttribute, BaseFeedbackStep) under the names this view reads. */
private val SelectInputAttribute.subTitle: String? get() = subtitle
private val SelectInputAttribute.heading: String? get() = title
private val SelectInputAttribute.description: String? get() = body
private val SelectInputAttribute.hasMessage: Boolean get() = allowTextInput
private val SelectInputAttribute.messagePlaceholder: String? get() = placeholder
@Suppress("UNCHECKED_CAST")
private val SelectInputAttribute.items: List<ChoiceOption> get() = (options ?: ArrayList<ChoiceOption>()) as List<ChoiceOption>
private val SelectInputAttribute.minCount: Int get() = minAllowedOption
private val SelectInputAttribute.maxCount: Int get() = maxAllowedOption
private val SelectInputAttribute.uniqueId: String? get() = propertyKey
