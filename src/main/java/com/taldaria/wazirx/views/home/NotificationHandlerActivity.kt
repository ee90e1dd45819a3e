/*
 * Runs post-update setup, logs a "notification open" analytics event tagged with the intent's
 * category when one is present, then forwards to HomeActivity and finishes itself. Only the action
 * and source extras are copied onto the forwarding intent, and only when they are not blank.
 * Analytics is skipped when there are no extras, the category is blank or no AnalyticsHolder
 * instance exists. Forwarding happens in every case.
 */
package com.taldaria.wazirx.views.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.BindView
import com.taldaria.wazirx.R
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnalyticsHolder
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.MixpanelTracker
import unnamed.Presenter
import unnamed.ServiceLocator
import unnamed.TextFormatUtils

class NotificationHandlerActivity : BaseActivity() {
    @BindView(R.id.root_view)
    @JvmField
    var rootView: View? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_notification_handler
    }

    override fun getRootView(): View? {
        return rootView
    }

    override fun createPresenter(bundle: Bundle?): Presenter? {
        return BasePresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun onCreate(bundle: Bundle?) {
        // This setup call runs before the base class's onCreate, so it has finished before any
        // base-class initialisation.
        ServiceLocator.getInstance().runPostUpdateSetup(false)
        super.onCreate(bundle)
        if (intent.extras != null) {
            val category = intent.extras!!.getString("category")
            // Only track when the category is not blank
            if (category != null && category.trim { it <= ' ' } != "") {
                val categoryValue = intent.extras!!.getString("category")
                val holder = AnalyticsHolder.instance
                if (holder != null) {
                    val tracker = holder.tracker as MixpanelTracker
                    // A JSONException from building the properties is only printed, so the event
                    // is dropped but the jump to HomeActivity still happens.
                    try {
                        val properties = JSONObject()
                        if (categoryValue != null && categoryValue.trim { it <= ' ' } != "") {
                            properties.put("category", categoryValue)
                        }
                        tracker.mixpanelAPI.track("notification open", properties)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // This is a fresh intent, so every extra except action and source is left behind.
        val intent = Intent(this, HomeActivity::class.java)
        if (getIntent().getExtras() != null) {
            val action = getIntent().getExtras()!!.getString("action")
            if (action != null && action.trim { it <= ' ' } != "") {
                intent.putExtra("action", getIntent().getExtras()!!.getString("action"))
            }
        }
        // A blank source such as "" or "  " adds no source extra at all. Because of this check,
        // the "pn" fallback below is never taken.
        if (getIntent().getExtras() != null && !TextFormatUtils.isBlankOrEmpty(
                getIntent().getExtras()!!.getString("source")
            )
        ) {
            var str = getIntent().getExtras()!!.getString("source")
            if (TextFormatUtils.isBlankOrEmpty(str)) {
                str = "pn"
            }
            intent.putExtra("source", str)
        }
        startActivity(intent)
        finish()
    }
}
