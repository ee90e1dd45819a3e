/*
 * Four sensor types, each returning its fixed code 0 to 3 from getCode.
 */
package unnamed;

public enum SensorType implements CodedEnum {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int code;

    private SensorType(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
