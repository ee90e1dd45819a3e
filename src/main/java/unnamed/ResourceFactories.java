/*
 * Factories that parse keyframes from a value source with KeyframeParser. Each picks a value
 * parser, a scale factor and a final boolean, then wraps the result in AnimatableScale or
 * ListStateSource with a kind number. The factor is 1.0 except where screen density is chosen.
 * isOreoOrLater reports whether the device's SDK level is at least Android O.
 */
package unnamed;

import android.os.Build;

public abstract class ResourceFactories
{
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static AnimatableScale createStandard(ValueReader source, ParseContext options) throws UriException {
        float scaleFactor = 1.0f;
        return new AnimatableScale(KeyframeParser.parse(source, options, scaleFactor, ApkLibraryFinder.parser, false), 0);
    }

    public static ListStateSource createWithOptionalScale(
            ValueStream source,
            ParseContext options,
            boolean highScale) throws UriException {

        // highScale selects screen density as the factor passed to the parser, instead of 1.0.
        float scaleFactor = highScale ? ScreenMetrics.density() : 1.0f;
        return new ListStateSource(KeyframeParser.parse(source, options, scaleFactor, NumberFormatUtil.typeThree, false), 2);
    }

    public static AnimatableScale createWithAlternate(ValueReader source, ParseContext options) throws UriException {
        float scaleFactor = 1.0f;
        return new AnimatableScale(KeyframeParser.parse(source, options, scaleFactor, MultiHandler.handlerKind4, false), 2);
    }

    public static AnimatableScale createHighQuality(ValueReader source, ParseContext options) throws UriException {
        float scaleFactor = ScreenMetrics.density();
        // This is the only factory that always passes screen density and true as the last parser
        // argument.
        return new AnimatableScale(KeyframeParser.parse(source, options, scaleFactor, ScaledValueParsers.parser, true), 3);
    }
}
