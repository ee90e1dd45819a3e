/*
 * Copies six services out of a StatusBinding into typed final fields, casting each once in the
 * constructor. A builder value of another type throws ClassCastException there, while a null value
 * passes through as null.
 */
package unnamed;

public final class ComponentBundle {
   public final SettingsStore settings;
   public final NetworkClient network;
   public final SensorType cache;
   public final RequestParams storage;
   public final AnalyticsTracker2 analytics;
   public final RequestSpec auth;

   public ComponentBundle(StatusBinding builder) {
      this.settings = (SettingsStore) builder.settingsStore;
      this.network = (NetworkClient) builder.networkClient;
      this.cache = (SensorType) builder.capabilities;
      this.storage = (RequestParams) builder.storage;
      this.analytics = (AnalyticsTracker2) builder.analyticsTracker;
      this.auth = (RequestSpec) builder.authManager;
   }
}
