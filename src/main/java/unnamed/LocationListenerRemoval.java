/*
 * Unregisters a location callback from a location client and reports through a task whether a
 * registration was removed. execute finds the registration by the callback key plus the
 * LocationUpdateCallback class name, removes it, clears its listener reference and then sends a
 * removal request to the remote service. Clients advertising the location_updates_with_callback
 * feature at version 1 or higher get the newer request with a status callback; others get the
 * older request with a result callback. The whole sequence runs while holding the client's
 * listener map lock.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LocationListenerRemoval extends ClientApiCall {
    public final CallbackHolders.CallbackKey callbackKey;

    public LocationListenerRemoval(DefaultScheduler schedulerPoolFactory, PlayServicesApiClient googleApiClient, CallbackHolders.CallbackKey key) {
        super(googleApiClient, 1);
        this.callbackKey = key;
        // The scheduler is only checked for null, throwing NullPointerException, and is not kept.
        Objects.requireNonNull(schedulerPoolFactory);
    }

    @Override
    public final void execute(ClientSettings c) {
        LocationClient client = (LocationClient) c;
        IdentityLabel listenerKey = TaggedDelegate.createListenerKey(this.callbackKey, LocationUpdateCallback.class.getSimpleName());
        TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();
        // The listener is attached before the lookup, so it runs whenever the task completes,
        // including the not-found case below.
        taskCompletionSource.getTask().addOnCompleteListener(new ObjectHolder(this, 26));

        synchronized (client.listeners) {
            ListenerRegistration removed = (ListenerRegistration) client.listeners.remove(listenerKey);
            // No registration under this key: the task completes with false and no remote call is
            // made.
            if (removed == null) {
                taskCompletionSource.setResult(Boolean.FALSE);
                return;
            }
            ListenerReference reference = removed.holder.getReference();
            reference.listener = null;
            DocumentEntry[] features = client.getAvailableFeatures();
            if (features != null) {
                DocumentEntry feature = null;
                // Linear search for the first feature with this exact name; a null feature list
                // goes straight to the older request below.
                for (int index = 0; index < features.length; index++) {
                    DocumentEntry candidate = features[index];
                    if ("location_updates_with_callback".equals(candidate.name)) {
                        feature = candidate;
                        break;
                    }
                }

                if (feature != null && feature.getVersion() >= 1L) {
                    RemoteServiceProxy service = (LocationServiceProxy) client.getService();
                    int identityHashCode = System.identityHashCode(removed);
                    // Capacity is the digit count of the hash plus 18, the length of the
                    // ILocationListener@ prefix, so hash 12345 yields a 23-char name with no
                    // resize.
                    StringBuilder sb3 = new StringBuilder(String.valueOf(identityHashCode).length() + 18);
                    sb3.append("ILocationListener@").append(identityHashCode);
                    String str = sb3.toString();

                    LocationReceiverRequest request = new LocationReceiverRequest(
                            1,
                            null,
                            removed,
                            null,
                            str
                    );

                    StatusCallbackStub callback = new StatusCallbackStub(Boolean.TRUE, taskCompletionSource);

                    Parcel ob = service.obtainParcel();
                    ParcelHelper.writeParcelable(ob, request);
                    ob.writeStrongBinder(callback);
                    service.transact(ob, 89);
                    return;
                }
            }

            // Reached when no matching feature exists or its version is below 1.
            RemoteServiceProxy service = (LocationServiceProxy) client.getService();
            LocationUpdateRequest updateRequest = new LocationUpdateRequest(2, null, removed, null, null, new ResultCallbackStub(taskCompletionSource), null);
            Parcel parcel = service.obtainParcel();
            ParcelHelper.writeParcelable(parcel, updateRequest);
            service.transact(parcel, 59);
        }
    }
}
