/*
 * Shows follow-us entries as a column of buttons in a RecyclerView. The owner sets followUsList
 * and host. Each bind colors the button with the entry's theme color and sets its text. It also
 * sends a "follow us" Mixpanel event that carries the entry's tracker constant, and wires a click
 * that passes the entry's link to onLinkSelected on host's own host.
 */
package com.taldaria.wazirx.views.custom

import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.FollowUs

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import unnamed.AnalyticsHolder
import unnamed.BackgroundStyler
import unnamed.MixpanelTracker
import unnamed.ViewUtils

class FollowSheetAdapter : RecyclerView.Adapter<FollowSheetAdapter.NetworkViewHolder>() {
    var host: FollowView? = null
    var followUsList: ArrayList<FollowUs>? = null
    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound until a list is assigned.
        return if (followUsList != null) followUsList!!.size else 0
    }

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val model = followUsList!![position]
        BackgroundStyler.applyBackgroundColor(holder.socialMediabutton, model.themeColor)
        holder.socialMediabutton.setText(model.text)
        // The event is sent on every bind, so a row scrolled back into view logs it again. Nothing
        // is sent without an AnalyticsHolder instance, and a tracker that is not a MixpanelTracker
        // makes the cast throw.
        val analyticsHolder: AnalyticsHolder? = AnalyticsHolder.instance
        if (analyticsHolder != null) {
            val tracker: MixpanelTracker = analyticsHolder.tracker as MixpanelTracker
            val trackerName = model.constantTracker
            try {
                val properties = JSONObject()
                properties.put("platform", trackerName)
                tracker.mixpanelAPI.track("follow us", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The lambda reads host and host.host at click time, so a tap does nothing while either is
        // null.
        holder.socialMediabutton.setOnClickListener { host?.host?.onLinkSelected(model.link) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val view: View = ViewUtils.inflate(
            parent,
            R.layout.layout_follow_items,
            parent,
            false
        )
        return NetworkViewHolder(view)
    }

    inner class NetworkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val socialMediabutton: Button = view.findViewById(R.id.follow_us_button)
    }

}
