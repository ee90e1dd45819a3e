/*
 * Runs a third-party consent flow inside a WebView and watches each URL the page tries to load.
 * onCreate reads the consent form URL and an optional helper video, given as JSON, from the intent
 * extras. When the page heads to that consent form and the video has a non-blank URL, a
 * non-cancelable dialog plays the video while the page keeps loading. When the page reaches the
 * app's KYC redirect URL, the activity returns that URL's query parameters as an OK result and
 * finishes.
 */
package com.taldaria.wazirx.views.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Video
import unnamed.AppDialogBuilder
import unnamed.VideoDialogCloseListener
import unnamed.AppUrlHelper
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.AppDialog
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.DialogType
import unnamed.DigilockerPresenter
import unnamed.GsonUtils
import unnamed.StyleUtils
import unnamed.UriUtils
import unnamed.VideoPlayerController
import unnamed.WebViewActivity

open class DigilockerWebViewActivity:WebViewActivity(){
    var dialog: AppDialog?=null
    var consentFormUrl:String?=null
    var video: Video? = null
    override fun createPresenter(savedInstanceState: Bundle?):BasePresenter {
       return DigilockerPresenter()
    }
    override fun getViewInterface(): BaseView = this
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves consentFormUrl null when the extra is absent, so the consent branch below never
        // matches.
        intent.extras?.getString("thirdparty_consent_form_Url")?.let {
            consentFormUrl = it
        }
        val videoString = intent.extras?.getString("consent_Helper_video")
        // A missing extra gives a null map; Video.init receives it, and video stays null unless
        // init returns an instance.
        val videoToMap = if(videoString!=null){
            GsonUtils.fromJsonMap(videoString)
        }else null
        Video.init(videoToMap)?.let {
            video = it
        }
    }
    override fun shouldOverrideUrlLoading(url: String):Boolean {
        if(consentFormUrl?.let { url.startsWith(it) } == true){
            // The local copy lets the null checks below smart-cast the mutable property.
            val video = video
            val videoUrl = video?.getUrl()
            if(video!= null && videoUrl!=null && videoUrl.isNotBlank()){
                val overrideView = VideoPlayerController(this@DigilockerWebViewActivity,video).also {
                    it.listener = VideoDialogCloseListener(this@DigilockerWebViewActivity, 19)
                }
                // Reads the config holder's static field, which initialises that class
                AppSessionManager.lazyHolder
                dialog = AppDialogBuilder(this@DigilockerWebViewActivity, ServiceLocator.getInstance().themeResId)
                    .apply {
                        val params = this.params
                        params.type = DialogType.ALERT
                        params.textColor = StyleUtils.getThemeColor(theme,
                            ServiceLocator.getInstance().themeResId,intArrayOf(R.attr.transparent),0,0)
                        setAnchorView(overrideView)
                        // The dim amount is screen density times 20, truncated to a whole number;
                        // at density 2.75 this gives 55.0.
                        params.dimAmount = (resources.getDisplayMetrics().density * 20).toInt().toFloat()
                        params.onDismissListener = null
                        params.cancelable = false
                    }.show()
                // Returning false lets the WebView still load the consent form behind the video
                // dialog.
                return false
            }
        }else {
            // Reads the constants holder's static field, which initialises that class
            AppUrlHelper.defaultFlag
            // This prefix test runs only for URLs that do not start with the consent form URL.
            if(url.startsWith("exchangeapp://exchange.example/kyc/redirect")) {
                val uri = Uri.parse(url)
                val params = UriUtils.toQueryMap(uri)
                // The parameters are copied into a HashMap so they can travel in the Intent as a
                // Serializable extra under "query_params".
                val data = Intent().putExtra("query_params", HashMap(params))
                setResult(RESULT_OK,data)
                finish()
                return true
            }
        }
        // Any other URL is left for the WebView to load normally.
        return false
    }


}
