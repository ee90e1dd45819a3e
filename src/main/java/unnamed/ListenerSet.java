/*
 * Sends events to listeners through a two-stage queue. enqueueEvent records a DispatchTask holding
 * a snapshot of the current listeners. flush moves the queued tasks to runningTasks, and only the
 * outermost flush runs them, so a flush started from inside a running task only appends and order
 * is kept. release sets released under lock so addListener ignores later listeners, then passes
 * each listener with the callback to ListenerNotifier.notifyListener and clears the set. When
 * checkThread is true, flush, enqueueEvent and release must be called on the constructor's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet {
    public final CopyOnWriteArraySet listeners;
    public final Object lock;
    public boolean released;
    public final ArrayDeque queuedTasks;
    public final ArrayDeque runningTasks;
    public final Thread thread;
    public final ResultCallback4 callback;
    public final HandlerHolder handler;
    public final boolean checkThread;

    public ListenerSet(CopyOnWriteArraySet copyOnWriteArraySet, Looper looper, Thread thread, HandlerFactory handlerFactory, ResultCallback4 resultCallback, boolean checkThread) {
        this.thread = thread;
        this.listeners = copyOnWriteArraySet;
        this.callback = resultCallback;
        this.lock = new Object();
        this.runningTasks = new ArrayDeque<>();
        this.queuedTasks = new ArrayDeque<>();
        // A handler exists only when the looper, factory and callback are all non-null; otherwise
        // it stays null.
        if (looper != null && handlerFactory != null && resultCallback != null) {
            this.handler = handlerFactory.createHandler(looper, new DispatchCallback(this, 0));
        } else {
            this.handler = null;
        }
        this.checkThread = checkThread;
    }

    public final void addListener(Object obj) {
        // getClass() throws NullPointerException on a null listener before the lock is taken.
        obj.getClass();
        synchronized (this.lock) {
            if (!this.released) {
                this.listeners.add(new ListenerNotifier(obj));
            }
        }
    }

    public final void flush() {
        Handler handler2;
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        ArrayDeque arrayDeque = this.queuedTasks;
        if (!arrayDeque.isEmpty()) {
            if (this.callback != null) {
                HandlerHolder handlerHolder = this.handler;
                handlerHolder.getClass();
                handler2 = handlerHolder.handler;
                // At most one message 1 is kept pending: a new one goes to the front of the queue
                // only if none is already waiting.
                if (!handler2.hasMessages(1)) {
                    MessageHolder messageHolder = handlerHolder.obtainMessage(1);
                    Message message = messageHolder.message;
                    message.getClass();
                    handler2.sendMessageAtFrontOfQueue(message);
                    messageHolder.release();
                }
            }
            ArrayDeque arrayDeque2 = this.runningTasks;
            // Whether runningTasks was empty is read before the move, because this shows whether
            // an outer flush is already running the tasks.
            boolean isEmpty = arrayDeque2.isEmpty();
            arrayDeque2.addAll(arrayDeque);
            arrayDeque.clear();
            if (isEmpty) {
                // Each task runs before it is removed, so a flush started during run() finds
                // runningTasks non-empty and only appends, and this loop then runs the appended
                // tasks in order.
                while (!arrayDeque2.isEmpty()) {
                    ((Runnable) arrayDeque2.peekFirst()).run();
                    arrayDeque2.removeFirst();
                }
            }
        }
    }

    public final void enqueueEvent(int i, DispatchEvent dispatchEvent) {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        // The listeners are copied now, so changes made to the set after enqueueing do not affect
        // this event.
        CopyOnWriteArraySet copyOnWriteArraySet = new CopyOnWriteArraySet(this.listeners);
        this.queuedTasks.add(new DispatchTask(copyOnWriteArraySet, i, dispatchEvent, 6));
    }

    public final void postEvent(int i, DispatchEvent dispatchEvent) {
        enqueueEvent(i, dispatchEvent);
        flush();
    }

    public final void release() {
        if (this.checkThread) {
            Preconditions2.checkState(Thread.currentThread() == this.thread);
        }
        synchronized (this.lock) {
            this.released = true;
        }
        // This goes over every listener registered before release, while addListener can no longer
        // add new ones.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerNotifier.notifyListener((ListenerNotifier) it.next(), this.callback);
        }
        this.listeners.clear();
    }

    /**
     * Builds an empty set with no looper, factory or callback, so no handler is made and the
     * thread is always checked.
     */
    public ListenerSet(Thread thread) {
        this(new CopyOnWriteArraySet(), (Looper) null, thread, (HandlerFactory) null, (ResultCallback4) null, true);
    }
}
