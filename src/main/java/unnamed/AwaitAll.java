/*
 * Waits on an array of ac3 deferreds in one suspending call. await starts each deferred, attaches
 * one om0 node to it, links every node to one shared pm0 and returns what the br1 yields. A
 * volatile count starts at the array length, and other code can change it atomically through the
 * public field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAll {
    public final ac3[] deferreds;
    private volatile int notCompletedCount$volatile;
    public static final AtomicIntegerFieldUpdater notCompletedCount$volatile$FU = AtomicIntegerFieldUpdater.newUpdater(AwaitAll.class, "notCompletedCount$volatile");

    public AwaitAll(ac3[] deferredArr) {
        this.deferreds = deferredArr;
        // With an empty array the count starts at 0 and both loops in await run zero times.
        this.notCompletedCount$volatile = deferredArr.length;
    }

    public final Object await(pj2 continuation) {
        br1 br = new br1(1, gi6.b(continuation));
        br.t();
        ac3[] deferredArr = this.deferreds;
        int length = deferredArr.length;
        om0[] nodes = new om0[length];
        for (int i = 0; i < length; i++) {
            ac3 deferred = deferredArr[i];
            ((el6) deferred).start();
            om0 node = new om0(this, br);
            node.f = d1e.f(deferred, true, node);
            nodes[i] = node;
        }
        // The pm0 is built only after the first loop has filled the array, so it holds every node
        // before any node receives it.
        pm0 disposer = new pm0(nodes);
        for (int i2 = 0; i2 < length; i2++) {
            om0 node2 = nodes[i2];
            node2.getClass();
            om0.h.set(node2, disposer);
        }
        if (!(br1.g.get(br) instanceof lb8)) {
            disposer.a();
        } else {
            br.w(disposer);
        }
        Object result = br.s();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
