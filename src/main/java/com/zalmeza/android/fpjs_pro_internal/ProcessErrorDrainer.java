/*
 * A Runnable that reads a process's standard error to the end and then closes the stream. No
 * result or error from that work leaves run.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.InputStream;

import unnamed.ByteStreamsKt;
import unnamed.Closeables;

public final class ProcessErrorDrainer implements Runnable {
    public final Process process;

    public ProcessErrorDrainer(Process process) {
        this.process = process;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Process process = this.process;
        Throwable failure;
        try {
            InputStream errorStream = process.getErrorStream();
            errorStream.getClass();
            byte[] bytes;
            try {
                // readBytes blocks until the process closes its error stream.
                bytes = ByteStreamsKt.readBytes(errorStream);
            } catch (Throwable th) {
                // On a read error the stream is closed through Closeables.closeWithSuppression,
                // and the error is rethrown to the outer catch.
                try {
                    throw th;
                } finally {
                    Closeables.closeWithSuppression(errorStream, th);
                }
            }
            errorStream.close();
            new Success<>(bytes);
            return;
        } catch (Throwable th) {
            // Any failure, whether from reading or from closing, is caught here and not rethrown.
            failure = th;
        }
        new Failure<>(failure);
    }
}
