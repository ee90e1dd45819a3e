/*
 * Static facade over a native face detector. loadDetector replaces any existing detector and loads
 * its native library. If the normal load fails, it extracts the library from the APK into app
 * storage and loads that copy instead, then loads the detection model from the app's assets.
 * detectFaces and getAverageIntensity use the shared detector field and return null or -1 while it
 * is unset, so loadDetector must run first. setLayoutTransitionsEnabled is independent and records
 * in a shared flag when the transition call is missing on older platforms.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import co.belrabex.facedetection.Detectors.NDPDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class FaceDetector {
    /**
     * Shared by all static calls; null until loadDetector first runs, then replaced on each later
     * call.
     */
    public static NDPDetector detector;
    /**
     * Cleared after the first NoSuchMethodError, so later calls below API 29 stop attempting the
     * call.
     */
    public static boolean transitionsSupported = true;

    /**
     * Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so callers see the
     * original link, IO or native failure rather than a wrapper.
     */
    public static void loadDetector(Context appCtx) {
        try {
            // The previous detector's native model is released before the field is replaced, so a
            // reload does not keep both models.
            if (detector != null) {
                detector.releaseModel(0L);
                detector = null;
            }

            // The new detector is published to the field at once; the library and model are loaded
            // into it afterwards.
            NDPDetector created = detector = new NDPDetector();
            NativeLibraryLoader loader = new NativeLibraryLoader(27);
            if (appCtx == null) {
                Checks.require("Given context is null");
                return;
            }

            NativeLibraryLoader.log("Beginning load of %s...", "ndp-detector");
            HashSet loadedLibraries = (HashSet) loader.loadedLibraries;
            // When the loader's set already lists the library, both loading paths are skipped.
            if (loadedLibraries.contains("ndp-detector")) {
                NativeLibraryLoader.log("%s already loaded previously!", "ndp-detector");
            } else {
                try {
                    // The normal system lookup is tried first; only an UnsatisfiedLinkError moves
                    // on to the extraction path.
                    System.loadLibrary("ndp-detector");
                    loadedLibraries.add("ndp-detector");
                    NativeLibraryLoader.log("%s (%s) was loaded normally!", "ndp-detector", null);
                } catch (UnsatisfiedLinkError linkError) {
                    NativeLibraryLoader.log("Loading the library normally failed: %s", Log.getStackTraceString(linkError));
                    NativeLibraryLoader.log("%s (%s) was not loaded normally, re-linking...", "ndp-detector", null);
                    // Fall back to extracting the library from the APK into app storage
                    File workaroundFile = loader.getWorkaroundFile(appCtx);
                    // An extracted file left by an earlier run is loaded as is; extraction runs
                    // only when that file is missing.
                    if (!workaroundFile.exists()) {
                        File libDir = appCtx.getDir("lib", 0);
                        File keepFile = loader.getWorkaroundFile(appCtx);
                        String mappedName = System.mapLibraryName("ndp-detector");
                        // Remove stale copies of the library, keeping the current target file
                        File[] staleFiles = libDir.listFiles(new PrefixFileFilter(mappedName));
                        if (staleFiles != null) {
                            for (File stale : staleFiles) {
                                if (!stale.getAbsolutePath().equals(keepFile.getAbsolutePath())) {
                                    stale.delete();
                                }
                            }
                        }
                        // The supported ABI list is preferred. When it is empty, the primary ABI
                        // is used, plus the secondary ABI when that is non-empty.
                        String[] abis = Build.SUPPORTED_ABIS;
                        if (abis.length <= 0) {
                            String secondaryAbi = Build.CPU_ABI2;
                            if (secondaryAbi != null && secondaryAbi.length() != 0) {
                                abis = new String[]{Build.CPU_ABI, secondaryAbi};
                            } else {
                                abis = new String[]{Build.CPU_ABI};
                            }
                        }
                        String libraryFileName = System.mapLibraryName("ndp-detector");
                        ZipEntryHandle found = null;
                        try {
                            // Searches the APK for the mapped file name under these ABIs; null
                            // means no entry matched.
                            found = ApkLibraryExtractor.findLibraryInApk(appCtx, abis, libraryFileName);
                            if (found == null) {
                                String[] apkLibraries;
                                try {
                                    // The error message lists the libraries the APK does hold; if
                                    // listing them fails, the exception text is reported instead.
                                    apkLibraries = ApkLibraryExtractor.listApkLibraries(appCtx, libraryFileName);
                                } catch (Exception ex) {
                                    apkLibraries = new String[]{ex.toString()};
                                }
                                throw new MissingLibraryError(StringJoins.finish(StringBuilders.of("Could not find '", libraryFileName, "'. Looked for: ")
                                        .append(Arrays.toString(abis)).append(", but only found: "),
                                        Arrays.toString(apkLibraries), "."));
                            }
                            ZipFile zipFile = (ZipFile) found.zipFile;
                            int attempts = 0;
                            // Up to five extraction attempts are made. A failure to create, copy
                            // or verify the file moves on to the next attempt.
                            while (attempts++ < 5) {
                                NativeLibraryLoader.log("Found %s! Extracting...", libraryFileName);
                                try {
                                    // createNewFile returning false, or throwing, counts as a
                                    // failed attempt.
                                    if (!workaroundFile.exists() && !workaroundFile.createNewFile()) {
                                        continue;
                                    }
                                } catch (IOException ex) {
                                    continue;
                                }
                                InputStream input = null;
                                FileOutputStream output = null;
                                try {
                                    input = zipFile.getInputStream((ZipEntry) found.entry);
                                    output = new FileOutputStream(workaroundFile);
                                    // The entry is copied in 4096-byte chunks while the bytes are
                                    // counted, so the result can be checked against the file's
                                    // length.
                                    byte[] buffer = new byte[4096];
                                    long written = 0L;
                                    int read;
                                    while ((read = input.read(buffer)) != -1) {
                                        output.write(buffer, 0, read);
                                        written += (long) read;
                                    }
                                    output.flush();
                                    // sync forces the bytes to disk before the length check and
                                    // the later System.load.
                                    output.getFD().sync();
                                    // A mismatch, such as 100000 bytes written but 98304 on disk,
                                    // means the copy is incomplete, so the attempt is retried.
                                    if (written != workaroundFile.length()) {
                                        continue;
                                    }
                                } catch (IOException ex) {
                                    continue;
                                } finally {
                                    // The finally runs before continue takes effect, so both
                                    // streams are closed after every attempt, failed ones
                                    // included.
                                    ApkLibraryExtractor.closeQuietly(input);
                                    ApkLibraryExtractor.closeQuietly(output);
                                }
                                // The file is made readable and executable by everyone, but
                                // writable only by its owner.
                                workaroundFile.setReadable(true, false);
                                workaroundFile.setExecutable(true, false);
                                workaroundFile.setWritable(true);
                                break;
                            }
                        } finally {
                            // The APK zip is closed whether extraction succeeded or threw.
                            if (found != null) {
                                try {
                                    ((ZipFile) found.zipFile).close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                    // Loads by absolute path, bypassing the system lookup that failed above.
                    System.load(workaroundFile.getAbsolutePath());
                    loadedLibraries.add("ndp-detector");
                    NativeLibraryLoader.log("%s (%s) was re-linked!", "ndp-detector", null);
                }
            }

            // Reached only after one of the library load paths has completed, since this call goes
            // into native code.
            created.loadModel(appCtx.getResources().getAssets(), null, 640, 480, 20, 11);

            try {
                // A failure to create this directory is only logged; it does not fail the load.
                new File("/sdcard/saved/").mkdirs();
            } catch (Exception e) {
                Log.d("co.belrabex.facedetection.Detectors.NDPDetector", e.getMessage());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when the detector is unset, the bitmap is null, or the native JSON array string
     * fails to parse. Otherwise it returns the list built from that array and the bitmap's width
     * and height.
     */
    public static ArrayList detectFaces(Bitmap img) {
        if (detector != null) {
            if (img == null) return null;
            try {
                JSONArray obj = new JSONArray(detector.detectFacesBitmap(img));
                ArrayList out = NDPDetector.a(obj, img.getWidth(), img.getHeight());
                return out;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("", "Detector not initialized");
        }

        return null;
    }

    /**
     * Returns -1 while the detector is unset, and otherwise the native result for the box l, r, t,
     * b.
     */
    public static int getAverageIntensity(byte[] img, int imgW, int imgH, int l, int r, int t, int b, boolean processYuv) {
        Log.i("touchh", l + "," + r + "," + t + "," + b);
        if (detector != null) {
            if (processYuv) {
                // With processYuv set, the box shrinks to half its width and height around its
                // centre. For example, l=100, r=300, t=50, b=250 gives centre 200,150 and
                // half-extents of 50, so the box becomes 150..250 by 100..200.
                int cx = Math.round(l/2.0f + r/2.0f), cy = Math.round(t/2.0f + b/2.0f);
                int hwidth = Math.round((r-l)/4.0f), hheight = Math.round((b-t)/4.0f);
                l = cx-hwidth; r = cx+hwidth; t = cy-hheight; b = cy+hheight;
            }
            return detector.getAverageIntensity(img, imgW, imgH, l, r, t, b, processYuv);
        } else {
            Log.e("", "Detector not initialized");
        }

        return -1;
    }

    /**
     * From API 29 the call is made directly. Below that it is attempted until the first
     * NoSuchMethodError clears the shared flag, after which it is skipped.
     */
    public static void setLayoutTransitionsEnabled(ViewGroup v, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 29)
            BlendModeMapper.applyLayoutTransitions(v, enabled);
        else if (transitionsSupported) {
            try { BlendModeMapper.applyLayoutTransitions(v, enabled); }
            catch (NoSuchMethodError ignored) { transitionsSupported = false; }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
