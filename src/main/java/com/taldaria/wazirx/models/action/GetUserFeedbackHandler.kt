/*
 * Decides whether to show a configured feedback prompt, shows it through a
 * FeedbackCollectionCoordinator, and saves the updated display history. The stored JSON under the
 * feedback's storage key is parsed into past details, and a FeedbackDecision is computed from them
 * together with the validity window. If the decision says to show, a listener is wired so that
 * finishing or cancelling the coordinator completes the action. The display count and time are
 * then updated on the feedback object and the whole object is written back under the same key. The
 * next run reads that record.
 */
package com.taldaria.wazirx.models.action

import unnamed.GsonUtils
import android.annotation.SuppressLint
import java.util.Date
import unnamed.AppDialog
import unnamed.FeedbackCollectionCoordinator
import unnamed.FeedbackCollectionListener
import unnamed.FeedbackDecision
import unnamed.JsonUtils
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.RatingFeedbackParser

class GetUserFeedbackHandler :
    BaseActionHandler<GetUserFeedbackAction, BaseActionResponse>() {

    var dialog: AppDialog? = null
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun performAction() {
        // With no feedback configured the action completes as a success and nothing is read or
        // written.
        val feedback = action.feedback ?: return completedAction(true, null)
        val jsonString =
            AppPreferenceStore.getString(feedback.getFeedbackStorageKey())
        val ratingFeedbackDets =
            RatingFeedbackParser.parse(jsonString?.let { GsonUtils.fromJsonMap(it) })
        // The run block yields a FeedbackDecision, and each return@run leaves early with "don't
        // show" and the stored count unchanged.
        val sd = run {
            if (ratingFeedbackDets != null) {
                val lastDisplayTime = ratingFeedbackDets.lastDisplayTime
                // Any one of three checks skips the prompt: it was already submitted, the stored
                // count has reached maxDisplayCount, or too little time has passed.
                // displayInterval is in seconds, so a value of 86400 becomes 86,400,000 ms, and a
                // prompt shown ten hours ago is still skipped. Because the test uses <=, a gap
                // exactly equal to the interval also skips.
                if (ratingFeedbackDets.submitted) {
                    // don't show
                    return@run FeedbackDecision(false, ratingFeedbackDets.displayedCount)
                } else if (ratingFeedbackDets.displayedCount >= feedback.maxDisplayCount) {
                    // don't show
                    return@run FeedbackDecision(false, ratingFeedbackDets.displayedCount)
                } else if ((lastDisplayTime != null) &&
                    (Date().time - lastDisplayTime.time) <= (feedback.displayInterval * 1000L)) {
                    // Interval time not passed for next display
                    return@run FeedbackDecision(false, ratingFeedbackDets.displayedCount)
                }
                //adding display count and date if they are valid...else just use the new one and increment later on
                feedback.displayedCount = ratingFeedbackDets.displayedCount
                // Copying the stored history onto feedback makes the later increment and the saved
                // record continue from past displays rather than from the config's defaults.
                feedback.lastDisplayTime = ratingFeedbackDets.lastDisplayTime
                // continue validation
            }

            // Check the conditional relevance of rule
            val now = Date()
            val validFrom = feedback.validFrom
            val validTill = feedback.validTill
            // Both bounds are inclusive, and a missing bound leaves that side open, so a window
            // with only validTill shows until that instant.
            val shouldShow =
                if (validFrom != null && validTill == null) {
                    now >= validFrom
                } else if (validTill != null && validFrom == null) {
                    now <= validTill
                } else if (validFrom != null && validTill != null) {
                    (now >= validFrom && now <= validTill)
                } else {
                    // no validity rules, should show
                    true
                }
            // With no stored record, the count here is whatever the feedback config already held.
            FeedbackDecision(shouldShow, feedback.displayedCount)
        }
        // A "don't show" decision still completes the action as a success.
        if (!sd.shouldShow) return completedAction(true, null)

        // build listener
        val listener =
            object : FeedbackCollectionListener {
                // Completion and cancellation both report success, and the handler waits for one
                // of them before finishing.
                override fun feedbackCollectionCoordinatorDidComplete(
                    coordinator: FeedbackCollectionCoordinator,
                    keyProperties: Map<String, Any>
                ) {
                    completedAction(true, null)
                }

                override fun feedbackCollectionCoordinatorDidCancel() {
                    completedAction(true, null)
                }
            }

        val coordinator = FeedbackCollectionCoordinator()
        coordinator.feedback = feedback
        // The handler itself is passed as the coordinator's activity.
        coordinator.activity = this
        coordinator.listener = listener
        // start with the configured question, falling back to the rating prompt
        val startQuestionId = feedback.preRatingFeedbackKey
        // The question flow starts only when preRatingFeedbackKey is set and has an entry in
        // feedbackSteps.
        val startQuestions = feedback.feedbackSteps[startQuestionId] as List<*>?
        if (startQuestionId != null && startQuestions != null) {
            coordinator.showQuestion(true, startQuestionId, 0, null)
        } else {
            val ratingQuestion = feedback.rating
            if (ratingQuestion != null) {
                coordinator.showRating(ratingQuestion, "rating", null)
            } else {
                // If there is no start question and no rating either, the action completes before
                // the count is changed, so no display is recorded.
                return completedAction(true, null)
            }
        }
        // The count is raised only after a prompt has been started, from the decision's value, so
        // a stored count of 2 is saved as 3.
        feedback.displayedCount = sd.displayedCount + 1
        feedback.lastDisplayTime = Date()
        // Persist the feedback status
        val feedbackStorageKey = feedback.getFeedbackStorageKey()
        // If serialization gives null, an empty string is stored under the key instead.
        val feedbackJson = GsonUtils.toJson(feedback.toMap())
        if (feedbackJson != null) {
            AppPreferenceStore.putString(feedbackStorageKey, feedbackJson)
        } else AppPreferenceStore.putString(feedbackStorageKey, "")
    }
}
