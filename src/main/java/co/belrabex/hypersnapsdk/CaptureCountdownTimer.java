/*
 * Countdown that starts the fragment's capture when it expires; onTick ignores ticks, and onFinish
 * posts startCapture to the fragment's main handler instead of calling it directly.
 */
package co.belrabex.hypersnapsdk;

import android.os.CountDownTimer;

class CaptureCountdownTimer extends CountDownTimer {

    final FaceCaptureFragment fragment;

    public CaptureCountdownTimer(FaceCaptureFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
    }

    void notifyExpired() {
        fragment.startCapture();
    }

    @Override
    public void onFinish() {
        fragment.mainHandler.post(this::notifyExpired);
    }
}
