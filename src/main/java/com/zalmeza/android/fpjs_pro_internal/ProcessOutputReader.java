/*
 * A Callable that reads a process's standard output to the end, decodes it as UTF-8 and returns it
 * as a String. The stream is closed on both success and failure, and a read error is rethrown
 * after the close.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import kotlin.text.Charsets;

import unnamed.ByteStreamsKt;
import unnamed.Closeables;

public final class ProcessOutputReader implements Callable {
    public final Process process;

    public ProcessOutputReader(Process process) {
        this.process = process;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        InputStream inputStream = this.process.getInputStream();
        inputStream.getClass();
        String output;
        try {
            // Reading blocks until the process closes its output. The String constructor replaces
            // malformed UTF-8 bytes instead of rejecting them.
            output = new String(ByteStreamsKt.readBytes(inputStream), Charsets.UTF_8);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeWithSuppression(inputStream, th);
            }
        }
        inputStream.close();
        return output;
    }
}
