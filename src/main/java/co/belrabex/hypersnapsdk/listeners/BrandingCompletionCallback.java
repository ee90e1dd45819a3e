package co.belrabex.hypersnapsdk.listeners;

/** Hears whether the SDK's screens show its branding. */
public interface BrandingCompletionCallback {
    void onResult(boolean showBranding);
}
