/*
 * Holds the settings for a batch export processor, starting from fixed defaults. build() turns
 * them into a BatchExportProcessor after clamping the batch size so it never exceeds the queue
 * size.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class BatchExportProcessorBuilder {
    public static final Logger LOGGER = Logger.getLogger(BatchExportProcessorBuilder.class.getName());
    /**
     * The defaults are in nanoseconds: 30000000000 is a 30-second export timeout, and the
     * 1000000000 below is a one-second schedule delay.
     */
    public long exportTimeoutNanos = 30000000000L;
    public int maxExportBatchSize = 512;
    public int maxQueueSize = 2048;
    public final BatchRecordExporter exporter;
    public long scheduleDelayNanos = 1000000000L;
    public final KeyedFontFactory timeSource = SystemTimeSource.INSTANCE;


    public BatchExportProcessorBuilder(BatchRecordExporter exporter) {
        this.exporter = exporter;
    }

    public final BatchExportProcessor build() {
        // For example, a batch of 1000 with a queue of 2048 passes unchanged, while a batch of
        // 4096 logs a warning and becomes 2048. The field itself is overwritten, so later build()
        // calls keep the clamped value.
        if (this.maxExportBatchSize > this.maxQueueSize) {
            LOGGER.log(Level.WARNING, "maxExportBatchSize should not exceed maxQueueSize. Setting maxExportBatchSize to {0} instead of {1}", new Object[]{Integer.valueOf(this.maxQueueSize), Integer.valueOf(this.maxExportBatchSize)});
            this.maxExportBatchSize = this.maxQueueSize;
        }
        Object sharedState = BatchExportProcessor.SHARED_STATE;
        return new BatchExportProcessor(this.exporter, this.timeSource, this.scheduleDelayNanos, this.maxQueueSize, this.maxExportBatchSize, this.exportTimeoutNanos);
    }
}
