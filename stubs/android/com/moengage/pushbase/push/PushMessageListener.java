// Stand-in for MoEngage's PushMessageListener (marketing SDK, served by no registry): the app may subclass it to be
// told of the SDK's push notifications.
package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    /** Called with the payload of each push notification the SDK receives. */
    public void onNotificationReceived(Context context, Bundle payload) {
    }

    /** Called when the user taps a push notification of the SDK. */
    public void onNotificationClick(android.app.Activity activity, Bundle payload) {
    }
}
