/*
 * A custom FrameLayout that inflates its layout and checks that the recycler view and scroll
 * indicator children exist. If both are found, it wires a horizontal list with an adapter, item
 * spacing and a scroll listener, then starts a request for action cards. Otherwise it reports the
 * first missing child ID through ErrorReporter. The binding and adapter are assigned only on the
 * success path.
 */
package com.taldaria.wazirx.views.actionCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.ScrollIndicator
import unnamed.ActionCardListener
import unnamed.ActionCardsRequest
import unnamed.ApiResponseHandler2
import unnamed.ActionCardsAdapter
import unnamed.ViewActioncardBinding
import unnamed.ActionCardsLoadedCallback
import unnamed.ErrorReporter
import unnamed.RecyclerScrollListener
import unnamed.SpacingItemDecoration
import unnamed.ServiceLocator
import androidx.viewbinding.ViewBindings

class ActioncardView : FrameLayout {

    /**
     * Starts at DEFAULT_INDEX, which is 0.
     */
    var selectedPosition = DEFAULT_INDEX
    lateinit var adapter: ActionCardsAdapter
    lateinit var binding: ViewActioncardBinding

    var actionCards: List<Any> = emptyList()

    var profileId: Int? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The theme is set before inflation so that the inflated views resolve their attributes
        // against the theme from ServiceLocator.
        this.context.setTheme(ServiceLocator.getInstance().themeResId)
        // Inflated without a parent and added to this view at addView only after every required
        // child is found.
        val view = LayoutInflater.from(this.context).inflate(R.layout.view_actioncard, null, false)
        // Tracks which required child is being looked up, for the error message
        var missingId = R.id.actioncard_recyclerview
        // Before each lookup, missingId is set to the child being searched, so the error message
        // names the first one that returned null.
        val recyclerView = ViewBindings.findChildViewById(view, R.id.actioncard_recyclerview) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.scroll_indicator
            val indicator = ViewBindings.findChildViewById(view, R.id.scroll_indicator) as ScrollIndicator?
            if (indicator != null) {
                // Casts the layout root to LinearLayout, so a different root type throws
                // ClassCastException here.
                val layout = view as LinearLayout
                binding = ViewActioncardBinding(layout, recyclerView, indicator)
                addView(layout)

                val manager = LinearLayoutManager(this.context)
                manager.orientation = RecyclerView.HORIZONTAL
                binding.actioncardRecyclerview.layoutManager = manager
                binding.actioncardRecyclerview.addItemDecoration(SpacingItemDecoration(this, 0))

                val cardAdapter = ActionCardsAdapter()
                // The adapter starts with an empty mutable list.
                cardAdapter.items = ArrayList<Any>()
                cardAdapter.listener = this
                adapter = cardAdapter
                binding.actioncardRecyclerview.adapter = adapter
                binding.actioncardRecyclerview.addOnScrollListener(RecyclerScrollListener(this, manager))

                val request = ActionCardsRequest()
                val callback = ActionCardsLoadedCallback(this)
                // Each constructed instance starts one request, and no error handler is passed.
                request.execute(onResponse = ApiResponseHandler2(request, null, callback, 0), onError = null)
                // Returning here skips the error report below.
                return
            }
        }
        // Reached only when a lookup returned null, in which case binding and adapter stay
        // unassigned.
        ErrorReporter.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun setListener(listener: ActionCardListener?) {

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
