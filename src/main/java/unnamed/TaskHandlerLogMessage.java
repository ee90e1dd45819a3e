/*
 * Builds one of four log messages about a job's tag only when invoke runs, chosen by index. Index
 * 0 reports a duplicate, 1 processing and 2 failure; any other index reports removal from the
 * queue. The handler passed to the constructor is not kept.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TaskHandlerLogMessage implements Function0 {
    public final int index;

    public final RenderEvent job;

    public TaskHandlerLogMessage(TaskHandlerImpl taskHandlerImpl, RenderEvent job, int index) {
        this.index = index;
        this.job = job;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // String.concat throws NullPointerException if the job's tag is null.
            case 0:
                return "PLATFORM_1.0.0_TaskHandlerImpl processJob(): Duplicate job submission prevented for tag: ".concat(this.job.tag);
            case 1:
                return "PLATFORM_1.0.0_TaskHandlerImpl processJob(): Processing job with tag: ".concat(this.job.tag);
            case 2:
                return "PLATFORM_1.0.0_TaskHandlerImpl processJob(): Failed to process job with tag: ".concat(this.job.tag);
            default:
                StringBuilder sb = new StringBuilder("PLATFORM_1.0.0_TaskHandlerImpl onJobComplete(): Job with tag ");
                return CurrencyFormatter.concatThreeStrings(sb, this.job.tag, " removed from the queue");
        }
    }
}
