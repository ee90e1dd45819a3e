/*
 * Declares the calls a measurement backend offers: logging events with parameter bundles, with or
 * without an origin; setting, clearing and listing conditional properties; reading user properties
 * and their limit; reading app and screen identifiers; and generating event ids.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void logEvent(String name, String cacheStats, Bundle newValue);
    void setConditionalProperty(Bundle onProviderEnabled);
    void clearConditionalProperty(String var);
    void beginAdUnitExposure(String o);
    void logEventWithOrigin(String key, String originalValue, Bundle locationClientCallbacks);
    List getConditionalProperties(String defaultOptions, String predicate);
    int getMaxUserProperties(String appId);
    Map getUserProperties(String appId, String scope, boolean fallbackToDefaultUserPropertyResolver);
    String getAppInstanceId();
    String getCurrentScreenName();
    String getCurrentScreenClass();
    String getGmpAppId();
    long generateEventId();
}
