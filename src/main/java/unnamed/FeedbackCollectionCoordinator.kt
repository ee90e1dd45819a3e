package unnamed

import android.content.DialogInterface
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.GetUserFeedbackHandler

/**
 * Runs one feedback form in a bottom sheet: the steps of [feedback] listed under a key
 * (feedbackSteps), then the rating card, then the steps listed under the picked rating's feedback
 * type. The answers gathered so far travel along as key properties (property key -> values).
 * Back returns to the screen shown before; closing the sheet cancels the form. When no step
 * follows, the form is marked submitted and stored, its submit action runs and [listener] is told.
 */
class FeedbackCollectionCoordinator {

    var feedback: FeedbackForm? = null
    var activity: GetUserFeedbackHandler? = null
    var listener: FeedbackCollectionListener? = null

    /** The answers of the last committed step. */
    var lastProperties: Map<String, Any?>? = null

    /** The form being collected (set before any step is shown). */
    val config: FeedbackForm
        get() = feedback!!

    private var dialog: AppDialog? = null
    private var finished = false

    /** The screens shown so far, the current one last; back pops to the one before. */
    private val shown = ArrayList<Screen>()

    private class Screen(val stepsKey: String, val index: Int, val rating: ActionCardAttributes?, val keyProperties: Map<String, Any?>?)

    /**
     * Shows step [index] of the list under [stepsKey] with the answers so far. Past the end of the
     * list: after the pre-rating list the rating card follows, after any other list the form is done.
     */
    fun showQuestion(isFirst: Boolean, stepsKey: String, index: Int, keyProperties: Map<String, Any?>?) {
        val form = feedback ?: return
        val steps = form.feedbackSteps?.get(stepsKey) as List<*>?
        if (steps == null || index >= steps.size) {
            val rating = form.rating
            if (stepsKey == form.preRatingFeedbackKey && rating != null) {
                showRating(rating, "rating", keyProperties)
            } else {
                complete(keyProperties)
            }
            return
        }
        val step = steps[index]
        val stepInfo = StepInfo(index + 1, steps.size, isFirst || shown.isEmpty(), isLastList(stepsKey))
        val handler = activity ?: return
        val view: View = when (step) {
            is FeedbackStep -> FeedbackStepView(handler, step, stepsKey, stepInfo, nonNullValues(keyProperties), FeedbackStepListener(this, step))
            is SelectInputAttribute -> MultiSelectStepView(handler, step, stepsKey, stepInfo, keyProperties, FeedbackStepListener(this, step))
            is ActionCardAttributes -> FeedbackRatingView(handler, step, stepsKey, stepInfo, nonNullValues(keyProperties), ratingListener)
            // A step of no known kind is passed over.
            else -> return showQuestion(isFirst, stepsKey, index + 1, keyProperties)
        }
        shown.add(Screen(stepsKey, index, null, keyProperties))
        present(view)
    }

    /** Shows the rating card [rating] (listed as [stepsKey]) with the answers so far. */
    fun showRating(rating: ActionCardAttributes, stepsKey: String, keyProperties: Map<String, Any?>?) {
        val handler = activity ?: return
        val stepInfo = StepInfo(1, 1, shown.isEmpty(), false)
        shown.add(Screen(stepsKey, 0, rating, keyProperties))
        present(FeedbackRatingView(handler, rating, stepsKey, stepInfo, nonNullValues(keyProperties), ratingListener))
    }

    /** Moves to step [index] of the list under [stepsKey] (the step views' "next"). */
    fun moveToStep(isFirst: Boolean, stepsKey: String, index: Int, keyProperties: Map<String, Any?>?) {
        showQuestion(isFirst, stepsKey, index, keyProperties)
    }

    /** Back on [step]: shows the screen before it again, or cancels the form on the first one. */
    fun handle(step: BaseFeedbackStep?) {
        if (shown.isNotEmpty()) shown.removeAt(shown.size - 1)
        val previous = shown.removeLastOrNull() ?: return cancel()
        val rating = previous.rating
        if (rating != null) {
            showRating(rating, previous.stepsKey, previous.keyProperties)
        } else {
            showQuestion(shown.isEmpty(), previous.stepsKey, previous.index, previous.keyProperties)
        }
    }

    /** Same as [handle]. */
    fun onStepClicked(step: BaseFeedbackStep?) = handle(step)

    private val ratingListener = object : FeedbackRatingListener {
        override fun ratingSelected(view: FeedbackRatingView, value: String?, feedbackType: String?) {
            val properties = LinkedHashMap<String, Any?>()
            view.keyProperties?.let { properties.putAll(it) }
            view.feedbackStep.propertyKey?.let { key -> properties[key] = listOfNotNull(value) }
            lastProperties = properties
            if (feedbackType != null && feedback?.feedbackSteps?.get(feedbackType) != null) {
                showQuestion(false, feedbackType, 0, properties)
            } else {
                complete(properties)
            }
        }
    }

    /** A list is the last one when no rating card follows it. */
    private fun isLastList(stepsKey: String): Boolean {
        val form = feedback ?: return true
        return !(stepsKey == form.preRatingFeedbackKey && form.rating != null)
    }

    private fun nonNullValues(map: Map<String, Any?>?): Map<String, Any>? {
        if (map == null) return null
        val result = LinkedHashMap<String, Any>()
        for ((key, value) in map) if (value != null) result[key] = value
        return result
    }

    private fun present(view: View) {
        val current = dialog
        if (current != null && current.isShowing) {
            current.swapContent(view)
            return
        }
        val handler = activity ?: return
        val themeResId = ServiceLocator.getInstance().dialogThemeResId
        dialog = AppDialogBuilder(handler, themeResId).apply {
            config.dialogType = DialogType.BOTTOM_SHEET
            setContent(view)
            config.backgroundColor = StyleUtils.resolveColor(handler.theme, themeResId, intArrayOf(R.attr.transparent), 0, 0)
            config.isDismissOnBackgroundClick = true
            config.onDismissListener = DialogInterface.OnDismissListener { if (!finished) cancel() }
        }.createDialog()
        dialog?.show()
    }

    private fun cancel() {
        if (finished) return
        finished = true
        dialog?.dismiss()
        feedback?.onCancelAction?.trigger(activity)
        listener?.feedbackCollectionCoordinatorDidCancel()
    }

    private fun complete(keyProperties: Map<String, Any?>?) {
        if (finished) return
        finished = true
        dialog?.dismiss()
        val form = feedback
        if (form != null) {
            // A submitted form is not asked again (GetUserFeedbackHandler reads this back).
            form.submitted = true
            AppPreferenceStore.putString(form.getFeedbackStorageKey(), GsonUtils.toJson(form.toMap()) ?: "")
            form.onSubmitAction?.trigger(activity)
        }
        listener?.feedbackCollectionCoordinatorDidComplete(this, nonNullValues(keyProperties) ?: emptyMap())
    }
}
