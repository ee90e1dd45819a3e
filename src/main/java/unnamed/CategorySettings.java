/*
 * Message class with two enum-coded category fields, which are turned into numbers by the getters.
 * dispatch answers method codes for the shared default instance, a new instance, a builder, schema
 * info and a lazily created parser. The static block creates the default instance and registers it
 * for this class.
 */
package unnamed;

public final class CategorySettings extends DelegateFuture {
    private static final CategorySettings DEFAULT_INSTANCE;
    private static volatile LookupPasswordSuccessMessage PARSER;
    private int bitField0_;
    private int primaryCategory_;
    private int secondaryCategory_;

    @Override
    public final Object dispatch(int methodToInvoke) {
        // The code is shifted down by one before the switch, so method code 1 reaches case 0 and
        // returns the initialized flag 1.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                FormState verifier = FormState.VERIFIER;
                return new SchemaInfo(CategorySettings.DEFAULT_INSTANCE, "", new Object[]{"", "", verifier, "", verifier});
            case 3:
                return new CategorySettings();
            case 4:
                return new Pinger(CategorySettings.DEFAULT_INSTANCE);
            case 5:
                return CategorySettings.DEFAULT_INSTANCE;
            case 6:
                // PARSER is volatile and is checked again inside the class lock, so concurrent
                // first calls create only one InstanceParser.
                LookupPasswordSuccessMessage parser = CategorySettings.PARSER;
                if(parser == null) {
                    synchronized(CategorySettings.class) {
                        parser = CategorySettings.PARSER;
                        if(parser == null) {
                            parser = new InstanceParser(CategorySettings.DEFAULT_INSTANCE);
                            CategorySettings.PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    static {
        CategorySettings categorySettings = new CategorySettings();
        DEFAULT_INSTANCE = categorySettings;
        DelegateFuture.registerDefaultInstance(CategorySettings.class, categorySettings);
    }

    public final int getPrimaryCategoryValue() {
        // A decoded 0 is reported as 1, so raw values that decode to 0 and to 1 look the same; a
        // decoded 4 stays 4.
        int value = AppLocaleStore.decode(this.primaryCategory_);
        return value == 0 ? 1 : value;
    }

    public final int getSecondaryCategoryValue() {
        int value = AppLocaleStore.decode(this.secondaryCategory_);
        return value == 0 ? 1 : value;
    }
}
