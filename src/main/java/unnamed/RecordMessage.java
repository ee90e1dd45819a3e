/*
 * Message holding a name, start and end times, count, offset, size, limit and a list of zxe items.
 * Each setter also sets a presence bit in zzb (name 1, start 2, end 4, offset 16, size 32, limit
 * 64), and hasCount checks bit 8. The item list is copied before any change, and t answers the
 * numbered requests made by nvd.
 */
package unnamed;

import java.util.List;

public final class RecordMessage extends nvd {
    /**
     * volatile so that the double-checked read in t sees a fully built parser.
     */
    private static volatile xwd PARSER;
    /**
     * Registered with nvd in the static block; t(6) returns it.
     */
    private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
    private long zzh;
    private int zzi;
    private long zzl;
    private int zzb;
    private String zzf = "";
    /**
     * Starts as the shared list axd.e. clearItems points back to it rather than clearing in place.
     */
    private awd zze = axd.e;
    private long zzk;
    private long zzg;
    private long zzj;

    static {
        nvd.p(RecordMessage.class, DEFAULT_INSTANCE);
    }

    public static fxe newBuilder() {
        return (fxe) DEFAULT_INSTANCE.k();
    }

    public final boolean hasStartTime() {
        return (this.zzb & 2) != 0;
    }

    public final boolean hasEndTime() {
        return (this.zzb & 4) != 0;
    }

    public final boolean hasCount() {
        return (this.zzb & 8) != 0;
    }

    public final boolean hasSize() {
        return (this.zzb & 32) != 0;
    }

    public final boolean hasLimit() {
        return (this.zzb & 64) != 0;
    }

    public final void setItems(int i, zxe item) {
        ensureItemsIsMutable();
        this.zze.set(i, item);
    }

    public final void addItems(zxe item) {
        // getClass is a null check: a null item throws NullPointerException before the list
        // changes.
        item.getClass();
        ensureItemsIsMutable();
        this.zze.add(item);
    }

    public final void addAllItems(Iterable iterable) {
        ensureItemsIsMutable();
        kud.d(iterable, this.zze);
    }

    public final void clearItems() {
        this.zze = axd.e;
    }

    public final void removeItems(int i) {
        ensureItemsIsMutable();
        this.zze.remove(i);
    }

    public final void setName(String str) {
        // A null name throws NullPointerException before the presence bit or the field changes.
        str.getClass();
        this.zzb |= 1;
        this.zzf = str;
    }

    public final void setStartTime(long j) {
        this.zzb |= 2;
        this.zzg = j;
    }

    public final void setEndTime(long j) {
        this.zzb |= 4;
        this.zzh = j;
    }

    public final void setOffset(long j) {
        this.zzb |= 16;
        this.zzj = j;
    }

    public final void setSize(long j) {
        this.zzb |= 32;
        this.zzk = j;
    }

    @Override
    public final Object t(int i) {
        // Request kinds are 1-based. Kind 1 returns the byte 1, kind 3 a bxd built from the
        // default instance, kind 4 a new message, kind 5 a builder, kind 6 the default instance
        // and kind 7 the parser. Kind 2 and any unknown kind throw NullPointerException through
        // throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new bxd(DEFAULT_INSTANCE, "", new Object[]{"", "", zxe.class, "", "", "", "", "", "", ""});
            case 3:
                return new RecordMessage();
            case 4:
                return new fxe(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                xwd parser = PARSER;
                // The second read inside the lock stops two threads from each creating a parser.
                // The first read skips the lock once a parser exists.
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new mvd(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final void setLimit(long j) {
        this.zzb |= 64;
        this.zzl = j;
    }

    public final void ensureItemsIsMutable() {
        awd items = this.zze;
        // When the list's flag a is false, the list is replaced by a copy from n6d.r; otherwise it
        // is changed in place.
        if (!((lud) items).a) {
            this.zze = n6d.r(items);
        }
    }

    /**
     * Returns the stored list itself. After a later copy in ensureItemsIsMutable, the caller's
     * reference no longer follows this message.
     */
    public final List getItemsList() {
        return this.zze;
    }

    public final int getItemsCount() {
        return this.zze.size();
    }

    public final zxe getItem(int i) {
        return (zxe) this.zze.get(i);
    }

    public final String getName() {
        return this.zzf;
    }

    public final long getStartTime() {
        return this.zzg;
    }

    public final long getEndTime() {
        return this.zzh;
    }

    public final long getSize() {
        return this.zzk;
    }

    public final int getCount() {
        return this.zzi;
    }

    public final long getLimit() {
        return this.zzl;
    }
}
