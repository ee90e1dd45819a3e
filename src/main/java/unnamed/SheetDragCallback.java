/*
 * Drives a Material bottom or side sheet from drag-helper callbacks. sheetType 0 casts
 * sheetBehavior to BottomSheetBehavior, and every method except getViewHorizontalDragRange casts
 * any other value to SideSheetBehavior. Each override switches on that type, reads the behavior's
 * fields to bound or judge a drag, and reports the outcome through the behavior's own methods.
 * Side-sheet paths also switch on the kind of the behavior's SheetEdgeDelegate, which swaps the
 * bounds used and the velocity sign that keeps state 3. Nothing is stored here beyond the type and
 * the behavior reference.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends ViewDragCallback {
    /**
     * A value of 0 selects bottom-sheet handling. getViewHorizontalDragRange special-cases only 1,
     * while the other overrides send every nonzero value to the side-sheet branch.
     */
    public final int sheetType;
    /**
     * Cast on every call according to sheetType, so it must be an instance of the matching
     * behavior class or a ClassCastException follows.
     */
    public final CoordinatorBehavior sheetBehavior;

    public SheetDragCallback(CoordinatorBehavior sheetBehavior, int type) {
        super();
        this.sheetType = type;
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        switch (sheetType) {
            case 0:
                return child.getLeft();
            default:
                SideSheetBehavior b = (SideSheetBehavior) sheetBehavior;
                SheetEdgeDelegate delegate = b.a;
                int min;
                switch (delegate.kind) {
                    case 0:
                        min = -delegate.sheet.l;
                        break;
                    default:
                        min = delegate.expandedOffset();
                        break;
                }
                SheetEdgeDelegate delegate2 = b.a;
                int max;
                switch (delegate2.kind) {
                    case 0:
                        max = delegate2.sheet.o;
                        break;
                    default:
                        max = delegate2.sheet.m;
                        break;
                }
                return SemanticsTreeUtils.clampInt(left, min, max);
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        return switch (sheetType) {
            case 0 -> {
                BottomSheetBehavior b = (BottomSheetBehavior) sheetBehavior;
                yield SemanticsTreeUtils.clampInt(top, b.E(), getViewVerticalDragRange());
            }
            default -> view.getTop();
        };
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        return switch (sheetType) {
            case 1 -> {
                SideSheetBehavior b = (SideSheetBehavior) sheetBehavior;
                yield b.l + b.o;
            }
            default -> super.getViewHorizontalDragRange(view);
        };
    }

    @Override
    public int getViewVerticalDragRange() {
        return switch (sheetType) {
            case 0 -> {
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) sheetBehavior;
                int i = BottomSheetBehavior.n0;
                yield bottomSheet.J ? bottomSheet.X : bottomSheet.H;
            }
            default -> super.getViewVerticalDragRange();
        };
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        switch (sheetType) {
            case 0:
                if (state == 1) {
                    BottomSheetBehavior b = (BottomSheetBehavior) sheetBehavior;
                    if (b.L) {
                        b.M(1);
                    }
                }
                break;
            default:
                if (state == 1) {
                    SideSheetBehavior b2 = (SideSheetBehavior) sheetBehavior;
                    if (b2.g) {
                        b2.x(1);
                    }
                }
                break;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int newLeft, int newTop) {
        switch (sheetType) {
            case 0:
                BottomSheetBehavior b = (BottomSheetBehavior) sheetBehavior;
                b.A(newTop);
                break;
            default:
                SideSheetBehavior b2 = (SideSheetBehavior) sheetBehavior;
                Reference reference = b2.q;
                View view2;
                // b2.q may be null or cleared. In either case, and when that view has no margin
                // params, no margin changes.
                if (reference != null) {
                    view2 = (View) reference.get();
                } else {
                    view2 = null;
                }
                if (view2 != null) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (margin != null) {
                        SheetEdgeDelegate helper = b2.a;
                        int left = view.getLeft();
                        int right = view.getRight();
                        switch (helper.kind) {
                            case 0:
                                // Kind 0 sets leftMargin to the sheet's right edge while left is
                                // at most sheet.m.
                                if (left <= helper.sheet.m) {
                                    margin.leftMargin = right;
                                }
                                break;
                            default:
                                int edge = helper.sheet.m;
                                // Other kinds keep the gap to sheet.m: with m = 1080 and left =
                                // 780, rightMargin becomes 300. A left past m leaves the margin as
                                // it was.
                                if (left <= edge) {
                                    margin.rightMargin = edge - left;
                                }
                                break;
                        }
                        // Reassigning the params makes the view apply the changed margin.
                        view2.setLayoutParams(margin);
                    }
                }
                Set listeners = b2.v;
                if (!listeners.isEmpty()) {
                    SheetEdgeDelegate helper2 = b2.a;
                    switch (helper2.kind) {
                        case 0:
                            int hidden = helper2.hiddenOffset();
                            helper2.expandedOffset();
                            break;
                        default:
                            int right = helper2.sheet.m;
                            helper2.expandedOffset();
                            break;
                    }
                    Iterator iterator = listeners.iterator();
                    if (iterator.hasNext()) {
                        throw StringUtils3.unexpectedElement(iterator);
                    }
                }
                break;
        }
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetState = 3;
        switch (sheetType) {
            case 0: {
                BottomSheetBehavior b = (BottomSheetBehavior) sheetBehavior;
                // For a non-negative yVelocity, the first branch runs only when b.J holds and b.N
                // approves. A vertical fling faster than b.d picks 5. Otherwise the top is
                // compared with the midpoint of b.E() and b.X: for example, 0 and 2000 give 1000,
                // so a top of 1100 picks 5.
                if (!(yVelocity < 0.0f)) {
                    if (b.J && b.N(view, yVelocity)) {
                        if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > b.d)) {
                            int top = view.getTop();
                            int limit = b.X;
                            if (top <= (b.E() + limit) / 2) {
                                if (!b.b && Math.abs(view.getTop() - b.E()) >= Math.abs(view.getTop() - b.F)) {
                                    targetState = 6;
                                }
                            } else {
                                targetState = 5;
                            }
                        } else {
                            targetState = 5;
                        }
                    } else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        if (!b.b) {
                            int top = view.getTop();
                            if (Math.abs(top - b.F) < Math.abs(top - b.H)) {
                                targetState = 6;
                            } else {
                                targetState = 4;
                            }
                        } else {
                            targetState = 4;
                        }
                    } else {
                        // Here there is no vertical speed, or the release is mostly horizontal.
                        // With b.b set, a top at least as far from b.E as from b.H gives 4.
                        // Otherwise, with b.F at 800 and b.H at 1400, a top of 1000 is 200 from F
                        // and 400 from H, giving 6, while a top of 1200 gives 4.
                        int top = view.getTop();
                        if (b.b) {
                            if (Math.abs(top - b.E) >= Math.abs(top - b.H)) {
                                targetState = 4;
                            }
                        } else {
                            int offset = b.F;
                            if (top < offset) {
                                // Above b.F, the top itself is compared with its distance to b.H:
                                // a top of 600 with H at 1400 gives 600 < 800, so 3 is kept.
                                if (top >= Math.abs(top - b.H)) {
                                    targetState = 6;
                                }
                            } else if (Math.abs(top - offset) < Math.abs(top - b.H)) {
                                targetState = 6;
                            } else {
                                targetState = 4;
                            }
                        }
                    }
                } else if (!b.b) {
                    // An upward fling with b.b clear picks 6 only when the top is greater than
                    // b.F.
                    int top = view.getTop();
                    SystemClock.uptimeMillis();
                    if (top > b.F) {
                        targetState = 6;
                    }
                }
                b.O(view, targetState, true);
                break;
            }
            default: {
                SideSheetBehavior b2 = (SideSheetBehavior) sheetBehavior;
                // a fling towards the open side keeps the sheet expanded
                boolean flingsOpen;
                // Kind 0 counts a positive xVelocity and other kinds a negative one; such a
                // release keeps 3.
                switch (b2.a.kind) {
                    case 0:
                        flingsOpen = xVelocity > 0.0f;
                        break;
                    default:
                        flingsOpen = xVelocity < 0.0f;
                        break;
                }
                if (!flingsOpen) {
                    SheetEdgeDelegate helper = b2.a;
                    boolean shouldHide;
                    switch (helper.kind) {
                        case 0: {
                            float viewLeft = view.getLeft();
                            // Projects the edge by the velocity scaled with sheet.k, and anything
                            // further than 0.5 from zero takes the first branch. For example, k =
                            // 0.1, xVelocity = -1000 and left = -200 sum to -300.
                            shouldHide = Math.abs(helper.sheet.k * xVelocity + viewLeft) > 0.5f;
                            break;
                        }
                        default: {
                            float viewRight = view.getRight();
                            shouldHide = Math.abs(helper.sheet.k * xVelocity + viewRight) > 0.5f;
                            break;
                        }
                    }
                    if (shouldHide) {
                        boolean fastFling;
                        switch (b2.a.kind) {
                            case 0:
                                // Both kinds share one test: a horizontal speed above 500 and
                                // above the vertical speed picks 5 at once.
                                fastFling = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
                                break;
                            default:
                                fastFling = Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0f;
                                break;
                        }
                        if (!fastFling) {
                            SheetEdgeDelegate helper3 = b2.a;
                            boolean pastMiddle = false;
                            // Otherwise, 5 needs the edge past a midpoint. For kind 0, right must
                            // be below (expandedOffset() - hiddenOffset()) / 2, where 0 and -600
                            // give 300. For other kinds, left must be above (expandedOffset() +
                            // sheet.m) / 2, where 480 and 1080 give 780.
                            switch (helper3.kind) {
                                case 0:
                                    if (view.getRight() < (helper3.expandedOffset() - helper3.hiddenOffset()) / 2) {
                                        pastMiddle = true;
                                    }
                                    break;
                                default: {
                                    int left = view.getLeft();
                                    int edge = helper3.sheet.m;
                                    if (left > (helper3.expandedOffset() + edge) / 2) {
                                        pastMiddle = true;
                                    }
                                    break;
                                }
                            }
                            if (pastMiddle) {
                                targetState = 5;
                            }
                        } else {
                            targetState = 5;
                        }
                    } else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        int left = view.getLeft();
                        if (Math.abs(left - b2.a.expandedOffset()) >= Math.abs(left - b2.a.hiddenOffset())) {
                            targetState = 5;
                        }
                    } else {
                        targetState = 5;
                    }
                }
                b2.z(view, targetState, true);
                break;
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        switch (sheetType) {
            case 0: {
                BottomSheetBehavior b = (BottomSheetBehavior) sheetBehavior;
                int stateSet = b.P;
                if (stateSet != 1 && !b.g0) {
                    // In state 3, for the pointer stored in b.d0, the scrolling child comes from
                    // b.f0 when b.e is set, or else from the first entry of b.Z. If that child can
                    // still scroll toward its top, the sheet leaves the gesture to it.
                    if (stateSet == 3 && b.d0 == pointerId) {
                        View scrollingChild = null;
                        if (b.e) {
                            Reference reference = b.f0;
                            if (reference != null) {
                                scrollingChild = (View) reference.get();
                            }
                        } else {
                            ArrayList arrayList = b.Z;
                            if (!arrayList.isEmpty()) {
                                scrollingChild = (View) ((WeakReference) arrayList.get(0)).get();
                            }
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    SystemClock.uptimeMillis();
                    Reference reference3 = b.Y;
                    if (reference3 != null && reference3.get() == view) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                SideSheetBehavior b2 = (SideSheetBehavior) sheetBehavior;
                int draggableState = b2.h;
                if (draggableState != 1) {
                    Reference reference = b2.p;
                    if (reference != null && reference.get() == view) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
