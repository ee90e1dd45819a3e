/*
 * Reacts to Android lifecycle callbacks in one of two modes, chosen by the constructor. In the
 * Context mode every callback logs through the AdRequest's logger. onStart and onStop also build a
 * PushClient from the AdRequest and dispatch an APP_OPEN or APP_CLOSE RenderEvent to its channel
 * sink, logging any failure instead of letting it escape. In the MixpanelApi mode only onStart
 * does work: it acknowledges this observer on the EventChannel and sets the API's ready flag; the
 * other callbacks only null-check the owner.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    // 0 when built from a Context, 1 when built from a MixpanelApi
    public final int kind;
    /**
     * Holds the AdRequest in mode 0 or the MixpanelApi in mode 1; callbacks cast it according to
     * kind, so it must match the constructor used.
     */
    public final Object source;
    /**
     * Holds a Context in mode 0 or an EventChannel in mode 1, and is cast the same way as source.
     */
    public final Object context;

    /**
     * Mode 1 constructor, which stores its arguments without the null checks the Context
     * constructor performs.
     */
    public AppLifecycleObserver(MixpanelApi mixpanelApi, EventChannel channel) {
        this.kind = 1;
        this.source = mixpanelApi;
        this.context = channel;
    }

    /**
     * The getClass() calls make a null context or source fail here with NullPointerException
     * rather than later inside a lifecycle callback.
     */
    public AppLifecycleObserver(Context context, AdRequest source) {
        this.kind = 0;
        context.getClass();
        source.getClass();
        this.context = context;
        this.source = source;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        switch (kind) {
            case 0: {
                lifecycleOwner.getClass();
                AdRequest request = (AdRequest) source;
                // Each callback passes its own ValueSupplier3 code to the logger: 20 create, 17
                // destroy, 21 pause, 18 resume, 19 stop and 22 start.
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 20), 7);
                break;
            }
            default: {
                lifecycleOwner.getClass();
                break;
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        switch (kind) {
            case 0: {
                lifecycleOwner.getClass();
                AdRequest request = (AdRequest) source;
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 17), 7);
                break;
            }
            default: {
                lifecycleOwner.getClass();
                break;
            }
        }
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        switch (kind) {
            case 0: {
                lifecycleOwner.getClass();
                AdRequest request = (AdRequest) source;
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 21), 7);
                break;
            }
            default: {
                lifecycleOwner.getClass();
                break;
            }
        }
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        switch (kind) {
            case 0: {
                lifecycleOwner.getClass();
                AdRequest request = (AdRequest) source;
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 18), 7);
                break;
            }
            default: {
                lifecycleOwner.getClass();
                break;
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        switch (kind) {
            case 0: {
                lifecycleOwner.getClass();
                AdRequest request = (AdRequest) source;
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 19), 7);
                // Any Throwable from building the client or dispatching is logged at level 1 with
                // the throwable, so it does not propagate out of onStop.
                try {
                    PushClient im = PushHelper.create(request);
                    Context context2 = (Context) this.context;
                    im.getClass();
                    context2.getClass();
                    // ContextRunnable variant 2 goes with APP_CLOSE here, while onStart pairs
                    // variant 3 with APP_OPEN.
                    im.channel.getSink().dispatch(new RenderEvent("APP_CLOSE", false, new ContextRunnable(im, context2, 2)));
                } catch (Throwable th) {
                    LogUtils.log(request.getLogger(), 1, th, null, new ValueSupplier3(this, 19), 4);
                }
                break;
            }
            default: {
                lifecycleOwner.getClass();
                break;
            }
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        switch (kind) {
            case 0: {
                owner.getClass();
                AdRequest request = (AdRequest) source;
                LogUtils.log(request.getLogger(), 0, null, null, new ValueSupplier3(this, 22), 7);
                try {
                    PushClient im = PushHelper.create(request);
                    Context context2 = (Context) this.context;
                    im.getClass();
                    context2.getClass();
                    im.channel.getSink().dispatch(new RenderEvent("APP_OPEN", false, new ContextRunnable(im, context2, 3)));
                    // Case 0 has no break, so these returns are what keep mode 0 from falling
                    // through into the default branch.
                    return;
                } catch (Throwable th) {
                    LogUtils.log(request.getLogger(), 1, th, null, new ValueSupplier3(this, 22), 4);
                    return;
                }
            }
            default: {
                ((EventChannel) context).acknowledge(this);
                // The channel acknowledgment comes first and the ready flag is set after it;
                // config is only null-checked.
                MixpanelApi fv = (MixpanelApi) source;
                fv.ready.set(true);
                fv.config.getClass();
                return;
            }
        }
    }
}
