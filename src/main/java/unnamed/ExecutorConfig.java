package unnamed;

/**
 * Builds fixed thread-pool settings from a ThreadConfig that must not be null.
 */
public final class ExecutorConfig {
    public final ThreadConfig source;
    public final int parallelism;
    public final int batchSize;
    public final int threadPriority;
    public final int cancelToken;

    public ExecutorConfig(ThreadConfig source) {
        source.getClass();
        this.source = source;
        // Leaves two processors free but never goes below 4: 8 processors give 6, 4 give 4.
        this.parallelism = Math.max(4, Runtime.getRuntime().availableProcessors() - 2);
        this.batchSize = 4;
        this.threadPriority = -3;
        this.cancelToken = -1;
    }
}
