/*
 * Handles page requests from a DWebView hosted by WebViewActivity: popup windows, closing,
 * geolocation and media permissions, fullscreen custom views and file selection. Popups get a
 * fresh DWebView configured by the host, placed in a full-size frame inside the host's container,
 * and returned through the WebViewTransport message. Fullscreen content hides the main webView and
 * attaches the custom view to the window's decor view. File choosing stores the callback on the
 * host before launching a picker with request code 2.
 */
package unnamed

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.taldaria.wazirx.R
import wendu.dsbridge.DWebView

class WebChromeHandler(
    private val host: WebViewActivity,
    private val closeHostOnClose: Boolean,
    private val webView: DWebView
) : WebChromeClient() {

    /**
     * The view shown or last shown fullscreen; kept after hiding so the next onShowCustomView can
     * detach it.
     */
    private var customView: View? = null

    override fun onCloseWindow(window: WebView) {
        // When closeHostOnClose is set, a window close tears down the host's webView instead of
        // the default handling.
        if (closeHostOnClose) {
            host.destroyWebView()
            return
        }

        super.onCloseWindow(window)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val newWebView = DWebView(host)
        newWebView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val result = view.hitTestResult

        // Passes the opener's hit-test extra (for a link, its URL) to the host's configuration.
        host.configureWebView(newWebView, true, result.extra)

        // create a frame filling the container for the new webView
        host.webView = newWebView
        val frameLayout = FrameLayout(host)
        frameLayout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The host's webView and webViewContainer now point at the popup, replacing the earlier
        // references.
        host.webViewContainer = frameLayout
        frameLayout.addView(host.webView)
        host.binding?.container?.addView(host.webViewContainer)

        // The new view must be set on the transport and the message sent before returning true, or
        // the popup has no WebView to load into.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = host.webView
        resultMsg.sendToTarget()

        return true
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // The dialog shows only the origin; OK grants, Cancel or dismissing denies, and the false
        // last argument keeps the choice from being retained.
        AlertDialog.Builder(host)
            .setMessage(origin)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
    }

    override fun onHideCustomView() {
        customView?.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val permissions = ArrayList<String>()

        // Camera and microphone are granted only if the app already holds that permission;
        // otherwise a runtime request starts and the resource is left out. Any other resource is
        // granted as asked.
        for (resource in request.resources) {
            if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                if (!host.isCameraPermissionGranted()) {
                    host.requestCameraPermission()
                    continue
                }

                permissions.add(resource)
                continue
            }

            if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                if (!host.isMicrophonePermissionGranted()) {
                    host.requestMicrophonePermission()
                    continue
                }

                permissions.add(resource)
                continue
            }

            permissions.add(resource)
        }

        // With nothing left, for example a video-only request without camera permission, the whole
        // request is denied.
        if (permissions.size > 0) {
            request.grant(permissions.toTypedArray())
        } else {
            request.deny()
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        webView.visibility = View.GONE

        // A previous custom view is detached first so two never stack on the decor view.
        customView?.let {
            val decorView = host.window.decorView as FrameLayout
            decorView.removeView(customView)
        }

        customView = view
        val decorView = host.window.decorView as FrameLayout
        decorView.addView(customView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        customView?.visibility = View.VISIBLE
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        host.fileChooserCallback = filePathCallback

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")

        val mime = arrayOf("image/*", "video/*", "application/pdf")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mime)

        return try {
            host.startActivityForResult(intent, 2)
            true
        } catch (e: ActivityNotFoundException) {
            // On failure the stored callback is cleared, an error is shown, and false tells
            // WebView the callback will not be invoked.
            host.fileChooserCallback = null
            host.showValidationError(host.getString(R.string.error_file_choose))
            false
        }
    }
}
