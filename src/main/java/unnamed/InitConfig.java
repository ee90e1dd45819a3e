package unnamed;

/**
 * The configuration an SDK instance is started with: the workspace (app) id and the settings of
 * its parts. Parts not set stay null until the caller sets them.
 */
public final class InitConfig {
    public String appId;
    private IntegrationPartner integrationPartner;
    private EnvironmentConfig environmentConfig;
    private LogConfig logConfig;
    private NetworkConfig networkConfig;
    private StorageSecurityConfig storageSecurityConfig;
    private DataSyncConfig dataSync;
    private TrackingConfig tracking;

    public InitConfig(String appId) {
        this.appId = appId;
    }

    public IntegrationPartner getIntegrationPartner() {
        return integrationPartner;
    }

    public void setIntegrationPartner(IntegrationPartner integrationPartner) {
        this.integrationPartner = integrationPartner;
    }

    public EnvironmentConfig getEnvironmentConfig() {
        return environmentConfig;
    }

    public EnvironmentConfig environmentConfig() {
        return environmentConfig;
    }

    public void setEnvironmentConfig(EnvironmentConfig environmentConfig) {
        this.environmentConfig = environmentConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public LogConfig logConfig() {
        return logConfig;
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    /** Replaces the log settings, e.g. when a test device turns verbose logging on. */
    public void updateLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public void setNetworkConfig(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public StorageSecurityConfig getStorageSecurityConfig() {
        return storageSecurityConfig;
    }

    public void setStorageSecurityConfig(StorageSecurityConfig storageSecurityConfig) {
        this.storageSecurityConfig = storageSecurityConfig;
    }

    public DataSyncConfig getDataSync() {
        return dataSync;
    }

    public void setDataSync(DataSyncConfig dataSync) {
        this.dataSync = dataSync;
    }

    public TrackingConfig getTracking() {
        return tracking;
    }

    public void setTracking(TrackingConfig tracking) {
        this.tracking = tracking;
    }

    @Override
    public String toString() {
        return "InitConfig(appId=" + appId + ", integrationPartner=" + integrationPartner + ", environmentConfig="
                + environmentConfig + ", logConfig=" + logConfig + ", networkConfig=" + networkConfig
                + ", storageSecurityConfig=" + storageSecurityConfig + ", dataSync=" + dataSync + ", tracking=" + tracking + ')';
    }
}
