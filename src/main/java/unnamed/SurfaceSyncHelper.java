/*
 * Keeps at most one SurfaceSyncGroup per helper: startSync opens a group on the view's root
 * surface control, runs the task and applies an empty transaction on the next draw, and finishSync
 * marks the group ready and drops it. When the view has no root surface control, nothing happens.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {

    public SurfaceSyncGroup syncGroup;

    public static void startSync(SurfaceSyncHelper helper, SurfaceView surfaceView, DelayedTask2 task) {

        helper.getClass();
        SurfaceSyncHelper this_ = helper;
        SurfaceView $surfaceView = surfaceView;
        DelayedTask2 $task = task;

        AttachedSurfaceControl surfaceControl = $surfaceView.getRootSurfaceControl();
        if (surfaceControl == null) {
            return;
        }
        this_.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        // add returns false if the surface control was not added to the group, and that result
        // goes to Preconditions2.checkState.
        Preconditions2.checkState(this_.syncGroup.add(surfaceControl, new BackgroundTask2(7)));
        $task.run();
        surfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }

    public final void finishSync() {
        SurfaceSyncGroup surfaceSyncGroup = this.syncGroup;
        // Calling finishSync with no open group, or a second time, does nothing.
        if ((surfaceSyncGroup != null ? 1 : 0) == 0) {
            return;
        }
        surfaceSyncGroup.markSyncReady();
        this.syncGroup = null;
    }
}
