/*
 * Callable whose call does one of three unrelated jobs chosen by kind, casting the three object
 * fields to that job's types. Kind 0 submits a wrapped callable to a holder's executor and returns
 * what submit returns. Kind 1 appends query results for a work spec id to the given list, then
 * returns a second lookup for that id from the work database. Any other kind reads a profiling
 * trace file, stores its encoded text on a profile chunk, serializes the chunk to bytes and
 * deletes the file.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProfileChunkTask implements Callable {
    public final int kind;
    public final Object bridge;
    public final Object task;
    public final Object filePath;

    public ProfileChunkTask(Object bridge, Object task, Object filePath, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.task = task;
        this.filePath = filePath;
    }

    @Override
    public final Object call() throws io.sentry.exception.b, IOException {
        return switch (kind) {
            case 0 -> {
                ExecutorHolder holder = (ExecutorHolder) bridge;
                Callable callable = (Callable) task;
                TaggedDelegate2 wrapper = (TaggedDelegate2) filePath;
                yield holder.executor.submit(new DispatchTask2(29, callable, wrapper));
            }
            case 1 -> {
                WorkProcessor processor = (WorkProcessor) bridge;
                ArrayList list = (ArrayList) task;
                String workSpecId = (String) filePath;
                WorkDatabase database = processor.database;
                WorkSpecStatusUpdater statusUpdater = database.x();
                statusUpdater.getClass();
                workSpecId.getClass();
                // The query runs through TransactionRunner.execute on the status updater's dao,
                // and its rows are added to the caller's list in place.
                list.addAll((List) TransactionRunner.execute(statusUpdater.dao, true, false, new WorkSpecQuery(workSpecId, 9)));
                yield database.w().d(workSpecId);
            }
            default -> {
                File file = (File) bridge;
                io.sentry.a3 chunk = (io.sentry.a3) task;
                io.sentry.a1 serializer = (io.sentry.a1) filePath;
                // A missing file throws before any read, so nothing is deleted in that case.
                if (!file.exists()) {
                    throw new io.sentry.exception.b(CurrencyFormatter.concatThreeStrings("Dropping profile chunk, because the file '", file.getName(), "' doesn't exists"));
                }
                byte[] traceBytes = io.sentry.config.a.z(52428800L, file.getPath());
                io.sentry.a1 injectedSerializer = serializer;

                try {
                    String encoded = new String(io.sentry.vendor.a.a(traceBytes), "US-ASCII");
                    // An empty encoding throws; this and a failed read happen outside the finally
                    // below, so the file is kept.
                    if (encoded.isEmpty()) {
                        throw new io.sentry.exception.b("Profiling trace file is empty");
                    }
                    chunk.l = encoded;
                } catch (UnsupportedEncodingException exc) {
                    ThrowUtils.logError(exc);
                    // An unsupported charset yields null and also leaves the file in place.
                    yield null;
                }

                try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
                    try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outStream, io.sentry.f4.d))) {
                        injectedSerializer.c(chunk, writer);
                        byte[] serialized = outStream.toByteArray();
                        yield serialized;
                    }
                } catch (IOException ioe) {
                    throw new io.sentry.exception.b("Failed to serialize profile chunk\n" + ioe.getMessage());
                } finally {
                    // The file is deleted after serialization whether it succeeded or threw an
                    // IOException.
                    file.delete();
                }
            }
        };
    }
}
