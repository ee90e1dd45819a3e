/*
 * Packs a deferred action into a Runnable. The integer tag picks a branch in run, which casts the
 * stored target and argument to the types that branch expects and then performs the action. The
 * branches cover releasing a wake lock on a separate thread, handing a channel to a subscriber,
 * installing a shutdown hook and posting a gzip-compressed envelope over HTTP. They also cover
 * guarded monitoring setup steps, scope-cache writes and forwarding to SDK callbacks. Instances
 * share no state; each runnable holds only its tag, target and argument.
 */
package unnamed;
import androidx.media3.exoplayer.ExoPlayer;

import android.os.PowerManager;
import android.view.Choreographer;

import co.belrabex.hypersnapsdk.helpers.HVGenericCallback;
import co.belrabex.hypersnapsdk.helpers.face.FaceConstants;
import co.belrabex.hypersnapsdk.objects.HVError;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;
import io.sentry.SpotlightIntegration;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

public final class DispatchRunnable4 implements Runnable {

	public final Object target;
	public final Object argument;
	/**
	 * Selects the branch in run. If the target and argument don't match the casts of that branch,
	 * run fails with ClassCastException.
	 */
	public final int tag;

	public DispatchRunnable4(int tag, Object target, Object argument) {
		this.tag = tag;
		this.target = target;
		this.argument = argument;
	}

	/**
	 * Fixes the tag at 11, so run forwards the two given values to ActivityLifecycleIntegration.k.
	 */
	public DispatchRunnable4(ActivityLifecycleIntegration integration, io.sentry.c1 first, io.sentry.c1 second) {
		this.tag = 11;
		this.target = first;
		this.argument = second;
	}

