/*
 * Holds two static wrappers built from IndexedFactory instances, plus helpers over
 * ColorSchemeData, a record of long color values with one field per handled ColorRole. colorOf
 * reads the field for a role through a switch. copyWithDefaults builds a complete ColorSchemeData
 * from DurationConstants, taking four positions from the caller's arguments unless the matching
 * bit in defaults is set. Nothing here changes shared state after the static initializer has run.
 */
package unnamed;

public abstract class MaterialColorSchemes {
    public static final NullableValueWrapper darkScheme;
    public static final NullableValueWrapper lightScheme;

    static {
        // The two wrappers differ only in the integer given to IndexedFactory, 12 for lightScheme
        // and 13 for darkScheme; both are created once when the class initializes.
        IndexedFactory lightFactory = new IndexedFactory(12);
        lightScheme = new NullableValueWrapper(lightFactory);
        IndexedFactory darkFactory = new IndexedFactory(13);
        darkScheme = new NullableValueWrapper(darkFactory);
    }

    /**
     * Returns the stored long for the role unchanged, with no conversion. A null role throws
     * NullPointerException from the switch itself, before any case runs.
     */
    public static final long colorOf(ColorSchemeData colorSchemeData, ColorRole role) {
        switch (role) {
            case Primary:
                return colorSchemeData.primary;
            case OnPrimary:
                return colorSchemeData.onPrimary;
            case PrimaryContainer:
                return colorSchemeData.primaryContainer;
            case OnPrimaryContainer:
                return colorSchemeData.onPrimaryContainer;
            case InversePrimary:
                return colorSchemeData.inversePrimary;
            case Secondary:
                return colorSchemeData.secondary;
            case OnSecondary:
                return colorSchemeData.onSecondary;
            case SecondaryContainer:
                return colorSchemeData.secondaryContainer;
            case OnSecondaryContainer:
                return colorSchemeData.onSecondaryContainer;
            case Tertiary:
                return colorSchemeData.tertiary;
            case OnTertiary:
                return colorSchemeData.onTertiary;
            case TertiaryContainer:
                return colorSchemeData.tertiaryContainer;
            case OnTertiaryContainer:
                return colorSchemeData.onTertiaryContainer;
            case Background:
                return colorSchemeData.background;
            case OnBackground:
                return colorSchemeData.onBackground;
            case Surface:
                return colorSchemeData.surface;
            case OnSurface:
                return colorSchemeData.onSurface;
            case SurfaceVariant:
                return colorSchemeData.surfaceVariant;
            case OnSurfaceVariant:
                return colorSchemeData.onSurfaceVariant;
            case SurfaceTint:
                return colorSchemeData.surfaceTint;
            case InverseSurface:
                return colorSchemeData.inverseSurface;
            case InverseOnSurface:
                return colorSchemeData.inverseOnSurface;
            case Error:
                return colorSchemeData.error;
            case OnError:
                return colorSchemeData.onError;
            case ErrorContainer:
                return colorSchemeData.errorContainer;
            case OnErrorContainer:
                return colorSchemeData.onErrorContainer;
            case Outline:
                return colorSchemeData.outline;
            case OutlineVariant:
                return colorSchemeData.outlineVariant;
            case Scrim:
                return colorSchemeData.scrim;
            case SurfaceBright:
                return colorSchemeData.surfaceBright;
            case SurfaceDim:
                return colorSchemeData.surfaceDim;
            case SurfaceContainer:
                return colorSchemeData.surfaceContainer;
            case SurfaceContainerHigh:
                return colorSchemeData.surfaceContainerHigh;
            case SurfaceContainerHighest:
                return colorSchemeData.surfaceContainerHighest;
            case SurfaceContainerLow:
                return colorSchemeData.surfaceContainerLow;
            case SurfaceContainerLowest:
                return colorSchemeData.surfaceContainerLowest;
            case PrimaryFixed:
                return colorSchemeData.primaryFixed;
            case PrimaryFixedDim:
                return colorSchemeData.primaryFixedDim;
            case OnPrimaryFixed:
                return colorSchemeData.onPrimaryFixed;
            case OnPrimaryFixedVariant:
                return colorSchemeData.onPrimaryFixedVariant;
            case SecondaryFixed:
                return colorSchemeData.secondaryFixed;
            case SecondaryFixedDim:
                return colorSchemeData.secondaryFixedDim;
            case OnSecondaryFixed:
                return colorSchemeData.onSecondaryFixed;
            case OnSecondaryFixedVariant:
                return colorSchemeData.onSecondaryFixedVariant;
            case TertiaryFixed:
                return colorSchemeData.tertiaryFixed;
            case TertiaryFixedDim:
                return colorSchemeData.tertiaryFixedDim;
            case OnTertiaryFixed:
                return colorSchemeData.onTertiaryFixed;
            case OnTertiaryFixedVariant:
                return colorSchemeData.onTertiaryFixedVariant;
            default:
                // A role without a case calls Failures.unexpectedBranch; if that call returns, the
                // method yields 0L.
                Failures.unexpectedBranch();
                return 0L;
        }
    }

