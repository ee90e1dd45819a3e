/*
 * A Runnable that does one of several fixed actions, chosen by the integer stored at construction
 * and switched on in run(). The TaskOwner/TaskListener constructor ignores its arguments and
 * stores 13, and the boolean constructor stores 10. The actions include sending local broadcasts,
 * syncing the layout-bounds debug flag on active child views, prewarming the shared dispatchers,
 * posting tasks to the main thread and logging a recorder timeout warning.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;

import butterknife.internal.DebouncingOnClickListener;

import co.belrabex.hypersnapsdk.components.camera.HVFacePreview;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.taldaria.wazirx.app.WazirApp;

import java.util.ArrayList;

public final class BackgroundTask2 implements Runnable {
	/**
	 * Selects the branch in run(). It is fixed at construction, so an instance does the same
	 * action on every run.
	 */
	public final int taskId;

	/**
	 * Both arguments are ignored; only the id 13 is kept.
	 */
	public BackgroundTask2(TaskOwner owner, TaskListener listener) {
		this.taskId = 13;
	}

	public BackgroundTask2(int id) {
		this.taskId = id;
	}

	/**
	 * The flag is ignored; id 10 runs the task-registry pass in run().
	 */
	public BackgroundTask2(boolean flag) {
		this.taskId = 10;
	}

	private final void noOp() {
	}

	// Warms up the shared dispatchers; on failure clears the warmed-up flag and logs a warning.
	private final void prewarmDispatchers() {
		try {
			LogMessageSink sink = LogMessageSink.INSTANCE;
			PrewarmIoTask ioTask = new PrewarmIoTask(null);
			sink.getClass();
			LogMessageSink.launchIo(ioTask);
			LogMessageSink.launchDefault(new PrewarmDefaultTask(null));
			PrewarmScopeTask scopeTask = new PrewarmScopeTask(null);
			// The scope comes lazily from the shared holder, so the first prewarm may be the one
			// that creates it.
			CoroutineLauncher.launch((LaunchScope) LogMessageSink.scopeHolder.lazyScope.getValue(), null, null, new ScopedTask(scopeTask, null), 3);
		} catch (Throwable e) {
			// The flag is cleared while holding LogMessageSink.lock, so it does not race with
			// other code that synchronizes on the same lock.
			synchronized (LogMessageSink.lock) {
				LogMessageSink.warmedUp = false;
			}
			String message = "OneSignalDispatchers.prewarm failed: " + e.getMessage();
			Logging logging = Logging.INSTANCE;
			Logging.log(LogLevel.WARN, message, e);
		}
	}

	@Override
	public final void run() {
		int taskId = this.taskId;
		int i = 0;
		switch (taskId) {
			case 0: {
				int value = AlarmManagerSchedulerBroadcastReceiver.a;
				return;
			}
			case 1: {
				ObjectList objectList = ChildView.activeViews;
				// Holding the list's monitor keeps items and count consistent during the loop, and
				// count, not the array length, bounds it.
				synchronized (objectList) {
					int sdkInt = Build.VERSION.SDK_INT;
					Object[] items = objectList.items;
					int count = objectList.count;
					// On API 30 and above, each view gets a posted mode-3 ViewRunnable. Below
					// that, the layout-bounds flag is reset from TextLayoutUtils, and a mode-2
					// runnable is posted only if the flag changed.
					if (sdkInt >= 30) {
						while (i < count) {
							ChildView childView = (ChildView) items[i];
							childView.post(new ViewRunnable(childView, 3));
							i++;
						}
					} else {
						while (i < count) {
							ChildView childView = (ChildView) items[i];
							boolean isDebugLayoutEnabled = childView.getShowLayoutBounds();
							Class propertiesClass = ChildView.propertiesClass;
							childView.setShowLayoutBounds(TextLayoutUtils.isDebugLayoutEnabled());
							// For example, false before and true after posts one runnable; false
							// before and after posts nothing.
							if (isDebugLayoutEnabled != childView.getShowLayoutBounds()) {
								childView.post(new ViewRunnable(childView, 2));
							}
							i++;
						}
					}
				}
				return;
			}
			case 2: {
				// Cases 2, 3 and 5 differ only in the action string of the local broadcast.
				Intent intent = new Intent("Broker_Market_Exchange_Updated");
				WazirApp context = WazirApp.instance;
				CommonUtils.sendLocalBroadcast(intent);
				return;
			}
			case 3: {
				Intent intent = new Intent("Favorite_Market_Updated");
				WazirApp context = WazirApp.instance;
				CommonUtils.sendLocalBroadcast(intent);
				return;
			}
			case 4: {
				NotificationHelper notificationHelper = NotificationHelper.instance;
				// With no helper instance set, the token fetch is skipped.
				if (notificationHelper != null) {
					notificationHelper.fetchFcmToken();
				}
				return;
			}
			case 5: {
				Intent intent = new Intent("preferred_currency_udpated");
				WazirApp context = WazirApp.instance;
				CommonUtils.sendLocalBroadcast(intent);
				return;
			}
			case 6:
				DebouncingOnClickListener.a();
				return;
			case 7:
				return;
			case 8:
				HVFacePreview.j();
				return;
			case 9:
				prewarmDispatchers();
				return;
			case 10:
				try {
					// Each null entry posts a new id-11 task to the main-thread handler. Any
					// throwable raised in the loop is caught and logged at level 1 instead of
					// propagating.
					ArrayList tasks = TaskRegistry.tasks;
					int size = tasks.size();
					while (i < size) {
						Object obj = tasks.get(i);
						i++;
						// A non-null entry cannot be cast to the expected task type
						if (obj != null) {
							throw new ClassCastException();
						}
						MainThread.handler().post(new BackgroundTask2(11));
					}
				} catch (Throwable th) {
					MessageSupplier message = new MessageSupplier(17);
					LogContext logContext = new LogContext(11);
					PlatformLogLevel.Companion.getClass();
					PlatformLogger.log(LogLevelCompat.level(1), th, logContext, message);
				}
				return;
			case 11:
				throw null;
			case 12:
				// Logs the fixed warning under the Recorder tag and returns.
				ErrorLogger.warn("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
				return;
			default:
				throw null;
		}
	}
}
