/*
 * Event callback that acts only for the config pair still current on its source. For that pair it
 * flags the source's renderer for an update and posts a timed event with the stored timestamp to
 * the renderer dispatcher's handler.
 */
package unnamed;

import android.os.Handler;

public final class DelayedPostAction implements DispatchEvent {
   public final long timestamp;

   public DelayedPostAction(long timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public final void invoke(Object value) {
      ConfigPair pair = (ConfigPair) value;
      RemoteConfig source = pair.source;
      // Pairs that are no longer current are ignored, so late events from a replaced pair change
      // nothing.
      if (pair == source.current) {
         RendererListener listener = source.listener;
         if (listener != null) {
            PlaybackRenderer renderer = (PlaybackRenderer) listener.target;
            // The pending flag is set even when the dispatcher has no handler and nothing is
            // posted.
            renderer.updatePending = true;
            RendererEventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
               handler.post(new TimedEventRunnable(dispatcher, this.timestamp));
            }
         }
      }
   }
}
