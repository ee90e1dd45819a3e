/*
 * Runnable whose work is chosen by the integer key given at construction. Key 0 syncs per-app
 * locales once on API 33 and later, then raises a shared flag. Key 1 hands a key-2 task to a
 * one-thread executor, and key 2 writes through Tracker. Key 3 flushes session events for every
 * registered ad request. Any other key logs and starts Starter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DelayedLaunchTask implements Runnable {
    /**
     * Picks the branch in run(); keys 0 to 3 have their own cases and every other value falls to
     * the default.
     */
    public final int iKey;
    public final Context context;

    public DelayedLaunchTask(Context context, int i) {
        this.iKey = i;
        this.context = context;
    }

    @Override
    public final void run() {
        LocaleSet localeSet;
        Object sysSvc;
        Context appCtx;
        LocaleList sysLocales;
        String storedTag;
        Object localeSvc;
        int i = this.iKey;
        Context context = this.context;
        switch (i) {
            case 0:
                // Below API 33 the whole sync is skipped, but localesSynced is still set at the
                // end of the case.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName metaComp = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager pm = context.getPackageManager();
                    int enabledSetting = pm.getComponentEnabledSetting(metaComp);
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED; once step 98 enables
                    // the holder component, later runs skip the sync.
                    if (enabledSetting != 1) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            sysSvc = null;
                            ReferenceSet delegates = LocaleManager2.activeDelegates;
                            delegates.getClass();
                            // Walks the weak references, skipping cleared ones and delegates with
                            // no context; the first context found supplies the "locale" system
                            // service.
                            ReferenceSetIterator iterator = new ReferenceSetIterator(delegates);
                            while (iterator.hasNext()) {
                                LocaleManager2 locMgr = (LocaleManager2) ((WeakReference) iterator.next()).get();
                                if (locMgr == null) {
                                    continue;
                                }
                                appCtx = ((DelegateImpl) locMgr).context;
                                if (appCtx != null) {
                                    sysSvc = appCtx.getSystemService("locale");
                                    break;
                                }
                            }
                            if (sysSvc != null) {
                                sysLocales = AppLocaleCompat.getApplicationLocales(sysSvc);
                                localeSet = new LocaleSet(new LocaleListWrapper(sysLocales));
                            } else {
                                // With no live delegate that has a context, the empty set makes
                                // the stored tags below get restored.
                                localeSet = LocaleSet.EMPTY;
                            }
                        } else {
                            localeSet = LocaleManager2.requestedLocales;
                            if (localeSet == null) {
                                localeSet = LocaleSet.EMPTY;
                            }
                        }
                        // Stored tags are pushed to the framework only when it reports no app
                        // locales, so an existing system choice is not overwritten.
                        if (localeSet.locales.isEmpty()) {
                            storedTag = AppLocaleStore.readLocales(context);
                            localeSvc = context.getSystemService("locale");
                            if (localeSvc != null) {
                                AppLocaleCompat.setApplicationLocales(localeSvc, LocaleTag.forLanguageTags(storedTag));
                            }
                        }
                        // Flags value 1 is PackageManager.DONT_KILL_APP, so the component is
                        // enabled without restarting the app.
                        pm.setComponentEnabledSetting(metaComp, 1, 1);
                    }
                }
                // Set on every path through case 0, including when the sync was skipped.
                LocaleManager2.localesSynced = true;
                break;
            case 1:
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Zero core threads, at most one, zero keep-alive: the task runs off the calling
                // thread, and the worker ends once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, unit, queue);
                DelayedLaunchTask task = new DelayedLaunchTask(context, 2);
                executor.execute(task);
                break;
            case 2:
                Tracker.write(context, new TrackerCallback(2), Tracker.EMPTY, false);
                break;
            case 3:
                try {
                    LogMessageSupplier23 msgSupplier = new LogMessageSupplier23(12);
                    ErrorFormatter errFmt = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.log(LogLevelCodes.of(5), null, errFmt, msgSupplier);
                    ScheduledExecutorService scheduler = SessionEvents.executor;
                    Map adRequests = DialogRegistry.entries;
                    adRequests.getClass();
                    // Each registered ad request is flushed with the periodic foreground flush
                    // type.
                    for (AdRequest request : (Collection<AdRequest>) adRequests.values()) {
                        SessionEvents.flush(context, request, SessionEventType.APP_FOREGROUND_PERIODIC_FLUSH, true);
                    }
                } catch (Throwable e) {
                    LogMessageSupplier23 msgSupplier2 = new LogMessageSupplier23(11);
                    ErrorFormatter errFmt2 = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.log(LogLevelCodes.of(1), e, errFmt2, msgSupplier2);
                }
                break;
            default:
                BackgroundStyler.logWithDefaults(null, new Timeout(20), 7);
                Starter.start(context);
        }
    }
}
