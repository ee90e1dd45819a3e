/*
 * Builds a selection-style KYC field from a text display area, a hidden selection image and an
 * embedded TextInputView that is configured whenever textField is assigned. The constructor binds
 * a fresh TextSelectionField, applies the session theme to the context, inflates the layout and
 * checks all five required views before building the binding and attaching its root. getText and
 * setText read and write the display TextView, not the embedded input.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.EditTextField
import com.taldaria.wazirx.models.TextSelectionField
import unnamed.BackgroundStyler
import unnamed.ErrorReporter
import unnamed.KycFieldView
import unnamed.ServiceLocator
import unnamed.TextSelectionViewBinding

class TextSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KycFieldView(context, attrs) {

    var textview: TextView? = null
    var selectionImageview: TextViewPlus? = null
    var textSelectionField: TextSelectionField? = null
    /**
     * A non-null field is forwarded to the embedded TextInputView's setupField; assigning null
     * only clears this property.
     */
    var textField: EditTextField? = null
        set(value) {
            field = value
            value?.let {
                (binding.textInput as TextInputView).setupField(it)
            }
        }

    lateinit var binding: TextSelectionViewBinding

    override fun getText(): String? {
        return (binding.textView as TextView).text.toString()
    }

    override fun setText(text: String?) {
        (binding.textView as TextView).text = text
    }

    fun setDimmed(dimmed: Boolean) {
        (binding.textContainer as ConstraintLayout).alpha = if (dimmed) 1f else 0.5f
    }
    /**
     * The field model is bound before the layout is inflated.
     */
    init {
        textSelectionField = TextSelectionField()
        textSelectionField?.let {
            bindField(it)
        }

        // The theme is set on the passed context itself before inflation, so the inflated views
        // resolve their attributes, such as colorAccentDark below, against the session theme.
        context.setTheme(ServiceLocator.sessionManager().themeResId)
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val rootView: View =
            layoutInflater.inflate(R.layout.view_custom_textselection, null, false)
        val selectionImageView: TextViewPlus? =
            rootView.findViewById(R.id.selection_image)
        val textContainer: ConstraintLayout?
                = rootView.findViewById(R.id.text_container)
        val textInput: TextInputView? = rootView.findViewById(R.id.textfield)
        val textFieldContainer: ConstraintLayout? = rootView.findViewById(R.id.textfield_container)
        val textView: TextView? =
            rootView.findViewById(R.id.textview)
        // All five views are required; the log names the first missing ID in the order checked,
        // and construction then aborts.
        if (selectionImageView == null ||
            textContainer == null ||
            textInput == null ||
            textFieldContainer == null ||
            textView == null) {
            ErrorReporter.logError("Missing required view with ID: " + rootView.resources.getResourceName(
                if (selectionImageView == null) R.id.selection_image
                else if (textContainer == null) R.id.text_container
                else if  (textInput == null) R.id.textfield
                else if (textFieldContainer == null) R.id.textfield_container
                else R.id.textview
            ))
            throw NullPointerException()
        } else {
            binding = TextSelectionViewBinding(
                rootView as ConstraintLayout,
                selectionImageView,
                textContainer,
                textInput,
                textView,
                4
            )
            super<KycFieldView>.addView(binding.root)
            // Exposes the bound views through these properties for callers.
            this.textview = binding.textView as TextView
            this.selectionImageview = binding.selectionImage as TextViewPlus
            // Starts unselected with the selection image hidden; the image's background uses the
            // theme's colorAccentDark.
            BackgroundStyler.applyBackgroundColor(binding.selectionImage as TextViewPlus, R.attr.colorAccentDark)
            (binding.textContainer as ConstraintLayout).setSelected(false)
            (binding.selectionImage as TextViewPlus).visibility = GONE
        }
    }
}
