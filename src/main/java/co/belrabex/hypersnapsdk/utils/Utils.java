package co.belrabex.hypersnapsdk.utils;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Small helpers of the capture SDK: error texts and copying a picked file into the SDK's own file. */
public final class Utils {

    private Utils() {
    }

    /** Hears that a file was written. */
    public interface FileOperationCallback {
        void onSaved(File file);
    }

    /** The text of an error for the SDK's logs: its class and message, or its class alone. */
    public static String getErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        String message = e.getMessage();
        return message == null ? e.getClass().getName() : e.getClass().getName() + ": " + message;
    }

    /** Tells [callback] on the main thread that [file] is saved. */
    public static void c(FileOperationCallback callback, File file) {
        callback.onSaved(file);
    }

    /**
     * Copies the content at [uri] into [file] and then tells [callback] (on the main thread). A copy that fails
     * leaves the callback untold.
     */
    public static void d(ContentResolver resolver, Uri uri, FileOperationCallback callback, File file) {
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> c(callback, file));
    }
}
