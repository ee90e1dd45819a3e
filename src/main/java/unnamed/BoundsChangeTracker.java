/*
 * Records which edges of a tracked target's insets change, and keeps a per-group count of live
 * tracked targets in the shared OverlayController listener list. recordBounds runs per animation
 * and stores a bit mask of changed edges keyed by target. applyBounds later reads those masks back
 * in reverse target order. onTargetAdded and onTargetRemoved keep each TrackedGroup's count in
 * step with matching targets. Only targets passing the 0x207 flag test take part in any of these
 * steps.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BoundsChangeTracker extends TargetListener {
    /**
     * Edge-change masks keyed by target: bit 1 left, 2 top, 4 right, 8 bottom; entries are removed
     * only in onTargetRemoved.
     */
    public final HashMap<ViewTarget, Integer> boundsFlags = new HashMap<>();
    /**
     * Shared state whose listeners list holds the TrackedGroup objects updated here.
     */
    public final OverlayController trackerState;

    public BoundsChangeTracker(OverlayController trackerState) {
        super(0);
        this.trackerState = trackerState;
    }

    @Override
    public final AnimationSession recordBounds(ViewTarget target, AnimationSession lockedInsets) {
        int flags;
        // 0x207 selects the inset types whose animations are tracked
        if ((target.state.getFlags() & 0x207) != 0) {
            EdgeInsets startInsets = (EdgeInsets) lockedInsets.previous;
            EdgeInsets endInsets = (EdgeInsets) lockedInsets.current;
            // Each edge that differs between previous and current insets sets its bit; for
            // example, a change in left and bottom only gives 1 | 8 = 9.
            int flags2 = 0;
            if (startInsets.left != endInsets.left) {
                flags2 = 0 | 1;
            }
            if (startInsets.top != endInsets.top) {
                flags2 |= 2;
            }
            if (startInsets.right != endInsets.right) {
                flags2 |= 4;
            }
            if (startInsets.bottom != endInsets.bottom) {
                flags = flags2 | 8;
            } else {
                flags = flags2;
            }
            // A repeated call for the same target replaces its earlier mask rather than merging
            // with it.
            this.boundsFlags.put(target, Integer.valueOf(flags));
        }
        // The session is returned unchanged; only the mask is recorded.
        return lockedInsets;
    }

    @Override
    public final TargetState applyBounds(TargetState targetState, List targets) {
        ArrayList listeners = this.trackerState.listeners;
        RectF newBounds = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // Targets are walked from last to first, so for a set edge bit a target nearer the front
        // of the list overwrites the value taken from later ones.
        for (int i = targets.size() - 1; i >= 0; i--) {
            ViewTarget it = (ViewTarget) targets.get(i);
            Integer num = this.boundsFlags.get(it);
            if (num != null) {
                int flags = num.intValue();
                float progress = it.state.getValue();
                if ((flags & 1) != 0) {
                    newBounds.left = progress;
                }
                if ((flags & 2) != 0) {
                    newBounds.top = progress;
                }
                if ((flags & 4) != 0) {
                    newBounds.right = progress;
                }
                if ((flags & 8) != 0) {
                    newBounds.bottom = progress;
                }
            }
        }
        EdgeInsets.assertEqualValues(targetState.state.getProperty(519), targetState.state.getProperty(64));
        // Any group that still holds items makes this call throw ListErrors.elementError with the
        // last index of that list.
        for (int index = listeners.size() - 1; index >= 0; index--) {
            ArrayList items = ((TrackedGroup) listeners.get(index)).items;
            int last = items.size() - 1;
            if (last >= 0) {
                throw ListErrors.elementError(last, items);
            }
        }
        return targetState;
    }

    @Override
    public final void onTargetAdded(ViewTarget target) {
        ArrayList listeners = this.trackerState.listeners;
        if ((target.state.getFlags() & 0x207) == 0) {
            return;
        }
        // Every group's count goes up once for each matching target, so counts track the number of
        // live tracked targets.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            TrackedGroup listener = (TrackedGroup) listeners.get(i);
            listener.count++;
        }
    }

    @Override
    public final void onTargetRemoved(ViewTarget target) {
        ArrayList listeners = this.trackerState.listeners;
        if ((target.state.getFlags() & 0x207) == 0) {
            return;
        }
        // Dropping the mask here stops applyBounds from using a departed target's edges.
        this.boundsFlags.remove(target);
        for (int index = listeners.size() - 1; index >= 0; index--) {
            TrackedGroup element = (TrackedGroup) listeners.get(index);
            int currentCount = element.count;
            element.count--;
            // The check fires only on the step from a positive count to zero; a count already at
            // zero goes negative without checking items.
            if (currentCount > 0 && element.count == 0) {
                ArrayList items = element.items;
                int last = items.size() - 1;
                if (last >= 0) {
                    throw ListErrors.elementError(last, items);
                }
            }
        }
    }
}
