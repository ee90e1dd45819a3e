/*
 * Base FrameLayout for one form field bound to a BaseUIField, whose validation rules validate()
 * checks against values that subclasses supply. Subclasses override the text, error and limit
 * hooks; the defaults return null or zero and do nothing. bindField must run before validate,
 * because with no bound field validate returns null. bindField also sets full-width, wrap-content
 * LinearLayout params.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.taldaria.wazirx.models.BaseUIField
import java.util.regex.Pattern

public abstract class KycFieldView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {
    internal var viewListener: ViewListener? = null
    internal var baseKycField: BaseUIField? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    open fun setEnable(enabled: Boolean) {}

    open fun getText(): String? = null

    open fun setText(text: String?) {}

    open fun setError(error: String?) {}

    open fun clearError() {}

    open fun getMinNumber(): Int = 0

    open fun getMaxNumber(): Int = 0

    open fun getMaxCount(): Int = 0

    open fun getTextLength(): Int = 0

    open fun getMinCount(): Int = 0

    fun setViewListener(viewListener: ViewListener) {
        this.viewListener = viewListener
    }

    fun bindField(baseUIField: BaseUIField) {
        this.baseKycField = baseUIField
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns null when no field is bound, when the field has no rules, or when a rule fails. Only
     * a pass of every rule yields a result with isValid true. Rules run in list order, and the
     * first failure shows its message and stops.
     */
    open fun validate(): FieldResult? {
        val fieldResult = FieldResult()
        val field = baseKycField ?: return null
        val fieldValidations = field.getValidations()
        if (fieldValidations.isEmpty()) {
            return null
        }

        // Old errors are cleared first, so a field that now passes shows no stale message.
        clearError()

        for (validation in fieldValidations) {
            when (validation.getType()) {
                "required" -> {
                    val text = getText().orEmpty()
                    // Whitespace-only text counts as empty, since trim drops every char up to
                    // space, so "  " fails.
                    if (text.trim { it <= ' ' }.isEmpty()) {
                        setError(validation.getMessage())
                        return null
                    }
                }
                "max_length" -> {
                    val checkPoints = validation.getCheckPoints()
                    // A zero limit skips this rule
                    if (checkPoints == 0) {
                        // continue moves on to the remaining rules.
                        continue
                    }
                    // Null text counts as length 0; with a limit of 5, "abcdef" fails.
                    if ((getText()?.length ?: 0) > checkPoints) {
                        setError(validation.getMessage())
                        return null
                    }
                }
                "regex" -> {
                    // A missing expression or text skips this rule
                    val expression = validation.getExpression() ?: continue
                    var trimmedText = getText()?.trim { it <= ' ' } ?: continue
                    // matches() needs the whole trimmed text to match, so [0-9]+ rejects "a12".
                    if (!Pattern.compile(expression).matcher(trimmedText).matches()) {
                        setError(validation.getMessage())
                        return null
                    }
                }
                "maxNumber" -> {
                    // Null, empty or non-integer text fails through NumberFormatException. With
                    // getMaxNumber 100, "150" fails and "99" passes; with the default limit of 0,
                    // any positive number fails.
                    try {
                        if ((getText() ?: "").toInt() > getMaxNumber()) {
                            setError(validation.getMessage())
                            return null
                        }
                    } catch (e: NumberFormatException) {
                        setError(validation.getMessage())

                        return null
                    }
                }

                "minNumber" -> {
                    try {
                        if ((getText() ?: "").toInt() < getMinNumber()) {
                            setError(validation.getMessage())
                            return null
                        }
                    } catch (e: NumberFormatException) {
                        setError(validation.getMessage())

                        return null
                    }
                }

                "maxCount" -> {
                    // Compares the subclass's getTextLength, not the text's length; with the
                    // defaults both sides are 0 and the rule passes.
                    if (getTextLength() > getMaxCount()) {
                        setError(validation.getMessage())
                        return null
                    }
                }

                "minCount" -> {
                    if (getTextLength() < getMinCount()) {
                        setError(validation.getMessage())
                        return null
                    }
                }
            }
        }

        fieldResult.isValid = true
        // The value is stored under the field key only when both key and text are non-null;
        // otherwise the result is valid but holds no value.
        field.key?.let {
            getText()?.let { text ->
                fieldResult.values.put(it, text)
            }
        }

        return fieldResult
    }
}
