/*
 * Keeps one completion handler for each of five capture kinds in a single shared instance. Each
 * setter replaces whatever handler was stored before, and each getter returns null until a handler
 * has been set. Code that reads a handler therefore depends on some earlier call having set it on
 * this same instance.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.listeners.BrandingCompletionCallback;
import co.belrabex.hypersnapsdk.listeners.DocCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.listeners.FaceCaptureCompletionHandler;
import co.belrabex.hypersnapsdk.listeners.QRCodeCompletionHandler;
import co.belrabex.hypersnapsdk.listeners.QRScannerCompletionHandler;

/**
 * Registry for various capture completion callbacks.
 */
public class CallbackRegistry {
    /**
     * This instance is created lazily on the first getInstance call. Every later call returns the
     * same object, so all handlers stored through it are shared across the process.
     */
    private static CallbackRegistry instance;

    /**
     * These five slots are independent, so setting one handler never clears another. Passing null
     * to a setter empties that slot, and its getter then returns null again.
     */
    private QRCodeCompletionHandler qrCodeHandler;
    private QRScannerCompletionHandler qrScannerHandler;
    private FaceCaptureCompletionHandler faceCaptureHandler;
    private BrandingCompletionCallback brandingCallback;
    private DocCaptureCompletionHandler docCaptureHandler;

    private CallbackRegistry() {
    }

    /**
     * The first call creates the registry and later calls reuse it, so state set through one
     * caller is visible to every other caller.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    public QRCodeCompletionHandler getQrCodeHandler() {
        return qrCodeHandler;
    }

    public void setQrCodeHandler(QRCodeCompletionHandler handler) {
        this.qrCodeHandler = handler;
    }

    public QRScannerCompletionHandler getQrScannerHandler() {
        return qrScannerHandler;
    }

    public void setQrScannerHandler(QRScannerCompletionHandler handler) {
        this.qrScannerHandler = handler;
    }

    public FaceCaptureCompletionHandler getFaceCaptureHandler() {
        return faceCaptureHandler;
    }

    public void setFaceCaptureHandler(FaceCaptureCompletionHandler handler) {
        this.faceCaptureHandler = handler;
    }

    public BrandingCompletionCallback getBrandingCallback() {
        return brandingCallback;
    }

    public void setBrandingCallback(BrandingCompletionCallback callback) {
        this.brandingCallback = callback;
    }

    public DocCaptureCompletionHandler getDocCaptureHandler() {
        return docCaptureHandler;
    }

    public void setDocCaptureHandler(DocCaptureCompletionHandler handler) {
        this.docCaptureHandler = handler;
    }
}
