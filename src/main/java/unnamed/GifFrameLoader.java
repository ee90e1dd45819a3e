/*
 * Drives frame-by-frame playback of a decoded GIF. loadNextFrame advances the decoder's frame
 * index, stamps a target time from the current frame's delay and starts a Glide bitmap request.
 * onFrameReady receives the result, swaps it in as the current frame and invalidates every
 * registered GifDrawable, then chains the next load. The started, loadPending and pendingFrame
 * fields keep at most one load in flight and hold a finished frame back while playback is stopped.
 * Replaced frames return through the main-thread handler as message 2.
 */
package unnamed;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;

public final class GifFrameLoader {
    /**
     * Holds the drawables notified on each frame; onFrameReady casts each entry to GifDrawable.
     */
    public final ArrayList callbacks;
    public final GifDecoder decoder;
    public int frameByteCount;
    public int frameHeight;
    public int frameWidth;
    public final Handler handler;
    /**
     * When true, every ready frame is sent straight to the handler instead of being shown.
     */
    public boolean improvedSize;
    public boolean loadPending;
    public final ImageRequestManager requestManager;
    public boolean started;
    public final BitmapCache bitmapPool;
    public GlideRequest requestBuilder;
    public Bitmap firstFrame;
    public FrameRequest pendingFrame;
    public FrameRequest currentFrame;
    public FrameRequest nextFrame;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height, Bitmap bitmap) {
        BitmapCache pool = glide.b;
        ContextWrapper context = glide.d;
        ImageRequestManager manager = Glide.e(context.getBaseContext());
        ImageRequestManager builderManager = Glide.e(context.getBaseContext());
        builderManager.getClass();
        // Requests skip the disk and memory caches, use the animation pool and are sized to the
        // given width and height.
        GlideRequest request = new GlideRequest(builderManager.glide, builderManager, Bitmap.class, builderManager.context)
                .apply(ImageRequestManager.BITMAP_OPTIONS).apply(((ImageRequestOptions)((ImageRequestOptions)(new ImageRequestOptions().diskCacheStrategy(CacheStrategy.NONE)).useAnimationPool()).skipMemoryCache()).override(width,
                height));
        this.callbacks = new ArrayList();
        this.requestManager = manager;
        this.handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this, 0));
        this.bitmapPool = pool;
        this.requestBuilder = request;
        this.decoder = gifDecoder;
        // The given bitmap stays as firstFrame until the first decoded frame arrives. Its
        // dimensions and byte count are recorded as the frame size.
        this.setFrameTransformation(NoOpTransformation.INSTANCE, bitmap);
    }

    public final void loadNextFrame() {
        // Nothing happens before playback starts or while a load is pending, which keeps a single
        // request in flight.
        if (this.started && !this.loadPending) {
            FrameRequest pending = this.pendingFrame;
            // A frame that finished while playback was stopped is delivered now instead of
            // starting a new request.
            if (pending != null) {
                this.pendingFrame = null;
                this.onFrameReady(pending);
                return;
            }
            this.loadPending = true;
            GifDecoder gifDecoder = this.decoder;
            int delay = 0;
            int index;
            // The delay is that of the frame at the current index. It stays 0 before the first
            // advance or for an empty header, and becomes -1 for an index past the frame count.
            if (gifDecoder.header.frameCount > 0 && gifDecoder.frameIndex >= 0) {
                index = gifDecoder.frameIndex;
                delay = index >= 0 && index < gifDecoder.header.frameCount ? ((GifFrame)gifDecoder.header.frames.get(gifDecoder.frameIndex)).delay : -1;
            }

            // For example, a 100 ms delay read at uptime 5000 gives a target time of 5100.
            long targetTime = SystemClock.uptimeMillis() + (long)delay;
            index = gifDecoder.frameIndex;
            // The index wraps modulo the frame count: with 3 frames, index 2 advances to 0, and an
            // index of -1 also advances to 0.
            gifDecoder.frameIndex = (index + 1) % gifDecoder.header.frameCount;
            this.nextFrame = new FrameRequest(this.handler, this.decoder.frameIndex, targetTime);
            GlideRequest request = this.requestBuilder;
            // A random signature gives each request its own cache key, so Glide does not reuse an
            // earlier frame's result for the same decoder.
            GlideUrlModel signature = new GlideUrlModel(Math.random());
            request = request.apply((ImageRequestOptions)(new ImageRequestOptions()).signature(signature)).load(gifDecoder);
            request.into(this.nextFrame, null, request, ReflectionUtils.SMALL_POOL);
        }
    }

    public final void onFrameReady(FrameRequest frame) {
        // Clearing the flag first lets the loadNextFrame call at the end start the following
        // request.
        this.loadPending = false;
        boolean improved = this.improvedSize;
        if (improved) {
            // In this mode the frame goes straight to the handler, and no further load is chained
            // from here.
            this.handler.obtainMessage(2, frame).sendToTarget();
        } else if (!this.started) {
            // Kept until loadNextFrame runs after playback has started.
            this.pendingFrame = frame;
        } else {
            // A frame with no bitmap skips the swap but still triggers the next load.
            if (frame.bitmap != null) {
                Bitmap first = this.firstFrame;
                // The initial bitmap is returned to the pool once, when the first real frame
                // replaces it.
                if (first != null) {
                    this.bitmapPool.put(first);
                    this.firstFrame = null;
                }

                FrameRequest previous = this.currentFrame;
                this.currentFrame = frame;
                ArrayList callbackList = this.callbacks;

                // Iterating from the end keeps the remaining indices valid if a drawable leaves
                // the list while being stopped.
                for(int i = callbackList.size() - 1; i >= 0; --i) {
                    GifDrawable drawable = (GifDrawable)callbackList.get(i);

                    // walk up to the outermost callback of nested drawables
                    Drawable.Callback callback;
                    for(callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable)callback).getCallback()) {
                    }

                    // With no outermost callback, nothing receives this drawable's invalidations,
                    // so its playback is stopped.
                    if (callback == null) {
                        drawable.stop();
                        drawable.invalidateSelf();
                    } else {
                        drawable.invalidateSelf();
                        GifFrameLoader loader = (GifFrameLoader)drawable.a.b;
                        FrameRequest current = loader.currentFrame;
                        int currentIndex;
                        if (current != null) {
                            currentIndex = current.index;
                        } else {
                            currentIndex = -1;
                        }

                        // Each time the current frame is the last one, f grows by one; with 4
                        // frames, that is index 3.
                        if (currentIndex == loader.decoder.header.frameCount - 1) {
                            ++drawable.f;
                        }

                        currentIndex = drawable.g;
                        // When g is not -1, the drawable stops as soon as f reaches g. With g
                        // equal to 2, it stops on the second pass through the last frame.
                        if (currentIndex != -1 && drawable.f >= currentIndex) {
                            drawable.stop();
                        }
                    }
                }

                if (previous != null) {
                    // The replaced frame is sent as message 2 only after every drawable has been
                    // invalidated with the new one.
                    this.handler.obtainMessage(2, previous).sendToTarget();
                }
            }

            this.loadNextFrame();
        }
    }

    public final void setFrameTransformation(Transformation transformation, Bitmap bitmap) {
        // Both arguments are required; a null fails here before any field changes.
        Checks.checkNotNull(transformation, "Argument must not be null");
        Checks.checkNotNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        // The transformation is added to the shared request builder, so it applies to every frame
        // requested afterwards.
        this.requestBuilder = this.requestBuilder.apply((ImageRequestOptions)(new ImageRequestOptions()).transform(transformation, true));
        this.frameByteCount = BitmapUtils.byteCountOf(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }
}
