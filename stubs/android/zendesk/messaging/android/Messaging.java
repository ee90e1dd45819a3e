// Stand-in for the Zendesk messaging SDK (zendesk.messaging.android.Messaging): the conversation screen entry point; opens the stand-in conversation screen (ConversationActivity).
package zendesk.messaging.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

public final class Messaging {
    /** Opens the support conversation. */
    public void showMessaging(Context context) {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
