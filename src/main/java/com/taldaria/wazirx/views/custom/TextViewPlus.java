package com.taldaria.wazirx.views.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.FontSpan;

/**
 * The app's text view. Typefaces read from the assets are cached per path, so the icon fonts
 * (crowdfire-icons, cryptocoins) are loaded once for all views and spans.
 */
public class TextViewPlus extends AppCompatTextView {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Characters of the private use area are the app's icon glyphs (the Material Design Icons code points that
     * the code sets, such as the settings rows' chevron and check): each draws in the icon font of FontSpan kind 2.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString icons = null;
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\uE000' && c <= '\uF8FF') {
                if (icons == null) icons = new SpannableString(text);
                icons.setSpan(new FontSpan(this, 2), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(icons == null ? text : icons, icons == null || type != BufferType.NORMAL ? type : BufferType.SPANNABLE);
    }

    /** Loads the typeface at assetPath once and returns the cached copy after that; null when it can't be read. */
    public static Typeface loadTypeface(Context context, String assetPath) {
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                } catch (RuntimeException e) {
                    return null;
                }
                TYPEFACES.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /** Sets the typeface found at assetPath; returns false when it can't be loaded. */
    public boolean setCustomFont(Context context, String assetPath) {
        Typeface typeface = loadTypeface(context, assetPath);
        if (typeface == null) {
            return false;
        }
        setTypeface(typeface);
        return true;
    }

    /** Shows the current text as HTML and makes its links open on click. */
    public void enableHtmlLinks() {
        CharSequence text = getText();
        setText(Html.fromHtml(text == null ? "" : text.toString(), Html.FROM_HTML_MODE_LEGACY));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