    /**
     * Builds a scheme whose 48 constructor arguments all come from DurationConstants except four:
     * positions 14, 15, 18 and 19, counting from 1, take override01, override07, override43 and
     * override19. Bits 8192, 16384, 131072 and 262144 of defaults, that is bits 13, 14, 17 and 18,
     * switch each of those four back to its constant; every other bit of defaults is ignored.
     */
    public static ColorSchemeData copyWithDefaults(long override01, long override07, long override43, long override19, int defaults) {
        long interval26 = DurationConstants.interval26;
        long interval10 = DurationConstants.interval10;
        long interval27 = DurationConstants.interval27;
        long interval11 = DurationConstants.interval11;
        long interval05 = DurationConstants.interval05;
        long interval31 = DurationConstants.interval31;
        long interval14 = DurationConstants.interval14;
        long interval32 = DurationConstants.interval32;
        long interval15 = DurationConstants.interval15;
        long interval44 = DurationConstants.interval44;
        long interval20 = DurationConstants.interval20;
        long interval45 = DurationConstants.interval45;
        long interval21 = DurationConstants.interval21;
        // Example: defaults = 8192 uses DurationConstants.interval01 here but keeps override07,
        // override43 and override19; defaults = 0 keeps all four overrides, and defaults = 8192 |
        // 16384 | 131072 | 262144 keeps none.
        long interval01 = (defaults & 8192) != 0 ? DurationConstants.interval01 : override01;
        long interval07 = (defaults & 16384) != 0 ? DurationConstants.interval07 : override07;
        long interval35 = DurationConstants.interval35;
        long interval18 = DurationConstants.interval18;
        // Bits 15 and 16 are not tested, so the 16th and 17th arguments, interval35 and
        // interval18, come from DurationConstants whatever defaults holds.
        long interval43 = (131072 & defaults) != 0 ? DurationConstants.interval43 : override43;
        long interval19 = (defaults & 262144) != 0 ? DurationConstants.interval19 : override19;
        long interval06 = DurationConstants.interval06;
        long interval04 = DurationConstants.interval04;
        long interval02 = DurationConstants.interval02;
        long interval08 = DurationConstants.interval08;
        long interval03 = DurationConstants.interval03;
        long interval09 = DurationConstants.interval09;
        long interval24 = DurationConstants.interval24;
        long interval25 = DurationConstants.interval25;
        long interval30 = DurationConstants.interval30;
        long interval36 = DurationConstants.interval36;
        long interval37 = DurationConstants.interval37;
        long interval38 = DurationConstants.interval38;
        long interval39 = DurationConstants.interval39;
        long interval40 = DurationConstants.interval40;
        long interval41 = DurationConstants.interval41;
        long interval42 = DurationConstants.interval42;
        long interval28 = DurationConstants.interval28;
        long interval29 = DurationConstants.interval29;
        long interval12 = DurationConstants.interval12;
        long interval13 = DurationConstants.interval13;
        long interval33 = DurationConstants.interval33;
        long interval34 = DurationConstants.interval34;
        long interval16 = DurationConstants.interval16;
        long interval17 = DurationConstants.interval17;
        long interval46 = DurationConstants.interval46;
        long interval47 = DurationConstants.interval47;
        long interval22 = DurationConstants.interval22;
        // Arguments are matched by position, not by local names: interval26 fills both the 1st and
        // the 20th position, interval42 is passed before interval37 through interval41, and
        // interval23 is read directly as the last argument. Check the ColorSchemeData constructor
        // order before moving any of them.
        return new ColorSchemeData(interval26, interval10, interval27, interval11, interval05, interval31, interval14, interval32, interval15, interval44, interval20, interval45, interval21, interval01, interval07, interval35, interval18, interval43, interval19, interval26, interval06, interval04, interval02, interval08, interval03, interval09, interval24, interval25, interval30, interval36, interval42, interval37, interval38, interval39, interval40, interval41, interval28, interval29, interval12, interval13, interval33, interval34, interval16, interval17, interval46, interval47, interval22, DurationConstants.interval23);
    }
}
