/*
 * Builds accessibility node info for a TextInputLayout from its text, hint, helper text,
 * placeholder, counter and error, then lets c.b() adjust the node and events after this class's
 * own work. The text announced comes from the first of these that is present: entered text, label,
 * placeholder.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends g6 {
    public final TextInputLayout textInputLayout;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, w6 info) {
        AccessibilityNodeInfo nodeInfo = info.a;
        // super runs first, so the settings below override its defaults.
        super.onInitializeAccessibilityNodeInfo(view, info);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence helperText = textInputLayout.getHelperText();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.v0;
        boolean hasError = !TextUtils.isEmpty(error);
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String string = hasHint ? hint.toString() : "";
        // Helper text joins the label only when k.o is 2, k.y is set and k.w is non-empty; a hint
        // of "Amount" and helper "Required" give "Amount, Required".
        if (!TextUtils.isEmpty(helperText)) {
            q96 indicators = textInputLayout.k;
            if (indicators.o == 2 && indicators.y != null && !TextUtils.isEmpty(indicators.w)) {
                if (TextUtils.isEmpty(string)) {
                    string = helperText.toString();
                } else {
                    string = string + ", " + helperText;
                }
            }
        }
        sgb startLayout = textInputLayout.b;
        View startView = startLayout.b;
        // 0 is View.VISIBLE; a visible start view is linked as a label and traversal follows it,
        // otherwise traversal follows startLayout.d.
        if (startView.getVisibility() == 0) {
            nodeInfo.setLabelFor(startView);
            nodeInfo.setTraversalAfter(startView);
        } else {
            nodeInfo.setTraversalAfter(startLayout.d);
        }
        if (hasText) {
            info.y(text);
        } else if (!TextUtils.isEmpty(string)) {
            info.y(string);
            // The placeholder is appended only while hintExpanded is false, giving for example
            // "Amount, 0.00".
            if (!hintExpanded && placeholderText != null) {
                info.y(string + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            info.y(placeholderText);
        }
        if (!TextUtils.isEmpty(string)) {
            // API 26 and above pass the label through r; older versions fold it into the text, so
            // text "42" with label "Amount" gives "42, Amount".
            if (Build.VERSION.SDK_INT >= 26) {
                info.r(string);
            } else {
                info.y(!hasText ? string : ((Object) text) + ", " + string);
            }
            // Passes true only when there is no entered text.
            info.w(!hasText);
        }
        // The limit is reported only when the text length equals it; with a limit of 10, ten
        // characters give 10 and nine give -1.
        nodeInfo.setMaxTextLength((text == null || text.length() != counterMaxLength) ? -1 : counterMaxLength);
        if (showError) {
            if (hasError) {
                // A real error outranks the counter overflow description.
                counterOverflowDescription = error;
            }
            nodeInfo.setError(counterOverflowDescription);
        }
        // c.b() runs last, so its changes win over those made above.
        textInputLayout.c.b().m(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        this.textInputLayout.c.b().n(accessibilityEvent);
    }

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
