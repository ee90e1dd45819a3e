/*
 * Handles a failed composition load by the type of the throwable: network and I/O failures
 * (socket, closed channel, interrupted I/O, protocol, SSL, unknown host or unknown service) are
 * only logged as a warning, and every other throwable goes to Logger4.fail.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;

public final class LottieErrorListener implements ResultListener {
    @Override
    public final void onResult(Object obj) {
        LottieErrorListener lottieErrorListener = LottieAnimationView.DEFAULT_FAILURE_LISTENER;
        LogDelegate LOGGER = LogHolder.logger;
        // The cast throws ClassCastException for a non-Throwable result; a null result passes the
        // cast, fails every instanceof test and reaches Logger4.fail.
        Throwable it = (Throwable) obj;
        // network failures are only logged; anything else is a parse failure
        if (!(it instanceof SocketException)) {
            if (!(it instanceof ClosedChannelException)) {
                // InterruptedIOException also covers its subclass SocketTimeoutException, so
                // timeouts take the warning branch.
                if (!(it instanceof InterruptedIOException)) {
                    if (!(it instanceof ProtocolException)) {
                        if (!(it instanceof SSLException)) {
                            if (!(it instanceof UnknownHostException)) {
                                if (!(it instanceof UnknownServiceException)) {
                                    Logger4.fail("Unable to parse composition", it);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        LottieLogger.warning("Unable to load composition.", it);
    }
}
