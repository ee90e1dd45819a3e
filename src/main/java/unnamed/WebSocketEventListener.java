package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

import java.net.URI;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebSocketEventListener extends WebSocketListener {

  public URI uri;

  /**
   * Shared by every listener instance and built once at class load.
   */
  public static final OkHttpClient CLIENT;

  static {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.c(0L, TimeUnit.MILLISECONDS);
    CLIENT = new OkHttpClient(builder);
  }

  public RealWebSocket socket;
  public RetryState listener;

  /**
   * Invoked when a web socket has been accepted by the remote peer.
   */
  @Override
  public final void onOpen(WebSocket webSocket, Response response) {

  }

  /**
   * Invoked when a text message has been received.
   */
  @Override
  public final void onMessage(WebSocket webSocket, String text) {
    // listener is read once into a local, so a reassignment cannot change it between the null
    // check and its uses.
    RetryState current = listener;
    if (current != null) {
      PendingJob handler = current.pendingJob;
      if (handler != null) {
        // Restart the pending timeout on every incoming message.
        synchronized (handler) {
          CountDownTimer timer = (TimeoutTimer) handler.name;
          if (timer != null) {
            timer.cancel();
          }
          // cancel(false) lets a timeout task that has already started finish instead of
          // interrupting it.
          Future future = (ScheduledFuture) handler.origin;
          if (future != null) {
            future.cancel(false);
          }

          ScheduledExecutorService service = ((RetryState) handler.bundle).handler.getTimerExecutor();
          RetryState bundle = (RetryState) handler.bundle;
          // The new task fires after firstTime seconds unless another message restarts it first.
          handler.origin = service
              .schedule(new TaskDispatcher4(
                  26,
                  bundle,
                  handler), handler.firstTime, TimeUnit.SECONDS);
        }
      }

      JSONObject response;
      try {
        response = new JSONObject(text);
      } catch (JSONException e) {
        e.printStackTrace();
        response = new JSONObject();
      }

      InAppActionHandler fcmRouter2 = current.handler;
      // Handling is posted to the event queue rather than done inside this callback.
      fcmRouter2.postToEventQueue(new TaskRunnable3(response, fcmRouter2, current, 12));
    }
  }

  /**
   * Invoked when a binary message has been received.
   */
  @Override
  public final void onMessage(WebSocket webSocket, ByteString bytes) {
  }

  /**
   * Invoked when the remote peer has indicated that no more incoming messages will be transmitted.
   */
  @Override
  public final void onClosing(WebSocket webSocket, int code, String reason) {

    Log.i("DEBUG", "onClosing --- code=" + code + " reason=" + reason);
  }

  /**
   * Invoked when both peers have indicated that no more messages will be transmitted.
   */
  @Override
  public final void onClosed(WebSocket webSocket, int code, String reason) {
    RetryState current = listener;
    if (current != null) {
      // The close code is forwarded as given. Nothing happens when no listener is set.
      current.handleClose(code);
    }
  }

  /**
   * Invoked when a web socket has been closed due to an error.
   */
  @Override
  public final void onFailure(WebSocket webSocket, Throwable t, Response response) {

    RetryState current = listener;
    if (current != null) {
      t.getMessage();
      // A failure goes through the same close path, with code 4101.
      current.handleClose(4101);
      // listener is read again after handleClose, so cleanup goes to whichever listener is current
      // at that point.
      RetryState latest = listener;
      if (latest != null) {
        InAppActionHandler inAppActionHandler = latest.handler;
        inAppActionHandler.postToEventQueue(
            new WebSocketCleanupTask(latest, (Exception) t));
      }


    }
  }

}
