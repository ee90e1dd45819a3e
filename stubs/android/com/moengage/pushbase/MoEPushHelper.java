// Stand-in for MoEngage's MoEPushHelper (marketing SDK, served by no registry): tells the SDK's pushes apart, keeps
// the app's push listener and the notification permission result.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public final class MoEPushHelper {
    private static volatile MoEPushHelper instance;

    private volatile PushMessageListener messageListener;
    private volatile Boolean permissionGranted;

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        if (instance == null) {
            synchronized (MoEPushHelper.class) {
                if (instance == null) {
                    instance = new MoEPushHelper();
                }
            }
        }
        return instance;
    }

    /** A push sent by the SDK's platform carries push_from=moengage. */
    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload.containsKey("push_from") && "moengage".equals(payload.get("push_from"));
    }

    public boolean isFromMoEngagePlatform(Bundle payload) {
        return "moengage".equals(payload.getString("push_from"));
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.messageListener = listener;
    }

    /** The listener given to registerMessageListener, or null. */
    public PushMessageListener getMessageListener() {
        return messageListener;
    }

    public void pushPermissionResponse(Context context, boolean isGranted) {
        this.permissionGranted = isGranted;
    }

    /** The user granted the notification permission; extras say where it was asked ("flow"). */
    public void onPermissionGranted(Context context, Bundle extras) {
        this.permissionGranted = true;
    }

    /** The user declined the notification permission; extras say where it was asked ("flow"). */
    public void onPermissionDenied(Context context, Bundle extras) {
        this.permissionGranted = false;
    }

    /** The last permission result passed in, or null. */
    public Boolean getPermissionGranted() {
        return permissionGranted;
    }
}
