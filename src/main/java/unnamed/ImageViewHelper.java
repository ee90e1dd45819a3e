/*
 * Applies compat image loading and tinting to a wrapped ImageView. loadFromAttributes reads the
 * srcCompat, tint and tint-mode attributes once at inflation, and setImageResourceCompat swaps the
 * drawable by resource id. Both paths pass drawables through DrawableFixer. applySupportImageTint
 * reapplies the stored tint against the view's current drawable state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * {@link ImageView} 的辅助类
 */
public final class ImageViewHelper {
    public final ImageView imageView;
    public int resId;
    /**
     * Tint used by applySupportImageTint; while null, no tint is applied.
     */
    public TintSpec tintInfo;

    public ImageViewHelper(ImageView imageView) {
        super();
        this.resId = 0;
        this.imageView = imageView;
    }

    public final void applySupportImageTint() {
        ImageView view = this.imageView;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableFixer.fix(drawable);
        }

        if (drawable != null) {
            TintSpec tint = this.tintInfo;
            if (tint != null) {
                DrawableTinter.applyTint(drawable, tint, view.getDrawableState());
            }

        }
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView view = this.imageView;
        Context context = view.getContext();
        int[] styleable = Styleables.AppCompatImageView;
        TaggedHolder2 attributes = TaggedHolder2.obtainStyled(defStyleAttr, 0, context, attrs, styleable);
        TypedArray a = (TypedArray)attributes.secondary;
        ViewCompatHelper2.recordAttributes(view, view.getContext(), styleable, attrs, (TypedArray)attributes.secondary, defStyleAttr);

        try {
            Drawable imageDrawable = this.imageView.getDrawable();
            // A drawable already on the view takes precedence over srcCompat.
            if (imageDrawable == null) {
                // -1 is the default for an absent srcCompat, so no load is attempted in that case.
                int imageResId = a.getResourceId(Styleables.AppCompatImageView_srcCompat, -1);
                if (imageResId != -1) {
                    imageDrawable = DrawableLoader.load(this.imageView.getContext(), imageResId);
                    if (imageDrawable != null) {
                        this.imageView.setImageDrawable(imageDrawable);
                    }
                }
            }

            if (imageDrawable != null) {
                DrawableFixer.fix(imageDrawable);
            }

            int tintIndex = Styleables.AppCompatImageView_tint;
            if (a.hasValue(tintIndex)) {
                // Tint and tint mode are set only when their attribute is present, leaving the
                // view's existing values otherwise.
                this.imageView.setImageTintList(attributes.getColorStateList(tintIndex));
            }

            int tintModeIndex = Styleables.AppCompatImageView_tintMode;
            if (a.hasValue(tintModeIndex)) {
                // The raw enum int is converted with null as fallback; -1 is only a default, since
                // hasValue already confirmed the attribute.
                this.imageView.setImageTintMode(DrawableFixer.parseTintMode(a.getInt(tintModeIndex, -1), null));
            }
        } finally {
            // Recycles the styled attributes even if loading or tinting throws.
            attributes.recycleArray();
        }

    }

    public final void setImageResourceCompat(int resourceId) {
        ImageView view = this.imageView;
        Drawable drawable;
        // Resource id 0 clears the image instead of loading one.
        if (resourceId != 0) {
            Drawable loaded = DrawableLoader.load(this.imageView.getContext(), resourceId);
            if (loaded != null) {
                DrawableFixer.fix(loaded);
            }

            drawable = loaded;
        } else {
            drawable = null;
        }

        view.setImageDrawable(drawable);
        // Reapplies the stored tint to the newly set drawable.
        this.applySupportImageTint();
    }

}
