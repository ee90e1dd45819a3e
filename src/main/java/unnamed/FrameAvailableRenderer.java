/*
 * Relays SurfaceTexture frame notifications to a Handler's thread and latches each new frame
 * there. onFrameAvailable posts this object, so run() calls updateTexImage on the handler's
 * thread. The EGL display, context, surface and attribute list are kept as fields alongside.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class FrameAvailableRenderer implements SurfaceTexture.OnFrameAvailableListener, Runnable {
        public static final int[] EGL_CONFIG_ATTRIBS = {
        12352, 4,
        12324, 8,
        12323, 8,
        12322, 8,
        12321, 8,
        12325, 0,
        12327, 12344,
        12339, 4,
        12344};
        public final Handler handler;
        public EGLDisplay display;
        public EGLContext context;
        public EGLSurface surface;
        public SurfaceTexture surfaceTexture;
        public final int[] tempIntArray;

        public FrameAvailableRenderer(Handler handler) {
            this.handler = handler;
            this.tempIntArray = new int[1];
        }

        @Override
        public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // updateTexImage must run on the thread whose GL context owns the texture, and the
            // callback can arrive on another thread, hence the post.
            this.handler.post(this);
        }

        @Override
        public final void run() {
            SurfaceTexture surfaceTexture = this.surfaceTexture;
            // Frames that arrive before surfaceTexture is assigned are ignored.
            if (surfaceTexture != null) {
                try {
                    surfaceTexture.updateTexImage();
                } catch (RuntimeException unused) {
                    //ignoring the exception
                }
            }
        }
    }
