/*
 * A mutable record describing one feedback prompt: its key, validity window, rating attributes,
 * ordered groups of steps, submit and cancel actions, and display-tracking counters.
 * getFeedbackStorageKey builds a per-user storage key from the profile held by the service
 * locator. toMap turns the record into an insertion-ordered map. It leaves out null optional
 * fields, formats dates as text and nests the attribute maps of steps and actions.
 */
package unnamed;

import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.models.action.BaseAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

public final class FeedbackForm {
    public String feedbackKey;

    public Date validFrom;
    public Date validTill;
    public String preRatingFeedbackKey;
    public ActionCardAttributes rating;

    /**
     * Insertion order is kept, so toMap emits the groups in this same order. toMap iterates this
     * map without checking it, so it needs a value before that call.
     */
    public LinkedHashMap<String, List<BaseFeedbackStep>> feedbackSteps;

    public BaseAction onSubmitAction;
    public BaseAction onCancelAction;

    public boolean submitted;
    public int displayedCount;
    public Date lastDisplayTime;
    public int displayInterval;
    public int maxDisplayCount;

    public String getFeedbackStorageKey() {
        Lazy instanceProvider = ServiceLocator.lazyInstance;
        UserProfile userProfile = ServiceLocator.getInstance().userProfile;
        String socketNumber;
        // A missing profile or socket number falls back to "". For example, socket "42" with
        // feedbackKey "nps" gives "feedback_key_42_nps", and with no profile it gives
        // "feedback_key__nps". A null feedbackKey is concatenated as the text "null".
        if (userProfile == null || (socketNumber = userProfile.getSocketNumber()) == null) {
            socketNumber = "";
        }
        return "feedback_key_" + socketNumber + "_" + feedbackKey;
    }

    public LinkedHashMap<String, Object> toMap() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id", feedbackKey);
        Date validFrom = this.validFrom;

        if (validFrom != null) {

            // The Z pattern writes a numeric zone offset such as +0530. The date uses the default
            // locale and default time zone. A new formatter per call means no SimpleDateFormat
            // instance is shared.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

            map.put("validFrom", dateFormatter.format(validFrom));
        }
        Date validTill = this.validTill;

        if (validTill != null) {

            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

            map.put("validTill", dateFormatter.format(validTill));
        }
        String preRatingFeedbackKey = this.preRatingFeedbackKey;

        if (preRatingFeedbackKey != null) {

            map.put("preRatingFeedbackKey", preRatingFeedbackKey);
        }
        ActionCardAttributes rating = this.rating;

        if (rating != null) {

            map.put("rating", rating.toAttributes());
        }

        // Each group maps to a list of its steps' attribute values, under the same key and in the
        // same order.
        Map<String, Object> stepsByKey = new LinkedHashMap<>();

        for (Map.Entry<String, List<BaseFeedbackStep>> entry : this.feedbackSteps.entrySet()) {

            String key = entry.getKey();
            List<BaseFeedbackStep> steps = entry.getValue();
            List<Object> stepsList = new ArrayList<>();

            for (BaseFeedbackStep step : steps) {

                stepsList.add(step.toAttributes());
            }

            stepsByKey.put(key, stepsList);
        }
        map.put("feedbackSteps", stepsByKey);

        // The action is nested under "action", and the wrapper is added only when the action is
        // non-null, so a missing key means no action.
        Map<String, Object> submitActionMap = new LinkedHashMap<>();
        BaseAction onSubmitAction = this.onSubmitAction;

        if (onSubmitAction != null) {

            submitActionMap.put("action", onSubmitAction.toAttributes());
            map.put("onSubmitAction", submitActionMap);
        }

        Map<String, Object> cancelActionMap = new LinkedHashMap<>();
        BaseAction onCancelAction = this.onCancelAction;

        if (onCancelAction != null) {

            cancelActionMap.put("action", onCancelAction.toAttributes());
            map.put("onCancelAction", cancelActionMap);
        }
        // Primitive fields are always written, even when false or 0. Only lastDisplayTime among
        // the tracking fields can be omitted.
        map.put("submitted", submitted);
        map.put("displayedCount", displayedCount);

        Date lastDisplayTime = this.lastDisplayTime;

        if (lastDisplayTime != null) {

            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

            map.put("lastDisplayTime", dateFormatter.format(lastDisplayTime));
        }
        map.put("displayInterval", displayInterval);
        map.put("maxDisplayCount", maxDisplayCount);
        return map;
    }
}
