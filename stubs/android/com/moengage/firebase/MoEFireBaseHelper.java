// Stand-in for MoEngage's MoEFireBaseHelper (marketing SDK, served by no registry): the app passes FCM tokens and the
// SDK's push payloads here. The payload goes to the listener registered with MoEPushHelper; no notification is built.
package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public final class MoEFireBaseHelper {
    private static volatile MoEFireBaseHelper instance;

    private volatile String pushToken;

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        if (instance == null) {
            synchronized (MoEFireBaseHelper.class) {
                if (instance == null) {
                    instance = new MoEFireBaseHelper();
                }
            }
        }
        return instance;
    }

    public void passPushToken(Context context, String token) {
        this.pushToken = token;
    }

    /** The last token passed in, or null. */
    public String getPushToken() {
        return pushToken;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        PushMessageListener listener = MoEPushHelper.getInstance().getMessageListener();
        if (listener != null) {
            listener.onNotificationReceived(context, bundle);
        }
    }
}
