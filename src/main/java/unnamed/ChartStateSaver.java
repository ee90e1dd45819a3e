/*
 * Callback for a DSBridge return value that saves the value's string form through
 * AppPreferenceStore.putString, with the key chosen by mode: 0 writes "chart_saved_state" and 1
 * writes "futures_chart_saved_state".
 */
package unnamed;

import android.content.SharedPreferences;

public final class ChartStateSaver implements wendu.dsbridge.OnReturnValue<Object> {
    public final int mode;

    public ChartStateSaver(int i) {
        this.mode = i;
    }

    @Override
    public final void onValue(Object obj) {
        // Any other mode, or a null value in either mode, writes nothing, so the string already
        // stored under that key stays as it was.
        switch (this.mode) {
            case 0:
                if (obj != null) {
                    SharedPreferences prefs = AppPreferenceStore.preferences;
                    AppPreferenceStore.putString("chart_saved_state", obj.toString());
                    return;
                }
                return;
            case 1:
                if (obj != null) {
                    SharedPreferences prefs2 = AppPreferenceStore.preferences;
                    AppPreferenceStore.putString("futures_chart_saved_state", obj.toString());
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void ignore(Object obj) {
    }
}
