/*
 * When playback ends, launches a PlayerOwner task on the services' dispatcher scope, then pauses
 * the owner's VideoPlayer, launches a player task on its own scope, sets its position to zero and
 * updates the FrameLayout container with false.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerOwner owner;
    public final FrameLayout view;

    public MediaCompletionListener(PlayerOwner owner, FrameLayout view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PlayerOwner owner = this.owner;
        CoroutineLauncher.launch(((PlayerServices) owner.services).dispatchers.scope(), 0, null, null, new PlayerOwnerTask(owner, 2), 7);
        // Stop the player and rewind it to the start once playback has finished.
        VideoPlayer player = owner.player;
        player.pause();
        CoroutineLauncher.launch(player.dispatchers.scope(), 0, null, null, new VideoPlayerTask(player, 6), 7);
        player.position = 0;
        owner.updateContainer(this.view, false);
    }
}
