// Stand-in for MoEngage's entry point (marketing SDK, served by no registry): the builder the app configures and
// initialiseDefaultInstance. Nothing is sent anywhere; the configuration is kept so the other stand-ins know the SDK
// was initialised.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.FcmConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {
    private static volatile MoEngage defaultInstance;

    public final Application application;
    public final String appId;
    public final DataCenter dataCenter;
    public final LogConfig logConfig;
    public final NotificationConfig notificationConfig;
    public final FcmConfig fcmConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.dataCenter = builder.dataCenter;
        this.logConfig = builder.logConfig;
        this.notificationConfig = builder.notificationConfig;
        this.fcmConfig = builder.fcmConfig;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    private static volatile boolean sdkEnabled = true;

    /** Turns the SDK on for the app (it stays on until disableSdk). */
    public static void enableSdk(android.content.Context context) {
        sdkEnabled = true;
    }

    public static void disableSdk(android.content.Context context) {
        sdkEnabled = false;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /** The instance given to initialiseDefaultInstance, or null before it. */
    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private final DataCenter dataCenter;
        private LogConfig logConfig = new LogConfig(3, false);
        private NotificationConfig notificationConfig;
        private FcmConfig fcmConfig = new FcmConfig(true);

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.application = application;
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder configureLogs(LogConfig config) {
            this.logConfig = config;
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureFcm(FcmConfig config) {
            this.fcmConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
