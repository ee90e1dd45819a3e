/*
 * Message class with optional scalar fields and one repeated field. Presence of each scalar is
 * kept as a bit in bitField: setters set the bit, and clear methods reset both the bit and the
 * value. The repeated items list starts as a shared empty list and is replaced before the first
 * write. dynamicMethod maps an operation number to making instances, builders, the default
 * instance or a lazily built parser; the static block registers the default instance.
 */
package unnamed;

import java.util.ArrayList;

public final class MarketData extends DelegateFuture {
    private static final MarketData DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits: 1 symbol, 2 description, 4 volume, 8 price, 16 rate.
     */
    private int bitField;
    private String symbol_ = "";
    private String description_ = "";
    private long volume_;
    private float price_;
    private double rate_;
    /**
     * The shared empty list; the add methods switch to a mutable list before writing.
     */
    private ProtoFieldList items_ = EmptyProtoList.EMPTY;

    static {
        MarketData quoteData = new MarketData();
        DEFAULT_INSTANCE = quoteData;
        DelegateFuture.registerDefaultInstance(MarketData.class, quoteData);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public boolean hasPrice() {
        return (this.bitField & 8) != 0;
    }

    public float getPrice() {
        return this.price_;
    }

    public boolean hasRate() {
        return (this.bitField & 0x10) != 0;
    }

    public double getRate() {
        return this.rate_;
    }

    public ProtoFieldList getItems() {
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public void clearRate() {
        // -17 is ~0x10 and clears only the rate bit, e.g. 0x1D becomes 0x0D.
        this.bitField &= -17;
        this.rate_ = 0.0;
    }

    public void clearVolume() {
        // -5 is ~4 and clears only the volume bit.
        this.bitField &= -5;
        this.volume_ = 0L;
    }

    public void setSymbol(String str) {
        // Throws NullPointerException on null before bitField or the field changes.
        str.getClass();
        this.bitField |= 1;
        this.symbol_ = str;
    }

    public void setRate(double d) {
        this.bitField |= 0x10;
        this.rate_ = d;
    }

    public void clearItems() {
        // Repeated fields have no presence bit, so bitField is left untouched.
        this.items_ = EmptyProtoList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The operation number is shifted down by one: 1 returns byte 1, 3 message info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser; anything else throws.
        int ordinal = i - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new MarketData();
            }
            if (ordinal == 4) {
                return new Builder(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                throw null;
            }
            MessageParser parser = PARSER;
            // The volatile read lets later calls skip the lock; the second read under the lock
            // keeps two threads from both creating a parser.
            if (parser == null) {
                synchronized (MarketData.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        Object[] objArr = {"", "", "", "", "", "", "", MarketData.class};
        MarketData quoteData = DEFAULT_INSTANCE;
        return new RawMessageInfo(quoteData, "", objArr);
    }

    public boolean hasSymbol() {
        return (this.bitField & 1) != 0;
    }

    public String getSymbol() {
        return this.symbol_;
    }

    public boolean hasDescription() {
        return (this.bitField & 2) != 0;
    }

    public String getDescription() {
        return this.description_;
    }

    public boolean hasVolume() {
        return (this.bitField & 4) != 0;
    }

    public long getVolume() {
        return this.volume_;
    }

    public void setDescription(String str) {
        str.getClass();
        this.bitField |= 2;
        this.description_ = str;
    }

    public void clearDescription() {
        this.bitField &= -3;
        // Resets to the default instance's value, the empty string it was constructed with.
        this.description_ = DEFAULT_INSTANCE.description_;
    }

    public void setVolume(long j) {
        this.bitField |= 4;
        this.volume_ = j;
    }

    public void addItems(MarketData quoteData) {
        ProtoFieldList protoList = this.items_;
        // When the current list is not mutable, the add goes to the list returned by
        // CommonHelpers.doubleSize instead.
        if (!((MutableFlagList) protoList).isMutable) {
            this.items_ = CommonHelpers.doubleSize(protoList);
        }
        this.items_.add(quoteData);
    }

    public void addAllItems(ArrayList arrayList) {
        ProtoFieldList protoList = this.items_;
        if (!((MutableFlagList) protoList).isMutable) {
            this.items_ = CommonHelpers.doubleSize(protoList);
        }
        ListHelper.addAll(arrayList, this.items_);
    }
}
