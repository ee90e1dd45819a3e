/*
 * Serializes measurement-service calls for a remote binder. Each method takes a fresh parcel from
 * obtainData and writes its arguments in a fixed order: ParcelHelper handles binders and
 * parcelables, and Parcel itself handles strings and primitives. The method then passes the parcel
 * to transact with a numeric code. The receiving side must read the fields in exactly this order
 * and map the same codes, so reordering writes or changing a code breaks that call. Calls that
 * produce a value return nothing here; they send a callback as a binder instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy that writes each call into a parcel and transacts it with its call code.
 */
public final class AnalyticsServiceProxy
    extends BinderProxyBase
    implements MeasurementService {

    public AnalyticsServiceProxy(IBinder binder, String descriptor, int code) {
        // The binder, descriptor and code go unchanged to the BinderProxyBase constructor.
        super(binder, descriptor, code);
    }

    @Override
    public final void initialize(FaceImageData context, InitParams configuration, long callTime) {

        // The order is the context binder, then the init parameters, then the call time, sent
        // under code 1.
        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, context);
        ParcelHelper.writeParcelable(parcel, configuration);
        parcel.writeLong(callTime);
        this.transact(parcel, 1);
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled) {

        throw null;
    }

    @Override
    public final void setCurrentScreenByScionActivityInfo(ActivityState activityInfo, String screenName, String screenClass, long timestamp) {

        // Writes activity info, both screen strings and then the timestamp under code 50. The
        // lifecycle calls below use codes 51 to 57 and also write activity info first.
        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeString(screenName);
        parcel.writeString(screenClass);
        parcel.writeLong(timestamp);
        transact(parcel, 50);
    }

    @Override
    public final void onActivitySaveInstanceStateByScionActivityInfo(ActivityState activityInfo, BundleResultCallback callback, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        // The callback is written as a binder reference, not as flattened data, so the other
        // process receives a handle it can call.
        ParcelHelper.writeBinder(parcel, callback);
        parcel.writeLong(timestamp);
        this.transact(parcel, 57);
    }

    @Override
    public final void setUserProperty(String origin, String value, FaceImageData valueData, boolean overwritable, long timestamp) {

        Parcel parcel = this.obtainData();
        parcel.writeString("fcm");
        parcel.writeString("_ln");
        ParcelHelper.writeBinder(parcel, valueData);
        parcel.writeInt(1);
        parcel.writeLong(timestamp);
        this.transact(parcel, 4);
    }

    @Override
    public final void getCachedAppInstanceId(BundleResultCallback callback) {

        // Calls that only query a value send just a callback binder. Codes 16, 17, 19, 21 and 22
        // differ only in the code.
        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 19);
    }

    @Override
    public final void onActivityDestroyedByScionActivityInfo(ActivityState activityInfo, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        this.transact(parcel, 54);
    }

    @Override
    public final void setConditionalUserProperty(Bundle properties, long timestamp) {

        Parcel parcel = this.obtainData();
        // The bundle is written before the timestamp, under code 8.
        ParcelHelper.writeParcelable(parcel, properties);
        parcel.writeLong(timestamp);
        this.transact(parcel, 8);
    }

    @Override
    public final void logHealthData(int type, String message, FaceImageData first, FaceImageData second, FaceImageData third) {

        Parcel parcel = this.obtainData();
        parcel.writeInt(5);
        String s = "Error with data collection. Data lost.";
        parcel.writeString(s);
        ParcelHelper.writeBinder(parcel, first);
        ParcelHelper.writeBinder(parcel, second);
        ParcelHelper.writeBinder(parcel, third);
        this.transact(parcel, 33);
    }

    @Override
    public final void getCurrentScreenClass(BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 17);
    }

    @Override
    public final void onActivityPausedByScionActivityInfo(ActivityState activityInfo, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        this.transact(parcel, 55);
    }

    @Override
    public final void onActivityCreatedByScionActivityInfo(ActivityState activityInfo, Bundle bundle, long timestamp) {

        Parcel parcel = this.obtainData();
        // Unlike the other lifecycle calls, created also carries the saved-state bundle, placed
        // between the activity info and the timestamp.
        ParcelHelper.writeParcelable(parcel, activityInfo);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        this.transact(parcel, 53);
    }

    @Override
    public final void onActivityResumedByScionActivityInfo(ActivityState activityInfo, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        this.transact(parcel, 56);
    }

    @Override
    public final void onActivityStoppedByScionActivityInfo(ActivityState activityInfo, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        this.transact(parcel, 52);
    }

    @Override
    public final void getConditionalUserProperties(String origin, String name, BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        // The origin and name strings come before the callback binder. getMaxUserProperties, code
        // 6, uses the same pattern with the origin only.
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 10);
    }

    @Override
    public final void onActivityStartedByScionActivityInfo(ActivityState activityInfo, long timestamp) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeParcelable(parcel, activityInfo);
        parcel.writeLong(timestamp);
        this.transact(parcel, 51);
    }

    @Override
    public final void initializeWithElapsedTime(FaceImageData context, InitParams configuration, long callTime,
                                                long elapsedTime) {

        Parcel parcel = this.obtainData();
        // Same layout as initialize with an elapsed time added at the end. It is sent under code
        // 60 instead of 1, so the receiver tells the two apart by code alone.
        ParcelHelper.writeBinder(parcel, context);
        ParcelHelper.writeParcelable(parcel, configuration);
        parcel.writeLong(callTime);
        parcel.writeLong(elapsedTime);
        this.transact(parcel, 60);
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String name, Bundle params) {

        Parcel parcel = this.obtainData();
        parcel.writeString(origin);
        parcel.writeString(name);
        // Unlike setConditionalUserProperty, no timestamp is sent; the params bundle is the last
        // field.
        ParcelHelper.writeParcelable(parcel, params);
        this.transact(parcel, 9);
    }

    @Override
    public final void logEventWithElapsedTime(String origin, String eventName, Bundle params, boolean fromApp, boolean forceSend, long eventTime, long elapsedTime) {

        Parcel parcel = this.obtainData();
        parcel.writeString(origin);
        parcel.writeString(eventName);
        ParcelHelper.writeParcelable(parcel, params);
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(fromApp ? 1 : 0);
        parcel.writeInt(1);
        parcel.writeLong(eventTime);
        parcel.writeLong(elapsedTime);
        this.transact(parcel, 59);
    }

    @Override
    public final void getMaxUserProperties(String origin, BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        parcel.writeString(origin);
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 6);
    }

    @Override
    public final void registerOnMeasurementEventListener(MeasurementEventListener listener) {

        Parcel parcel = this.obtainData();
        // The listener goes as a binder under code 35, so the remote side holds a reference back
        // into this process.
        ParcelHelper.writeBinder(parcel, listener);
        this.transact(parcel, 35);
    }

    @Override
    public final void retrieveAndUploadBatches(BatchUploadCallback callback) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        // Only the callback binder is sent, under code 58.
        this.transact(parcel, 58);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId, long timestamp) {

        Parcel parcel = this.obtainData();
        // Ad-unit exposure end (24) and begin (23) share one layout: the id string, then the
        // timestamp.
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        this.transact(parcel, 24);
    }

    @Override
    public final void getUserProperties(String origin, String name, boolean internal, BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        parcel.writeString(origin);
        parcel.writeString(name);
        ClassLoader loader = ParcelHelper.CLASS_LOADER;
        // Encoded as 1 for true and 0 for false, before the callback binder.
        parcel.writeInt(internal ? 1 : 0);
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 5);
    }

    @Override
    public final void generateEventId(BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 22);
    }

    @Override
    public final void getGmpAppId(BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 21);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId, long timestamp) {

        Parcel parcel = this.obtainData();
        parcel.writeString(adUnitId);
        parcel.writeLong(timestamp);
        this.transact(parcel, 23);
    }

    @Override
    public final void getCurrentScreenName(BundleResultCallback callback) {

        Parcel parcel = this.obtainData();
        ParcelHelper.writeBinder(parcel, callback);
        this.transact(parcel, 16);
    }

}
