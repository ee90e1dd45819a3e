/*
 * Holds int attribute identifiers as static constants that other code reads by name; the class is
 * abstract and has no instance state.
 */
package unnamed;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {
        public static final int alpha = 2130968630;
        /**
         * Unlike the others, this field has no initializer and is set in the static block, so it
         * is not a compile-time constant. Readers fetch it from this class at run time, which runs
         * its static initializer, instead of having the number copied into their own code.
         */
        public static final int coordinatorLayoutStyle;
        public static final int font = 2130969368;
        public static final int fontProviderAuthority = 2130969370;
        public static final int fontProviderCerts = 2130969371;
        public static final int fontProviderFetchStrategy = 2130969373;
        public static final int fontProviderFetchTimeout = 2130969374;
        public static final int fontProviderPackage = 2130969375;
        public static final int fontProviderQuery = 2130969376;
        public static final int fontStyle = 2130969378;
        public static final int fontVariationSettings = 2130969379;
        public static final int fontWeight = 2130969380;
        public static final int keylines = 2130969525;
        public static final int layout_anchor = 2130969540;
        public static final int layout_anchorGravity = 2130969541;
        public static final int layout_behavior = 2130969542;
        public static final int layout_dodgeInsetEdges = 2130969591;
        public static final int layout_insetEdge = 2130969601;
        public static final int layout_keyline = 2130969602;
        public static final int statusBarBackground = 2130970134;
        public static final int ttcIndex = 2130970405;

        static {
            coordinatorLayoutStyle = 2130969104;
        }
}
