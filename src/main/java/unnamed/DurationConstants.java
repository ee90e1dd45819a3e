/*
 * Republishes long interval values from TimeConstants under matching names. Several extra names
 * copy another field of this class instead of reading TimeConstants. Every value is fixed when the
 * class initializes, and the class has only static members.
 */
package unnamed;

public abstract class DurationConstants {
    public static final long interval02 = TimeConstants.interval02;
    public static final long interval04 = TimeConstants.interval04;
    public static final long interval06 = TimeConstants.interval06;
    public static final long interval08 = TimeConstants.interval08;
    public static final long interval10 = TimeConstants.interval10;
    public static final long interval12 = TimeConstants.interval12;
    public static final long interval14 = TimeConstants.interval14;
    public static final long interval16 = TimeConstants.interval16;
    public static final long interval18 = TimeConstants.interval18;
    public static final long interval20 = TimeConstants.interval20;
    public static final long interval23 = TimeConstants.interval23;
    /**
     * Aliases such as this one read a field declared earlier in this class. Moving an alias above
     * its source would be rejected as an illegal forward reference, so sources must stay first.
     */
    public static final long interval24 = interval23;
    public static final long interval26 = TimeConstants.interval26;
    public static final long interval28 = TimeConstants.interval28;
    public static final long interval30 = TimeConstants.interval30;
    public static final long interval31 = interval30;
    public static final long interval33 = TimeConstants.interval33;
    /**
     * interval34 copies interval14 rather than a TimeConstants field of its own name, so a change
     * to interval14 changes both.
     */
    public static final long interval34 = interval14;
    public static final long interval36 = TimeConstants.interval36;
    public static final long interval38 = TimeConstants.interval38;
    public static final long interval40 = TimeConstants.interval40;
    public static final long interval41 = interval40;
    public static final long interval43 = TimeConstants.interval43;
    public static final long interval46 = TimeConstants.interval46;
    public static final long interval48 = TimeConstants.interval48;
    public static final long interval50 = TimeConstants.interval50;
    public static final long interval52 = TimeConstants.interval52;
    public static final long interval53 = interval52;
    /**
     * interval54 likewise takes interval10's value, not a TimeConstants field.
     */
    public static final long interval54 = interval10;
    public static final long interval56 = TimeConstants.interval56;
    public static final long interval58 = TimeConstants.interval58;
    public static final long interval60 = TimeConstants.interval60;
    public static final long interval61 = interval60;
    public static final long interval64 = TimeConstants.interval64;
    /**
     * interval65 and interval66 both resolve to interval02 through a two-step chain, and each step
     * reads a field already initialized above it.
     */
    public static final long interval65 = interval02;
    public static final long interval66 = interval65;
    public static final long interval67 = TimeConstants.interval67;
    public static final long interval69 = TimeConstants.interval69;
    public static final long interval71 = TimeConstants.interval71;
    public static final long interval73 = TimeConstants.interval73;
    public static final long interval75 = TimeConstants.interval75;
    public static final long interval77 = TimeConstants.interval77;
    public static final long interval79 = TimeConstants.interval79;
    public static final long interval81 = TimeConstants.interval81;
    public static final long interval83 = TimeConstants.interval83;
    /**
     * interval84 equals interval83. Like interval24, 31, 41, 53 and 61, it repeats the field
     * declared just before it.
     */
    public static final long interval84 = interval83;
    public static final long interval86 = TimeConstants.interval86;
}
