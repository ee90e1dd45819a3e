/*
 * Static helpers: one finds a view's parent, falling back to a parent stored in a tag for detached
 * trees, and one memory-maps the bundled TensorFlow Lite model from assets.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.view.ViewParent;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class ViewModelUtils {
    public static final ViewParent findViewTreeParent(View view) {
        view.getClass();
        ViewParent parent = view.getParent();
        // A real parent wins; otherwise a ViewParent stored under view_tree_disjoint_parent is
        // used, and anything else gives null.
        if (parent != null) {
            return parent;
        }
        Object tag = view.getTag(com.taldaria.wazirx.R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent) tag;
        }

        return null;
    }

    public static MappedByteBuffer loadModelBuffer(Context context) throws IOException {

        Checks.requireNonNull(context, "Context should not be null.");
        String modelName = "yolov5n_224x224_Lite.tflite";
        // openFd needs the asset stored uncompressed in the package; the descriptor points into
        // the package file, hence the start offset and length below.
        AssetFileDescriptor fileDescriptor = context.getAssets().openFd(modelName);
        MappedByteBuffer mappedByteBuffer;

        try{
            try (
                    // Create a new input stream from the file descriptor
                    FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long startOffset = fileDescriptor.getStartOffset();
                long declaredLength = fileDescriptor.getDeclaredLength();
                // Maps only the asset's own region, read-only; the mapping stays valid after the
                // stream and its channel close.
                mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength); }
        }
        catch (Throwable error) {
            if (fileDescriptor!=null){
                try{
                    fileDescriptor.close();
                }catch (Throwable suppressed){
                    error.addSuppressed(suppressed);
                }
            }
            throw error;
        }
        // On success the descriptor is closed only after the mapping exists.
        fileDescriptor.close();
        return mappedByteBuffer;
    }
}
