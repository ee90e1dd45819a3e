/*
 * Applies a stored boolean to one of several targets, with the action picked by a kind number
 * fixed at construction. run() switches on the kind and casts the target to match: refreshing
 * wallets and broadcasting a rate update, syncing a player flag, silencing or muting a recorder,
 * or toggling a progress display.
 */
package unnamed;

import android.content.Intent;

import co.belrabex.hypersnapsdk.activities.HVDocsActivity;

import com.taldaria.wazirx.app.WazirApp;

public final class FlagRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * Always builds kind 0, which broadcasts the rate-update intent after an optional wallet
     * refresh.
     */
    public FlagRunnable(boolean flag, AppSessionManager target) {
        kind = 0;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AppSessionManager manager = (AppSessionManager) target;
                    // Wallets refresh only when the flag is true; the broadcast goes out in both
                    // cases.
                    if (flag) {
                        manager.getWalletsAssistant().refresh();
                    }
                    Intent intent = new Intent("Market_Exchange_Rate_Updated");
                    WazirApp app = WazirApp.getInstance();
                    LayoutInflaterHelper.broadcast(intent);
                    return;
                }
            case 1:
                {
                    PlayerRef playerRef = ((EventSource2) target).playerRef;
                    String tag = LogTags.TAG;
                    PlayerCore player = playerRef.player;
                    // The listener event is sent only when the flag actually changes, so repeating
                    // the same value fires nothing.
                    if (player.eventFlag != flag) {
                        player.eventFlag = flag;
                        player.listeners.sendEvent(23, new FlagEvent(flag, 1));
                    }
                    return;
                }
            case 2:
                {
                    PlayerController2 controller = (PlayerController2) ((ObjectHolder) target).value;
                    // A change refreshes the audio state; repeating the current value only logs a
                    // warning.
                    if (controller.audioSilenced != flag) {
                        controller.audioSilenced = flag;
                        controller.refreshAudioState(true);
                    } else {
                        ErrorLogger.warn("Recorder", "Audio source silenced transitions to the same state " + flag);
                    }
                    return;
                }
            case 3:
                {
                    RecorderController recorder = (RecorderController) ((TaggedDelegate2) target).delegate;
                    // The muted flag is always stored but applied right away only in the STARTED
                    // state; in other states it is only kept in the field.
                    recorder.muted = flag;
                    if (recorder.state == ConnectionState.STARTED) {
                        recorder.applyMuted();
                    }
                    return;
                }
            default:
                // Any kind other than 0 to 3 passes the flag to the activity's static showProgress
                // helper.
                HVDocsActivity.showProgress((HVDocsActivity) target, flag);
                return;
        }
    }

    public FlagRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
}
