/*
 * Process-wide wrapper around Context.bindService and unbindService that records each bound
 * ServiceConnection in a concurrent map. Unbinding goes through the stored instance, and a bind
 * that fails or throws is removed from the map again. Connections that are UntrackedConnection
 * instances bypass the map entirely. Binds to a component in a stopped package are refused before
 * the platform is called, and getInstance creates the single tracker lazily under a lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ServiceConnectionTracker {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed tracker once
     * the reference is non-null.
     */
    public static volatile ServiceConnectionTracker instance = null;
    public static final Object lock = new Object();
    /**
     * Maps each tracked connection to itself; an entry exists from just before a bind until unbind
     * or a failed bind removes it.
     */
    public final ConcurrentHashMap bindingMap;

    public final boolean bindService(final Context context, final Intent intent, final ServiceConnection serviceConnection, final int n) {
        // Uses the context's class name as the caller label in duplicate warnings and passes no
        // executor, so the three-argument bindService is always used.
        return this.bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, n, null);
    }

    public final boolean bindServiceInternal(final Context context, final String callerName, final Intent intent, final ServiceConnection connection, final int flags, Executor executor) {
        final ComponentName component = intent.getComponent();
        if (component != null) {
            final String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            boolean stopped;
            // A package that cannot be looked up counts as not stopped, so the bind is still
            // attempted.
            try {
                // 0x200000 marks a package in the stopped state
                stopped = (AppInfoLookup.of(context).getApplicationInfo(0, packageName).flags & 0x200000) != 0x0;
            }
            catch (final PackageManager.NameNotFoundException ex) {
                stopped = false;
            }
            if (stopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        boolean bound;
        if (!(connection instanceof UntrackedConnection)) {
            // putIfAbsent keeps the first registered connection; a warning is logged only when an
            // equal but different object is already stored, so binding the same instance again is
            // silent.
            final ServiceConnection existing = (ServiceConnection) this.bindingMap.putIfAbsent(connection, connection);
            if (existing != null && connection != existing) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction()));
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload exists only from API 29, so older devices or a null
                // executor fall back to the classic form.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, connection);
                }
                else {
                    bound = context.bindService(intent, connection, flags);
                }
            }
            catch (final Throwable t) {
                // The two-argument remove drops the entry only while it still maps to this
                // connection, then the error propagates unchanged.
                this.bindingMap.remove(connection, connection);
                throw t;
            }
            // A false result means nothing was bound, so the entry is removed so that a later
            // unbind does not act on it.
            if (!bound) {
                this.bindingMap.remove(connection, connection);
                return false;
            }
        }
        else {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT < 29 || executor == null) {
                bound = context.bindService(intent, connection, flags);
            }
            else {
                bound = context.bindService(intent, flags, executor, connection);
            }
        }
        return bound;
    }

    public final void unbindService(final Context context, final ServiceConnection serviceConnection) {
        // Tracked connections are unbound through the stored instance, and their entry is removed
        // in finally even if unbinding throws; untracked or unknown ones go straight to the
        // platform.
        if (!(serviceConnection instanceof UntrackedConnection) && this.bindingMap.containsKey(serviceConnection)) {
            try {
                try {
                    context.unbindService((ServiceConnection) this.bindingMap.get(serviceConnection));
                }
                catch (final IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
                    // the service was already unbound
                }
            }
            finally {
                this.bindingMap.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        }
        catch (final IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
            // the service was already unbound
        }
    }

    public static ServiceConnectionTracker getInstance() {
        if (instance == null) {
            Object lock = ServiceConnectionTracker.lock;
            synchronized (lock) {
                if (ServiceConnectionTracker.instance == null) {
                    ServiceConnectionTracker.instance = new ServiceConnectionTracker();
                }
            }
        }
        final ServiceConnectionTracker instance = ServiceConnectionTracker.instance;
        Checks.checkNotNull(instance);
        return instance;
    }

    public ServiceConnectionTracker() {
        this.bindingMap = new ConcurrentHashMap();
    }
}
