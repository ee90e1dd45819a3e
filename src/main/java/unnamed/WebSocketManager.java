/*
 * Keeps two stream sockets and reports socket status changes to the app as local broadcasts. The
 * internal socket is opened whenever connectInternal is called, while the futures socket exists
 * only while futures are enabled. Each connect method creates its socket on first use and calls
 * connect only when the socket is not already connected.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Lazy;

public final class WebSocketManager {
   public static WebSocketManager instance;
   public StreamSocket streamSocket;
   public StreamSocket futuresSocket;

   public final void connectFutures() {
      Lazy session = AppSessionManager.lazyHolder;
      StreamSocket client;
      // When futures are turned off, the socket is disconnected and dropped, so turning them on
      // again builds a new one.
      if (ServiceLocator.getInstance().isFuturesEnabled()) {
         if (this.futuresSocket == null) {
            this.futuresSocket = new StreamSocket("wss://fstream.exchange.example/stream");
         }

         client = this.futuresSocket;
         // Any state other than CONNECTED leads to another connect call.
         if (client == null || client.getConnectionState() != StreamSocketState.CONNECTED) {
            client = this.futuresSocket;
            if (client != null) {
               // Passes null here, while connectInternal passes this manager to the socket's
               // connect call.
               client.connect(null);
            }
         }
      } else {
         client = this.futuresSocket;
         if (client != null) {
            client.disconnect();
         }

         this.futuresSocket = null;
      }
   }

   public final void connectInternal() {
      if (this.streamSocket == null) {
         this.streamSocket = new StreamSocket("wss://stream-internal.exchange.example/stream");
      }

      StreamSocket client = this.streamSocket;
      if (client == null || client.getConnectionState() != StreamSocketState.CONNECTED) {
         client = this.streamSocket;
         if (client != null) {
            client.connect(this);
         }
      }
   }

   /** Tells the screens how the stream socket stands; anything but connected or disconnected is connecting. */
   public final void onStatusChanged(StreamSocketState state) {
      String action;
      if (state == StreamSocketState.CONNECTED) {
         action = "socket_connected";
      } else if (state == StreamSocketState.DISCONNECTED) {
         action = "socket_disconnected";
      } else {
         action = "socket_connecting";
      }
      // Receivers must register with LocalBroadcastManager for these action strings; the intents
      // carry no extras.
      LocalBroadcastManager.getInstance(AppContextProvider.getContext()).sendBroadcast(new Intent(action));
   }
}
