/*
 * A RelativeLayout that the user can drag inside its parent while minimised, kept within a safe
 * area computed from insets, cutouts and its own size. initialize records the resource provider,
 * touch slop and InsetConfig that computeSafeArea uses. On first layout, onLayout restores a saved
 * position from NudgePositionStore, kept as fractions of the safe area. snapTo switches the
 * FrameLayout params to gravity 0 and zero margins, so that setX/setY alone place the view.
 * Touches go through the shared TouchTracker: onInterceptTouchEvent starts a drag once movement
 * passes the slop, and onTouchEvent moves the view by raw deltas clamped to the captured bounds.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class WidgetPositionState extends RelativeLayout {

    /**
     * Supplies the logger for every log call in this class.
     */
    public final ScopeProvider scopeProvider;
    /**
     * campaignId and variantId together select the saved FractionPair in
     * NudgePositionStore.positions during onLayout.
     */
    public final String campaignId;
    public final String variantId;
    public final Set<String> targetIds;
    public final String logTag;

    public final DragHelper dragHelper;

    /**
     * Dragging and size-change clamping apply only while this is MINIMISED; it starts as
     * MINIMISED.
     */
    public DisplaySize state;
    /**
     * Set by snapTo once the view uses absolute x/y positioning. It gates tryShow, resetPosition,
     * the onLayout restore and the onSizeChanged clamping.
     */
    public boolean laidOut;
    public boolean hidden;

    public ResourceProvider resourceProvider;
    /**
     * Built by initialize and passed with resourceProvider to SafeAreaCalculator.computeInsets.
     */
    public InsetConfig config;

    public NudgeAnchor anchor;
    /**
     * Last bounds stored by snapTo, tryShow or onSizeChanged, which getSafeAreaBounds prefers over
     * recomputing.
     */
    public SafeArea cachedBounds;

    /**
     * Movement in pixels needed before a press becomes a drag, taken from ViewConfiguration in
     * initialize. It is 0 until then, so any nonzero movement starts a drag.
     */
    public int touchSlop;
    public boolean dragging;

    /**
     * While true, dragging is refused and onSizeChanged does not re-clamp.
     */
    public boolean resizing;

    /**
     * Holds the raw down and last touch coordinates and the drag bounds shared by
     * onInterceptTouchEvent and onTouchEvent.
     */
    public final TouchTracker touchTracker;

    public ObjectAnimator animator;

    public NudgeRect startRect;
    public NudgeRect pendingRect;

    /**
     * The getClass calls throw on null for every argument except campaignId. The drag helper
     * starts enabled, with one zero NudgeRect shared as both fromRect and toRect.
     */
    public WidgetPositionState(ScopeProvider scopeProvider, String campaignId, String variantId, Set<String> targetIds, Context context) {
        super(context);
        scopeProvider.getClass();
        variantId.getClass();
        targetIds.getClass();
        context.getClass();
        this.scopeProvider = scopeProvider;
        this.campaignId = campaignId;
        this.variantId = variantId;
        this.targetIds = targetIds;
        this.logTag = "InApp_11.0.0_MovableNudgeLayout";
        this.state = DisplaySize.MINIMISED;
        NudgeLayoutCallback start = new NudgeLayoutCallback(this, 0);
        NudgeLayoutCallback end = new NudgeLayoutCallback(this, 1);
        DragHelper helper = new DragHelper();
        helper.onStart = start;
        helper.onEnd = end;
        helper.toRect = helper.fromRect = new NudgeRect(0, 0.0f, 0.0f, 0);
        helper.enabled = true;
        this.dragHelper = helper;
        this.touchTracker = new TouchTracker(this);
    }

    public int getTouchSlop() {
        return touchSlop;
    }

    public void setTouchSlop(int value) {
        touchSlop = value;
    }

    /**
     * Returns cached bounds even if sizes have changed since they were stored. A freshly computed
     * result is not cached here.
     */
    @NotNull
    public SafeArea getSafeAreaBounds() {
        return cachedBounds != null ? cachedBounds : computeSafeArea();
    }

    public int getNudgeWidth() {
        return getWidth();
    }

    @NotNull
    public Pair<Float, Float> getNudgePosition() {
        return new Pair<>(getX(), getY());
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Repeated values return early, so the log entry is written only when the flag actually
     * changes.
     */
    public void setResizeInProgress(boolean resizeInProgress) {
        if (resizing == resizeInProgress) {
            return;
        }
        resizing = resizeInProgress;
        boolean current = resizing;
        StateManaged logger = scopeProvider.logger();
        Logger.log(logger, 0, null, null, new DeferredAction(this, current, 5), 7);
    }

    /**
     * On first use, snapTo converts the view to absolute positioning at its current left/top;
     * getLeft and getTop are read before the relayout, so the view stays in place. Returns false,
     * with a log, only when hasLayout fails. Otherwise it ensures cachedBounds is filled.
     */
    public final boolean tryShow() {
        cancelAnimation();
        if (!laidOut) {
            if (!hasLayout()) {
                StateManaged logger = scopeProvider.logger();
                Logger.log(logger, 1, null, null, new DragLogMessage(this, 5), 6);
                return false;
            }
            snapTo(getLeft(), getTop());
            return true;
        }
        if (cachedBounds == null) {
            cachedBounds = computeSafeArea();
        }
        return true;
    }

    /**
     * The params are cast without a check; both callers check hasLayout first. Clearing gravity
     * and margins and then forcing a relayout settles the view's left/top before the bounds are
     * computed. Example: with bounds left 5 and right 775, x 900 is placed at 775.
     */
    public final void snapTo(float x, float y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        ViewGroup parent = (ViewGroup) getParent();
        params.gravity = 0;
        params.setMargins(0, 0, 0, 0);
        setLayoutParams(params);
        // Set before the forced relayout, so an onLayout running during that pass does not restore
        // the position again.
        laidOut = true;
        requestParentLayout();
        // Computed after the relayout, so the bounds reflect sizes under the new params.
        SafeArea bounds = computeSafeArea();
        cachedBounds = bounds;
        float clampedX = RangeUtils.coerceIn(Float.valueOf(x), bounds.left, bounds.right).floatValue();
        float clampedY = RangeUtils.coerceIn(Float.valueOf(y), bounds.top, bounds.bottom).floatValue();
        setX(clampedX);
        setY(clampedY);
        PositionLogMessage function = new PositionLogMessage(this, parent, bounds, clampedX, clampedY);
        Logger.log(scopeProvider.logger(), 0, null, null, function, 7);
    }

    /**
     * Performs the same params conversion as snapTo, but without clamping and without setting
     * laidOut. It does nothing for non-FrameLayout params, or when gravity is already 0 and the
     * view is laid out.
     */
    public final void resetPosition() {
        FrameLayout.LayoutParams params = null;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            params = (FrameLayout.LayoutParams) getLayoutParams();
        }
        if (params != null) {
            if (params.gravity != 0 || !laidOut) {
                if (!laidOut) {
                    setX(getLeft());
                    setY(getTop());
                }
                params.gravity = 0;
                params.setMargins(0, 0, 0, 0);
                setLayoutParams(params);
                requestParentLayout();
            }
        }
    }

    /**
     * Measures the parent at its current width and height and lays it out at its current bounds,
     * so changed params take effect at once instead of on the next layout pass. Does nothing
     * without a ViewGroup parent.
     */
    public final void requestParentLayout() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup group = (ViewGroup) parent;
        if (group == null) {
            return;
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(group.getWidth(), 1073741824);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(group.getHeight(), 1073741824);
        group.measure(widthMeasureSpec, heightMeasureSpec);
        int l = group.getLeft();
        int t = group.getTop();
        int r = group.getRight();
        int b = group.getBottom();
        group.layout(l, t, r, b);
    }

    /**
     * Gives the allowed range for the view's top-left corner. Example: parent 1080x1920, insets
     * top 100, bottom 150, sides 0, child 300x200. The child fits both ways, so both gaps are 5,
     * giving left 5, top 105, right 1080-300-5=775 and bottom 1920-200-150-5=1565. Without a
     * parent, width and height count as 0.
     */
    public final SafeArea computeSafeArea() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup group = (ViewGroup) parent;
        ResourceProvider provider = resourceProvider;
        InsetConfig config = this.config;
        int width = group != null ? group.getWidth() : 0;
        int height = group != null ? group.getHeight() : 0;
        int childWidth = getWidth();
        int childHeight = getHeight();
        EdgeInsets insets = SafeAreaCalculator.computeInsets(provider, config, width, height);
        int top = insets.top;
        int left = insets.left;
        int right = insets.right;
        int bottom = insets.bottom;
        int usableHeight = height - top - bottom;
        int usableWidth = width - left - right;
        // Keep a 5px gap from the edges only when the nudge is smaller than the usable area
        int safeInset = childWidth < usableWidth ? 5 : 0;
        int topInset = childHeight < usableHeight ? 5 : 0;
        float left2 = left + safeInset;
        float top2 = top + topInset;
        int maxRightValue = (width - childWidth) - right;
        int epsilon = maxRightValue - safeInset;
        // When the view does not fit, right would fall below left, so it is raised to left and the
        // range is not inverted; bottom is handled the same way.
        int right2 = epsilon >= left2 ? epsilon : (int) left2;
        int maxBottomValue = (height - childHeight) - bottom;
        int epsilon2 = maxBottomValue - topInset;
        int bottom2 = epsilon2 >= top2 ? epsilon2 : (int) top2;
        return new SafeArea(left2, top2, right2, bottom2);
    }

    /**
     * Reorders the view within a ViewGroup parent through bringChildToFront. It logs even when
     * there is no such parent.
     */
    @Override
    public final void bringToFront() {
        ViewParent parent = getParent();
        ViewGroup group = null;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }
        if (group != null) {
            group.bringChildToFront(this);
        }
        StateManaged logger = scopeProvider.logger();
        Logger.log(logger, 0, null, null, new DragLogMessage(this, 2), 7);
    }

    /**
     * Logs only when an animator exists. Clearing the field makes later calls no-ops.
     */
    public final void cancelAnimation() {
        if (animator == null) {
            return;
        }
        StateManaged logger = scopeProvider.logger();
        Logger.log(logger, 0, null, null, new DragLogMessage(this, 1), 7);
        ObjectAnimator current = animator;
        if (current != null) {
            current.cancel();
        }
        animator = null;
    }

    /**
     * Requires a measured size, the MINIMISED state and no resize in progress; it is checked on
     * every intercepted event.
     */
    public final boolean canDrag() {
        return getWidth() > 0 && getHeight() > 0 && (state == DisplaySize.MINIMISED) && !resizing;
    }

    /**
     * Only the params check logs; a zero size or a missing parent fails without logging.
     */
    public final boolean hasLayout() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup group = (ViewGroup) parent;
        if (group == null || group.getWidth() <= 0 || group.getHeight() <= 0) {
            return false;
        }
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            StateManaged logger = scopeProvider.logger();
            Logger.log(logger, 1, null, null, new DragLogMessage(this, 4), 6);
            return false;
        }
        return true;
    }

    /**
     * With cutouts supported and a positive cutoutSize, an unknown dimension or portrait applies
     * the cutout to the bottom only. Landscape reads the current activity's root window insets and
     * stays NONE if any step there is null. The result, together with the edge-to-edge flag, sets
     * the usable height and width stored in InsetConfig.
     */
    public final void initialize(ResourceProvider provider, Context context) {
        ViewDimension viewDimension = provider.dimension;
        context.getClass();
        ResourceProvider provider2 = provider;
        resourceProvider = provider2;
        setTouchSlop(ViewConfiguration.get(context).getScaledTouchSlop());
        boolean isEdgeToEdge = EdgeToEdgeUtils.isEdgeToEdge();
        boolean isCutoutSupported = EdgeToEdgeUtils.isCutoutSupported();
        CutoutInsets insets = CutoutInsets.NONE;
        if (isCutoutSupported) {
            int cutoutSize = provider2.cutoutSize;
            if (cutoutSize > 0) {
                int width = viewDimension.width;
                int height = viewDimension.height;
                if (width <= 0 || height <= 0) {
                    insets = new CutoutInsets(0, 0, cutoutSize);
                } else if (width <= height) {
                    insets = new CutoutInsets(0, 0, cutoutSize);
                } else {
                    // Landscape: apply the cutout only on the sides that have navigation bar insets
                    Activity activity = ActivityTracker.currentActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            View view = window.getDecorView();
                            if (view != null) {
                                WindowInsetsCompat targetState = ViewCompat.getRootWindowInsets(view);
                                if (targetState != null) {
                                    ld6 compat = targetState.delegate.insetsFor(2);
                                    if (compat != null) {
                                        int left = compat.a > 0 ? cutoutSize : 0;
                                        int right = compat.c > 0 ? cutoutSize : 0;
                                        int bottom = compat.d > 0 ? cutoutSize : 0;
                                        insets = new CutoutInsets(left, right, bottom);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        int left = insets.left;
        int right = insets.right;
        int bottom = insets.bottom;
        int navigationBarHeight = 0;
        int height = viewDimension.height;
        // A non-positive height is stored as 0.
        if (height <= 0) {
            height = navigationBarHeight;
        } else {
            int navBar = isEdgeToEdge ? provider2.navigationBarHeight : 0;
            int requiredBottomMargin = navBar + bottom;
            if (requiredBottomMargin > 0) {
                // Example: height 2400, navigation bar 120 and bottom cutout 80 give 2200. If the
                // subtraction reaches 0 or below, the full height is kept.
                int height1 = height - navBar - bottom;
                int effectiveBottomMargin = height1 < 0 ? 0 : height1;
                height = effectiveBottomMargin == 0 ? height : effectiveBottomMargin;
            }
        }
        int width = viewDimension.width;
        if (width <= 0) {
            width = navigationBarHeight;
        } else {
            int requiredMargin = left + right;
            if (requiredMargin > 0) {
                // Example: width 2400 with 90 on each side gives 2220. A result of 0 or less keeps
                // the original width.
                int width1 = width - left - right;
                int effectiveMargin = width1 < 0 ? 0 : width1;
                width = effectiveMargin == 0 ? width : effectiveMargin;
            }
        }
        config = new InsetConfig(isEdgeToEdge, isCutoutSupported, left, right, bottom, height, width);
        InsetLogMessage function = new InsetLogMessage(this, isEdgeToEdge, isCutoutSupported);
        Logger.log(scopeProvider.logger(), 0, null, null, function, 7);
    }

    /**
     * The restore runs only until laidOut is set, and retries on later layouts while there is no
     * saved pair or hasLayout fails. Example: fractions (0.5, 0.25) over x 5..775 and y 105..1565
     * give x = 0.5*770+5 = 390 and y = 0.25*1460+105 = 470. snapTo then recomputes the bounds
     * after its relayout and clamps again.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        StateManaged logger;
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            String campaignId = this.campaignId;
            campaignId.getClass();
            String variantId = this.variantId;
            variantId.getClass();
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) NudgePositionStore.positions.get(campaignId);
            FractionPair fractionPair = null;
            if (concurrentHashMap != null) {
                fractionPair = (FractionPair) concurrentHashMap.get(variantId);
            }
            // Restore a previously saved position, stored as fractions of the safe area
            if (fractionPair != null && hasLayout()) {
                SafeArea safeAreaBounds = computeSafeArea();
                float minY = safeAreaBounds.top;
                float maxY = safeAreaBounds.bottom;
                float minX = safeAreaBounds.left;
                float maxX = safeAreaBounds.right;
                float rangeX = maxX - minX;
                float x = fractionPair.x * rangeX + minX;
                float y = fractionPair.y * (maxY - minY) + minY;
                Float nudgeX = RangeUtils.coerceIn(Float.valueOf(x), minX, maxX);
                Float nudgeY = RangeUtils.coerceIn(Float.valueOf(y), minY, maxY);
                float nudgeXRemembered = nudgeX.floatValue();
                float nudgeYRemembered = nudgeY.floatValue();
                snapTo(nudgeXRemembered, nudgeYRemembered);
                logger = scopeProvider.logger();
                DispatchingFunction0 function = new DispatchingFunction0(15, this, fractionPair);
                Logger.log(logger, 0, null, null, function, 7);
            }
        }
    }

    /**
     * ACTION_DOWN records the raw start point and raises the view but does not intercept, so
     * children still receive taps. A move intercepts once the squared distance passes the squared
     * slop and tryShow succeeds; the bounds are captured then and the parent is told to stop
     * intercepting. Example: slop 8 and a move of (6, 6) give 72 > 64, which starts a drag.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        event.getClass();
        TouchTracker tracker = touchTracker;
        tracker.getClass();
        WidgetPositionState view = tracker.view;
        if (!view.canDrag()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getRawX();
                float y = event.getRawY();
                tracker.downX = x;
                tracker.downY = y;
                tracker.lastX = x;
                tracker.lastY = y;
                view.bringToFront();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!view.dragging) {
                    float x2 = tracker.downX;
                    float y2 = tracker.downY;
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    int touchSlop = view.getTouchSlop();
                    float distanceX = rawX - x2;
                    float distanceY = rawY - y2;
                    float distance = (distanceX * distanceX) + (distanceY * distanceY);
                    float distanceSquared = touchSlop * touchSlop;
                    if (distance > distanceSquared && view.tryShow()) {
                        tracker.bounds = view.getSafeAreaBounds();
                        view.setDragging(true);
                        view.bringToFront();
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                // UP and CANCEL also return dragging, so the end of an active drag reaches
                // onTouchEvent.
                return view.dragging;
            case MotionEvent.ACTION_UP:
                return view.dragging;
            case MotionEvent.ACTION_CANCEL:
                return view.dragging;
            default:
                return false;
        }
    }

    /**
     * Each move applies the raw delta since the previous event and clamps it to the bounds
     * captured at drag start. Movement past an edge is dropped, so moving the finger back moves
     * the view at once. UP calls finishDrag(true) and CANCEL calls finishDrag(false). If no bounds
     * were captured, moves are consumed without moving the view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getClass();
        TouchTracker tracker = touchTracker;
        tracker.getClass();
        WidgetPositionState view = tracker.view;
        if (!view.dragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                float deltaX = rawX - tracker.lastX;
                float deltaY = rawY - tracker.lastY;
                tracker.lastX = rawX;
                tracker.lastY = rawY;
                Pair<Float, Float> position = view.getNudgePosition();
                float positionX = position.getFirst();
                float positionY = position.getSecond();
                SafeArea safeAreaBounds = tracker.bounds;
                if (safeAreaBounds != null) {
                    Float nudgeX = RangeUtils.coerceIn(Float.valueOf(positionX + deltaX), safeAreaBounds.left, safeAreaBounds.right);
                    Float nudgeY = RangeUtils.coerceIn(Float.valueOf(positionY + deltaY), safeAreaBounds.top, safeAreaBounds.bottom);
                    float nudgeXRemembered = nudgeX.floatValue();
                    float nudgeYRemembered = nudgeY.floatValue();
                    view.setX(nudgeXRemembered);
                    view.setY(nudgeYRemembered);
                }
                return true;
            case MotionEvent.ACTION_UP:
                tracker.finishDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracker.finishDrag(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * NudgeRect takes width, left, top and height, in that order.
     */
    public final NudgeRect currentRect() {
        float left = getX();
        float top = getY();
        int width = getWidth();
        int height = getHeight();
        return new NudgeRect(width, left, top, height);
    }

    /**
     * After a size change, the position is re-clamped into freshly computed bounds so that a grown
     * view stays inside. setX/setY are called only when clamping changed the position, and
     * cachedBounds is refreshed either way.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (laidOut && !resizing && (state == DisplaySize.MINIMISED)) {
            SafeArea safeAreaBounds = computeSafeArea();
            float targetX = getX();
            float targetY = getY();
            float minX = safeAreaBounds.left;
            float maxX = safeAreaBounds.right;
            float newX = RangeUtils.coerceIn(Float.valueOf(targetX), minX, maxX).floatValue();
            float minY = safeAreaBounds.top;
            float maxY = safeAreaBounds.bottom;
            float newY = RangeUtils.coerceIn(Float.valueOf(targetY), minY, maxY).floatValue();
            if (newX != getX() || newY != getY()) {
                setX(newX);
                setY(newY);
            }
            cachedBounds = safeAreaBounds;
        }
    }

    /**
     * Cancels and clears the animator, so none is left running after the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
