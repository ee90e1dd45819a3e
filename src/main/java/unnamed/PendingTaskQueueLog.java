/*
 * Lazily builds log messages for a pending task queue held by a MultiTypeHolder, chosen by kind.
 * Kinds 0 and 2 report the pendingTasks count at flush and clear; the other kinds return fixed
 * text, and any kind outside 0 to 3 gives the not-ready queuing message.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class PendingTaskQueueLog implements Function0 {
    public final int kind;
    public final MultiTypeHolder queue;

    public PendingTaskQueueLog(MultiTypeHolder multiTypeHolder, int i) {
        this.kind = i;
        this.queue = multiTypeHolder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MultiTypeHolder multiTypeHolder = this.queue;
        switch (i) {
            case 0:
                multiTypeHolder.getClass();
                // pendingTasks is read as an ArrayList, and its size is taken when invoke runs, so
                // the count is that at logging time, not at construction.
                return "Core_LifecycleManagerPendingTaskQueue flush() : executing " + ((ArrayList) multiTypeHolder.pendingTasks).size() + " pending tasks";
            case 1:
                multiTypeHolder.getClass();
                return "Core_LifecycleManagerPendingTaskQueue flush() : completed";
            case 2:
                return "Core_LifecycleManagerPendingTaskQueue clear() : discarding " + ((ArrayList) multiTypeHolder.pendingTasks).size() + " pending tasks";
            case 3:
                multiTypeHolder.getClass();
                return "Core_LifecycleManagerPendingTaskQueue executeOrQueue() : ready, executing task";
            default:
                multiTypeHolder.getClass();
                return "Core_LifecycleManagerPendingTaskQueue executeOrQueue() : not ready, queuing task";
        }
    }
}
