/*
 * Runs one analytics dispatch on the player that source points to. run reads
 * player.holder.analytics, asks it for a new session id, and dispatches an event code paired with
 * a callback object, both chosen by kind. kind is fixed at construction, either by which typed
 * constructor was used or by passing it directly.
 */
package unnamed;

// Dispatches one of several analytics events, selected by kind
public final class StreamTaskRunnable implements Runnable {
   public final EventSource2 source;
   /**
    * Selects the switch branch in run: values 0 to 8 have their own codes, and anything else,
    * including the 9 set by the format constructor, takes the default branch.
    */
   public final int kind;

   /**
    * Sets kind 9, which run handles in its default branch as event 1009 with a SocketCallback(26).
    */
   public StreamTaskRunnable(EventSource2 source, AudioConfig format, FormatChangeInfo changeInfo) {
      this.kind = 9;
      this.source = source;
   }

   /**
    * Sets kind 1, dispatched as event 1011 with an ExtractorLoader(3).
    */
   public StreamTaskRunnable(EventSource2 source, int value, long first, long second) {
      this.kind = 1;
      this.source = source;
   }

   /**
    * Sets kind 2, dispatched as event 1010 with an ExtractorLoader(4).
    */
   public StreamTaskRunnable(EventSource2 source, long value) {
      this.kind = 2;
      this.source = source;
   }

   /**
    * Generic form taking kind directly; among the constructors shown, it is the only one that can
    * produce kinds 0, 3, 5, 6, 7 or 8.
    */
   public StreamTaskRunnable(EventSource2 source, Object payload, int kind) {
      this.kind = kind;
      this.source = source;
   }

   /**
    * Sets kind 4, dispatched as event 1008 with a Logger3(28).
    */
   public StreamTaskRunnable(EventSource2 source, String name, long first, long second) {
      this.kind = 4;
      this.source = source;
   }

   @Override
   public final void run() {
      EventSource2 source = this.source;
      // Each branch gets a fresh session id from the dispatcher just before dispatching, so every
      // run sends its own id.
      switch(this.kind) {
      case 0: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1029, new SocketCallback(9));
         break;
      }
      case 1: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1011, new ExtractorLoader(3));
         break;
      }
      case 2: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1010, new ExtractorLoader(4));
         break;
      }
      case 3: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1032, new ExtractorLoader(5));
         break;
      }
      case 4: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1008, new Logger3(28));
         break;
      }
      case 5: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1012, new ExtractorLoader(6));
         break;
      }
      case 6: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1007, new SocketCallback(15));
         break;
      }
      case 7: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1031, new SocketCallback(24));
         break;
      }
      case 8: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1014, new SocketCallback(28));
         break;
      }
      // Reached for kind 9 and for any value outside 0 to 8, such as a negative kind passed to the
      // generic constructor.
      default: {
         PlayerRef player = source.playerRef;
         String tag = Constants5.tag;
         PlayerDispatcher dispatcher = player.holder.analytics;
         dispatcher.dispatch(dispatcher.newSessionId(), 1009, new SocketCallback(26));
      }
      }

   }
}
