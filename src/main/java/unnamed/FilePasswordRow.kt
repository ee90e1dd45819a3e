/*
 * Themes and labels a row that asks for a file's password. One override resolves colors from theme
 * attributes and applies text appearances to the title, description, verify button, password field
 * and container. The other sets their strings and the field's hint. Both reach every view through
 * binding, which is lateinit and must be assigned before either override runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import androidx.appcompat.content.res.AppCompatResources

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextInputView

class FilePasswordRow(context: Context) : LoadingOverlayLayout(context) {
    var listener: FileFieldCallbacks? = null
    var uri: Uri? = null
    var rowIndex: Int = 0
    lateinit var binding: FilePasswordBinding

    /**
     * Each view is cast to its widget type before use. The text input's inner edit text and layout
     * are reached with ?., so those steps are skipped when either is null.
     */
    override fun onOverlayShow() {
        (binding.passwordInput as TextInputView).inputEditText?.setTextColor(
            (binding.passwordInput as TextInputView).context.let { context ->
                if (context == null) {
                    0
                } else {
                    CommonUtils2.getThemeColor(
                        context.theme,
                        ServiceLocator.instance().themeResId,
                        intArrayOf(R.attr.main_text_primary), 0, 0
                    )
                }
            })

        (binding.passwordInput as TextInputView).inputLayout?.setBoxStrokeColorStateList(
            AppCompatResources.getColorStateList((binding.passwordInput as TextInputView).context, R.color.layout_view_selector))

        (binding.passwordInput as TextInputView).inputLayout?.let { inputLayout ->
            val context = (binding.passwordInput as TextInputView).context
            // The order matches the state sets below. A ColorStateList returns the color of the
            // first set the view's state satisfies, so a focused field gets color_accent. Any
            // other state falls through to the empty set and gets main_text_tertiary.
            val intArray = intArrayOf(
                resources.getColor(R.color.color_accent),
                CommonUtils2.getThemeColor(
                    context.theme,
                    ServiceLocator.instance().themeResId,
                    intArrayOf(R.attr.main_text_tertiary), 0, 0
                )
            )
            inputLayout.defaultHintTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ), intArray)
        }

        (binding.titleText as TextView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        (binding.descriptionText as TextView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        (binding.verifyButton as Button).setTextColor(
            BackgroundStyler.resolveAttrColor((binding.descriptionText as TextView).context, R.attr.brand_text_onPrimary))
        (binding.container as ConstraintLayout).let { container ->
            container.setBackgroundColor(
                BackgroundStyler.resolveAttrColor(container.context, R.attr.main_bg_surface_alt))
        }

        (binding.titleText as TextView).setTextAppearance(R.style.heading_4_semi_bold)
        (binding.descriptionText as TextView).setTextAppearance(R.style.base_regular)
        (binding.verifyButton as Button).setTextAppearance(R.style.large_bold)
        (binding.passwordInput as TextInputView).inputEditText?.setTextAppearance(R.style.large_semi_bold)
        (binding.passwordInput as TextInputView).inputLayout?.setHintTextAppearance(R.style.small_semi_bold)

        BackgroundStyler.applyBackgroundColor(binding.verifyButton as Button, R.attr.brand_bg_primary)
    }
    
    /**
     * Only text is set here, from string resources, so labels follow the current resource
     * configuration. Colors and styles are left to the other override.
     */
    override fun onOverlayHide() {
        (binding.titleText as TextView).setText(R.string.enter_file_password)
        (binding.descriptionText as TextView).setText(R.string.enter_file_password_desc)
        (binding.verifyButton as Button).setText(R.string.verify_password)
        (binding.passwordInput as TextInputView).inputLayout?.setHint(
            (binding.passwordInput as TextInputView).context.getString(R.string.password))
    }
}
