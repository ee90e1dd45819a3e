/*
 * Binds one adapter row. The constructor sets the root as itemView and gives the settingsParser
 * label a press-scale touch effect. applyColors paints text and divider colours from the theme,
 * and showRedoText puts the redo string on that same label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * View holder for a row whose action label reads "redo".
 */
public final class RedoViewHolder
        extends BaseViewHolder {

    public final BulletinAdapter callback;
    public final ViewBinder binding;

    public RedoViewHolder(BulletinAdapter adapter, ViewBinder binding) {
        // The binding's root ConstraintLayout is passed up as itemView; its context supplies the
        // theme in applyColors.
        super((ConstraintLayout) binding.rootView);
        this.callback  = adapter;
        this.binding   = binding;
        ((TextView) binding.settingsParser).setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public final void applyColors() {
        Context context = this.itemView.getContext();
        ViewBinder binding = this.binding;
        ((TextView) binding.dataStore).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        TextView executorView = (TextView) binding.executor;
        executorView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        ((TextViewPlus) binding.scheduler).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        TextView settingsParserView = (TextView) binding.settingsParser;
        settingsParserView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        ((View) binding.settingsTask).setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary));
        ((View) binding.backendRegistry).setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary));
        // Only the executor and settingsParser labels get the small semi-bold style, and it is
        // applied after their colours are set.
        executorView.setTextAppearance(R.style.small_semi_bold);
        settingsParserView.setTextAppearance(R.style.small_semi_bold);
    }

    /**
     * Replaces the settingsParser label text with the redo string resource.
     */
    @Override
    public final void showRedoText() {
        ((TextView) binding.settingsParser).setText(R.string.redo);
    }
}
