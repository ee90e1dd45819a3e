/*
 * Bundles the coroutine scopes, executors and dispatchers for main, I/O and compute work, plus a
 * Handler and a logger that are built lazily. Callers read the fields directly, call getHandler
 * for the Handler, and use runBlockingOrNull to run a function on the main dispatcher and block
 * until it returns. An interrupted wait yields null instead of an exception.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatcherProvider {
    public final Executor computeExecutor;
    public final Lazy handler;
    public final Executor ioExecutor;
    public final Executor mainExecutor;
    public final CoroutineScope backgroundScope;
    public final CoroutineScope mainScope;
    public final CoroutineDispatcher2 mainDispatcher;
    public final Lazy logger;
    public final CoroutineDispatcher2 computeDispatcher;
    public final CoroutineDispatcher2 ioDispatcher;

    public DispatcherProvider(CoroutineScope mainScope, CoroutineScope backgroundScope, Executor mainExecutor, CoroutineDispatcher2 mainDispatcher, Executor ioExecutor, CoroutineDispatcher2 ioDispatcher, Executor computeExecutor, CoroutineDispatcher2 computeDispatcher, Function0 handlerProvider, LoggerSource loggerProvider) {
        // getClass() throws NullPointerException for a null scope or executor, so construction
        // fails early; the dispatchers and the two provider arguments are stored unchecked.
        mainScope.getClass();
        backgroundScope.getClass();
        mainExecutor.getClass();
        ioExecutor.getClass();
        computeExecutor.getClass();
        this.mainScope = mainScope;
        this.backgroundScope = backgroundScope;
        this.mainExecutor = mainExecutor;
        this.mainDispatcher = mainDispatcher;
        this.ioExecutor = ioExecutor;
        this.ioDispatcher = ioDispatcher;
        this.computeExecutor = computeExecutor;
        this.computeDispatcher = computeDispatcher;
        // Kotlin's lazy runs each initializer at most once, on first getValue, and synchronizes
        // that first access, so handlerProvider runs only when getHandler is first called.
        this.handler = LazyKt.lazy(new FunctionWrapper(7, handlerProvider));
        this.logger = LazyKt.lazy(new TaskDispatcher3(loggerProvider, 13));
    }

    public final Handler getHandler() {
        // The first call triggers handlerProvider; later calls return the cached Handler.
        return (Handler) handler.getValue();
    }

    /**
     * The timeout and the function go into BlockingCall, which runs inside runBlocking on
     * mainDispatcher; the caller's thread blocks until it finishes.
     */
    public final Object runBlockingOrNull(long cancelOnTimeout, Function1 callableSupply) {
        try {
            // Lets the checked InterruptedException thrown by the blocking call be caught
            if (false) {
                throw (InterruptedException) null;
            }
            return CoroutineLauncher.runBlocking(mainDispatcher, new BlockingCall(this, callableSupply, cancelOnTimeout, null));
        } catch (InterruptedException e) {
            Log.i("CXCP", "runBlockingCheckedOrNull cancelled by thread interruption", e);
            // An interrupt is logged under tag CXCP and turned into null, so callers must treat
            // null as "no result".
            return null;
        }
    }
}
