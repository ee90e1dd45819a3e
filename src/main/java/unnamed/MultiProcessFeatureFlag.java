/*
 * Feature flag whose support check depends on featureId. Id 0 needs base support, the
 * MULTI_PROCESS WebView feature and the multi-process registry entry, and then answers whether
 * multi-process is enabled. Any other id needs MULTI_PROFILE plus base support.
 */
package unnamed;

public final class MultiProcessFeatureFlag extends FeatureFlag {
    public final int featureId;

    public MultiProcessFeatureFlag(String name, String supportedRuntimeFeature, int theFeatureType) {
        // The superclass always receives 2 here; only featureId selects which check runs.
        super(name, supportedRuntimeFeature, 2);
        this.featureId = theFeatureType;
    }

    @Override
    public final boolean isSupported() {
        switch (this.featureId) {
            case 0:
                if (super.isSupported() && WebViewFeatureSupport.isFeatureSupported("MULTI_PROCESS")) {
                    if (FeatureRegistry.multiProcess.isSupported()) {
                        return ProviderFactoryHolder.factory.getStatics().isMultiProcessEnabled();
                    }
                    ErrorLogger.report("This method is not supported by the current version of the framework and the current WebView APK");
                    return false;
                }
                return false;
            default:
                if (WebViewFeatureSupport.isFeatureSupported("MULTI_PROFILE")) {
                    return super.isSupported();
                }
                return false;
        }
    }
}
