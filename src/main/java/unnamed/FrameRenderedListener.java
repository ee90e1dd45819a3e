/*
 * Forwards MediaCodec frame-rendered callbacks to the renderer owner. The kind value is stored,
 * but both branches of the switch do the same thing.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final RendererOwner renderer;
    public final int kind;

    public FrameRenderedListener(FrameClock frameClock, RendererOwner rendererOwner, int i) {
        this.kind = i;

        this.renderer = rendererOwner;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        int i = this.kind;
        RendererOwner renderersholder = this.renderer;
        switch (i) {
            case 0:
                Handler handler = renderersholder.handler;
                // From API 30 the owner is notified directly on the callback thread. Older
                // versions go through the owner's handler instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    renderersholder.notifyFrameRendered(j);
                    return;
                } else {
                    // A Message holds only two int args, so the 64-bit timestamp is split into its
                    // high and low halves. For example, 0x100000002 becomes arg1=1 and arg2=2.
                    // Posting at the front of the queue puts the frame ahead of other pending
                    // messages.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (j >> 32), (int) j));
                    return;
                }
            default:
                Handler handler2 = renderersholder.handler;
                if (Build.VERSION.SDK_INT >= 30) {
                    renderersholder.notifyFrameRendered(j);
                    return;
                } else {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (j >> 32), (int) j));
                    return;
                }
        }
    }
}
