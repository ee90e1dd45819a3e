// Stand-in for DSBridge's OnReturnValue (wendu.dsbridge, served by no registry): receives the value a page handler returns.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
