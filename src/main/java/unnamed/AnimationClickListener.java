/*
 * Click listener whose kind field selects the action on the owner's player: kind 0 starts
 * playback, and every other value pauses it.
 */
package unnamed;

import android.view.View;

public final class AnimationClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerOwner owner;

    public AnimationClickListener(PlayerOwner playerOwner, int i) {
        this.kind = i;
        this.owner = playerOwner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.owner.player.start();
                return;
            default:
                this.owner.player.pause();
                return;
        }
    }
}
