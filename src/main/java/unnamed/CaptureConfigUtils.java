/*
 * Static helpers that read typed values from a CameraOutputConfig, supplying defaults for unset
 * options, and check that its resolution settings do not conflict.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class CaptureConfigUtils {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Reads the option so that the config's options are initialized
        ConfigOption inputFormatOption = CameraOutputConfig.OPTION_INPUT_FORMAT;
    }

    public static int getTargetRotation(CameraOutputConfig config) {
        // Returns -1 when no target rotation is set; the boxed option is cast to Integer and
        // unboxed to int.
        return (Integer) config.getOption(CameraOutputConfig.OPTION_TARGET_ROTATION, -1);
    }

    public static ArrayList getSupportedResolutionsCopy(CameraOutputConfig config) {
        List supportedResolutions = (List) config.getOption(CameraOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, null);
        // Copies the list so callers can change it without touching the config; yields null, not
        // an empty list, when the option is unset.
        return supportedResolutions != null ? new ArrayList<>(supportedResolutions) : null;
    }

    public static int getCaptureMode(CameraOutputConfig config) {
        return (Integer) config.getOption(CameraOutputConfig.OPTION_CAPTURE_MODE, -1);
    }

    public static int getInputFormat(CameraOutputConfig config) {
        return (Integer) config.requireOption(CameraOutputConfig.OPTION_INPUT_FORMAT);
    }

    public static int getQueueDepth(CameraOutputConfig config, int i) {
        // The caller's i is returned when the config holds no queue depth, e.g.
        // getQueueDepth(config, 4) gives 4 for an unset option.
        return ((Integer) config.getOption(CameraOutputConfig.OPTION_QUEUE_DEPTH, Integer.valueOf(i))).intValue();
    }

    public static void validateResolutionConfig(CameraOutputConfig config) {
        boolean hasTargetResolution = config.hasTargetResolution();
        boolean hasAspectRatio = config.getTargetAspectRatio() != null;
        // Target resolution and aspect ratio exclude each other, and a resolution selector
        // excludes both; for example a selector plus an aspect ratio passes the first check and
        // fails the second.
        if (hasTargetResolution && hasAspectRatio) {
            ThrowUtils.throwIllegalArgument("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        } else if (config.getResolutionSelector() != null && (hasTargetResolution || hasAspectRatio)) {
            ThrowUtils.throwIllegalArgument("Cannot use setTargetResolution or setTargetAspectRatio with setResolutionSelector on the same config.");
        }
    }
}
