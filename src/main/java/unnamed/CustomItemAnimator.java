/*
 * Tracks animation work for holders in three stages: pending lists filled by a and
 * animateMoveImpl, batched lists of lists, and lists of running holders. d removes one holder from
 * every stage, resetting its translation or alpha and calling c for each entry it drops. e empties
 * every stage at once and cancels the running view animators. prepareForAnimation must run before
 * a holder's start state is set, because its call to d can reset that state, and f reports whether
 * any of the eleven lists still holds work.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.e;
import androidx.recyclerview.widget.i;

import java.util.ArrayList;

/**
 * Item animator that keeps track of pending and running add, remove, move and change
 * animations and resets the views of their holders when they are ended.
 */
public final class CustomItemAnimator extends e {

    /**
     * Shared by all instances; it is created from a fresh ValueAnimator's default interpolator on
     * the first prepareForAnimation call and then reused.
     */
    public static TimeInterpolator sDefaultInterpolator;

    public boolean isRunning;

    /**
     * Pending lists hold work not yet grouped into a batch; d and e drop their entries one by one,
     * resetting each view.
     */
    public ArrayList<i> pendingRemovals = new ArrayList<>();

    public ArrayList<i> pendingAdditions = new ArrayList<>();

    public ArrayList<MoveInfo> pendingMoves = new ArrayList<>();

    public ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    /**
     * Batched lists hold groups of entries; d removes a group from these lists once the group
     * becomes empty, so f stops counting it.
     */
    public ArrayList<ArrayList<i>> additionsList = new ArrayList<>();

    public ArrayList<ArrayList<MoveInfo>> movesList = new ArrayList<>();

    public ArrayList<ArrayList<ChangeInfo>> changesList = new ArrayList<>();

    /**
     * Running lists hold holders whose view animations are in progress; e cancels their animators
     * through cancelAll, while d only removes the holder.
     */
    public ArrayList<i> addAnimations = new ArrayList<>();

    public ArrayList<i> moveAnimations = new ArrayList<>();

    public ArrayList<i> removeAnimations = new ArrayList<>();

    public ArrayList<i> changeAnimations = new ArrayList<>();

    /**
     * True while any of the eleven tracked lists is non-empty, so a single leftover batch keeps
     * the animator busy even when every running list is empty.
     */
    @Override
    public final boolean f() {
        return (!pendingAdditions.isEmpty()
                || !pendingChanges.isEmpty()
                || !pendingMoves.isEmpty()
                || !pendingRemovals.isEmpty()
                || !moveAnimations.isEmpty()
                || !removeAnimations.isEmpty()
                || !addAnimations.isEmpty()
                || !changeAnimations.isEmpty()
                || !movesList.isEmpty()
                || !additionsList.isEmpty()
                || !changesList.isEmpty()
        );
    }

    /**
     * Handles the finished listeners once no animation is pending or running.
     */
    public final void dispatchFinishedWhenDone() {
        // Acts only once f reports no remaining work, so calls from d while other holders still
        // have work do nothing here.
        if (!f()) {
            ArrayList finishedListeners = this.b;
            if (finishedListeners.size() > 0) {
                throw ListErrors.fromElement(0, finishedListeners);
            }
            finishedListeners.clear();
        }
    }

