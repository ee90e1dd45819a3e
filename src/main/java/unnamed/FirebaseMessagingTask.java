/*
 * Runnable that runs one of two background jobs on a FirebaseMessaging instance, chosen by kind.
 * Kind 0 calls i() only when f.p() holds and k(e()) returns true. Any other kind first sends the
 * current h() value as a proxy_retention flag over IPC, on API 29 or later and only when the
 * stored preference differs, then calls f() if h() is true. The request id comes from a counter
 * shared through the IpcClient for the context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseMessagingTask implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingTask(FirebaseMessaging firebaseMessaging, int i) {
        this.kind = i;
        this.messaging = firebaseMessaging;
    }

    @Override
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        switch (this.kind) {
            case 0:
                if (firebaseMessaging.f.p() && firebaseMessaging.k(firebaseMessaging.e())) {
                    firebaseMessaging.i();
                    return;
                }
                return;
            default:
                Context context = firebaseMessaging.b;
                BlendModeMapper.ensureContext(context);
                StatusBinding statusBinding = firebaseMessaging.c;
                boolean h = firebaseMessaging.h();
                if (Build.VERSION.SDK_INT >= 29) {
                    String str = "proxy_retention";
                    SharedPreferences preferences = PreferencesUtils.getPreferences(context);
                    // A missing key always leads to a request; a stored value equal to h skips the
                    // IPC call entirely.
                    if (!preferences.contains(str) || preferences.getBoolean(str, false) != h) {
                        Task forException;
                        FirebaseRegistration firebaseRegistration = (FirebaseRegistration) statusBinding.registration;
                        // Clients below version 241100000 get an already-failed task with
                        // IOException SERVICE_NOT_AVAILABLE instead of a request.
                        if (firebaseRegistration.client.getVersion() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(str, h);
                            IpcClient ipcClient = IpcClient.forContext(firebaseRegistration.context);
                            int i;
                            // The counter is read and incremented under the client's lock, so
                            // concurrent requests each get a distinct id.
                            synchronized (ipcClient) {
                                i = ipcClient.requestCounter;
                                ipcClient.requestCounter = i + 1;
                            }
                            forException = ipcClient.submit(new TaskRequest(i, 4, bundle, 0));
                        } else {
                            forException = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only success reaches ProxyRetentionSuccessListener with the context and
                        // h; a failed task, including the old-version case, reaches no listener
                        // added here.
                        forException.addOnSuccessListener(new SuccessListenerFactory(2), new ProxyRetentionSuccessListener(context, h));
                    }
                }
                // h() is called afresh here instead of reusing the earlier value, and f() runs
                // only when it returns true.
                if (firebaseMessaging.h()) {
                    firebaseMessaging.f();
                    return;
                }
                return;
        }
    }
}
