/*
 * Gathers what a camera capture session is built from as one value fixed at construction: the
 * output surface configs plus the request, callback and template settings. createDefault gives an
 * empty starting point. getSurfaces flattens the output configs into the surfaces they target.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.ArrayMap;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CaptureSessionConfig {
    public static final List VALID_MODES;
    public final ArrayList configs;
    public final List captureRequests;
    public final List repeatingRequests;
    public final List sessionCallbacks;
    public final ResultCallback9 sessionParameters;
    public final CaptureRequestConfig captureTemplate;
    public final InputConfiguration inputConfig;
    public final int sessionType;
    public final OutputSurfaceConfig deviceConfig;

    static {
        Integer[] numArr = {1, 5, 3};
        VALID_MODES = Arrays.asList(numArr);
    }

    public CaptureSessionConfig(ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4, CaptureRequestConfig captureRequestConfig, ResultCallback9 resultCallback9, InputConfiguration inputConfiguration, int i, OutputSurfaceConfig outputSurfaceConfig) {
        // configs is kept as the caller's own list, unlike the three lists wrapped read-only
        // below, so later changes to that list show up in getSurfaces.
        this.configs = arrayList;
        this.captureRequests = DesugarCollections.unmodifiableList(arrayList2);
        this.repeatingRequests = DesugarCollections.unmodifiableList(arrayList3);
        this.sessionCallbacks = DesugarCollections.unmodifiableList(arrayList4);
        this.sessionParameters = resultCallback9;
        this.captureTemplate = captureRequestConfig;
        this.inputConfig = inputConfiguration;
        this.sessionType = i;
        this.deviceConfig = outputSurfaceConfig;
    }

    /**
     * Builds a config with no outputs, requests or callbacks. Its template has an empty surface
     * list, -1, options taken from fresh mutable options and tags copied from fresh mutable tags.
     * Session parameters, input configuration and device config are null, and the session type is
     * 0.
     */
    public static CaptureSessionConfig createDefault() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList(0);
        ArrayList arrayList3 = new ArrayList(0);
        ArrayList arrayList4 = new ArrayList(0);
        HashSet emptySet = new HashSet();
        MutableOptions mutableOptions = MutableOptions.create();
        ArrayList emptyList = new ArrayList();
        Tags mutableTags = MutableTags.create();
        Object defaultConfig = CaptureRequestConfig.DEFAULT;
        ArrayList surfaces = new ArrayList(emptySet);
        ImmutableOptions options = ImmutableOptions.from(mutableOptions);
        ArrayList callbacks = new ArrayList(emptyList);
        Tags emptyTags = Tags.EMPTY;
        ArrayMap tagMap = new ArrayMap();
        ArrayMap sourceTagMap = mutableTags.tagMap;
        // Copy the tags into a fresh map
        for (String key : (Set<String>) sourceTagMap.keySet()) {
            tagMap.put(key, sourceTagMap.get(key));
        }
        Tags tags = new Tags(tagMap);
        CaptureRequestConfig captureRequestConfig = new CaptureRequestConfig(surfaces, options, -1, callbacks, tags);
        return new CaptureSessionConfig(arrayList, arrayList2, arrayList3, arrayList4, captureRequestConfig, null, null, 0, null);
    }

    /**
     * Walks configs in order; for each one it adds its surface first and then every entry of its
     * surfaces list. A config with a main surface and two shared ones therefore contributes three
     * entries in that order. The result is a new read-only list, not a view of configs.
     */
    public final List getSurfaces() {
        ArrayList arrayList = new ArrayList();
        ArrayList configs = this.configs;
        int size = configs.size();
        int i = 0;
        while (i < size) {
            Object obj = configs.get(i);
            i++;
            OutputSurfaceConfig outputSurfaceConfig = (OutputSurfaceConfig) obj;
            arrayList.add(outputSurfaceConfig.surface);
            for (Player player : (List<Player>) outputSurfaceConfig.surfaces) {
                arrayList.add(player);
            }
        }
        return DesugarCollections.unmodifiableList(arrayList);
    }
}
