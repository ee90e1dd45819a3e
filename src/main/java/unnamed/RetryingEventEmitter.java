/*
 * Holds a frame callback with optional minimum and maximum frame rates, and a task that receives
 * signals.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class RetryingEventEmitter implements EventSource {
    public volatile Long lastValue;
    public volatile FrameId frameId;
    public final Integer minFps;
    public final AwaitableTask task;
    public ScheduledWork worker;
    public final Function1 frameCallback;
    public final Long maxFps;

    public RetryingEventEmitter(Function1 frameCallback, Integer minFps, Long maxFps) {
        super();
        this.frameCallback = frameCallback;
        this.minFps = minFps;
        this.maxFps = maxFps;
        this.task = new AwaitableTask();
    }

    @Override
    public final void cancel() {
        Result3A signal = new Result3A(3, null);
        this.task.offer(signal);
    }

    @Override
    public final void stop() {
        Result3A signal = new Result3A(3, null);
        this.task.offer(signal);
    }

    @Override
    public final void finish() {
        Result3A signal = new Result3A(3, null);
        this.task.offer(signal);
    }

    public RetryingEventEmitter(Map map) {
        // The map constructor wraps the map in a SwitchedFunction with selector 0 and leaves both
        // frame-rate limits null.
        this(new SwitchedFunction(map, 0), null, null);
    }
}
