/*
 * Every public load, icon and tint method passes its arguments straight to the private show, so
 * the method names do not fix what an argument means; show decides that by each option's runtime
 * type. Show first picks the theme variant, then turns the source into a URL, then adds any
 * placeholder and listener to the Glide request. It then puts any tint on the view itself and
 * starts the load. The bitmap helpers draw a Drawable onto a new bitmap.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.taldaria.wazirx.R;

/**
 * Loads the app's images into image views with Glide. The source is a URL, or the name of one of
 * the app's hosted images (see IconResolver), which is then taken in the variant for the current
 * theme. The optional arguments may be, in any order: a tint (a colour Int or a ColorStateList),
 * a theme variant ("light"/"dark", or the app theme's style id), a placeholder Drawable and a
 * Glide RequestListener; null is ignored.
 */
public final class ImageLoader {

    /**
     * Only static methods, so no instances.
     */
    private ImageLoader() {
    }

    /**
     * The shorter overloads pass null for the options they lack; show skips nulls, since
     * instanceof is false for null.
     */
    public static void load(ImageView view, String source) {
        show(view, source, null, null);
    }

    public static void load(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    public static void load(ImageView view, String source, Object option, Object option2) {
        show(view, source, option, option2);
    }

    public static void loadIcon(ImageView view, String source) {
        show(view, source, null, null);
    }

    public static void loadIcon(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    public static void loadIcon(ImageView view, String source, Object option, Object option2) {
        show(view, source, option, option2);
    }

    /**
     * The only entry point that fills all three option slots.
     */
    public static void loadIcon(ImageView view, String source, Object option, Object option2, Object option3) {
        show(view, source, option, option2, option3);
    }

    public static void loadImage(ImageView view, String source) {
        show(view, source, null, null);
    }

    public static void loadImage(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    public static void loadImage(ImageView view, String source, Object option, Object option2) {
        show(view, source, option, option2);
    }

    /**
     * Despite the parameter name, a String or a theme style id given as tint becomes the variant
     * rather than a tint.
     */
    public static void loadTintedIcon(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void loadTinted(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void loadIconTinted(ImageView view, String source, Object tint) {
        show(view, source, tint, null);
    }

    public static void loadIconFromUrl(ImageView view, String source, Object tint) {
        show(view, source, tint, null);
    }

    public static void loadIconView(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void setIcon(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void loadLocalIcon(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void loadUrlImage(ImageView view, String source, Object tint, Object option) {
        show(view, source, tint, option);
    }

    public static void loadImageWithPlaceholder(ImageView view, String source, Object tint, Object placeholder) {
        show(view, source, tint, placeholder);
    }

    public static void loadPlaceholder(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    public static void loadNamedImage(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    public static void loadResourceImage(ImageView view, String source, Object option) {
        show(view, source, option, null);
    }

    /** The URL for source: source itself when it is a URL, else the hosted image of that name. */
    public static String resolve(ImageView view, String source, String variant) {
        if (source == null || source.contains("://")) {
            return source;
        }
        // Named images are always requested as png.
        return IconResolver.resolve(view.getContext(), source, IconResources.png, variant);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void show(ImageView view, String source, Object option, Object option2) {
        show(view, source, option, option2, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void show(ImageView view, String source, Object option, Object option2, Object option3) {
        // A null view returns without starting any load.
        if (view == null) {
            return;
        }
        // The first option that yields a variant wins. For options ("dark", the WhiteKnight style
        // id), "dark" is used and the style id is ignored.
        String variant = variantOf(option);
        if (variant == null) {
            variant = variantOf(option2);
        }
        if (variant == null) {
            variant = variantOf(option3);
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(resolve(view, source, variant));
        // If two Drawables or two listeners are given, the later one replaces the earlier, because
        // each builder call sets a single value.
        for (Object o : new Object[]{option, option2, option3}) {
            if (o instanceof Drawable) {
                request = request.placeholder((Drawable) o);
            } else if (o instanceof RequestListener) {
                request = request.listener((RequestListener) o);
            }
        }
        // The tint goes on the view, not on the drawable, so it stays on the view for later
        // images. A call with no tint leaves the view's existing tint as it is.
        applyOption(view, option);
        applyOption(view, option2);
        applyOption(view, option3);
        // The tints are set before into so that they already apply when the placeholder shows.
        request.into(view);
    }

    private static void applyOption(ImageView view, Object option) {
        // An Integer equal to one of the two theme style ids counts as a variant and never as a
        // colour.
        if (option instanceof Integer && variantOf(option) == null) {
            view.setImageTintList(ColorStateList.valueOf((Integer) option));
        } else if (option instanceof ColorStateList) {
            view.setImageTintList((ColorStateList) option);
        }
    }

    private static String variantOf(Object option) {
        // Any String becomes the variant and a path segment, even if it is not "light" or "dark".
        // An empty one falls back to the theme the context shows.
        if (option instanceof String) {
            return (String) option;
        }
        // No other Integer maps to a variant, so every other Integer is taken as a colour.
        if (option instanceof Integer && (Integer) option == R.style.AppThemeBase_AppThemeDarkKnight) {
            return "dark";
        }
        if (option instanceof Integer && (Integer) option == R.style.AppThemeBase_AppThemeWhiteKnight) {
            return "light";
        }
        return null;
    }

    // ---- bitmaps ----

    /** The drawable drawn on a bitmap of its own size, tinted with color when tint is true. */
    public static Bitmap toTintedBitmap(Object resource, int color, boolean tint) {
        // A resource that is not a Drawable throws ClassCastException here.
        Drawable drawable = (Drawable) resource;
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes of zero or
        // less, so such drawables are drawn 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // mutate keeps the colour filter from spreading to other drawables that share this one's
        // state.
        Drawable copy = drawable.mutate();
        copy.setBounds(0, 0, width, height);
        if (tint) {
            // SRC_IN keeps the drawable's alpha and replaces its colour, so the shape comes out
            // solid color on a transparent background.
            copy.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        copy.draw(canvas);
        // The filter is removed after drawing, so later draws of this drawable are untinted.
        if (tint) {
            copy.clearColorFilter();
        }
        return bitmap;
    }

    /**
     * Same as toTintedBitmap.
     */
    public static Bitmap toBitmap(Object resource, int color, boolean tint) {
        return toTintedBitmap(resource, color, tint);
    }

    public static Bitmap tintToBitmap(Object resource, int color, boolean tint) {
        return toTintedBitmap(resource, color, tint);
    }

    public static Bitmap tint(Object resource, int color, boolean tint) {
        return toTintedBitmap(resource, color, tint);
    }

    /** The drawable as a size x size bitmap, cut to a circle when circular. */
    public static Bitmap drawableToBitmap(Object resource, int size, boolean circular) {
        Drawable drawable = (Drawable) resource;
        // A size of zero or less is clamped to 1x1.
        Bitmap square = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        // The drawable is stretched to fill the square whatever its aspect ratio, and its bounds
        // stay changed after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        if (!circular) {
            return square;
        }
        Bitmap round = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With size 48 the circle has its centre at (24,24) and a radius of 24, so the corners
        // outside it are transparent.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = square.getWidth() / 2f;
        new Canvas(round).drawCircle(radius, radius, radius, paint);
        return round;
    }
}
