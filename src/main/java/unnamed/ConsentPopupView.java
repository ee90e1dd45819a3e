/*
 * Shows a themed consent popup with a title, a message and yes/no buttons inside a loading
 * overlay. The constructor inflates the layout, finds the four text views and stores them in a
 * binding. It also gives both buttons press-scale touch feedback and click listeners that hold
 * this view. The setters copy each string into a field and into the matching view. onOverlayShow
 * re-applies colors, text styles and rounded backgrounds from theme attributes. Construction fails
 * if the layout lacks any of the four views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import org.jetbrains.annotations.NotNull;

public final class ConsentPopupView extends LoadingOverlayLayout {
    public final UpdatedTermsPopupBinding binding;
    public final ConsentActionHandler listener;
    /**
     * The four strings start empty and change only through their setters, so each getter returns
     * the last value set rather than reading the view.
     */
    public String message;
    public String noTitle;
    public String title;
    public String yesTitle;

    public ConsentPopupView(BaseActivity activity, ConsentActionHandler listener) {
        super(activity);
        this.listener = listener;
        this.title = "";
        message = "";
        yesTitle = "";
        noTitle = "";
        // The theme is set on the context before inflating, so theme attributes in the layout
        // resolve against the current theme.
        getContext().setTheme(ThemeManager.getInstance().themeResId);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_consent_popup, this, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // i always holds the ID of the view about to be looked up, so when a lookup returns null
        // the exception below names that view; for example, a layout without a subtitle view fails
        // with the subtitle resource name.
        int i = R.id.no_action;
        TextView textView = (TextView) ViewFinder.findView(inflate, R.id.no_action);
        if (textView != null) {
            i = R.id.subtitle;
            TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.subtitle);
            if (textView2 != null) {
                i = butterknife.R.id.title;
                TextView textView3 = (TextView) ViewFinder.findView(inflate, butterknife.R.id.title);
                if (textView3 != null) {
                    i = R.id.yes_action;
                    TextView textView4 = (TextView) ViewFinder.findView(inflate, R.id.yes_action);
                    if (textView4 != null) {
                        this.binding = new UpdatedTermsPopupBinding(constraintLayout, constraintLayout, textView, textView2, textView3, textView4);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup fills the
                        // width and its height fits its content.
                        constraintLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                        addView(constraintLayout);

                        textView4.setOnTouchListener(new PressScaleTouchListener());
                        textView.setOnTouchListener(new PressScaleTouchListener());

                        // Both buttons use the same listener class holding this view and differ
                        // only by the index passed: 0 for yes, 1 for no.
                        textView4.setOnClickListener(new IndexedClickListener(this, 0));
                        textView.setOnClickListener(new IndexedClickListener(this, 1));
                        // Called last, once binding is assigned and the inflated layout has been
                        // added.
                        onOverlayChanged();
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; i then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NotNull
    public final ConsentPopupListener getListener() {
        return this.listener;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final String getNoTitle() {
        return this.noTitle;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getYesTitle() {
        return this.yesTitle;
    }

    @Override
    public final void onOverlayShow() {
        UpdatedTermsPopupBinding updatedTermsPopupBinding2 = this.binding;
        // binding is final and assigned in the constructor, so it can be null here only if this
        // runs before that assignment, such as from the superclass constructor.
        if (updatedTermsPopupBinding2 == null) {
            return;
        }
        TextView textView = updatedTermsPopupBinding2.yesAction;
        TextView textView2 = updatedTermsPopupBinding2.noAction;
        TextView textView3 = updatedTermsPopupBinding2.subtitle;
        TextView textView4 = updatedTermsPopupBinding2.title;
        // Colors are resolved from the context on every call, so calling this again after a theme
        // change picks up the new values.
        textView4.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView3.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView2.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        // These run after setTextColor, so a style that defines its own text color replaces the
        // color set above.
        textView4.setTextAppearance(R.style.heading_4_semi_bold);
        textView3.setTextAppearance(R.style.large_regular);
        textView.setTextAppearance(R.style.large_bold);
        textView2.setTextAppearance(R.style.large_bold);
        Context context = getContext();
        // Yes button gets the brand background, the no button the main background and the
        // container the alternate surface background, each with 10dp converted to pixels for the
        // current screen density.
        BackgroundStyler.applyBackgroundColors(textView, R.attr.brand_bg_primary, -1, -1, DimensionUtils.dpToPx(context, 10.0f));
        Context context2 = getContext();
        BackgroundStyler.applyBackgroundColors(textView2, R.attr.main_bg_primary, -1, -1, DimensionUtils.dpToPx(context2, 10.0f));
        ConstraintLayout root = updatedTermsPopupBinding2.container;
        Context context3 = getContext();
        BackgroundStyler.applyBackgroundColors(root, R.attr.main_bg_surface_alt, -1, -1, DimensionUtils.dpToPx(context3, 10.0f));
    }

    /**
     * The value is stored even when no binding exists, so getMessage stays consistent with what
     * was last requested.
     */
    public final void setMessage(@NotNull String str) {
        this.message = str;
        UpdatedTermsPopupBinding updatedTermsPopupBinding = this.binding;
        if (updatedTermsPopupBinding != null) {
            updatedTermsPopupBinding.subtitle.setText(str);
        }
    }

    public final void setNoTitle(@NotNull String str) {
        this.noTitle = str;
        UpdatedTermsPopupBinding updatedTermsPopupBinding = this.binding;
        if (updatedTermsPopupBinding != null) {
            updatedTermsPopupBinding.noAction.setText(str);
        }
    }

    public final void setTitle(@NotNull String str) {
        this.title = str;
        UpdatedTermsPopupBinding updatedTermsPopupBinding = this.binding;
        if (updatedTermsPopupBinding != null) {
            updatedTermsPopupBinding.title.setText(str);
        }
    }

    public final void setYesTitle(@NotNull String str) {
        this.yesTitle = str;
        UpdatedTermsPopupBinding updatedTermsPopupBinding = this.binding;
        if (updatedTermsPopupBinding != null) {
            updatedTermsPopupBinding.yesAction.setText(str);
        }
    }
}
