/*
 * A quality is accepted only if the delegate supports it and no applicable quirk rejects it for
 * this camera. getProfiles returns the delegate's profiles for accepted qualities and null for all
 * others. Quality codes are mapped to screen spec entries through a static map filled once at
 * class load.
 */
package unnamed;

import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import androidx.camera.video.internal.compat.quirk.VideoQualityQuirk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Narrows the qualities of a delegate provider down to those that no video quality quirk of the
 * camera rules out.
 */
public final class VideoQualityChecker implements QualityProfileProvider {

    /**
     * Six quality codes map to spec entries. The map is written only in the static block; after
     * that, it is only read.
     */
    public static final HashMap QUALITY_MAP = new HashMap<>();

    public final CameraQuirks quirks;
    public final CameraInfo cameraInfo;
    public final QualityProfileProvider delegate;

    static {
        QUALITY_MAP.put(1, ScreenSpecEntry.HIGH);
        QUALITY_MAP.put(8, ScreenSpecEntry.P2160);
        QUALITY_MAP.put(6, ScreenSpecEntry.P1080);
        QUALITY_MAP.put(5, ScreenSpecEntry.P720);
        QUALITY_MAP.put(4, ScreenSpecEntry.P480);
        QUALITY_MAP.put(0, ScreenSpecEntry.LOW);
    }

    public VideoQualityChecker(
            QualityProfileProvider delegate,
            CameraInfo cameraInfo, CameraQuirks quirks) {
        this.delegate = delegate;
        this.cameraInfo = cameraInfo;
        this.quirks = quirks;
    }

    @Override
    public boolean isSupported(int quality) {
        // The delegate is asked first, so quirks are consulted only for qualities the delegate
        // supports.
        boolean isSupportedByDelegate = delegate.isSupported(quality);
        if (!isSupportedByDelegate) {
            return false;
        }

        ScreenSpecEntry entry = (ScreenSpecEntry) QUALITY_MAP.get(quality);
        if (entry == null) {
            // Qualities without an entry are not checked against the quirks.
            return true;
        }
        ArrayList<VideoQualityQuirk> determiningQuirks =
                quirks.getAll(VideoQualityQuirk.class);
        for (VideoQualityQuirk videoQualityQuirk : determiningQuirks) {
            // Null quirks are skipped. A non-null quirk whose a call returns true for this camera
            // and entry ends the check with false, unless the exception below applies.
            if (videoQualityQuirk != null && videoQualityQuirk.a(
                    cameraInfo, entry)) {
                if (videoQualityQuirk instanceof SurfaceProcessingQuirk
                        && ((SurfaceProcessingQuirk) videoQualityQuirk).b()) {
                    // A quirk that surface processing works around does not rule the quality out.
                    continue;
                }
                return false;
            }
        }
        // Reached when no quirk rejected the quality, including when no quirks are registered.
        return true;
    }

    @Override
    public QualityProfiles getProfiles(int quality) {
        // For example, a quality that the delegate or a quirk rejects yields null without asking
        // the delegate for profiles.
        if (!isSupported(quality)) {
            return null;
        }
        return delegate.getProfiles(quality);
    }
}
