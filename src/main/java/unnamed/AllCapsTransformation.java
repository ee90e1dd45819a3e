/*
 * Upper-cases a view's text for display with the locale held in the public locale field, and does
 * nothing on focus changes.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
	public Locale locale;

	@Override
	public final CharSequence getTransformation(CharSequence source, View view) {
		if (source != null) {
			Locale locale = this.locale;
			String upperCase = source.toString().toUpperCase(locale);
			return upperCase;
		} else {
			// A null source gives null, not an empty string.
			return null;
		}
	}

	@Override
	public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
	}
}
