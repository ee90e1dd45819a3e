/*
 * Builds human-readable labels for media tracks from an AudioConfig and string resources, and also
 * serves as a loader factory producing resource-backed model loaders. getTrackName first settles
 * the track kind from the MIME type. If that fails, it falls back to codec strings, then to
 * dimensions and audio properties. It then composes resolution, bitrate, channel layout and
 * language parts through joinNonEmpty, which chains pieces with a localized list format.
 * getLanguageLabel and getRoleFlagsLabel supply the shared language and role pieces. When nothing
 * can be composed, the name falls back to an unknown-track resource, which includes the language
 * tag when one exists.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Locale;
import java.util.Objects;

public final class TrackNameFormatter implements TrackLabelProvider, LoaderFactory {
    public final Resources resources;

    public TrackNameFormatter(Resources resources, int variant) {
        switch (variant) {
            case 1:
                this.resources = resources;
                return;
            default:
                // Only the default variant rejects null resources.
                Objects.requireNonNull(resources);
                this.resources = resources;
                return;
        }
    }

    @Override
    public ModelLoader build(Request3 request) {
        // The inner loader is built for Uri to InputStream loading, and the returned loader wraps
        // it together with these resources.
        return new ResourceModelLoader(this.resources, request.build(Uri.class, InputStream.class));
    }

    /**
     * Preference order: the capitalized language display name joined with role labels, then the
     * raw label, then an empty string.
     */
    public String getLanguageLabel(AudioConfig audioConfig) {
        String language = audioConfig.language;
        String label = audioConfig.label;
        String languageLabel = "";
        // An empty tag or "und" (the undetermined-language tag) produces no language part.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale languageLocale = Constants5.getDisplayLocale();

            // The name is rendered in the display locale, so tag "fr" appears in whatever language
            // that locale uses.
            languageLabel = Locale.forLanguageTag(language).getDisplayName(languageLocale);
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Only the first code point is upper-cased, which keeps a surrogate pair
                    // intact. For example, "français" becomes "Français".
                    int firstCodePointOffset = languageLabel.offsetByCodePoints(0, 1);
                    languageLabel =
                            languageLabel.substring(0, firstCodePointOffset).toUpperCase(languageLocale)
                                    + languageLabel.substring(firstCodePointOffset);
                } catch (IndexOutOfBoundsException e) {
                    // Just keep the current languageLabel.
                }
            }
        }
        // Role labels follow the language. For example, a French commentary track joins the
        // language name and the commentary label through exo_item_list.
        String labelText = joinNonEmpty(languageLabel, getRoleFlagsLabel(audioConfig));
        return TextUtils.isEmpty(labelText) ? (TextUtils.isEmpty(label) ? "" : label) : labelText;
    }

    /**
     * Adds one localized label per set role bit, in a fixed order: 2 alternate, 4 supplementary, 8
     * commentary, then closed captions for either 0x40 or 0x400. For example, roleFlags 10 (8 | 2)
     * yields alternate followed by commentary.
     */
    public String getRoleFlagsLabel(AudioConfig audioConfig) {
        int roleFlags = audioConfig.roleFlags;
        int roleFlags1 = audioConfig.roleFlags;
        String trackName = "";

        if ((roleFlags & 2) != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(TrackStrings.exo_track_role_alternate));
        }
        if ((roleFlags1 & 4) != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(TrackStrings.exo_track_role_supplementary));
        }
        if ((roleFlags1 & 8) != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(TrackStrings.exo_track_role_commentary));
        }
        if ((roleFlags1 & 0x440) != 0) {
            trackName = joinNonEmpty(trackName, resources.getString(TrackStrings.exo_track_role_closed_captions));
        }

        return trackName;
    }

    public String getTrackName(AudioConfig audioConfig) {
        String trackName;

        String sampleMimeType = audioConfig.sampleMimeType;
        int bitrate = audioConfig.bitrate;
        int channelCount = audioConfig.channelCount;
        int width = audioConfig.width;
        int height = audioConfig.height;
        String codecs = audioConfig.codecs;
        // Only a result of -1 triggers the inference from codecs and properties below.
        int trackType = MimeTypeHelper.trackTypeOf(sampleMimeType);

        // 2 = video, 1 = audio, -1 = unknown or unset
        if (trackType == -1) {
            boolean isVideo = false;
            if (codecs != null) {
                String[] codecList;
                if (TextUtils.isEmpty(codecs)) {
                    codecList = new String[0];
                } else {
                    // Codecs are split on commas, with surrounding whitespace dropped. Limit -1
                    // keeps trailing empty entries instead of discarding them.
                    codecList = codecs.trim().split("(\\s*,\\s*)", -1);
                }
                // One video codec makes the whole track video. Video is checked before audio, so a
                // list holding both counts as video.
                for (String codec : codecList) {

                    String streamType = MimeTypeHelper.mediaMimeTypeOf(codec);
                    if (streamType != null && MimeTypeHelper.isVideo(streamType)) {
                        isVideo = true;
                        break;
                    }
                }
            }
            if (isVideo) {
                trackType = 2;
            } else {
                boolean isAudio = false;
                if (codecs != null) {
                    String[] codecList;
                    if (TextUtils.isEmpty(codecs)) {
                        codecList = new String[0];
                    } else {
                        codecList = codecs.trim().split("(\\s*,\\s*)", -1);
                    }
                    for (String codec : codecList) {
                        String streamType = MimeTypeHelper.mediaMimeTypeOf(codec);
                        if (streamType != null && MimeTypeHelper.isAudio(streamType)) {
                            isAudio = true;
                            break;
                        }
                    }
                }
                if (isAudio) {
                    trackType = 1;
                } else if (width == -1 && height == -1) {
                    trackType = (channelCount == -1 && audioConfig.sampleRate == -1) ? -1 : 1;
                } else {
                    trackType = 2;
                }
            }
        }

        if (trackType == 2) {
            // Video names join role labels, the resolution (only when both dimensions are known)
            // and the bitrate in Mbps. For example, 1280x720 at 2500000 bps passes 1280, 720 and
            // 2.5f to the resources.
            trackName = joinNonEmpty(
                    getRoleFlagsLabel(audioConfig),
                    (width == -1 || height == -1)
                            ? ""
                            : resources.getString(TrackStrings.exo_track_resolution, width, height),
                    (bitrate == -1)
                            ? ""
                            : resources.getString(TrackStrings.exo_track_bitrate, bitrate / 1000000f));
        } else if (trackType == 1) {
            String languageLabel = getLanguageLabel(audioConfig);
            // 1 maps to mono, 2 to stereo, 6 or 7 to 5.1, 8 to 7.1, and any other positive count
            // to generic surround. Counts below 1, including -1, give nothing.
            String channelCountString =
                    (channelCount == -1 || channelCount < 1)
                            ? ""
                            : channelCount == 1
                            ? resources.getString(TrackStrings.exo_track_mono)
                            : channelCount == 2
                            ? resources.getString(TrackStrings.exo_track_stereo)
                            : channelCount == 6 || channelCount == 7
                            ? resources.getString(TrackStrings.exo_track_surround_5_point_1)
                            : channelCount == 8
                            ? resources.getString(TrackStrings.exo_track_surround_7_point_1)
                            : resources.getString(TrackStrings.exo_track_surround);
            String bitrateString =
                    (bitrate == -1)
                            ? ""
                            : resources.getString(TrackStrings.exo_track_bitrate, bitrate / 1000000f);
            trackName = joinNonEmpty(languageLabel, channelCountString, bitrateString);
        } else {
            // Unknown kinds use only the language label.
            trackName = getLanguageLabel(audioConfig);
        }

        if(!trackName.isEmpty()) {
            return trackName;
        }

        // This fallback uses the raw language tag, not its display name. A null or blank tag gives
        // the plain unknown string.
        String tunnelingString = audioConfig.language;

        return (tunnelingString == null || tunnelingString.trim().isEmpty())
                ? resources.getString(TrackStrings.exo_track_unknown)
                : resources.getString(TrackStrings.exo_track_unknown_name, tunnelingString);
    }

    /**
     * Folds the items left to right through the exo_item_list format, skipping empty ones. For
     * example, ("a", "", "b") gives format(a, b), and three items nest as format(format(a, b), c).
     */
    public String joinNonEmpty(String... items) {
        String text = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                text = TextUtils.isEmpty(text) ? item : resources.getString(TrackStrings.exo_item_list, text, item);
            }
        }
        return text;
    }
}
