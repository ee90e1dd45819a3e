/*
 * Builds lookup tables that map ContactChannel and RequestError.Type ordinals to case numbers
 * starting at 1, so switch statements can branch on a fixed index. Any ordinal not listed keeps
 * the value 0.
 */
package unnamed;

public abstract class CommunicationSwitchMap {
    public static final int[] $SwitchMap$unnamed$ContactChannel;
    public static final int[] $SwitchMap$unnamed$RequestError$Type;

    static {
        int[] arr = new int[ContactChannel.values().length];
        // Each assignment is guarded by NoSuchFieldError, so a constant missing at run time leaves
        // its slot 0 instead of failing class initialization.
        try {
            arr[ContactChannel.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arr[ContactChannel.SMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ContactChannel = arr;
        int[] arr1 = new int[RequestError.Type.values().length];
        try {
            arr1[RequestError.Type.RETRYABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arr1[RequestError.Type.UNAUTHORIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            arr1[RequestError.Type.MISSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$RequestError$Type = arr1;
    }
}
