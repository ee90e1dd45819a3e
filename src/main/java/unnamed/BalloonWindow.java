/*
 * Builds and shows a tooltip balloon described by a TooltipBuilder. The constructor inflates the
 * body layout and finds its arrow, card, content, text and wrapper children. It then styles them
 * from builder values, sizes the text, pads the content for the arrow, wires listeners and
 * registers for lifecycle events, and it creates a wrap-content body popup and a full-screen
 * overlay popup. showAlignTop checks canShowOn and then posts the show work to the anchor.
 * computeXOffset and computeYOffset place the arrow from on-screen positions and the body size,
 * the isShown and isDestroyed flags gate showing and dismissing, and onDestroy tears both popups
 * down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * Observes a lifecycle so the owner's destroy event dismisses the popups; the other callbacks are
 * empty.
 */
public final class BalloonWindow implements DefaultLifecycleObserver {
    /**
     * Source of every style, size, flag and listener read here; the constructor may write its
     * lifecycleOwner when none was set.
     */
    public final TooltipBuilder builder;
    public final Context context;
    /**
     * Groups the inflated body root with its found children; bodyRoot, contentFrame and
     * wrapperFrame are the parts read later for measuring and positioning.
     */
    public final AnalyticsHolder2 binding;

    // BodyWindow - contains the content layout that appears in front of the anchor view
    public final PopupWindow bodyWindow;
    // OverlayWindow - contains the layout that appears outside of the contents as a background
    public final PopupWindow overlayWindow;
    /**
     * Static, so one value is shared by all instances and is built only when first read.
     */
    public static final Lazy lazyDensity = LazyKt.lazy(new IndexedFactory(25));
    public static final Lazy lazyScreenBounds = LazyKt.lazy(new IndexedFactory(24));
    /**
     * Each of these is made in the constructor with the NONE mode, so nothing runs until first
     * access; the two offset values come from BalloonAction cases 0 and 1 bound to this instance.
     */
    public final Lazy lazyHorizontalOffset;
    public final Lazy lazyVerticalOffset;
    public final Lazy lazyMeasureCache;

    /**
     * Read by canShowOn, which refuses to show while it is true, and by animateDismiss, which does
     * nothing while it is false.
     */
    public boolean isShown;
    /**
     * Set only in onDestroy; from then on canShowOn returns false for every anchor.
     */
    public boolean isDestroyed;

