/*
 * Hosts a DWebView for subclasses: it configures the view and its clients in onCreate, shows a
 * progress bar while a page loads, exposes a native bridge object to page JavaScript, and reads
 * values from the page's localStorage for the presenter. Page-finished events go through
 * onPageFinished2 to the presenter's onPageLoaded. Bridge calls are moved onto the UI thread and
 * become action triggers or a finish. File picks flow from onShowFileChooser through
 * startActivityForResult back to onActivityResult. The progress show and hide paths share
 * showingProgress, disabledViews, progressParent and progressBar, and showingProgress keeps them
 * paired.
 */
package com.taldaria.wazirx.views.base

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenLinkAction


import java.io.IOException
import java.io.StringReader

import unnamed.DateUtils
import unnamed.BaseActivity
import unnamed.DimensionUtils
import unnamed.NativeBridgeHandler
import unnamed.WebPresenter

import wendu.dsbridge.DWebView

/**
 * Every web feature here reads the view through getWebView(), so that view must be non-null by
 * onCreate or setup is skipped for good.
 */
abstract class BaseWebViewActivity<P: WebPresenter>: BaseActivity(), WebPresenter.WebContractView {

    /**
     * Pending single-file callback; it is answered under request code 1 and nulled after one
     * delivery.
     */
    private var fileUploadCallback: ValueCallback<Uri>? = null
    /**
     * Set by onShowFileChooser and answered once under request code 2, then nulled so the WebView
     * is never answered twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // The web view and its container, as BaseWebViewActivity_ViewBinding binds them (ids
    // d_web_view and web_view_container) for the screens that take them from the layout.
    @JvmField
    var webView: DWebView? = null

    @JvmField
    var webViewContainer: RelativeLayout? = null

    /**
     * Open so a subclass can supply a view created in code instead of the bound field.
     */
    open fun getWebView(): DWebView? = webView

    open fun getRootLayout(): RelativeLayout? = webViewContainer

    // Unwraps the JSON-encoded string returned by evaluateJavascript; returns "" for null or non-string values
    private fun parseJsonString(value: String): String {
        // Stays "" unless a JSON string token is read, e.g. the raw reply "\"abc\"" yields abc,
        // while "null" or "42" yields "".
        var result: String = ""


        val stringReader: StringReader = StringReader(value)
        val jsonReader: JsonReader = JsonReader(stringReader)
        jsonReader.apply {
            isLenient = true
        }

        try {
            // localStorage.getItem gives null for a missing key, which arrives as a NULL token and
            // is skipped before the STRING check.
            if (jsonReader.peek() != JsonToken.NULL) {
                if (jsonReader.peek() == JsonToken.STRING) {
                    result = jsonReader.nextString()
                }
            }
        } catch (e: IOException) {
            // Parse errors are only logged, so callers still get "".
            Log.e("TAG", "BaseWebViewActivity: Json IOException", e)
        } finally {
            // Closing in finally releases the reader on both the success and error paths; a close
            // failure is only logged.
            jsonReader.apply {
                try {
                    close()
                } catch (e: IOException) {
                    Log.e("TAG", "BaseWebViewActivity: Unable to close Reader", e)
                }
            }
        }

        return result
    }

    private fun setupWebView() {
        val webView: DWebView = getWebView() ?: return

        // JavaScript and DOM storage are what the bridge and the localStorage reads below rely on;
        // multiple-window support is what makes the WebView call onCreateWindow.
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
            databaseEnabled = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
        }

        // Kept because inside the object expressions below, this refers to the client, not the
        // activity.
        val baseWebViewActivity = this

