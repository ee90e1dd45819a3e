package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.utils.UIUtils;

/**
 * The round window of the face capture screen: holds the camera preview (and the face box) and
 * clips everything it draws to a centred circle as wide as the shorter screen side less the
 * margin.
 */
public class FaceCircleView extends FrameLayout {
    private final Path clipPath = new Path();

    public FaceCircleView(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, getDiameter() / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public int getDiameter() {
        return (int) (((float) Math.min(UIUtils.getScreenWidth(), UIUtils.getScreenHeight())) - UIUtils.getPercentageMargin(getContext()));
    }
}
