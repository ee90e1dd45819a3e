/*
 * Holds a named value that can be one of five kinds: long, boolean, double, string or bytes.
 * valueCase records which kind value currently holds, and each setter replaces both. Each getter
 * returns its kind's default (0, false, "" or an empty byte string) unless valueCase matches. A
 * single default instance is created and registered with DelegateFuture when the class loads.
 * dynamicMethod hands out new instances, builders, that default instance and a shared parser by
 * index.
 */
package unnamed;

public final class TypedValue2 extends DelegateFuture {
    private static volatile MessageParser parser;
    private static final TypedValue2 defaultInstance;
    private int bitField;
    private Object value;
    private int valueCase = 0;
    /**
     * Starts empty, and setName rejects null, so getName never returns null.
     */
    private String name = "";

    public static TypedValue2Builder newBuilder() {
        return (TypedValue2Builder) defaultInstance.newBuilderForType();
    }

    public static TypedValue2 getDefaultInstance() {
        return defaultInstance;
    }

    public void setName(String value) {
        value.getClass();
        // Bit 0 of bitField records that name was set explicitly.
        bitField |= 1;
        name = value;
    }

    public void setLongValue(long value) {
        // Setting any kind overwrites the previous one: after setLongValue(5) and then
        // setBoolValue(true), valueCase is 2 and getLongValue returns 0.
        valueCase = 1;
        this.value = (Long) value;
    }

    public void setBoolValue(boolean value) {
        valueCase = 2;
        this.value = (Boolean) value;
    }

    public void setDoubleValue(double value) {
        valueCase = 3;
        this.value = (Double) value;
    }

    public void setStringValue(String value) {
        value.getClass();
        valueCase = 4;
        this.value = value;
    }

    public void setBytesValue(ByteStringValue value) {
        value.getClass();
        valueCase = 5;
        this.value = value;
    }

    /**
     * Maps the stored case to a number, with 6 meaning nothing has been set yet and 0 for any case
     * outside 1 to 5.
     */
    public int getValueCaseNumber() {
        int caseValue = valueCase;

        if (caseValue == 0) {
            return 6;
        }

        if (caseValue == 1) {
            return 1;
        }

        if (caseValue == 2) {
            return 2;
        }

        if (caseValue == 3) {
            return 3;
        }

        if (caseValue == 4) {
            return 4;
        }

        if (caseValue != 5) {
            return 0;
        }

        return 5;
    }

    // Dispatches the generated-message operations by their index
    @Override
    public final Object dynamicMethod(int method) {
        // Indexes start at 1, so method 1 reaches case 0 and method 7 reaches the parser branch.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] ois = new Object[]{"", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", ois);
            case 3:
                return new TypedValue2();
            case 4:
                return new TypedValue2Builder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the volatile field lets a fast unsynchronized read
                // return an existing parser, and the second check inside the lock stops two
                // threads from each creating one.
                MessageParser parse = parser;
                if (parse != null) {
                    return parse;
                }
                synchronized (TypedValue2.class) {
                    parse = parser;
                    if (parse == null) {
                        parse = new DefaultInstanceParser(defaultInstance);
                        parser = parse;
                    }
                }
                return parse;
            default:
                throw null;
        }
    }

    static {
        defaultInstance = new TypedValue2();
        DelegateFuture.registerDefaultInstance(TypedValue2.class, defaultInstance);
    }

    public String getName() {
        return name;
    }

    public long getLongValue() {
        long zInt = 0;

        if (valueCase == 1) {
            zInt = (Long) value;
        }

        return zInt;
    }

    public boolean getBoolValue() {
        boolean z = false;

        if (valueCase == 2) {
            z = (Boolean) value;
        }

        return z;
    }

    public double getDoubleValue() {
        double zInt = 0;

        if (valueCase == 3) {
            zInt = (Double) value;
        }

        return zInt;
    }

    public String getStringValue() {
        return valueCase == 4 ? (String) value : "";
    }

    public ByteString getBytesValue() {
        ByteString byteStr = ByteString.EMPTY;

        if (valueCase == 5) {
            byteStr = (ByteString) value;
        }

        return byteStr;
    }
}