        webView.webViewClient = object: WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                baseWebViewActivity.onPageFinished2(url)
            }

        }

        webView.webChromeClient = object: WebChromeClient() {

            // Tracks the full-screen view currently attached to the decor view, so a second show
            // removes the earlier one before adding the new one.
            private var customView: View? = null

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                webView.visibility = View.GONE
                if (customView != null) {
                    window.decorView.apply {
                        (this@apply as FrameLayout).removeView(customView)
                    }
                }
                customView = view
                window.decorView.apply {
                    (this@apply as FrameLayout).addView(customView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
                customView?.visibility = View.VISIBLE
            }

            // The custom view is only hidden here and stays attached until the next
            // onShowCustomView removes it.
            override fun onHideCustomView() {
                customView?.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                // Shows the requesting origin; OK grants, while Cancel or dismissing denies, and
                // retain is false so the choice is not remembered and the prompt repeats.
                AlertDialog.Builder(baseWebViewActivity)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
                    .setOnCancelListener { callback.invoke(origin, false, false) }
                    .show()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Any older single-file request is answered with null before the new multi-file
                // request takes over.
                if (fileUploadCallback != null) {
                    fileUploadCallback?.onReceiveValue(null)
                    fileUploadCallback = null
                }
                baseWebViewActivity.filePathCallback = filePathCallback
                val i = Intent(Intent.ACTION_GET_CONTENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // The wildcard type plus EXTRA_MIME_TYPES limits picks to images, videos and
                    // PDFs.
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*", "application/pdf"))
                }
                // Returning true promises the WebView a later answer in onActivityResult; on
                // failure the stored callback is dropped and false is returned, since the WebView
                // then expects no answer.
                return try {
                    baseWebViewActivity.startActivityForResult(i, 2)
                    true
                } catch (e: ActivityNotFoundException) {
                    baseWebViewActivity.filePathCallback = null
                    showValidationError(getString(R.string.generic_error))
                    false
                }
            }

            // Camera and microphone are granted only if the app already holds the permission.
            // Otherwise the permission is requested and that resource is left out. With resources
            // [video, audio] and only camera held, just video is granted and the microphone is
            // requested. If nothing remains, the request is denied and the page must ask again.
            override fun onPermissionRequest(request: PermissionRequest) {
                val permissions: MutableList<String> = mutableListOf()
                request.resources.forEach {
                    if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        if (!isCameraPermissionGranted()) {
                            requestCameraPermission()
                        }
                        else {
                            permissions.add(it)
                        }
                    } else if (it == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        if (!isMicrophonePermissionGranted()) {
                            requestMicrophonePermission()
                        }
                        else {
                            permissions.add(it)
                        }
                    } else {
                        permissions.add(it)
                    }
                }
                if (permissions.size > 0) {
                    request.grant(permissions.toTypedArray())
                } else {
                    request.deny()
                }
            }

            // The new WebView is never shown. Its first navigation is cancelled and opened
            // externally through OpenLinkAction, so pop-ups leave the app.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val ctx = baseWebViewActivity
                val newWebView = WebView(ctx)
                newWebView.webViewClient = object: WebViewClient() {

                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        OpenLinkAction(
                            url,
                            OpenLinkAction.OpenLinkTarget.EXTERNAL,
                            null
                        ).trigger(ctx, null)
                        return true
                    }

                }
                (resultMsg.obj as? WebView.WebViewTransport)?.apply {
                    setWebView(newWebView)
                }
                resultMsg.sendToTarget()
                return true
            }
        }

    }

    /**
     * The progress bar covers the root layout with the web view as its only disabled view; a null
     * url still shows progress and registers the bridge.
     */
    override fun loadPageWithProgress(url: String?, clearViewsOnProgress: Boolean) {
        val webView: DWebView = getWebView() ?: return
        val views: ArrayList<View> = arrayListOf(webView)
        getRootLayout()?.let {
            showProgressView(it, views, clearViewsOnProgress)
        }
        if (url != null) {
            webView.loadUrl(url)
        }
        val baseWebViewActivity = this
        webView.addJavascriptObject(NativeBridgeHandler(object: NativeBridgeHandler.NativeBridgeCallback {

            // Both callbacks hop to the UI thread because finishing and triggering actions must
            // run there.
            override fun onCloseRequested() {
                runOnUiThread {
                    baseWebViewActivity.finish()
                }
            }

            override fun onActionReceived(action: BaseAction<*>?, event: BaseAction.ActionCompletionEvent) {
                runOnUiThread {
                    // Null or unsupported actions still complete the event with null, so the page
                    // side always gets a reply.
                    if (action != null && action.isSupported) {
                        action.trigger(baseWebViewActivity, event)
                    }
                    else {
                        event.onActionCompletion(null)
                    }
                }
            }

        }), "WazirXPortal")
    }

    /**
     * Open hook; overrides that skip super stop the presenter from hearing about loaded pages.
     */
    protected open fun onPageFinished2(url: String?) {
        (presenter as WebPresenter?)?.onPageLoaded(url)
    }

    private fun dismissProgressOnUi() {
        // Does nothing unless a bar is showing. It re-enables the disabled views and makes them
        // VISIBLE even if showProgressView never hid them, then removes the bar and clears the
        // shared state.
        if (!showingProgress) {
            return
        }
        disabledViews?.forEach {
            it.isEnabled = true
            it.visibility = View.VISIBLE
        }
        disabledViews = null
        progressParent.removeView(progressBar)
        progressBar = null
        showingProgress = false
    }

    /**
     * Posted to the UI thread so callers on any thread can hide progress.
     */
    override fun hideProgressView() {
        runOnUiThread {
            dismissProgressOnUi()
        }
    }

    override fun runJavascript(jsCommand: String?) {
        if (jsCommand == null) {
            return
        }
        getWebView()?.evaluateJavascript(jsCommand) {
            discardResult(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For code 1, a result that is not RESULT_OK delivers null; for code 2, parseResult turns
        // a cancel into null as well.
        if (requestCode == 1) {
            if (fileUploadCallback == null) {
                return
            }
            val result: Uri? = data?.takeIf {
                resultCode == Activity.RESULT_OK
            }?.data
            fileUploadCallback?.onReceiveValue(result)
            fileUploadCallback = null
        }
        if (requestCode == 2) {
            if (filePathCallback == null) {
                return
            }
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the web view has to be obtainable by then.
        setupWebView()
    }

    override fun showProgressView(parent: RelativeLayout, views: List<View>, clearViewsOnProgress: Boolean) {
        // The showingProgress guard stops a second bar being added before dismissProgressOnUi
        // clears it.
        if (showingProgress)  {
            return
        }
        progressParent = parent
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            val horizontalSpace: Float = -1f
            isIndeterminate = true
            layoutParams = RelativeLayout.LayoutParams(
                horizontalSpace.toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
                // The negative margin, converted from dp to pixels, pulls the bar up past the
                // parent's top edge.
                topMargin = DimensionUtils.dpToPx(this@BaseWebViewActivity, -8f)
            }
        }
        disabledViews = views
        views.forEach {
            it.isEnabled = false
            if (clearViewsOnProgress) {
                it.clearAnimation()
                it.visibility = View.INVISIBLE
            }
        }
        progressParent.addView(progressBar)
        showingProgress = true
    }

    override fun hideProgress() {
        hideProgressView()
    }

    override fun fetchLastCacheBurstDate() {
        val baseWebViewActivity = this
        // The value arrives JSON-encoded, so it is unwrapped by parseJsonString before date
        // parsing in the companion.
        getWebView()?.evaluateJavascript("localStorage.getItem(\"lastCacheBurstDate\");") {
            onLastCacheBurstDateReceived(baseWebViewActivity, it)
        }
    }

    override fun fetchAccessKey() {
        val baseWebViewActivity = this
        // This read starts a chain: the secret key is read only inside this callback, so the
        // presenter receives both keys together once the second read returns.
        getWebView()?.evaluateJavascript("localStorage.getItem(\"accessKey\");") {
            onAccessKeyReceived(baseWebViewActivity, it)
        }
    }

    companion object {

        private fun discardResult(value: String) {

        }

        private fun onLastCacheBurstDateReceived(baseWebViewActivity: BaseWebViewActivity<*>, response: String) {
            val parsedString: String = baseWebViewActivity.parseJsonString(response)
            val date = DateUtils.parseDate(parsedString, "yyyy-MM-dd'T'HH:mm:ss")
            (baseWebViewActivity.presenter as WebPresenter?)?.onCacheBurstDateReceived(date)
        }

        private fun onAccessKeyReceived(baseWebViewActivity: BaseWebViewActivity<*>, accessKeyResponse: String) {
            val parsedAccessKey: String = baseWebViewActivity.parseJsonString(accessKeyResponse)
            // The already-unwrapped access key is carried into the nested callback; either key is
            // "" if it is missing from localStorage.
            baseWebViewActivity.getWebView()?.evaluateJavascript("localStorage.getItem(\"secretKey\");") {
                onSecretKeyReceived(baseWebViewActivity, parsedAccessKey, it)
            }
        }

        private fun onSecretKeyReceived(baseWebViewActivity: BaseWebViewActivity<*>, accessKey: String, secretKeyResponse: String) {
            val parsedSecretKey: String = baseWebViewActivity.parseJsonString(secretKeyResponse)
            (baseWebViewActivity.presenter as WebPresenter?)?.onApiKeysReceived(accessKey, parsedSecretKey)
        }

    }

}
