package unnamed;

import kotlin.Lazy;

public final class WebSocketManager {
   public static WebSocketManager instance;
   public CrossProcessLockHelper streamSocket;
   public CrossProcessLockHelper futuresSocket;

   /**
    * When futures are enabled, the client is created on first use and connected unless it is
    * already CONNECTED. Otherwise, a disconnect is posted and the client is dropped.
    */
   public final void connectFutures() {
      Lazy session = AppDependencies.session;
      CrossProcessLockHelper client;
      if (ServiceLocator.getInstance().isFuturesEnabled()) {
         if (this.futuresSocket == null) {
            int version = SocketConfig.version;
            Keyer keyer = new Keyer();
            keyer.url = "wss://fstream.exchange.example/stream";
            this.futuresSocket = new CrossProcessLockHelper(keyer);
         }

         client = this.futuresSocket;
         if (client == null || ((RetryState) client.target).connectionState != ConnectionState2.CONNECTED) {
            client = this.futuresSocket;
            if (client != null) {
               ((TaskQueue) client.dispatcher).post(new TaskDispatcher4(23, client, null));
            }
         }
      } else {
         client = this.futuresSocket;
         if (client != null) {
            ((TaskQueue) client.dispatcher).post(new DisconnectTask(client, 1));
         }

         // Dropping the reference makes a later enable build a fresh client.
         this.futuresSocket = null;
      }
   }

   /**
    * Unlike futures, this stream has no feature check, and its connect task receives this manager.
    */
   public final void connectInternal() {
      if (this.streamSocket == null) {
         int version = SocketConfig.version;
         Keyer keyer = new Keyer();
         keyer.url = "wss://stream-internal.exchange.example/stream";
         this.streamSocket = new CrossProcessLockHelper(keyer);
      }

      CrossProcessLockHelper client = this.streamSocket;
      if (client == null || ((RetryState) client.target).connectionState != ConnectionState2.CONNECTED) {
         client = this.streamSocket;
         if (client != null) {
            ((TaskQueue) client.dispatcher).post(new TaskDispatcher4(23, client, this));
         }
      }
   }
}
