/*
 * Wraps a PasswordToggleDelegate created for the given TextView. Every override except isEnabled
 * first checks EmojiState.isReady(); when it is not ready, the override returns its input
 * unchanged or does nothing. isEnabled reads the delegate's passwordVisible field directly.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class TextViewEmojiHelper extends EmojiHelperBase {
    public final PasswordToggleDelegate helper;

    public TextViewEmojiHelper(TextView textView) {
        this.helper = new PasswordToggleDelegate(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        boolean supported = EmojiState.isReady();
        if(!supported) {
            return filters;
        }

        return this.helper.updateFilters(filters);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.passwordVisible;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        boolean supported = EmojiState.isReady();
        if(!supported) {
            return;
        }

        this.helper.onTransformChanged(enabled);
    }

    @Override
    public final void updateEnabled(boolean enabled) {
        boolean supported = EmojiState.isReady();
        if(!supported) {
            // Even when not ready, the flag is written to the delegate's field without calling
            // setPasswordVisible, so isEnabled still reports the latest value.
            this.helper.passwordVisible = enabled;
            return;
        }

        this.helper.setPasswordVisible(enabled);
    }

    @Override
    public final TransformationMethod getTransformationMethod(TransformationMethod transformationMethod) {
        boolean supported = EmojiState.isReady();
        if(!supported) {
            return transformationMethod;
        }

        return this.helper.wrapTransformation(transformationMethod);
    }
}
