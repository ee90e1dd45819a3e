package unnamed;

import kotlin.Lazy;

public final class WebSocketManager {
   public static WebSocketManager instance;
   public CrossProcessLockHelper internalClient;
   public CrossProcessLockHelper futuresClient;

   /**
    * When futures are enabled, the client is created on first use and connected unless it is
    * already CONNECTED. Otherwise, a disconnect is posted and the client is dropped.
    */
   public final void connectFutures() {
      Lazy session = AppDependencies.session;
      CrossProcessLockHelper client;
      if (UserSessionManager2.getInstance().isFuturesEnabled()) {
         if (this.futuresClient == null) {
            int version = SocketConfig.version;
            Keyer keyer = new Keyer();
            keyer.url = "wss://fstream.exchange.example/stream";
            this.futuresClient = new CrossProcessLockHelper(keyer);
         }

         client = this.futuresClient;
         if (client == null || ((RetryState) client.target).connectionState != ConnectionState2.CONNECTED) {
            client = this.futuresClient;
            if (client != null) {
               ((TaskQueue) client.dispatcher).post(new TaskDispatcher4(23, client, null));
            }
         }
      } else {
         client = this.futuresClient;
         if (client != null) {
            ((TaskQueue) client.dispatcher).post(new DisconnectTask(client, 1));
         }

         // Dropping the reference makes a later enable build a fresh client.
         this.futuresClient = null;
      }
   }

   /**
    * Unlike futures, this stream has no feature check, and its connect task receives this manager.
    */
   public final void connectInternal() {
      if (this.internalClient == null) {
         int version = SocketConfig.version;
         Keyer keyer = new Keyer();
         keyer.url = "wss://stream-internal.exchange.example/stream";
         this.internalClient = new CrossProcessLockHelper(keyer);
      }

      CrossProcessLockHelper client = this.internalClient;
      if (client == null || ((RetryState) client.target).connectionState != ConnectionState2.CONNECTED) {
         client = this.internalClient;
         if (client != null) {
            ((TaskQueue) client.dispatcher).post(new TaskDispatcher4(23, client, this));
         }
      }
   }
}
