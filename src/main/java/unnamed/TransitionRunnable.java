/*
 * One Runnable that does one of three jobs, chosen by the mode each constructor fixes. Mode 0
 * computes a diff and posts the result to an executor, mode 1 copies transition names onto views,
 * and mode 2 reports a finished request to its listener. The four generic Object fields mean
 * different things in each mode, so each branch casts them back to the types its constructor
 * stored.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TransitionRunnable implements Runnable {
    
    // Fields
    public final int mode;
    public final Object primary;
    public final int count;
    public final Object secondary;
    public final Object tertiary;
    public final Object holder;
    
    /**
     * Mode 2: keeps the request, count, exception, byte array and header map that run passes to
     * the request's listener.
     */
    public TransitionRunnable(ProcessingRequest primary, int count, Exception secondary, byte[] tertiary, Map holder) {
        mode = 2;
        this.primary = primary;
        this.count = count;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.holder = holder;
    }
    @Override
    public final void run() {
        int mode = this.mode;
        final Object tertiary = this.tertiary;
        final Object secondary = this.secondary;
        final Object primary = this.primary;
        final Object holder = this.holder;
        switch (mode) {
            case 0:
                final DiffCallback callback = new DiffCallback(this);
                ni3 result = DiffAndJsonUtils.computeDiff(callback);
                // Hand the computed result to the executor
                ((ExecutorHolder) holder).executor.execute(new RunnableTask(this, false, result, 3));
                return;
            case 1:
                // Index i pairs view primary[i] with name secondary[i], and view tertiary[i] with
                // name holder[i]; all four lists need at least count entries or get throws.
                for (int i = 0; i < this.count; ++i) {
                    // Copy the transition names onto both view lists
                    final View view = (View) ((ArrayList) this.primary).get(i);
                    final String imageTransitionNode = (String) ((ArrayList) this.secondary).get(i);
                    WeakHashMap field = ViewCompatHelper2.viewMap;
                    view.setTransitionName(imageTransitionNode);
                    ((View) ((ArrayList) this.tertiary).get(i)).setTransitionName((String) ((ArrayList) this.holder).get(i));
                }
                return;
            // Any mode other than 0 or 1 lands here; of the constructors, only the first sets 2.
            default:
                // Call the onResult interface
                ProcessingRequest request = (ProcessingRequest) primary;
                Exception exception = (Exception) secondary;
                byte[] screenshot = (byte[]) tertiary;
                Map header = (Map) holder;
                ((RequestListener) request.listener).onResult(request.requestKey, count, exception, screenshot, header);
                return;

        }
    }
    
    /**
     * Mode 1: count bounds the loop over the four parallel lists.
     */
    public TransitionRunnable(int count, ArrayList primary, ArrayList secondary, ArrayList tertiary, ArrayList holder) {
        this.mode = 1;
        this.count = count;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.holder = holder;
    }
    
    /**
     * Mode 0: the holder's executor later receives the computed diff, and the lists, count and
     * Runnable stay on this instance, which is handed to DiffCallback.
     */
    public TransitionRunnable(ExecutorHolder holder, List primary, List secondary, int count, Runnable tertiary) {
        super();
        this.mode = 0;
        this.holder = holder;
        this.primary = primary;
        this.secondary = secondary;
        this.count = count;
        this.tertiary = tertiary;
    }
}
