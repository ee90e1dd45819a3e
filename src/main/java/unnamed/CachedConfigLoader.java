/*
 * Loads a CachedConfig through a Fetcher and keeps it in a volatile field, with double-checked
 * locking so concurrent callers share one fetch. After a load, loadConfig may queue LoaderTask
 * follow-ups on the environment executor and hand the config to the store. refreshAsync instead
 * runs an asynchronous fetch chain whose handlers receive this loader or its fetcher.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import java.util.concurrent.atomic.AtomicInteger;

public final class CachedConfigLoader {

	public static final Lock LOCK = new Lock(1);
	public static final Options DEFAULT_OPTIONS;
	public final Environment environment;
	public final Counter counter;
	public final String appId;
	public final String suffix;
	public final boolean useCache;
	public final Callback callback;
	public volatile CachedConfig cachedResult;
	public final Fetcher fetcher;

	static {
		ExecutorProvider defaultExecutor = ExecutorProvider.DEFAULT;
		int defaultFlags = Callback.DEFAULT_FLAGS;
		Dispatcher defaultDispatcher = Dispatcher.DEFAULT;
		DEFAULT_OPTIONS = new Options(defaultExecutor, false, defaultDispatcher);
	}

	public CachedConfigLoader(Environment environment, Options options) {
		this.environment = environment;
		Context context = environment.context;
		// A missing id is computed from the context and written back to options, so later loaders
		// built from the same Options reuse it.
		String id = options.appId;
		if (id == null) {
			id = (String) options.appIdFunction.apply(context);
			options.appId = id;
		}
		appId = id;
		suffix = "";
		useCache = options.useCache;
		callback = options.callback;
		cachedResult = null;
		Counter newCounter = new Counter();
		newCounter.value = new AtomicInteger();
		counter = newCounter;
		fetcher = new Fetcher(environment, appId);
	}

	public final CachedConfig loadConfig() {
		CachedConfig current = cachedResult;
		if (current == null) {
			CachedConfig helper;
			// The re-read under the lock lets only one thread fetch while the rest receive its
			// result.
			synchronized (this) {
				helper = cachedResult;
				if (helper == null) {
					StrictMode.ThreadPolicy allowThreadDiskWritesPolicy = StrictMode.allowThreadDiskWrites();

					try {
						helper = fetcher.load();
					} finally {
						// The earlier thread policy is restored even if load throws.
						StrictMode.setThreadPolicy(allowThreadDiskWritesPolicy);
					}

					// Codes 17 and 18 skip all follow-up work, because code minus 2 then gives 15
					// or 16.
					int statusCode = ((PointOffset) helper.status).code - 2;
					if (statusCode != 15 && statusCode != 16) {
						Environment env = this.environment;
						env.initialization.check();
						// With caching off, nothing cached and an empty name, the result becomes
						// an empty snapshot that keeps the original status, and only task 0 runs.
						if (!useCache && !fetcher.isCached() && ((String) helper.name).isEmpty()) {
							env.executor().execute(new LoaderTask(this, 0));
							ConfigSnapshot snapshot = ConfigSnapshot.empty();
							PointOffset status = (PointOffset) helper.status;
							helper = new CachedConfig(snapshot, status);
						} else {
							env.executor().execute(new LoaderTask(this, 3));
							env.store.put((ConfigData) helper.config, callback, appId);
							if (!suffix.equals("")) {
								env.executor().execute(new LoaderTask(this, 1));
							}
							if (fetcher.isCached()) {
								env.executor().execute(new LoaderTask(this, 2));
							}
						}
					}

					// With useCache on, a result with code 17 is returned but not stored, so the
					// next call fetches again.
					if (!useCache || ((PointOffset) helper.status).code != 17) {
						cachedResult = helper;
					}
				}
			}
			return helper;
		}

		return current;
	}

	public final void refreshAsync() {
		Fetcher localFetcher = fetcher;
		Environment fetcherEnvironment = localFetcher.environment;
		TaskHelper helper = (TaskHelper) fetcherEnvironment.helperProvider.get();
		String appId = localFetcher.appId;
		BaseClient client = helper.client;
		PlanExecutor builder = PlanExecutor.newBuilder();
		TaggedDelegate taggedDelegate = new TaggedDelegate(appId, 27);
		builder.call = taggedDelegate;
		FutureResult future = TaskChains.transform(TaskHelper.toFuture(client.execute(0, builder.build()).continueWith(ij3.INSTANCE, new ExceptionHandler(6))), ExecutorProvider.MAPPER, fetcherEnvironment.executor());
		SuccessHandler onSuccess = new SuccessHandler(localFetcher, 1);
		Environment env = this.environment;
		TaskChains.chain(future, onSuccess, env.executor()).addListener(new FailureHandler(this, false, future, 7), env.executor());
	}
}
