/*
 * Callback with one method taking an ao7 and one taking an exa.
 */
package unnamed;

public interface MediaPeriodCallback {

    void onEvent(ao7 source);

    void onPayload(exa item);
}
