/*
 * Builds a FeedbackForm from a loosely typed map, such as decoded JSON, reading each known key
 * with a safe cast and leaving defaults in place for keys that are absent or of the wrong type.
 * Steps are grouped under string keys and dispatched on their "type" to ActionCardParser,
 * parseFeedbackStep or parseSelectInput. The last two run FeedbackStepBinder first and then fill
 * in their options through parseOptions and parseChoice. Submit and cancel actions come from
 * BaseAction.parseAction.
 */
package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object RatingFeedbackParser {
    @JvmStatic
    fun parse(map: Map<*, *>?): FeedbackForm? {
        if (map == null) {
            return null
        }

        // A string id is the only required field; without it no form is built.
        val id = map["id"] as? String ?: return  null

        val form = FeedbackForm().apply {
            feedbackKey = id
            // LinkedHashMap keeps step groups in the order the source map yields its keys.
            feedbackSteps = LinkedHashMap()
        }

        (map["validFrom"] as? String)?.let { validFrom ->
            try {
                // Z expects an RFC 822 offset such as +0530, so a value like
                // 2024-01-01T10:00:00+0000 parses but a trailing "Z" letter does not.
                form.validFrom = (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()))
                    .parse(validFrom)
            } catch (e: ParseException) {
                // An unparseable date keeps the field's default.
            }
        }

        (map["validTill"] as? String)?.let { validTill ->
            try {
                form.validTill =
                    (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())).parse(validTill)
            } catch (e: ParseException) {
                // An unparseable date keeps the field's default.
            }
        }

        (map["preRatingFeedbackKey"] as? String)?.let { preRatingFeedbackKey ->
            form.preRatingFeedbackKey = preRatingFeedbackKey
        }

        (map["rating"] as? Map<*, *>)?.let { ratingMap ->
            ActionCardParser.parse(ratingMap)?.let { rating ->
                form.rating = rating
            }
        }

        (map["feedbackSteps"] as? Map<*, *>)?.let {
            for (key in it.keys) {
                // A non-string key throws ClassCastException here rather than being skipped.
                val stepKey = key as String
                val arr = mutableListOf<BaseFeedbackStep>()

                (it[key] as? List<*>)?.let { list ->
                    list.forEach { item ->
                        (item as? Map<*, *>)?.let { obj ->
                            val jsObjAttr = when ((obj["type"] as? String)?.let { tp ->
                                StepType.values().find { it.value == tp }
                            }) {
                                // Each parser may return null, and a null result is dropped at the
                                // check below.
                                StepType.action_card -> ActionCardParser.parse(obj)
                                StepType.feedback_step -> parseFeedbackStep(obj)
                                StepType.select_input -> parseSelectInput(obj)
                                // Missing or unknown type: the step is skipped
                                null -> null

                                else -> {
                                    // A recognised type with no branch above makes the whole parse
                                    // return null, discarding the form.
                                    return null
                                }
                            }

                            if (jsObjAttr != null) {
                                arr.add(jsObjAttr)
                            }
                        }
                    }
                }

                // A group whose value is not a list still gets an entry with an empty list.
                form.feedbackSteps[stepKey] = arr
            }
        }

        (map["onSubmitAction"] as? Map<*, *>)?.let { action ->
            (action["action"] as? Map<*, *>)?.let { body ->
                BaseAction.parseAction(body)?.let { baseAction ->
                    form.onSubmitAction = baseAction
                }
            }
        }


        (map["onCancelAction"] as? Map<*, *>)?.let { action ->
            (action["action"] as? Map<*, *>)?.let { body ->
                BaseAction.parseAction(body)?.let { baseAction ->
                    form.onCancelAction = baseAction
                }
            }
        }

        (map["lastDisplayTime"] as? String)?.let { lastDisplayTime ->
            try {
                form.lastDisplayTime =
                    (SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())).parse(lastDisplayTime)
            } catch (e: ParseException) {
                // An unparseable date keeps the field's default.
            }
        }


        (map["displayedCount"] as? Number)?.let { displayedCount ->
            form.displayedCount = displayedCount.toInt()
        }

        (map["submitted"] as? Boolean)?.let { submitted ->
            form.submitted = submitted
        }

        (map["displayInterval"] as? Number)?.let { displayInterval ->
            form.displayInterval = displayInterval.toInt()
        }

        (map["maxDisplayCount"] as? Number)?.let { maxDisplayCount ->
            form.maxDisplayCount = maxDisplayCount.toInt()
        }

        return form
    }

    private fun parseFeedbackStep(stepMap: Map<*, *>): FeedbackStep? {
        val step = FeedbackStep().apply {
            options = mutableListOf()
        }
        // If binding fails, the step is dropped from its group.
        val boundStep = FeedbackStepBinder.bind(step, stepMap) ?: return null
        // A fresh list replaces whatever options the binder set, so only options parsed below
        // remain.
        boundStep.options = mutableListOf()

        (stepMap["options"] as? List<*>)?.let { options ->
            boundStep.options.addAll(parseOptions(options))
        }

        (stepMap["allowTextInput"] as? Boolean)?.let { allowTextInput ->
            boundStep.allowTextInput = allowTextInput
        }

        (stepMap["placeholder"] as? String)?.let { placeholder ->
            boundStep.placeholder = placeholder
        }

        return boundStep
    }

    private fun parseSelectInput(stepMap: Map<*, *>): SelectInputAttribute? {
        val selectInput = SelectInputAttribute().apply {
            options = ArrayList<Any?>()
        }
        val boundSelectInput = FeedbackStepBinder.bind(selectInput, stepMap)
            ?: return null

        (stepMap["minAllowedOption"] as? Double)?.let { minAllowedOption ->
            boundSelectInput.minAllowedOption = minAllowedOption.toInt()
        }

        (stepMap["maxAllowedOption"] as? Double)?.let { maxAllowedOption ->
            boundSelectInput.maxAllowedOption = maxAllowedOption.toInt()
        }

        // This replaces any options set by the binder, as in parseFeedbackStep.
        boundSelectInput.options = ArrayList<Any?>()
        (stepMap["options"] as? List<*>)?.let { options ->
            boundSelectInput.options.addAll(parseOptions(options))
        }

        (stepMap["allowTextInput"] as? Boolean)?.let { allowTextInput ->
            boundSelectInput.allowTextInput = allowTextInput
        }

        (stepMap["placeholder"] as? String)?.let { placeholder ->
            boundSelectInput.placeholder = placeholder
        }

        return boundSelectInput
    }

    private fun parseOptions(list: List<*>): List<ChoiceOption> {
        val result = mutableListOf<ChoiceOption>()
        // Items that are not maps are skipped, so the result may be shorter than the input list.
        list.forEach { item ->
            (item as? Map<*, *>)?.let { optionMap ->
                result.add(parseChoice(optionMap))
            }
        }

        return result
    }

    /**
     * A title or value that is missing or not a string keeps ChoiceOption's default.
     */
    private fun parseChoice(optionMap: Map<*, *>): ChoiceOption {
        val option = ChoiceOption()

        (optionMap["title"] as? String)?.let { title ->
            option.title = title
        }

        (optionMap["value"] as? String)?.let { title ->
            option.value = title
        }
        return option
    }
}
