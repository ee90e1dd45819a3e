/*
 * Base for a RecyclerView drag-and-swipe callback, also reused for other kinds that differ only in
 * the flags default and toString. While an item is dragged it is lifted above its siblings. On
 * release, its elevation and translation are put back, with the old elevation kept in a view tag
 * between the two calls. Static helpers convert direction bits between layout-relative and
 * absolute groups and work out the auto-scroll step.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public abstract class DragCallback {
    public static final ScrollInterpolator timeInterpolator = new ScrollInterpolator(0);
    public static final ScrollInterpolator distanceInterpolator = new ScrollInterpolator(1);
    /**
     * Holds the per-frame maximum drag scroll, where -1 means not yet loaded; kinds 3 and 4 print
     * this value from toString instead.
     */
    public int flags;
    public final int kind;

    public DragCallback(int kind) {
        this.kind = kind;
        // Kind 1 keeps flags at 0; every other kind starts at -1, so getMaxDragScroll loads the
        // dimension on first use.
        switch (kind) {
            case 1:
                return;
            default:
                this.flags = -1;
                return;
        }
    }

    public DragCallback(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * Example: high 1 and low 2 give 65536 | (512 | 3) = 66051.
     */
    public static int combineBytes(int high, int low) {
        return high << 16 | (low << 8 | (low | high));
    }

    /**
     * Writes the four bytes of code, most significant first, one char each; 0x41424344 gives
     * "ABCD".
     */
    public static String fourCcToString(int code) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((char) ((code >> 24) & 0xFF));
        stringBuilder.append((char) ((code >> 16) & 0xFF));
        stringBuilder.append((char) ((code >> 8) & 0xFF));
        stringBuilder.append((char) (code & 0xFF));
        return stringBuilder.toString();
    }

    /**
     * Moves the bits in mask 0xc0c0c of each byte up by two places. With direction 0, bit 4 goes
     * to 16 and bit 8 to 32; with any other direction they swap, so 4 goes to 32 and 8 to 16.
     * Other bits stay, and flags without these bits come back unchanged.
     */
    public static int toRelativeFlags(int flags, int layoutDirection) {
        int masked = flags & 0xc0c0c;
        if (masked == 0) {
            return flags;
        }
        int result = flags & ~masked;
        int shifted;
        if (layoutDirection == 0) {
            shifted = masked << 2;
        } else {
            int moved = masked << 1;
            result |= ~0xc0c0c & moved;
            shifted = (moved & 0xc0c0c) << 2;
        }
        return result | shifted;
    }

    /**
     * Inverse of toRelativeFlags: with direction 0, 16 goes to 4 and 32 to 8; with any other
     * direction, 16 goes to 8 and 32 to 4.
     */
    public static int toAbsoluteFlags(int flags, int layoutDirection) {
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        }
        int result = flags & ~masked;
        int shifted;
        if (layoutDirection == 0) {
            shifted = masked >> 2;
        } else {
            int moved = masked >> 1;
            result |= ~0x303030 & moved;
            shifted = (moved & 0x303030) >> 2;
        }
        return result | shifted;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    /**
     * Undoes onChildDraw: it restores the elevation saved in the tag when that tag is a Float,
     * then clears the tag and both translations.
     */
    public void clearView(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        int key = IdResources.item_touch_helper_previous_elevation;
        Object tag = view.getTag(key);
        if (tag instanceof Float) {
            float floatValue = (Float) tag;
            WeakHashMap weakHashMap = ViewCompatHelper2.viewRegistry;
            view.setElevation(floatValue);
        }
        view.setTag(key, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public abstract int getDragDirs();

    public abstract int getDragFlags();

    public abstract int getSwipeDirs();

    public abstract int getSwipeFlags();

    public abstract int getSwipeThreshold();

    /**
     * True only when every bit of flag is set, so a flag of 0 always matches.
     */
    public boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    /**
     * The step grows with how far outOfBounds passes the view, with the ratio capped at 1. It is
     * scaled by the max scroll and signed by direction, then ramps with elapsed time, which counts
     * up to 2000 ms. A result that truncates to 0 becomes 1 when outOfBounds is positive and -1
     * otherwise, including 0.
     */
    public int getMaxDragScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, long elapsedMs) {
        if (this.flags == -1) {
            this.flags = recyclerView.getResources().getDimensionPixelSize(DimenResources.item_touch_helper_max_drag_scroll_per_frame);
        }
        int maxScroll = this.flags;
        int absOutOfBounds = Math.abs(outOfBounds);
        int direction = (int) Math.signum(outOfBounds);
        float outOfBoundsRatio = Math.min(1.0f, absOutOfBounds * 1.0f / viewSize);
        int cappedScroll = (int) (distanceInterpolator.getInterpolation(outOfBoundsRatio) * (direction * maxScroll));
        float timeRatio = elapsedMs <= 2000L ? elapsedMs / 2000.0f : 1.0f;
        float cappedScrollValue = cappedScroll;
        int value = (int) (timeInterpolator.getInterpolation(timeRatio) * cappedScrollValue);
        if (value == 0) {
            if (outOfBounds > 0) {
                return 1;
            }
            return -1;
        }
        return value;
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder);

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public abstract boolean onMove(RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder target);

    public abstract void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder);

    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isActive) {
        View view = viewHolder.itemView;
        // Elevation is saved and raised only while the tag is empty, so the saved value is the
        // item's own elevation, not the raised one.
        if (isActive && view.getTag(IdResources.item_touch_helper_previous_elevation) == null) {
            WeakHashMap weakHashMap = ViewCompatHelper2.viewRegistry;
            Float previousElevation = view.getElevation();
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int index = 0; index < childCount; index++) {
                View childAt = recyclerView.getChildAt(index);
                if (childAt != view) {
                    WeakHashMap weakHashMap2 = ViewCompatHelper2.viewRegistry;
                    float elevation = childAt.getElevation();
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            // Sets the item one above the highest sibling; for example, siblings at 2 and 4 give
            // 5.
            view.setElevation(maxElevation + 1.0f);
            view.setTag(IdResources.item_touch_helper_previous_elevation, previousElevation);
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return StringUtils3.appendAndClose(new StringBuilder("InAppWidgetBase(id="), this.flags, ')');
            case 4:
                return fourCcToString(this.flags);
            default:
                return super.toString();
        }
    }
}
