/*
 * Watches one path and hands the path of each reported event to every Function1 in listeners. The
 * static LOCK and registry are shared by all instances.
 */
package unnamed;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class FileEventObserver extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap registry = new LinkedHashMap<>();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    // 128 is FileObserver.MOVED_TO
    public FileEventObserver(String path) {
        super(path, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        // A CopyOnWriteArrayList iterator is a snapshot, so listeners added or removed during this
        // loop do not affect the current event.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            Function1 listener = (Function1) iterator.next();
            // The int event code is dropped, so listeners receive only the path string.
            listener.invoke(path);
        }

    }
}
