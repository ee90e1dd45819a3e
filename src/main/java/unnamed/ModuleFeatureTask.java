/*
 * Remote call that, given a module client and a task completion source, wraps the completion
 * source in a callback. It writes the callback into a parcel, then the module name, a zero int,
 * the module name array and a null byte array. The parcel is sent as transaction code 1.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleFeatureTask implements RemoteCall {
    public final String moduleName;
    public final String[] moduleNames;

    public ModuleFeatureTask(String str, String[] list) {
        this.moduleName = str;
        this.moduleNames = list;
    }

    @Override
    public void accept(Object obj, Object obj1) {
        TaskCompletionSource completionSource = (TaskCompletionSource)obj1;
        ModuleClient client = (ModuleClient)obj;
        int code = AuthClient.defaultCode;
        TaskResultCallback callback = new TaskResultCallback(completionSource);
        ModuleService service = (ModuleService)client.getService();
        Parcel parcel = service.obtainData();
        // The write order is the layout the receiving side reads, so reordering these writes
        // changes the request.
        ParcelUtil.writeCallback(parcel, callback);
        parcel.writeString(this.moduleName);
        parcel.writeInt(0);
        parcel.writeStringArray(this.moduleNames);
        parcel.writeByteArray(null);
        service.transact(parcel, 1);
    }
}
