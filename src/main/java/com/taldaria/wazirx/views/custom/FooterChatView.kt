/*
 * Shows a support footer with a call button and a chat button, laid out from view_footer_chat and
 * bound by ButterKnife. updateSupportOptions hides or resizes the buttons depending on which of
 * the chat and phone configurations are present and enabled. The click handlers cast the listener
 * to CallSupportClickListener and use its activity to start a dial or support-chat action. When no
 * number is set, the call handler shows a toast instead. setFooterExternalPadding adds a
 * caller-supplied amount to a fixed bottom padding.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.DialPhoneNumberAction
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatAction
import com.taldaria.wazirx.models.customerSupport.SupportChat
import com.taldaria.wazirx.models.customerSupport.SupportPhone
import unnamed.CallSupportClickListener
import unnamed.FooterChatListener
import unnamed.ImageLoader
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator

open class FooterChatView(val viewContext: Context, attrs: AttributeSet?) : FrameLayout(viewContext, attrs, 0) {

    open var listener: FooterChatListener? = null

    @BindView(R.id.footer_container)
    protected lateinit var containerView: View

    @BindView(R.id.call_us_container)
    protected lateinit var callUsView: View

    @BindView(R.id.call_us_textview)
    protected lateinit var callUsTextView: TextView

    @BindView(R.id.call_us_imageview)
    protected lateinit var callUsImageview: TextView

    @BindView(R.id.chat_container)
    protected lateinit var chatView: View

    @BindView(R.id.chat_textview)
    protected lateinit var chatTextView: TextView

    @BindView(R.id.chat_imageview)
    protected lateinit var chatImageView: ImageView

    @BindView(R.id.call_us_linear_layout)
    protected lateinit var callUsLinearView: View

    init {
        // The theme is applied before inflation so that theme attributes in the layout resolve
        // against it. Binding follows addView, and the touch listeners need the bound containers.
        context.setTheme(ServiceLocator.getInstance().themeResId)
        val view = View.inflate(context, R.layout.view_footer_chat, null)
        addView(view)
        ButterKnife.bind(this, view)
        chatView.setOnTouchListener(PressScaleTouchListener())
        callUsView.setOnTouchListener(PressScaleTouchListener())
    }

    fun updateSupportOptions(supportChatConfig: SupportChat?, supportPhoneConfig: SupportPhone?) {
        chatTextView.setText(R.string.customer_support_footer_chat_title)
        when {
            // Branches are tried in order, so a null phone config hides the call button even when
            // both configs are null. The smart casts in the later branches rely on the earlier
            // null checks. When both configs exist but neither is enabled, no branch matches and
            // the layout is left as it is.
            supportPhoneConfig == null || (supportPhoneConfig.isEnabled != true && supportChatConfig?.isEnabled == true) -> {
                callUsView.visibility = View.GONE
                val params = chatView.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                chatView.layoutParams = params
            }
            supportChatConfig == null || (supportChatConfig.isEnabled != true && supportPhoneConfig.isEnabled == true) -> {
                chatView.visibility = View.GONE
                val params = callUsView.layoutParams as ViewGroup.MarginLayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                callUsView.layoutParams = params
                callUsTextView.visibility = View.VISIBLE
            }
            supportChatConfig.isEnabled == true && supportPhoneConfig.isEnabled == true -> {
                val params = callUsImageview.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = 0
                callUsImageview.layoutParams = params
            }
        }
        ImageLoader.loadImage(chatImageView, "support_chat_bubble", null)
    }

    @OnClick(R.id.call_us_container)
    open fun callUsClicked() {
        // The listener must be null or a CallSupportClickListener, because any other
        // FooterChatListener makes this cast throw. A null listener makes the click do nothing.
        val support = listener as CallSupportClickListener?
        support?.apply {
            val number = phone?.number

            if (number != null && number.isNotEmpty()) {
                DialPhoneNumberAction(number).trigger(activity, null)
            } else {
                Toast.makeText(activity, R.string.phone_number_not_found, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @OnClick(R.id.chat_container)
    open fun chatClicked() {
        (listener as CallSupportClickListener?)?.apply {
            OpenCustomerSupportChatAction().trigger(activity, null)
        }
    }

    open fun setFooterExternalPadding(padding: Int) {
        // Base bottom padding of 20dp
        var basePadding = 20
        if (basePadding != ViewGroup.LayoutParams.MATCH_PARENT && basePadding != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // At a density of 2.75 the base becomes 55 pixels, so a padding of 30 gives a bottom
            // padding of 85.
            basePadding = (20f * viewContext.resources.displayMetrics.density).toInt()
        }
        containerView.setPadding(containerView.paddingLeft, containerView.paddingTop, containerView.paddingRight, basePadding + padding)
    }
}
