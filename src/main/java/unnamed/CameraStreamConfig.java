/*
 * Holds the settings that describe one camera output stream. All fields are final and assigned
 * once in the constructor, and toString is the only behavior.
 */
package unnamed;

import android.util.Size;

import java.util.List;

public abstract class CameraStreamConfig {

    public final Size size;

    public final int format;

    public final String camera;

    public final MirrorMode mirrorMode;

    public final DynamicRangeProfile dynamicRangeProfile;

    public final StreamUseCase streamUseCase;

    public final StreamUseHint streamUseHint;

    public final List sensorPixelModes;

    public CameraStreamConfig(Size size, int format, String str, MirrorMode mirrorMode, DynamicRangeProfile dynamicRangeProfile, StreamUseCase streamUseCase, StreamUseHint streamUseHint, List list) {
        this.size = size;
        this.format = format;
        this.camera = str;
        this.mirrorMode = mirrorMode;
        this.dynamicRangeProfile = dynamicRangeProfile;
        this.streamUseCase = streamUseCase;
        this.streamUseHint = streamUseHint;
        this.sensorPixelModes = list;
    }

    @Override
    public final String toString() {
        // Builds a readable form: format goes through ImageFormat2.describe, a null camera prints
        // as the literal null while any other id gets CameraId.withPrefix, and timestampBase is
        // always printed as null because no field backs it.
        return "Config(size=" + this.size + ", format=" + ((Object) ImageFormat2.describe(this.format)) + ", camera=" + ((Object) (this.camera == null ? "null" : CameraId.withPrefix(this.camera))) + ", mirrorMode=" + this.mirrorMode + ", timestampBase=" + ((Object) null) + ", dynamicRangeProfile=" + this.dynamicRangeProfile + ", streamUseCase=" + this.streamUseCase + ", streamUseHint=" + this.streamUseHint + ", sensorPixelModes=" + this.sensorPixelModes + ')';
    }
}
