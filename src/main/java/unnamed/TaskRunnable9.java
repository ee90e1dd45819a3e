/*
 * Runs one of many small tasks, chosen by the kind number fixed at construction, against a single
 * target object cast to the type that case needs. The general constructor takes any target and
 * kind; two typed constructors fix kind 16 or 20. Several cases pass pending values from shared
 * atomic references to a store. Others hide progress views, finish activities, complete tasks or
 * run cleanup on the target.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AFLogger;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity;

import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

public final class TaskRunnable9 implements Runnable {
    /**
     * Selects the switch case in run; a kind with no case, such as 12 or anything above 24, runs
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public TaskRunnable9(Object instance, int id){
        this.kind =id;
        this.target = instance;
    }
    @Override
    public final void run(){
        switch (this.kind) {
            case 0:
                FragmentActivity activity = ((TradeHistoryFragment)this.target).getActivity();
                // Only a hosting activity that is a BaseActivity has a progress view to hide; a
                // fragment with a null activity fails the instanceof check and is skipped.
                BaseActivity activity1 = activity instanceof BaseActivity ? (BaseActivity)activity : null;
                if(activity1!=null){
                    activity1.hideProgressView();
                }
                return;

            case 1:
                ((MultiTypeAdapter2)this.target).notifyDataSetChanged();
                return;
            case 2:
                FragmentActivity marketActivity = ((MarketTradesFragment)this.target).getActivity();
                BaseActivity activity2 = marketActivity instanceof BaseActivity ? (BaseActivity)marketActivity : null;
                if(activity2!=null){
                    activity2.hideProgressView();
                }
                return;
            case 3:
                String jsonString;
                // Locking the reference makes the mark test and the unmarking one step, so two
                // runs cannot both write the same value; the store write happens after the lock is
                // released.
                synchronized((AtomicMarkableReference)((ParamHolder) this.target).pendingValue) {
                    if (((AtomicMarkableReference)((ParamHolder) this.target).pendingValue).isMarked()) {
                        jsonString = (String)((AtomicMarkableReference)((ParamHolder) this.target).pendingValue).getReference();
                        ((AtomicMarkableReference)((ParamHolder) this.target).pendingValue).set(jsonString, false);
                    } else {
                        return;
                    }
                }
                ((Store2)((ParamHolder) this.target).store).writeValue((String)((ParamHolder) this.target).sessionId, jsonString);
                return;
            case 4:
                ((AtomicReference)((QrInput)this.target).queuedTask).set(null);
                Map returnArtifact = null;
                // This case locks on the QrInput itself rather than on the reference, and copies
                // the keys while still holding the lock.
                synchronized(this.target) {
                    if (((AtomicMarkableReference)((QrInput) this.target).pendingMap).isMarked()) {
                        returnArtifact = ((KeysMap)((AtomicMarkableReference)((QrInput) this.target).pendingMap).getReference()).getKeys();
                        ((AtomicMarkableReference) ((QrInput) this.target).pendingMap).set((KeysMap)((AtomicMarkableReference)((QrInput) this.target).pendingMap).getReference(), false);
                    }
                }
                // A null result means nothing was marked, so nothing is written; otherwise the
                // owner's store and session id receive the map together with the internal value.
                if (returnArtifact != null) {
                    ((Store2)((ParamHolder) ((QrInput) this.target).owner).store).writeMap((String)((ParamHolder) ((QrInput) this.target).owner).sessionId, returnArtifact, ((QrInput) this.target).internal);
                }
                return;
            case 5:
                ((ControllerHolder) this.target).refresh();
                return;
            case 6:

                ((ResultEmitter)((InfoTipViews) this.target).emitter).emit(null);
                return;
            case 7:
                DeferredUpdate.execute((DeferredUpdate)this.target);
                return;
            case 8:
                ((TouchListenerWrapper)this.target).delegate.invalidate();
                return;
            case 9:
                FundTransferListener listener = ((FundTransferView)this.target).listener;
                if(listener !=null){
                    listener.fundTransferSuccessfullyCompleted();
                }
                return;
            case 10:
                WithdrawalActivity withActivity = (WithdrawalActivity) this.target;
                // The confirmation dialog, if one is set, is dismissed before the activity
                // finishes.
                if (withActivity.confirmationDialog != null) {
                    withActivity.confirmationDialog.dismiss();
                }
                withActivity.finish();
                return;
            case 11:
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + ((IntentBindRequest)this.target).intent.getAction() + " finishing.");
                ((IntentBindRequest)this.target).taskSource.trySetResult(null);
                return;
            case 13:
                AFLogger.a((Function1)(this.target));
                return;
            case 14:
                File[] files = ((File)this.target).listFiles();
                // listFiles returns null when the path is not a directory or cannot be read, and
                // the task then ends without work.
                if (files != null) {
                    int length = files.length;

                    for (int index = 0; index < length; ++index) {
                        File file = files[index];
                        // A file counts as stale when its lastModified is more than 300000 ms
                        // (five minutes) before io.sentry.u3.f_2; only stale files are passed on.
                        if (file.lastModified() < io.sentry.u3.f_2 - 300000L) {
                            io.sentry.config.a.f(file);
                        }
                    }
                }
                return;
            case 15:
                io.sentry.j4 executorHolder = (io.sentry.j4)this.target;
                ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) executorHolder.a;

                // Schedules and cancels placeholder tasks, then purges them from the queue.
                try {
                    for (int count = 0; count < 40; ++count) {
                        executor.schedule((BackgroundTask2)executorHolder.c, 365L, TimeUnit.DAYS).cancel(true);
                    }

                    executor.purge();
                    return;
                } catch (RejectedExecutionException rejected) {
                    return;
                }
            case 16:
                io.sentry.android.core.a watchDog = (io.sentry.android.core.a)this.target;
                // This case, fixed by the two-argument constructor, records the current uptime and
                // clears the flag on the target.
                watchDog.h = SystemClock.uptimeMillis();
                watchDog.i.set(false);
                return;
            case 17:
                ((io.sentry.android.core.d)this.target).a.a.x();
                return;
            case 18:
                ((io.sentry.android.core.h)this.target).d(true);
                return;
            case 19:
                ((io.sentry.android.core.p)this.target).a(null, true);
                return;
            case 20:
                io.sentry.android.core.b0 observer = (io.sentry.android.core.b0) this.target;
                // target can be null here, since the constructor for kind 20 stores its second
                // argument without a check.
                if (observer != null) {
                    ProcessLifecycleOwner.i.f.c(observer);
                }
                return;
            case 21:
                ((SystemEventsBreadcrumbsIntegration)this.target).o();
                return;
            case 22:
                ((io.sentry.internal.modules.f)this.target).a();
                return;
            case 23:
                io.sentry.cache.g cache = (io.sentry.cache.g)this.target;
                try {
                    // clear() may throw an IOException that its signature does not declare.
                    if (false) {
                        throw (IOException) null;
                    }
                    ((io.sentry.cache.tape.e)cache.b.a()).clear();
                } catch (IOException clearFailure) {
                    // A failure to clear is logged at error level, and the task still ends
                    // normally.
                    cache.a_3.getLogger().e(io.sentry.p4.ERROR, "Failed to clear breadcrumbs from file queue", clearFailure);
                }
                return;
            case 24:
                io.sentry.logger.b logger = (io.sentry.logger.b)this.target;
                logger.d.b(logger.a.getShutdownTimeoutMillis());
                return;
            default:
                co.belrabex.hypersnapsdk.j0.g((co.belrabex.hypersnapsdk.j0)this.target);
                return;
        }
    }

    /**
     * Fixes kind 16; only the first argument is kept and the second is ignored.
     */
    public TaskRunnable9(io.sentry.android.core.a options, com.zalmeza.android.fpjs_pro_internal.u8 options2){
        kind = 16;
        target = options;
    }

    /**
     * Fixes kind 20; here the second argument becomes the target and the first is ignored.
     */
    public TaskRunnable9(io.sentry.android.core.c0 observer, io.sentry.android.core.b0 observer2){
        kind = 20;
        target = observer2;
    }
}
