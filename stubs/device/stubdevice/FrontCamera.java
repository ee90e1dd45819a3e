// The phone's front camera and media store (stubs/device; Robolectric has no camera device): Robolectric shadows of
// CameraX's provider and recorder, registered for every run in src/test/resources/robolectric.properties, give the app
// one front camera that records HD and SD; the test base sets up the media store. A recording writes the video a run
// handed in (hand), else a plain video of its own, into the media store entry the app asks for, and finishes when the
// app closes it.
package stubdevice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.utils.CloseGuardHelper;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.AudioStats;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoCapabilities;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Robolectric shadows make CameraX act as one front camera, and a small provider stands in for the
 * media store; where CameraX opens camera hardware and encodes frames, these shadows bind nothing
 * and write a prepared video into the output entry when recording starts.
 */
public final class FrontCamera {

    /** What a recording holds: its bytes, length and first frame. */
    static byte[] video;
    static long lengthMs;
    static Bitmap frame;

    /** The device's media store, for the recordings the app saves there; recordings hold the camera's own video. */
    public static void install() {
        hand(plainVideo(), 1_000, Bitmap.createBitmap(PLAIN_SIZE, PLAIN_SIZE, Bitmap.Config.ARGB_8888));
        frame.eraseColor(PLAIN_GREY);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** What the next recordings hold instead: the video's bytes, its length and its first frame. */
    public static void hand(byte[] recorded, long recordedMs, Bitmap firstFrame) {
        video = recorded;
        lengthMs = recordedMs;
        frame = firstFrame;
    }

    private static final int PLAIN_SIZE = 16;
    private static final int PLAIN_GREY = 0xFF808080;

    /**
     * The camera's own recording: one second of a plain grey 16x16 picture, one uncompressed (QuickTime "raw ", 24-bit
     * RGB) frame in a QuickTime/MP4 container.
     */
    static byte[] plainVideo() {
        int size = PLAIN_SIZE;
        byte[] pixels = new byte[size * size * 3];
        Arrays.fill(pixels, (byte) 0x80);
        byte[] ftyp = box("ftyp", ints(0x71742020, 0x200, 0x71742020)); // "qt  "
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] visual = cat(new byte[6], shorts(1, 0, 0), new byte[12], shorts(size, size), ints(0x480000, 0x480000, 0),
                shorts(1), new byte[32], shorts(24, -1));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), box("raw ", visual)), box("stts", ints(0, 1, 1, 1000)),
                box("stsc", ints(0, 1, 1, 1, 1)), box("stsz", ints(0, pixels.length, 1)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1, 0), shorts(0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, 1000), shorts(0x55c4, 0)),
                box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]), minf);
        byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(size << 16, size << 16)), mdia);
        byte[] moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), shorts(0x100, 0), new byte[8], matrix,
                new byte[24], ints(2)), trak);
        return cat(ftyp, box("mdat", pixels), moov);
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(body.length + 8), type.getBytes(), body);
    }

    private static byte[] ints(int... values) {
        ByteBuffer out = ByteBuffer.allocate(values.length * 4);
        for (int v : values) out.putInt(v);
        return out.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer out = ByteBuffer.allocate(values.length * 2);
        for (int v : values) out.putShort((short) v);
        return out.array();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static <T> T stub(Class<T> type, Object... answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (int i = 0; i < answers.length; i += 2) {
                if (method.getName().equals(answers[i])) return answers[i + 1];
            }
            return method.getName().equals("toString") ? type.getSimpleName() : null;
        }));
    }

    private static Camera camera() {
        return stub(Camera.class, "getCameraInfo", stub(CameraInfo.class), "getCameraControl", stub(CameraControl.class));
    }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
    public static class ShadowProviderCompanion {
        @Implementation
        public ListenableFuture<ProcessCameraProvider> getInstance(Context context) throws Exception {
            Constructor<ProcessCameraProvider> constructor = ProcessCameraProvider.class.getDeclaredConstructor(LifecycleCameraProviderImpl.class);
            constructor.setAccessible(true);
            // Builds the provider directly, skipping the camera setup that the library's
            // getInstance performs.
            return Futures.immediateFuture(constructor.newInstance(new LifecycleCameraProviderImpl()));
        }
    }

    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class ShadowProvider {
        @Implementation
        public boolean hasCamera(CameraSelector selector) {
            return Integer.valueOf(CameraSelector.LENS_FACING_FRONT).equals(selector.getLensFacing());
        }

        /**
         * Use cases and owner are ignored and nothing is bound, unlike the library; the returned
         * camera is a proxy whose methods give null.
         */
        @Implementation
        public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return camera();
        }

        @Implementation
        public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCaseGroup group) {
            return camera();
        }

        /**
         * Empty here, while the library unbinds every bound use case.
         */
        @Implementation
        public void unbindAll() {
        }
    }

    @Implements(value = Recorder.class, isInAndroidSdk = false)
    public static class ShadowRecorder {
        @Implementation
        public static VideoCapabilities getVideoCapabilities(CameraInfo cameraInfo) {
            // Fixed HD and SD whatever camera is passed, where the library reports the camera's
            // own qualities.
            return stub(VideoCapabilities.class, "getSupportedQualities", Arrays.asList(Quality.HD, Quality.SD));
        }
    }

    @Implements(value = PendingRecording.class, isInAndroidSdk = false)
    public static class ShadowPendingRecording {
        @RealObject
        PendingRecording real;

        @Implementation
        public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) throws Exception {
            // No frames are captured: the handed video is written whole at start, and because of
            // this cast only media store output options work.
            MediaStoreOutputOptions options = (MediaStoreOutputOptions) real.getOutputOptions();
            Uri uri = options.getContentResolver().insert(options.getCollectionUri(), options.getContentValues());
            try (OutputStream out = options.getContentResolver().openOutputStream(uri)) {
                out.write(video);
            }
            DataSource source = DataSource.toDataSource(real.getApplicationContext(), uri);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(lengthMs));
            ShadowMediaMetadataRetriever.addFrame(source, 1, frame); // the frame getFrameAtTime() reads
            Recording recording = ReflectionHelpers.callConstructor(Recording.class,
                    ClassParameter.from(Recorder.class, real.getRecorder()), ClassParameter.from(long.class, 1L),
                    ClassParameter.from(OutputOptions.class, options), ClassParameter.from(boolean.class, false),
                    ClassParameter.from(boolean.class, false));
            Object stats = ReflectionHelpers.callStaticMethod(RecordingStats.class, "of",
                    ClassParameter.from(long.class, lengthMs * 1_000_000L), ClassParameter.from(long.class, (long) video.length),
                    ClassParameter.from(AudioStats.class, ReflectionHelpers.callStaticMethod(AudioStats.class, "of",
                            ClassParameter.from(int.class, AudioStats.AUDIO_STATE_ACTIVE), ClassParameter.from(Throwable.class, null),
                            ClassParameter.from(double.class, 0.0), ClassParameter.from(long.class, 0L))));
            ShadowRecording shadow = Shadow.extract(recording);
            // The finalize event reports the handed length and size rather than anything measured.
            shadow.onClose = () -> executor.execute(() -> listener.accept(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalize",
                    ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats),
                    ClassParameter.from(OutputResults.class, ReflectionHelpers.callStaticMethod(OutputResults.class, "of", ClassParameter.from(Uri.class, uri))))));
            executor.execute(() -> listener.accept(ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "start",
                    ClassParameter.from(OutputOptions.class, options), ClassParameter.from(RecordingStats.class, stats))));
            return recording;
        }
    }

    @Implements(value = Recording.class, isInAndroidSdk = false)
    public static class ShadowRecording {
        @RealObject
        Recording real;
        Runnable onClose;

        @Implementation
        public void close() {
            ((CloseGuardHelper) ReflectionHelpers.getField(real, "mCloseGuard")).close();
            Runnable finish = onClose;
            onClose = null;
            if (finish != null) finish.run();
        }
    }

    /** The media store: each entry is a file under the app's files, with its display name and size. */
    public static class MediaStoreProvider extends ContentProvider {
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the display name is kept; the other inserted values are dropped, unlike the
            // platform media store.
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            File dir = new File(getContext().getFilesDir(), "media");
            dir.mkdirs();
            files.put(item, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            File file = files.get(uri);
            if (file == null) return null;
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes nothing and reports zero rows, unlike the platform media store; update below
            // behaves the same.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
