package unnamed

import android.os.CountDownTimer

/**
 * Runs while the app is in the background. When it finishes (the app stayed away for the whole
 * time), access granted by an earlier unlock ends, so a set app lock asks again.
 */
class BackgroundTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val session = ServiceLocator.getSessionManager()
        if (session.isLockRequired()) {
            session.accessGranted = false
        }
    }
}
