/*
 * Holds named int constants and, being abstract, is not instantiated directly. Most fields are
 * compile-time constants that callers copy in directly. alpha, lStar and nestedScrollViewStyle get
 * their values in the static block instead, so reading any of those three goes through this class
 * and runs its initializer.
 */
package unnamed;

public abstract class CoreAttrIds {
    public static final int alpha;
    public static final int font = 2130969368;
    public static final int fontProviderAuthority = 2130969370;
    public static final int fontProviderCerts = 2130969371;
    public static final int fontProviderFallbackQuery = 2130969372;
    public static final int fontProviderFetchStrategy = 2130969373;
    public static final int fontProviderFetchTimeout = 2130969374;
    public static final int fontProviderPackage = 2130969375;
    public static final int fontProviderQuery = 2130969376;
    public static final int fontProviderSystemFontFamily = 2130969377;
    public static final int fontStyle = 2130969378;
    public static final int fontVariationSettings = 2130969379;
    public static final int fontWeight = 2130969380;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969938;
    public static final int shortcutMatchRequired = 2130970046;
    public static final int ttcIndex = 2130970405;

    static {
        alpha = 2130968630;
        lStar = 2130969526;
        nestedScrollViewStyle = 2130969860;
    }
}
