/*
 * Draws a progress indicator by having a ProgressRenderer fill the track and each segment listed
 * in a ProgressState. The state is shared with this drawable and gets a back-reference to it at
 * construction. When the system animator duration scale is 0 and both a scale provider and a
 * fallback drawable exist, the fallback is drawn and shown instead. The track is drawn either as
 * one full span or as pieces between segments, depending on spec type, gap size and stroke cap.
 * Visibility changes start or cancel the state's animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import java.util.ArrayList;

public final class ProgressDrawable extends BaseProgressDrawable {
    public FallbackDrawable fallbackDrawable;
    public final ProgressRenderer renderer;
    public ProgressState state;

    public ProgressDrawable(Context context, ProgressSpec spec, ProgressRenderer renderer, ProgressState state) {
        super(context, spec);
        this.renderer = renderer;
        this.state = state;
        // Lets the state reach this drawable. Its segments list is read again on every draw.
        state.drawable = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn for empty bounds or an invisible drawable, or when getClipBounds
        // reports an empty clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(this.clipBounds)) {
            return;
        }
        // With system animations turned off, the static fallback drawable is drawn instead
        if (this.scaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            Drawable drawable = this.fallbackDrawable;
            if (drawable != null) {
                drawable.setBounds(getBounds());
                // The fallback is tinted with the first indicator color, so indicatorColors must
                // not be empty.
                this.fallbackDrawable.setTint(this.spec.indicatorColors[0]);
                this.fallbackDrawable.draw(canvas);
                return;
            }
        }
        // Saved so that adjustCanvas and all later changes are undone by the final restore.
        canvas.save();
        Rect bounds = getBounds();
        float fraction = getVisibilityFraction();
        ValueAnimator valueAnimator = this.showAnimator;
        boolean hiding = true;
        // Each flag is true only while its animator exists and is running, and adjustCanvas
        // receives both.
        boolean showing = valueAnimator != null && valueAnimator.isRunning();
        ValueAnimator valueAnimator2 = this.hideAnimator;
        if (valueAnimator2 == null || !valueAnimator2.isRunning()) {
            hiding = false;
        }
        ProgressRenderer progressRenderer = this.renderer;
        progressRenderer.spec.validateSpec();
        progressRenderer.adjustCanvas(canvas, bounds, fraction, showing, hiding);
        int gapSize = this.spec.trackGapSize;
        int alpha = this.totalAlpha;
        ProgressSpec progressSpec = this.spec;
        // Linear specs always get a track, circular specs only when showTrack is set, and any
        // other spec type gets none.
        boolean drawTrack = progressSpec instanceof LinearSpec
                || (progressSpec instanceof CircularSpec && ((CircularSpec) progressSpec).showTrack);
        // A single full track from 0 to 1 is drawn only with no gap and no stroke cap. Otherwise
        // the track is split around the segments so gaps can be left.
        boolean drawFullTrack = drawTrack && gapSize == 0 && !progressSpec.useStrokeCap(false);
        Paint paint = this.paint;
        if (drawFullTrack) {
            this.renderer.fillTrack(canvas, paint, 0.0f, 1.0f, progressSpec.trackColor, alpha, 0);
        } else if (drawTrack) {
            // Needs at least one segment, since get(0) throws on an empty list. With one segment,
            // first and last are the same.
            ProgressSegment progressSegment = (ProgressSegment) ((ArrayList) this.state.segments).get(0);
            ProgressSegment progressSegment2 = (ProgressSegment) StringUtils2.elementFromEnd(1, ((ArrayList) this.state.segments));
            if (!(this.renderer instanceof CircularRenderer)) {
                ProgressRenderer progressRenderer3 = this.renderer;
                // Non-circular track runs from 0 to the first start, then from the last end to 1.
                progressRenderer3.fillTrack(canvas, paint, 0.0f, progressSegment.startFraction, progressSpec.trackColor, alpha, gapSize);
                float f = progressSegment2.endFraction;
                this.renderer.fillTrack(canvas, paint, f, 1.0f, progressSpec.trackColor, alpha, gapSize);
            } else {
                // The circular renderer draws one wrapped span from the last end to the first start plus
                // one, e.g. end 0.8 and start 0.1 give 0.8..1.1.
                canvas.save();
                // Rotated by the last segment's rotation so the wrapped span lines up with it, and
                // restored right away so the segments drawn next are not rotated.
                canvas.rotate(progressSegment2.rotationDegrees);
                float f2 = progressSegment2.endFraction;
                float f3 = progressSegment.startFraction + 1.0f;
                this.renderer.fillTrack(canvas, paint, f2, f3, progressSpec.trackColor, alpha, gapSize);
                canvas.restore();
            }
        }
        for (int i2 = 0; i2 < ((ArrayList) this.state.segments).size(); i2++) {
            ProgressSegment progressSegment3 = (ProgressSegment) ((ArrayList) this.state.segments).get(i2);
            // Each segment's alpha is refreshed from getSegmentAlpha just before it is drawn.
            progressSegment3.alpha = getSegmentAlpha();
            this.renderer.fillIndicator(canvas, paint, progressSegment3, this.totalAlpha);
            // Fills the track between the previous segment's end and this one's start. For
            // example, segments 0.1 to 0.3 and 0.5 to 0.7 give track from 0.3 to 0.5.
            if (i2 > 0 && !drawFullTrack && drawTrack) {
                float f4 = ((ProgressSegment) ((ArrayList) this.state.segments).get(i2 - 1)).endFraction;
                float f5 = progressSegment3.startFraction;
                this.renderer.fillTrack(canvas, paint, f4, f5, progressSpec.trackColor, alpha, gapSize);
            }
        }
        canvas.restore();
    }

    @Override
    public final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        // Called first, so the base visibility always updates and its result is what gets returned
        // below.
        boolean changed = super.updateVisibility(visible, restart, animate);
        if (this.scaleProvider != null && Settings.Global.getFloat(this.context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f) {
            FallbackDrawable fallbackDrawable = this.fallbackDrawable;
            if (fallbackDrawable != null) {
                // With animations off, the fallback's setVisible result replaces the base result,
                // and the state's animation is neither cancelled nor started.
                return fallbackDrawable.setVisible(visible, restart);
            }
        }
        // Cancels the state's animation when the drawable is not running. It is started again only
        // when becoming visible with animate set.
        if (!isRunning()) {
            this.state.cancelAnimation();
        }
        if (visible && animate) {
            this.state.startAnimation();
        }
        return changed;
    }

    @Override
    public final int getIntrinsicHeight() {
        // Intrinsic size comes from the renderer, so it changes with the renderer and not with the
        // bounds.
        return this.renderer.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.renderer.getPreferredWidth();
    }
}
