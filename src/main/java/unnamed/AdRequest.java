package unnamed;

/**
 * One SDK instance: its identity, the configuration it was started with, the remote
 * configuration last fetched, its logger and its task handler. Callers reach the logger and the
 * task handler under several accessor names.
 */
public final class AdRequest {
    public final InstanceMeta instanceMeta;
    public final InitConfig initConfig;
    public volatile RemoteConfig remoteConfig;
    public final LogDispatcher logger;
    /** The logger, under the name the in-app tracking code uses. */
    public final LogDispatcher log;
    public final TaskHandler taskHandler;

    /** The remote configuration is set by {@link #updateRemoteConfig} once it is loaded. */
    public AdRequest(InstanceMeta instanceMeta, InitConfig initConfig) {
        this.instanceMeta = instanceMeta;
        this.initConfig = initConfig;
        this.logger = new LogDispatcher("SDK_" + instanceMeta.instanceId);
        this.log = this.logger;
        this.taskHandler = new TaskHandlerImpl(logger, new TaskExecutor(new NamedThreadFactory5("SdkWorker-" + instanceMeta.instanceId)));
    }

    public LogDispatcher getLogger() {
        return logger;
    }

    public LogDispatcher logger() {
        return logger;
    }

    public LogDispatcher a() {
        return logger;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void updateRemoteConfig(RemoteConfig config) {
        this.remoteConfig = config;
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    public TaskHandler taskHandler() {
        return taskHandler;
    }

    public TaskHandler getTaskRunner() {
        return taskHandler;
    }

    public TaskHandler taskRunner() {
        return taskHandler;
    }

    public TaskHandler getScheduler() {
        return taskHandler;
    }

    @Override
    public String toString() {
        return "AdRequest(instanceMeta=" + instanceMeta + ')';
    }
}