	@Override
	public final void run() {
		Object receiver = this.target;
		int kind = this.tag;
		switch(kind) {
			// Tag 0 checks the flag on the caller's thread. If it is set, the release moves onto a
			// new named thread, so this branch itself never synchronizes on the holder.
			case 0: {
				WakeLockController controller = (WakeLockController)receiver;
				AtomicBoolean enabled = (AtomicBoolean)this.argument;
				WakeLockHolder holder = (WakeLockHolder)controller.wakeLockHolder;
				// getClass here only forces a NullPointerException when the controller has no
				// holder.
				holder.getClass();
				if (enabled.get()) {
					(new Thread(new DispatchRunnable4(1, holder, enabled), "ExoPlayer:WakeLockManager")).start();
				}

				return;
			}
			case 1: {
				WakeLockHolder holder = (WakeLockHolder)receiver;
				AtomicBoolean enabled = (AtomicBoolean)this.argument;
				// Holding the holder's monitor and rereading the flag means a release happens only
				// if the flag is still set when this thread runs. A null wake lock is skipped.
				synchronized(holder) {
					if (enabled.get()) {
						PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)holder.wakeLock;
						if (wakeLock != null) {
							wakeLock.release();
						}
					}
				}
				return;
			}
			case 2: {
				ChannelSubscriber subscriber = (ChannelSubscriber)receiver;
				EventChannel channel = (EventChannel)this.argument;
				// A cancelled subscriber is left untouched. Otherwise the channel is recorded on
				// the subscriber before dispatch is called with it.
				if (!subscriber.cancelled) {
					subscriber.channel = channel;
					channel.dispatch(subscriber);
				}

				return;
			}
			case 3:
				co.belrabex.hypersnapsdk.a2.t0((co.belrabex.hypersnapsdk.a2)receiver, (HVError)this.argument);
				return;
			case 4:
				co.belrabex.hypersnapsdk.b2.p((co.belrabex.hypersnapsdk.b2)receiver, (FaceConstants.FaceDetectionState)this.argument);
				return;
			case 5:
				co.belrabex.hypersnapsdk.b2.m((co.belrabex.hypersnapsdk.b2)receiver, (HVGenericCallback)this.argument);
				return;
			case 6:
				co.belrabex.hypersnapsdk.c0.c((co.belrabex.hypersnapsdk.c0)receiver, (HVGenericCallback)this.argument);
				return;
			case 7:
				((io.sentry.p)receiver).f((io.sentry.r5)this.argument);
				return;
			case 8: {
				io.sentry.p3 scopes = (io.sentry.p3)receiver;
				io.sentry.y0 client = (io.sentry.y0)this.argument;
				// Passes to the client the getShutdownTimeoutMillis value of the options returned
				// by scopes.e().
				client.b(scopes.e().getShutdownTimeoutMillis());
				return;
			}
			case 9: {
				ShutdownHookIntegration integration = (ShutdownHookIntegration)receiver;
				SentryOptions options = (SentryOptions)this.argument;
				// The hook is registered before the debug log and the integration-name call, so
				// those run only if addShutdownHook did not throw.
				integration.a_3.addShutdownHook(integration.b);
				options.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
				io.sentry.config.a.a("ShutdownHook");
				return;
			}
			case 10: {
				SpotlightIntegration spotlight = (SpotlightIntegration)receiver;
				io.sentry.internal.debugmeta.c envelope = (io.sentry.internal.debugmeta.c)this.argument;
				try {
					SentryOptions options = spotlight.a_3;
					if (options == null) {
						throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
					}
					// The configured Spotlight URL wins. When it is null, a static flag chooses
					// one of two fixed local stream addresses.
					HttpURLConnection connection = SpotlightIntegration.k(options.getSpotlightConnectionUrl() != null
							? spotlight.a_3.getSpotlightConnectionUrl()
							: io.sentry.util.f.a ? "http://10.0.2.2:8969/stream"
							: "http://localhost:8969/stream");
					// Both streams close at the end of this block, the gzip one first, so its
					// trailer is written before the request body ends. A serialization failure is
					// logged and the finally block still runs.
					try (OutputStream outputStream = connection.getOutputStream();
							OutputStream stream = new GZIPOutputStream(outputStream)) {
						spotlight.a_3.getSerializer().d(envelope, stream);
					} catch (Throwable e) {
						spotlight.b.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", e);
					} finally {
						// Reading the response code completes the request even after a failed
						// write. An IOException here reaches the outer catch and is logged with
						// the connection message.
						int responseCode = connection.getResponseCode();
						spotlight.b.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode);
						SpotlightIntegration.b(connection);
					}
				} catch (Exception e) {
					spotlight.b.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", e);
				}
				return;
			}
			case 11:
				ActivityLifecycleIntegration.k((io.sentry.c1)receiver, (io.sentry.c1)this.argument);
				return;
			case 12: {
				AnrIntegration anrIntegration = (AnrIntegration)receiver;
				SentryAndroidOptions options = (SentryAndroidOptions)this.argument;
				// The token is closed on both the normal and the throwing path, as
				// try-with-resources would do. A failure while closing is attached as suppressed
				// to the original error, which is then rethrown.
				io.sentry.q token = anrIntegration.c.a();
				try {
					if (!anrIntegration.b) {
						anrIntegration.b(options);
					}
				} catch (Throwable e) {
					try {
						token.close();
					} catch (Throwable closeError) {
						e.addSuppressed(closeError);
					}
					throw e;
				}
				token.close();
				return;
			}
			case 13:
				((io.sentry.android.core.c0)receiver).i((ILogger)this.argument);
				return;
			case 14: {
				io.sentry.android.core.internal.util.o collector = (io.sentry.android.core.internal.util.o)receiver;
				ILogger logger = (ILogger)this.argument;

				try {
					// Choreographer.getInstance needs a thread with a Looper. If it throws, the
					// error is logged and the field keeps its previous value.
					collector.j = Choreographer.getInstance();
				} catch (Throwable e) {
					logger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", e);
				}
				return;
			}
			case 15: {
				io.sentry.cache.g cache = (io.sentry.cache.g)receiver;
				String transaction = (String)this.argument;
				// A null transaction name takes the cache.a branch with only the file name. A
				// non-null name goes to the helper together with the scope-cache and
				// transaction.json names.
				if(transaction == null) {
					cache.a("transaction.json");
				} else {
					io.sentry.cache.a.d(cache.a_3, transaction, ".scope-cache", "transaction.json");
				}
				return;
			}
			case 16: {
				io.sentry.cache.g cache = (io.sentry.cache.g)receiver;
				Runnable task = (Runnable)this.argument;

				try {
					// Any failure of the wrapped task, errors included, is caught and logged, so
					// it does not escape this runnable.
					task.run();
				} catch (Throwable e) {
					cache.a_3.getLogger().log(SentryLevel.ERROR, "Serialization task failed", e);
				}
				return;
			}
			case 17: {
				io.sentry.cache.g cache = (io.sentry.cache.g)receiver;
				io.sentry.e breadcrumb = (io.sentry.e)this.argument;

				try {
					((io.sentry.cache.tape.e)cache.b.a()).b(breadcrumb);
				} catch (IOException e) {
					cache.a_3.getLogger().log(SentryLevel.ERROR, "Failed to add breadcrumb to file queue", e);
				}
				return;
			}
			case 18: {
				io.sentry.cache.g cache = (io.sentry.cache.g)receiver;
				io.sentry.protocol.c contexts = (io.sentry.protocol.c)this.argument;
				// Contexts go to the same helper as non-null transaction names, but under the
				// contexts.json name.
				io.sentry.cache.a.d(cache.a_3, contexts, ".scope-cache", "contexts.json");
				return;
			}
			case 19:
				co.belrabex.hypersnapsdk.r0.c((co.belrabex.hypersnapsdk.r0)receiver, (CapturePayload)this.argument);
				return;
			// Tag 20 and any unlisted tag land here, so the receiver must then be an r0 and the
			// argument an AtomicBoolean.
			default:
				co.belrabex.hypersnapsdk.r0.b((co.belrabex.hypersnapsdk.r0)receiver, (AtomicBoolean)this.argument);
				return;
		}
	}
}
