/*
 * Builds one shared px5 of defaults when the class loads, filling a v38 with six keyed values, one
 * of them skb.STILL_CAPTURE.
 */
package unnamed;

public final class SettingsDefaults {

    public static final px5 DEFAULTS;

    static {
        v38 options = (v38) new l5c(24).b;
        options.e(drc.k2, 4);
        options.e(drc.w2, skb.STILL_CAPTURE);
        options.e(fz5.Q1, 0);
        options.e(fz5.Y1, new gba(al5.b, hba.c, null));
        options.e(px5.f, 0);
        options.e(iy5.P1, rs3.d);
        DEFAULTS = new px5(ht8.a(options));
    }
}
