/*
 * A SeekBar that hands tick marks to a SeekBarTickHelper. The helper loads its drawable from the
 * XML attributes, has that drawable's state kept in step with the view's drawable state, and draws
 * its marks over the bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintableSeekBar extends SeekBar {
    public final SeekBarTickHelper helper;

    public TintableSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, AttrRes.seekBarStyle);
        ThemeChecker.checkTheme(this, getContext());
        SeekBarTickHelper seekBarTickHelper = new SeekBarTickHelper(this);
        this.helper = seekBarTickHelper;
        seekBarTickHelper.loadFromAttributes(attributeSet, AttrRes.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTickHelper seekBarTickHelper = this.helper;
        View view = seekBarTickHelper.view;
        Drawable drawable = seekBarTickHelper.drawable;
        // The view is invalidated only when the tick drawable exists, is stateful and setState
        // reports a change, so nothing is redrawn when nothing changed.
        if (drawable == null || !drawable.isStateful() || !drawable.setState(view.getDrawableState())) {
            return;
        }
        view.invalidateDrawable(drawable);
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.helper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Drawing the superclass first puts the tick marks on top of the track and thumb.
        super.onDraw(canvas);
        this.helper.drawTickMarks(canvas);
    }
}
