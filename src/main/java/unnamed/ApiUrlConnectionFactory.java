/*
 * Opens HTTP connections to a path joined onto the API URL of the current configuration, and wraps
 * each connection in Firebase Performance instrumentation before returning it.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.jetbrains.annotations.NotNull;

/**
 * HTTP connection factory that opens connections to resource paths under the API URL of the current configuration.
 */
public final class ApiUrlConnectionFactory implements ConnectionFactory {

  public final ConfigNotificationModule configSupplier;

  public ApiUrlConnectionFactory(@NotNull ConfigNotificationModule configSupplier) {
    this.configSupplier = configSupplier;
  }

  /**
   * The config is read again on each call, so a changed API URL applies to the next connection.
   * The path is joined with no separator added, so a base ending in "/api" with path "/items"
   * gives "/api/items".
   */
  public final HttpURLConnection openConnection2(String resourceUrl) throws IOException {
    FirebaseFeature config = (FirebaseFeature) configSupplier.get();
    URL baseUrl = new URL(config.getApiUrl() + resourceUrl);

    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(baseUrl.openConnection());
    return (HttpURLConnection) connection;
  }
}
