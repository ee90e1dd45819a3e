package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/**
 * Broadcast receiver of onboarding: updated device flags load the onboarding slides again.
 */
class DeviceFlagsReceiver(@JvmField val target: OnBoardActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        target.loadOnboardingSlides()
    }
}