    /**
     * @param changeInfo Change info.
     * @param item Related ViewHolder.
     * @return True if it handled it
     */
    public final boolean endChangeAnimationForHolder(ChangeInfo changeInfo, i item) {
        // newHolder is checked first, so if item is both holders only newHolder is cleared, and a
        // second call is needed to clear oldHolder.
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != item) {
                return false;
            }
            changeInfo.oldHolder = null;
        }
        // Returns the view to its resting state, fully opaque and untranslated, before c is called
        // for the holder.
        item.itemView.setAlpha(1);
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
        c(item);
        return true;
    }

    public final void prepareForAnimation(i item) {
        if (sDefaultInterpolator == null) {
            sDefaultInterpolator = new ValueAnimator().getInterpolator();
        }
        item.itemView.animate().setInterpolator(sDefaultInterpolator);
        // d cancels the view's animator and drops item from every tracked list, resetting the view
        // wherever an entry existed.
        d(item);
    }

    @Override
    public final boolean a(
            i oldHolder,
            i newHolder,
            HolderBounds preInfo,
            HolderBounds postInfo) {
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final int toLeft, toTop;
        // When newHolder.shouldIgnore() is true the target equals the start position, so the
        // layout change adds no offset.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        if (oldHolder == newHolder) {
            // The same view holder is reused, so only a move animation handles the position change.
            return animateMoveImpl(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        // Captured before prepareForAnimation because its call to d can zero translation or reset
        // alpha; restoring the values keeps the old view where it currently appears.
        final float prevTranslationX = oldHolder.itemView.getTranslationX();
        final float prevTranslationY = oldHolder.itemView.getTranslationY();
        final float prevAlpha = oldHolder.itemView.getAlpha();
        prepareForAnimation(oldHolder); // Reset all transformations
        oldHolder.itemView.setTranslationX(prevTranslationX);
        oldHolder.itemView.setTranslationY(prevTranslationY);
        oldHolder.itemView.setAlpha(prevAlpha);
        prepareForAnimation(newHolder); // Reset all transformations
        // Offsets the new view so it starts at the old view's on-screen spot. Example: fromLeft
        // 10, toLeft 50 and prevTranslationX 5 give -(40 - 5) = -35, placing it at 50 - 35 = 15,
        // which is 10 + 5.
        newHolder.itemView.setTranslationX(
                -(int) ((toLeft - fromLeft) - prevTranslationX));
        newHolder.itemView.setTranslationY(
                -(int) ((toTop - fromTop) - prevTranslationY));
        newHolder.itemView.setAlpha(0);
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromLeft;
        changeInfo.fromY = fromTop;
        changeInfo.toX = toLeft;
        changeInfo.toY = toTop;
        // The entry is queued with both holders, and this path always returns true, while the
        // same-holder path returns whatever animateMoveImpl returns.
        pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final void d(i item) {
        View view = item.itemView;

        // The animator is cancelled first so that no running animation writes translation or alpha
        // after the resets below.
        view.animate().cancel();
        // Backward iteration keeps indices valid while entries are removed; every pending move of
        // item is dropped, each with its own c call.
        for (int index = this.pendingMoves.size() - 1; index >= 0; index--) {
            MoveInfo moveInfo = this.pendingMoves.get(index);
            if (moveInfo.holder == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                c(item);
                this.pendingMoves.remove(index);
            }
        }
        removeFromLists(pendingChanges, item);
        // ArrayList.remove(Object) drops only the first occurrence, and alpha is restored only
        // when an entry was actually found.
        if (this.pendingRemovals.remove(item)) {
            view.setAlpha(1);
            c(item);
        }
        if (this.pendingAdditions.remove(item)) {
            view.setAlpha(1);
            c(item);
        }

        for (int index = this.changesList.size() - 1; index >= 0; index--) {
            ArrayList<ChangeInfo> changes = this.changesList.get(index);
            removeFromLists(changes, item);
            if (changes.isEmpty()) {
                this.changesList.remove(index);
            }
        }
        // The break stops after the first matching move in each batch, so at most one entry per
        // batch is removed, and the batch itself goes once it is empty.
        for (int index = this.movesList.size() - 1; index >= 0; index--) {
            ArrayList<MoveInfo> moves = this.movesList.get(index);
            for (int j = moves.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    c(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        this.movesList.remove(index);
                    }
                    break;
                }
            }
        }
        for (int index = this.additionsList.size() - 1; index >= 0; index--) {
            ArrayList<i> additions = this.additionsList.get(index);
            if (additions.remove(item)) {
                view.setAlpha(1);
                c(item);
                if (additions.isEmpty()) {
                    this.additionsList.remove(index);
                }
            }
        }
        // Running entries are dropped without touching the view, because its animator was already
        // cancelled above.
        this.removeAnimations.remove(item);
        this.addAnimations.remove(item);

        this.changeAnimations.remove(item);
        this.moveAnimations.remove(item);
        // Runs last, so the finished check sees the lists after item has been removed everywhere.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void e() {
        int count;
        ArrayList<ChangeInfo> changes = pendingChanges;
        ArrayList<ArrayList<ChangeInfo>> changesList = this.changesList;
        ArrayList<ArrayList<i>> additionsList = this.additionsList;
        ArrayList<ArrayList<MoveInfo>> movesList = this.movesList;
        ArrayList<i> additions = pendingAdditions;
        ArrayList<i> removals = pendingRemovals;
        ArrayList<MoveInfo> moves = pendingMoves;
        // Pending stages end first: moves are untranslated, removals only passed to c, additions
        // made opaque, and changes reset through endChangeAnimationForHolder.
        for (count = moves.size() - 1; count >= 0; count--) {
            MoveInfo moveInfo = moves.get(count);

            View view = moveInfo.holder.itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            c(moveInfo.holder);
            moves.remove(count);
        }
        for (count = removals.size() - 1; count >= 0; count--) {
            c(removals.get(count));
            removals.remove(count);
        }
        for (count = additions.size() - 1; count >= 0; count--) {
            i item = additions.get(count);
            View view = item.itemView;
            view.setAlpha(1);
            c(item);
            additions.remove(count);
        }
        for (count = changes.size() - 1; count >= 0; count--) {
            ChangeInfo change = changes.get(count);
            if (change.oldHolder != null) {
                endChangeAnimationForHolder(change, change.oldHolder);
            }
            if (change.newHolder != null) {
                endChangeAnimationForHolder(change, change.newHolder);
            }
        }
        changes.clear();
        // If no batches or running entries remain after the pending stage, the rest is skipped.
        if (!f()) {
            return;
        }
        for (count = movesList.size() - 1; count >= 0; count--) {
            ArrayList<MoveInfo> moves2 = movesList.get(count);
            for (int j = moves2.size() - 1; j >= 0; j--) {
                MoveInfo moveInfo = moves2.get(j);
                View view = moveInfo.holder.itemView;
                view.setTranslationY(0);
                view.setTranslationX(0);
                c(moveInfo.holder);
                moves2.remove(j);
                if (moves2.isEmpty()) {
                    // Removing the batch by object is harmless here because the inner loop ends as
                    // soon as the batch becomes empty.
                    movesList.remove(moves2);
                }
            }
        }
        for (count = additionsList.size() - 1; count >= 0; count--) {
            ArrayList<i> additions2 = additionsList.get(count);
            for (int j = additions2.size() - 1; j >= 0; j--) {
                i item = additions2.get(j);
                View view = item.itemView;
                view.setAlpha(1);
                c(item);
                additions2.remove(j);
                if (additions2.isEmpty()) {
                    additionsList.remove(additions2);
                }
            }
        }
        for (count = changesList.size() - 1; count >= 0; count--) {
            ArrayList<ChangeInfo> changes2 = changesList.get(count);
            for (int j = changes2.size() - 1; j >= 0; j--) {
                ChangeInfo change = changes2.get(j);
                if (change.oldHolder != null) {
                    endChangeAnimationForHolder(change, change.oldHolder);
                }
                if (change.newHolder != null) {
                    endChangeAnimationForHolder(change, change.newHolder);
                }
                if (changes2.isEmpty()) {
                    changesList.remove(changes2);
                }
            }
        }
        cancelAll(removeAnimations);
        cancelAll(moveAnimations);
        cancelAll(addAnimations);
        cancelAll(changeAnimations);
        ArrayList finishedListeners = this.b;
        if (finishedListeners.size() > 0) {
            throw ListErrors.fromElement(0, finishedListeners);
        }
        finishedListeners.clear();
    }

    public static void cancelAll(ArrayList<i> viewHolders) {
        // Only the view animators are cancelled; the holders stay in the list passed in.
        for (int index = viewHolders.size() - 1; index >= 0; index--) {
            viewHolders.get(index).itemView.animate().cancel();
        }
    }

    public final boolean animateMoveImpl(
            i holder,
            int fromX,
            int fromY,
            int toX,
            int toY) {
        View view = holder.itemView;
        // Translation is read before prepareForAnimation, whose call to d may zero it, so the
        // start point is where the view currently appears on screen.
        fromX += (int) view.getTranslationX();
        fromY += (int) holder.itemView.getTranslationY();
        prepareForAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // Example: fromX 100 with translationX -20 becomes 80; with toX 80 and no vertical change
        // both deltas are 0, so c is called at once and false means nothing was queued.
        if (deltaX == 0 && deltaY == 0) {
            c(holder);
            return false;
        }
        if (deltaX != 0) {
            // A negative delta shifts the view back to its start; moving from 0 to 30 sets
            // translationX to -30, and the queued entry records both ends.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromX;
        moveInfo.fromY = fromY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        pendingMoves.add(moveInfo);
        return true;
    }

    /**
     * Ends the change animation of a ViewHolder in each change info of a list and removes
     * the change infos that no longer hold any ViewHolder.
     * @param infoList List of ChangeInfo's
     * @param item The ViewHolder whose change animations are ended
     */
    public final void removeFromLists(ArrayList<ChangeInfo> infoList, i item) {
        // Removing by object inside this backward loop works because the matched entry sits at the
        // current index, which is not visited again.
        for (int index = infoList.size() - 1; index >= 0; index--) {
            ChangeInfo changeInfo = infoList.get(index);
            if (endChangeAnimationForHolder(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

}
