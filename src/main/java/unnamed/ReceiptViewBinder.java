/*
 * Function that takes a LinearLayout and passes it, with the held receipt view, to one of three
 * static MessageReceiptView methods, chosen by type. It returns that method's result.
 */
package unnamed;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class ReceiptViewBinder implements Function1 {
    public final int type;
    public final MessageReceiptView view;

    public ReceiptViewBinder(MessageReceiptView messageReceiptView, int i) {
        this.type = i;
        this.view = messageReceiptView;
    }

    @Override
    public final Object invoke(Object p0) {
        // Throws ClassCastException if the argument is not a LinearLayout.
        LinearLayout it = (LinearLayout) p0;
        switch (this.type) {
            case 0:
                return MessageReceiptView.a(this.view, it);
            case 1:
                return MessageReceiptView.i(this.view, it);
            // Every type other than 0 or 1 uses this third method.
            default:
                return MessageReceiptView.d(this.view, it);
        }
    }
}
