/*
 * When invoked, builds a volume-update message for a player and returns it as the result. Mode 0
 * gives the "will try to update the media state" wording and any other mode the "updated media
 * state" wording, each followed by the muted flag; e.g. tag P, mode 1, muted true gives "P
 * updateVolume(): updated media state to isMute=true".
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class VolumeUpdateLogger implements Function0 {

	public final int mode;

	public final PlayerOwner player;

	public final boolean muted;

	public VolumeUpdateLogger(PlayerOwner p, boolean b, int mode) {
		this.mode = mode;
		player = p;
		muted = b;
	}

	public final Object invoke() {
		String finalTag;
		StringBuilder stringBuilder = null;
		boolean isMute;
		switch (mode) {
			case 0: {
					stringBuilder = new StringBuilder();
					finalTag = player.tag;
					stringBuilder = stringBuilder.append(finalTag).append(" updateVolume(): will try to update the media ");
					finalTag = stringBuilder.append("state to isMute=").toString();
					break;
				}
			default: {
					stringBuilder = new StringBuilder();
					finalTag = player.tag;
					finalTag = stringBuilder.append(finalTag).append(" updateVolume(): updated media state to isMute=").toString();
					break;
				}
		}
		isMute = muted;
		return finalTag + isMute;
	}

}
