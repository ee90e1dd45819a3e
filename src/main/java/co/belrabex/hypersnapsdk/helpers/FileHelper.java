package co.belrabex.hypersnapsdk.helpers;

import java.io.File;

/** File name and size helpers for the capture SDK's media files. */
public final class FileHelper {

    private FileHelper() {
    }

    /** "clip.final.mp4" gives "clip.final"; a name without a dot is returned whole. */
    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The file's length in bytes, or null when there is no path or no such file. */
    public static Long getFileSizeInBytes(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : null;
    }
}