    /**
     * Each child lookup nests inside the previous one, and i is updated before each lookup, so
     * when one is missing control falls through to the end with i holding that ID for the failure
     * message.
     */
    public BalloonWindow(Context context, TooltipBuilder builder) {
        super();
        this.context = context;
        this.builder = builder;

        // Inflated without a parent, so the root is free to become the body popup's content view.
        final View view = LayoutInflater.from(context).inflate(BalloonLayouts.balloon_layout_body, null, false);
        int i = BalloonIds.balloon_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = BalloonIds.balloon_card;
            RadiusLayout radiusLayout = (RadiusLayout) ViewBindings.findChildViewById(view, i);
            if (radiusLayout != null) {
                i = BalloonIds.balloon_content;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (frameLayout != null) {
                    i = BalloonIds.balloon_text;
                    VectorTextView vectorTextView = (VectorTextView) ViewBindings.findChildViewById(view, i);
                    if (vectorTextView != null) {
                        i = BalloonIds.balloon_wrapper;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            // Built only after all five children were found; the root view fills
                            // two slots.
                            this.binding = new AnalyticsHolder2(
                                    (FrameLayout) view,
                                    (FrameLayout) view,
                                    imageView,
                                    radiusLayout,
                                    frameLayout,
                                    vectorTextView,
                                    frameLayout2,
                                    2
                            );
                            // The overlay layout must inflate to a non-null root; fail reports a
                            // null one, and the throw stops construction in case fail returns.
                            View rootView = LayoutInflater.from(context).inflate(BalloonLayouts.balloon_layout_overlay, null, false);
                            if (rootView == null) {
                                ErrorReporter.fail("rootView");
                                throw null;
                            }
                            // The cast throws ClassCastException if the overlay layout's root is
                            // not a BalloonAnchorOverlayView.
                            View overlayView = (BalloonAnchorOverlayView) rootView;
                            // The body sizes to its content, while the overlay matches its parent
                            // so it can cover the area behind the body.
                            this.bodyWindow = new PopupWindow(view, FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            this.overlayWindow = new PopupWindow(overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            final LazyInitMode none = LazyInitMode.NONE;
                            this.lazyMeasureCache = LazyKt.a(none, new IndexedFactory(23));

                            this.lazyHorizontalOffset = LazyKt.a(
                                    none,
                                    new BalloonAction(this, 0)
                            );
                            this.lazyVerticalOffset = LazyKt.a(
                                    none,
                                    new BalloonAction(this, 1)
                            );

                            // Initialize our balloon's attributes.
                            float alpha = builder.alpha;
                            // Elevation is applied to the card here and to the body window further
                            // down, and applyArrowPadding reads it again as side padding.
                            float elevation = builder.elevation;
                            radiusLayout.setAlpha(alpha);
                            radiusLayout.setRadius(builder.cornerRadius);
                            radiusLayout.setRadius(builder.cornerRadius);
                            WeakHashMap animatorMap = ViewCompatState.animatorMap;
                            radiusLayout.setElevation(elevation);
                            radiusLayout.setDrawCustomShape(false);
                            // The card's background is a rounded rectangle in the builder's color
                            // with the same corner radius as the card, and the tint list is
                            // cleared so no tint recolors it.
                            final GradientDrawable drawable = new GradientDrawable();
                            drawable.setColor(builder.backgroundColor);
                            drawable.setCornerRadius(builder.cornerRadius);
                            radiusLayout.setBackground(drawable);
                            radiusLayout.setBackgroundTintList(null);
                            radiusLayout.setPadding(
                                    builder.paddingLeft,
                                    builder.paddingTop,
                                    builder.paddingRight,
                                    builder.paddingBottom
                            );
                            // Assumes the wrapper's layout params are margin params; only the
                            // bottom margin is set, and computeYOffset subtracts that same
                            // marginBottom from the body height.
                            final ViewGroup.LayoutParams wrapperParams = frameLayout2.getLayoutParams();
                            ((ViewGroup.MarginLayoutParams) wrapperParams).setMargins(0, 0, 0, builder.marginBottom);
                            // Focus is switched off on the wrapper, the root and the card;
                            // setDefaultFocusHighlightEnabled exists only from API 26, so each
                            // call is guarded.
                            frameLayout2.setFocusable(false);
                            frameLayout2.setFocusableInTouchMode(false);
                            if (Build.VERSION.SDK_INT >= 26) {
                                frameLayout2.setDefaultFocusHighlightEnabled(false);
                            }
                            ((FrameLayout) view).setFocusable(false);
                            ((FrameLayout) view).setFocusableInTouchMode(false);
                            if (Build.VERSION.SDK_INT >= 26) {
                                ((FrameLayout) view).setDefaultFocusHighlightEnabled(false);
                            }
                            radiusLayout.setFocusable(false);
                            radiusLayout.setFocusableInTouchMode(false);
                            if (Build.VERSION.SDK_INT >= 26) {
                                radiusLayout.setDefaultFocusHighlightEnabled(false);
                            }

                            // Apply the properties of the body window.
                            this.bodyWindow.setOutsideTouchable(true);
                            this.bodyWindow.setFocusable(builder.isFocusable);
                            this.bodyWindow.setClippingEnabled(builder.isClippingEnabled);
                            this.bodyWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            this.bodyWindow.setElevation(elevation);
                            this.bodyWindow.setAttachedInDecor(builder.isAttachedInDecor);

                            final IconGravity gravity = IconGravity.START;
                            MathUtils.roundToInt(
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            28f,
                                            Resources.getSystem().getDisplayMetrics()
                                    ));
                            MathUtils.roundToInt(
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            28f,
                                            Resources.getSystem().getDisplayMetrics()
                                    ));
                            MathUtils.roundToInt(
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            8f,
                                            Resources.getSystem().getDisplayMetrics()
                                    ));

                            // The icon settings are read together and used only when an icon
                            // drawable is set.
                            final Drawable taIconDrawableId = builder.iconDrawable;
                            final int taIconWidth = builder.iconWidth;
                            final int taIconHeight = builder.iconHeight;
                            final int taIconColor = builder.iconColor;
                            final int taIconPadding = builder.iconSpace;
                            final IconGravity taIconGravity = builder.iconGravity;
                            if (taIconDrawableId != null) {
                                // Integer.MIN_VALUE in iconColor means no color, so a null tint is
                                // passed instead.
                                VectorTextViewParams params = new VectorTextViewParams(
                                        null,
                                        null,
                                        null,
                                        null,
                                        "",
                                        taIconPadding,
                                        taIconWidth,
                                        taIconHeight,
                                        null,
                                        taIconColor != Integer.MIN_VALUE ? (Integer) taIconColor : null,
                                        null,
                                        null,
                                        null, 238079
                                );
                                // The icon goes on the side named by iconGravity, and the matching
                                // resource field is cleared so the drawable itself is the one
                                // shown.
                                switch (taIconGravity) {
                                    case START:
                                        params.drawableStart = taIconDrawableId;
                                        params.drawableStartRes = null;
                                        break;
                                    case TOP:
                                        params.drawableTop = taIconDrawableId;
                                        params.drawableTopRes = null;
                                        break;
                                    case BOTTOM:
                                        params.drawableBottom = taIconDrawableId;
                                        params.drawableBottomRes = null;
                                        break;
                                    case END:
                                        params.drawableEnd = taIconDrawableId;
                                        params.drawableEndRes = null;
                                        break;
                                    default:
                                        BranchErrors.noWhenBranchMatched();
                                        throw null;
                                }
                                vectorTextView.setDrawableTextViewParams(params);
                            }
                            final boolean isRtlLayout = builder.isRtlLayout;
                            // Reads the params now held by the text view, which include the icon
                            // params set just above when there was an icon; with no params the RTL
                            // flag is not applied.
                            VectorTextViewParams textViewParams = vectorTextView.a;
                            if (textViewParams != null) {
                                textViewParams.isRtlLayout = isRtlLayout;
                                DrawableTextApplier.applyParams(vectorTextView, textViewParams);
                            }

                            final String text = builder.text;
                            final float textSize = builder.textSize;
                            final int textColor = builder.textColor;
                            final int gravityInt = builder.textGravity;
                            // Text, size, gravity and color come from the builder, and the current
                            // typeface is reapplied with the NORMAL style.
                            vectorTextView.setMovementMethod(null);
                            vectorTextView.setText(text);
                            vectorTextView.setTextSize(textSize);
                            vectorTextView.setGravity(gravityInt);
                            vectorTextView.setTextColor(textColor);
                            vectorTextView.setIncludeFontPadding(true);
                            Typeface tf = vectorTextView.getTypeface();
                            int style = Typeface.NORMAL;
                            vectorTextView.setTypeface(tf, style);
                            // Runs after the text and icon are set because it measures both, and
                            // after the card's padding is set because that padding is taken off
                            // the allowed width.
                            updateTextMaxWidth(vectorTextView, radiusLayout);
                            applyArrowPadding();

                            // Set corresponding listeners
                            final BalloonClickListener clickListener = builder.onClickListener;
                            // The wrapper gets a click listener only when there is a callback to
                            // run or the balloon should close on click.
                            if (clickListener != null || builder.dismissWhenClicked) {
                                frameLayout2.setOnClickListener(new DualArgClickListener(2, clickListener, this));
                            }

                            // Dismiss and touch handling for the body window, and clicks on the
                            // overlay, go to helper objects bound to this balloon.
                            this.bodyWindow.setOnDismissListener(new BalloonDismissListener(this));
                            this.bodyWindow.setTouchInterceptor(new BalloonTouchInterceptor(this, 0));
                            overlayView.setOnClickListener(new IndexedClickListener(this, 9));
                            // Clears fitsSystemWindows on the whole body tree, root included.
                            disableFitsSystemWindows((FrameLayout) view);

                            // Register this balloon's lifecycle owner to the lifecycle manager.
                            LifecycleOwner registeredLifecycleOwner = builder.lifecycleOwner;
                            // With no owner on the builder, a context that is itself a
                            // LifecycleOwner becomes the owner and is saved on the builder so
                            // onDestroy can remove the observer; with neither, the balloon stays
                            // unregistered.
                            if (registeredLifecycleOwner == null && context instanceof LifecycleOwner) {
                                LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
                                builder.lifecycleOwner = lifecycleOwner;
                                lifecycleOwner.getLifecycle().addObserver(this);
                                return;
                            }
                            if (registeredLifecycleOwner != null) {
                                EventChannel lifecycle = registeredLifecycleOwner.getLifecycle();
                                if (lifecycle != null) {
                                    lifecycle.addObserver(this);
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }

        // Reached only when a child lookup failed; the missing view's resource name goes into the
        // error.
        final String missingId = view.getResources().getResourceName(i);
        ErrorReporter.fail("Missing required view with ID: ".concat(missingId));
        throw null;
    }

    /**
     * Walks the tree depth first, turning fitsSystemWindows off on the root and each descendant.
     * The children are first copied into a list by index from 0 up to the child count, then each
     * one is handled and recursed into when it is itself a ViewGroup.
     */
    public static void disableFitsSystemWindows(ViewGroup rootView) {
        rootView.setFitsSystemWindows(false);
        final kotlin.ranges.a range = RangeUtils.until(0, rootView.getChildCount());
        final ArrayList children = new ArrayList<>(CollectionsKt.t(range));
        final Iterator iterator = range.iterator();
        while (((IntStepIterator) iterator).hasNextValue) {
            children.add(rootView.getChildAt(((IntValueIterator) iterator).nextInt()));
        }
        final int size = children.size();
        int index = 0;
        while (index < size) {
            Object item = children.get(index);
            index++;
            View view = (View) item;
            view.setFitsSystemWindows(false);
            if (view instanceof ViewGroup) {
                disableFitsSystemWindows((ViewGroup) view);
            }
        }
    }

    /**
     * Shows the balloon above the anchor with TOP arrow gravity and CENTER alignment; the side is
     * fixed to TOP, so the switch always takes that case. The anchor is checked with canShowOn
     * first, and on refusal the balloon is dismissed only if dismissWhenCannotShow is set.
     */
    public static void showAlignTop(
            BalloonWindow balloonWindow,
            View anchorView
    ) {
        final AlignSide side = AlignSide.TOP;
        final PlacementAlign align = PlacementAlign.CENTER;
        final PlacementDirection arrowGravity;
        switch (side) {
            default: {
                BranchErrors.noWhenBranchMatched();
                return;
            }
            case TOP: {
                arrowGravity = PlacementDirection.TOP;
                break;
            }
            case BOTTOM: {
                arrowGravity = PlacementDirection.BOTTOM;
                break;
            }
            case START: {
                arrowGravity = PlacementDirection.START;
                break;
            }
            case END: {
                arrowGravity = PlacementDirection.END;
                break;
            }
        }

        final Placement config = new Placement(anchorView, null, arrowGravity, align, 194);
        final View anchorView2 = config.anchor;
        if (!balloonWindow.canShowOn(anchorView2)) {
            if (balloonWindow.builder.dismissWhenCannotShow) {
                balloonWindow.animateDismiss();
            }
            return;
        }
        // The show work is posted to the anchor's queue rather than run here, so it runs after
        // this call returns.
        anchorView2.post(new TaskRunnable3(
                balloonWindow,
                anchorView2,
                config,
                8
        ));
    }

    /**
     * Returns true only when the balloon is neither shown nor destroyed, the context's activity is
     * not finishing, the body content has no parent yet, and the anchor is attached with a live
     * window token binder. A context that is not an activity skips the finishing check.
     */
    public final boolean canShowOn(View view) {
        final Activity asActivity = Utils.asActivity(context);
        final boolean hasWindowToken = isShown || isDestroyed || ((asActivity != null && asActivity.isFinishing())
                || bodyWindow.getContentView().getParent() != null
                || !view.isAttachedToWindow()
                || !view.getWindowToken().isBinderAlive());
        return !hasWindowToken;
    }

    /**
     * Does nothing unless the balloon is shown. BalloonAction case 2 carries the dismissal: with
     * CIRCULAR animation it is posted to the body content view inside a CircularRevealRunnable
     * using circularDuration, otherwise it runs at once.
     */
    public final void animateDismiss() {
        if (!isShown) {
            return;
        }
        final BalloonAction dismissAction = new BalloonAction(this, 2);
        if (this.builder.animationType == AnimationType.CIRCULAR) {
            final View contentView = this.bodyWindow.getContentView();
            final long duration = this.builder.circularDuration;
            contentView.post(new CircularRevealRunnable(contentView, duration, dismissAction));
            return;
        }
        dismissAction.invoke();
    }

    /**
     * Returns the arrow's horizontal offset inside the balloon from the screen x of the content
     * frame (w) and of the anchor (w2). With ALIGN_ANCHOR, an anchor lying wholly left of the
     * balloon gives arrowInset, and a balloon lying wholly left of the anchor gives bodyWidth.
     */
    public final float computeXOffset(View anchorView) {
        final int w = ViewPositions.locationOnScreen((FrameLayout) binding.contentFrame).x;
        final int w2 = ViewPositions.locationOnScreen(anchorView).x;
        // arrowInset is the arrow width scaled by arrowInsetRatio; bodyWidth, the body width less
        // that inset, is the largest offset returned.
        final float arrowInset = builder.arrowSizeHorizontal() * builder.arrowInsetRatio + 0.0f;
        final float bodyWidth = this.getBodyWidth() - arrowInset - 0.0f - 0.0f;
        final float offset = builder.arrowSizeHorizontal() * 0.5f;
        final ArrowPositionRule align = builder.arrowPositionRule;
        switch (align) {
            case ALIGN_ANCHOR: {
                if (anchorView.getWidth() + w2 >= w) {
                    if (this.getBodyWidth() + w >= w2) {
                        // Example: w 100, w2 150, anchor width 80, ratio 0.5 and arrow 20 give a
                        // half-arrow of 10, arrowX 180 and d 80; with a body 200 wide the anchor
                        // is narrower, so 80 is returned.
                        final float anchorPart = anchorView.getWidth() * builder.arrowPositionRatio;
                        final float anchorX = w2;
                        final float bodyX = w;
                        final float d = anchorPart + anchorX - bodyX - offset;
                        final float arrowX = anchorView.getWidth() * builder.arrowPositionRatio + anchorX - offset;
                        if (arrowX <= bodyX) {
                            return 0.0f;
                        }
                        // Only an anchor wider than the body gets past this check; d is then
                        // clamped, so a d within two arrow widths of either edge gives arrowInset
                        // or bodyWidth.
                        if (arrowX > bodyX && anchorView.getWidth() <= this.getBodyWidth()) {
                            return arrowX - bodyX;
                        }
                        if (d <= builder.arrowSizeHorizontal() * 2) {
                            return arrowInset;
                        }
                        if (!(d > this.getBodyWidth() - builder.arrowSizeHorizontal() * 2)) {
                            return d;
                        }
                    }
                    return bodyWidth;
                }
                return arrowInset;
            }
            case ALIGN_BALLOON: {
                // Places the arrow at arrowPositionRatio of the wrapper width, less half the
                // arrow: wrapper 300, ratio 0.5 and arrow 20 give 140.
                return (((FrameLayout) binding.wrapperFrame).getWidth() * builder.arrowPositionRatio) - offset;
            }
            default:
                BranchErrors.noWhenBranchMatched();
                return 0.0f;
        }
    }

    /**
     * Works like computeXOffset but with heights and screen y values. When an activity is found
     * and isStatusBarVisible is set, the visible frame's top is taken off both the content frame
     * and the anchor positions.
     */
    public final float computeYOffset(View anchorView) {
        final boolean isStatusBarVisible = builder.isStatusBarVisible;
        final Rect displayFrame = new Rect();
        final Context anchorContext = anchorView.getContext();
        final Activity asActivity = Utils.asActivity(anchorContext);
        final int statusBarHeight;
        if (asActivity != null && isStatusBarVisible) {
            asActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);
            statusBarHeight = displayFrame.top;
        } else {
            statusBarHeight = 0;
        }

        final int h = ViewPositions.locationOnScreen((FrameLayout) binding.contentFrame).y - statusBarHeight;
        final int h2 = ViewPositions.locationOnScreen(anchorView).y - statusBarHeight;
        final float arrowInset = builder.arrowSizeVertical() * builder.arrowInsetRatio + 0.0f;
        // The upper limit also takes off marginBottom, the wrapper's bottom margin.
        final float max = this.getBodyHeight() - arrowInset - 0.0f - builder.marginBottom;
        final float offset = builder.arrowSizeVertical() * 0.5f;
        final ArrowPositionRule align = builder.arrowPositionRule;
        switch (align) {
            case ALIGN_ANCHOR: {
                if (anchorView.getHeight() + h2 >= h) {
                    if (this.getBodyHeight() + h >= h2) {
                        // Example: h 500, h2 520, anchor height 40, ratio 0.5 and arrow 16 give a
                        // half-arrow of 8 and d 32; 32 is not above two arrow heights, so
                        // arrowInset is returned.
                        final float d = anchorView.getHeight() * builder.arrowPositionRatio + h2 - h - offset;
                        if (d <= builder.arrowSizeVertical() * 2) {
                            return arrowInset;
                        }
                        if (!(d > this.getBodyHeight() - builder.arrowSizeVertical() * 2)) {
                            return d;
                        }
                    }
                    return max;
                }
                return arrowInset;
            }
            case ALIGN_BALLOON: {
                // Same ratio rule as the horizontal case, applied to the wrapper's height.
                return (((FrameLayout) binding.wrapperFrame).getHeight() * builder.arrowPositionRatio) - offset;
            }
            default:
                BranchErrors.noWhenBranchMatched();
                return 0.0f;
        }
    }

    /**
     * builder.height wins unless it holds the Integer.MIN_VALUE marker, which falls back to the
     * body root's measured height, so that case is meaningful only after the body has been
     * measured.
     */
    public final int getBodyHeight() {
        final int bodyHeight = builder.height;
        if (bodyHeight != Integer.MIN_VALUE) {
            return bodyHeight;
        }
        return ((FrameLayout) binding.bodyRoot).getMeasuredHeight();
    }

    /**
     * Takes the body root's measured width, limits it to 0 through maxWidth, then to the display
     * width from system resources: measured 900, maxWidth 800 and display 720 give 720.
     */
    public final int getBodyWidth() {
        final int screenWidth = new Point(
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels
        ).x;
        final int bodyWidth = RangeUtils.coerceIn(
                ((FrameLayout) binding.bodyRoot).getMeasuredWidth(),
                0,
                builder.maxWidth
        );
        if (bodyWidth > screenWidth) return screenWidth;
        return bodyWidth;
    }

    /**
     * Pads the content frame to leave room for the arrow, using (int) elevation on the other
     * sides. For TOP or BOTTOM, top is the arrow height minus 1 and bottom is the larger of that
     * and the elevation, so arrow 12 and elevation 4 give 4, 11, 4, 11. For START or END, left and
     * right are the arrow width minus 1.
     */
    public final void applyArrowPadding() {
        final TooltipBuilder builder = this.builder;
        final int padding = (int) builder.elevation;
        final View container = (FrameLayout) binding.contentFrame;
        switch (builder.arrowOrientation) {
            case BOTTOM:
            case TOP: {
                final int v1 = builder.arrowSizeVertical() - 1;
                container.setPadding(padding, v1, padding, v1 < padding ? padding : v1);
                return;
            }
            case START:
            case END: {
                final int v2 = builder.arrowSizeHorizontal() - 1;
                container.setPadding(v2, padding, v2, padding);
                return;
            }
            default: {
                BranchErrors.noWhenBranchMatched();
                return;
            }
        }
    }

    /**
     * Caps the text view's width at the smaller of the width it needs and the width the balloon
     * allows. The needed width is the measured text plus the side compound drawables and compound
     * padding. The allowed width is maxWidth less the content view's horizontal padding and either
     * the icon width plus iconSpace or two arrow widths, and it is never above the display width.
     */
    public final void updateTextMaxWidth(
            TextView textView,
            View contentView
    ) {
        int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
        final Drawable[] drawables = textView.getCompoundDrawablesRelative();
        int endWidth = 0;
        int startWidth;
        // Relative start and end drawables are used when either exists, otherwise the absolute
        // left and right ones; the taller of the pair becomes the minimum height and both widths
        // are added.
        if (drawables[0] == null && drawables[2] == null) {
            final Drawable[] rawDrawables = textView.getCompoundDrawables();
            if (rawDrawables[0] != null || rawDrawables[2] != null) {
                final Drawable[] heightDrawables = textView.getCompoundDrawables();
                int startHeight = heightDrawables[0] != null ? heightDrawables[0].getIntrinsicHeight() : 0;
                int endHeight = heightDrawables[2] != null ? heightDrawables[2].getIntrinsicHeight() : 0;
                textView.setMinHeight(startHeight < endHeight ? endHeight : startHeight);
                final Drawable[] widthDrawables = textView.getCompoundDrawables();
                startWidth = widthDrawables[0] != null ? widthDrawables[0].getIntrinsicWidth() : 0;
                if (widthDrawables[2] != null) {
                    endWidth = widthDrawables[2].getIntrinsicWidth();
                }
                textWidth += endWidth + startWidth;
            }
        } else {
            final Drawable[] heightDrawables = textView.getCompoundDrawablesRelative();
            int startHeight = heightDrawables[0] != null ? heightDrawables[0].getIntrinsicHeight() : 0;
            int endHeight = heightDrawables[2] != null ? heightDrawables[2].getIntrinsicHeight() : 0;
            textView.setMinHeight(startHeight < endHeight ? endHeight : startHeight);
            final Drawable[] widthDrawables = textView.getCompoundDrawablesRelative();
            startWidth = widthDrawables[0] != null ? widthDrawables[0].getIntrinsicWidth() : 0;
            if (widthDrawables[2] != null) {
                endWidth = widthDrawables[2].getIntrinsicWidth();
            }
            textWidth += endWidth + startWidth;
        }
        final int compoundPadding = textView.getCompoundPaddingStart();
        final int maxTextWidth = textView.getCompoundPaddingEnd() + compoundPadding + textWidth;
        int screenWidth = new Point(
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels
        ).x;
        final int paddingLeft = contentView.getPaddingLeft();
        final int horizontalPadding = contentView.getPaddingRight() + paddingLeft;
        final TooltipBuilder builder = this.builder;
        // Example: text needing 300, display 1080, maxWidth 400, padding 24, no icon and arrow
        // width 12 give spaces 48 and a limit of 352, so the max width is 300.
        final int spaces = horizontalPadding
                + (builder.iconDrawable != null ? builder.iconWidth + builder.iconSpace : builder.arrowSizeHorizontal() * 2);
        final int availableWidth = builder.maxWidth - spaces;
        if (availableWidth <= screenWidth) {
            screenWidth = availableWidth;
        }
        textView.setMaxWidth(maxTextWidth > screenWidth ? screenWidth : maxTextWidth);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Do nothing.
    }

    /**
     * Marks the balloon destroyed first so canShowOn refuses any later show, then dismisses the
     * overlay and body popups and removes this observer from the builder's owner, which the
     * constructor may have taken from the context.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        isDestroyed = true;
        overlayWindow.dismiss();
        bodyWindow.dismiss();
        final LifecycleOwner lifecycleLock = builder.lifecycleOwner;
        if (lifecycleLock != null) {
            EventChannel lifecycle = lifecycleLock.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Do nothing.
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Do nothing.
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Do nothing.
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Do nothing.
    }
}
