/*
 * Runnable that carries out one of several small deferred actions on target, chosen by kind,
 * passing the stored int value. Each constructor fixes kind: the list form is kind 2, the h7d form
 * kind 5, and the sv0 form kind 0 with value -1. The general constructor takes kind from its third
 * argument. run casts target to the type its kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package unnamed;

import android.opengl.GLES20;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable7 implements Runnable {
    // Selects which task run() performs
    public final int kind;
    public final Object target;
    public int value;

    public TaskRunnable7(List list, int value, Throwable throwable) {
        this.kind = 2;
        q4f.e(list, "initCallbacks cannot be null");
        // run works on a copy of the list taken here, so later changes to the caller's list do not
        // reach it.
        this.target = new ArrayList<>(list);
        this.value = value;
    }

    public TaskRunnable7(int value, h7d target) {
        this.kind = 5;
        this.value = value;
        this.target = target;
    }

    public TaskRunnable7(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    public TaskRunnable7(sv0 target) {
        this.kind = 0;
        this.target = target;
        this.value = -1;
    }

    @Override
    public void run() {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((sv0) obj).h.n(i2, 4);
                return;
            case 1:
                TaggedDelegate hooray = (TaggedDelegate) obj;
                int i3 = i2;
                ItemController setPosition = (ItemController) hooray.target;
                if (setPosition != null) {
                    setPosition.setPosition(i3);
                    return;
                }
                return;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                int size = arrayList.size();
                // A value of 1 calls b on every element in list order; any other value calls a.
                if (i2 != 1) {
                    for (int i4 = 0; i4 < size; i4++) {
                        ((uu3) arrayList.get(i4)).a();
                    }
                    return;
                }
                for (int i5 = 0; i5 < size; i5++) {
                    ((uu3) arrayList.get(i5)).b();
                }
                return;
            case 3:
                // Replaces the holder's filter. An existing filter is first marked not running and
                // its GL program deleted. A new ImageFilter is then stored, currentValue is set
                // from value, and the filter is initialized before the holder refreshes. The
                // GLES20 call needs a current GL context on the running thread.
                FilterHolder setFilter = (FilterHolder) obj;
                ImageFilter imageFilter = setFilter.filter;
                if (imageFilter != null) {
                    FileLogger.logDebug("GPUImageFilter", "destroy() called");
                    imageFilter.running = false;
                    GLES20.glDeleteProgram(imageFilter.programId);
                    FileLogger.logDebug("GPUImageFilter", "onDestroy() called");
                }
                ImageFilter newFilter = null;
                setFilter.filter = newFilter;
                newFilter = new ImageFilter();
                setFilter.filter = newFilter;
                // currentValue is static, so this value is shared by all holders.
                FilterHolder.currentValue = i2;
                newFilter.initialize();
                setFilter.refresh();
                return;
            case 4:
                ((ScrollableListFragment) obj).listHelper.o0(i2);
                return;
            case 5:
                ((RecyclerView) obj).o0(i2);
                return;
            // Any kind not listed, including 6 and above, hands value to onIndex.
            default:
                ((IndexCallback) obj).onIndex(i2);
                return;
        }
    }
}
