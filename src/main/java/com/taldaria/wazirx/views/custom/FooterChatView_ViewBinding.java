/*
 * Wires a FooterChatView to its layout: the constructor assigns eight view fields on the target
 * and attaches a FooterChatClickListener to the chat and call-us containers. The two clickable
 * views are also kept in this binding's own fields, so unbind can remove their listeners after it
 * has nulled the target's fields. unbind clears this.target first, so a repeated call goes to
 * FailureThrower.error.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FooterChatClickListener;
import unnamed.FailureThrower;

public class FooterChatView_ViewBinding implements Unbinder {
    public FooterChatView target;

    /**
     * Kept apart from target.chatView because unbind nulls the target's field before it detaches
     * the listener.
     */
    public View chatContainer;

    public View callUsContainer;

    public FooterChatView_ViewBinding(FooterChatView target, View source) {
        this.target = target;

        target.containerView = Utils.findRequiredView(source, R.id.footer_container, "field 'containerView'");
        // The description names both the field and the handler method, and it is what
        // findRequiredView reports if the id is missing.
        View view = Utils.findRequiredView(source, R.id.chat_container, "field 'chatView' and method 'chatClicked'");
        target.chatView = view;
        chatContainer = view;
        // Built with the target and index 0; the call-us listener below gets index 1, so each
        // container has its own listener instance.
        view.setOnClickListener(new FooterChatClickListener(target, 0));
        target.chatImageView = Utils.findRequiredViewAsType(source, R.id.chat_imageview, "field 'chatImageView'", ImageView.class);
        target.chatTextView = Utils.findRequiredViewAsType(source, R.id.chat_textview, "field 'chatTextView'", TextView.class);
        // The local variable is reused here, and chatContainer still holds the chat view.
        view = Utils.findRequiredView(source, R.id.call_us_container, "field 'callUsView' and method 'callUsClicked'");
        target.callUsView = view;
        callUsContainer = view;
        view.setOnClickListener(new FooterChatClickListener(target, 1));
        target.callUsLinearView = Utils.findRequiredView(source, R.id.call_us_linear_layout, "field 'callUsLinearView'");
        // call_us_imageview is bound as a TextView, so the layout must declare that view as a
        // TextView or a subclass.
        target.callUsImageview = Utils.findRequiredViewAsType(source, R.id.call_us_imageview, "field 'callUsImageview'", TextView.class);
        target.callUsTextView = Utils.findRequiredViewAsType(source, R.id.call_us_textview, "field 'callUsTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        FooterChatView target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }


        this.target = null;

        target.containerView = null;
        target.chatView = null;
        target.chatImageView = null;
        target.chatTextView = null;
        target.callUsView = null;
        target.callUsLinearView = null;
        target.callUsImageview = null;
        target.callUsTextView = null;

        // Listeners are detached through the binding's own references, because the matching target
        // fields were already set to null above.
        chatContainer.setOnClickListener(null);
        chatContainer = null;
        callUsContainer.setOnClickListener(null);
        callUsContainer = null;
    }
}
