/*
 * Declares a service host contract covering start, stop and release, a running check, a binder
 * result, wrapping and handling requests, and dumping state.
 */
package unnamed;
import com.google.android.gms.common.ConnectionResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ServiceHost {
    ConnectionResult getBinder();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean isRunning();

    BaseRequest wrap(BaseRequest request);

    void start();

    void stop();

    boolean handleRequest(qrd holder);

    void release();
}
