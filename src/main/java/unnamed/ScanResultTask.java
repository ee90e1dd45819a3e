/*
 * Timer task with two uses chosen by mode. Modes 0 and 1 enqueue a retrofit Call with its
 * Callback. Mode 2, set by the activity constructor, hands a scanned QR code back to
 * ScanQRActivity as an OK result and closes it. payload and subject hold different types per mode,
 * so the casts in run depend on each constructor pairing them correctly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr.ScanQRActivity;

import java.util.TimerTask;

public final class ScanResultTask extends TimerTask {
    public final int mode;

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((retrofit2.Call) this.payload).enqueue((retrofit2.Callback) this.subject);
                break;


            case 1:
                ((retrofit2.Call) payload).enqueue((retrofit2.Callback) subject);
                break;

            default:
                ScanQRActivity scanActivity = (ScanQRActivity) subject;
                String scannedCode = (String) payload;
                Intent intent = new Intent();
                // The scanned text is returned under the extra key scanned_qr_code.
                intent.putExtra("scanned_qr_code", scannedCode);
                scanActivity.setResult(Activity.RESULT_OK, intent);
                // setResult comes before finish() so the result is set when the activity closes.
                scanActivity.finish();

                break;
        }
    }

    public final Object payload;
    public final Object subject;


    /**
     * Mode 2 makes run take the default branch, which closes the activity with the code.
     */
    public ScanResultTask(ScanQRActivity activity, String scannedCode) {
        this.mode = 2;
        this.subject = activity;
        this.payload = scannedCode;
    }

    /**
     * Here payload holds the API call and subject its callback, which the call is enqueued with;
     * the other constructor puts the activity in subject and the code in payload.
     */
    public ScanResultTask(retrofit2.Call callback, retrofit2.Callback result, int mode) {
        this.mode = mode;
        this.payload = callback;
        this.subject = result;
    }
}
