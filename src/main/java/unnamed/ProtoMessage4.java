/*
 * Message class with one shared default instance, created and registered with q3f when the class
 * loads. d maps an operation index through zme.a and returns, per case, a new instance, a builder,
 * schema info, the default instance, a lazily created parser, or an initialization marker.
 * setDetails stores zzf and records in zzc that it is set.
 */
package unnamed;

public final class ProtoMessage4 extends q3f {
    private static final ProtoMessage4 zzi;
    private static volatile zaf zzj;
    private int zzc;
    private wle zzd;
    private gme zzf;
    private kme zze;
    private int zzg;
    private boolean zzh;

    static {
        ProtoMessage4 req = new ProtoMessage4();
        zzi = req;
        q3f.g(ProtoMessage4.class, req);
    }

    public static void setDetails(ProtoMessage4 req, gme value) {
        req.zzf = value;
        // Bit 4 in zzc marks that zzf has been set.
        req.zzc |= 4;
    }

    public static ome newBuilder() {
        // Gets the builder through d(5); which case that reaches depends on the zme.a table.
        return (ome) zzi.d(5);
    }

    @Override // unnamed.q3f
    public final Object d(int i) {
        switch (zme.a[i - 1]) {
            case 1:
                return new ProtoMessage4();
            case 2:
                return new ome(zzi);
            case 3:
                return new obf(zzi, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return zzi;
            case 5:
                // Double-checked locking on the volatile zzj ensures only one parser is created,
                // even when several threads make the first call at once.
                zaf parser = zzj;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
                        parser = zzj;
                        if (parser == null) {
                            parser = new l3f();
                            zzj = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                wj9.m();
                return null;
        }
    }
}
