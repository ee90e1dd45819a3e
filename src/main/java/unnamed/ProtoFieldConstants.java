/*
 * Two shared field specs, key as field 1 and value as field 2, created once at class load.
 */
package unnamed;

public abstract class ProtoFieldConstants {
    public static final ProtoFieldSpec KEY_FIELD;
    public static final ProtoFieldSpec VALUE_FIELD;
    
    static {
        KEY_FIELD = ProtoFieldSpec.of(1, 10, "key");
        VALUE_FIELD = ProtoFieldSpec.of(2, 18, "value");
    }
}
