/*
 * Builds an InAppVideoView log message on demand, with index choosing which lifecycle step's text
 * follows the view's logTag. Cases 2 and 3 and the default also append the view's savedPosition
 * after "currentPosition: ".
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppVideoViewLogSupplier
implements Function0
{

	public final int index;

	public final InAppVideoView owner;

	public InAppVideoViewLogSupplier(InAppVideoView videoView, int i) {
		this.index = i;
		this.owner = videoView;
	}

	@Override
	public final Object invoke() {
		int i = this.index;
		InAppVideoView inAppVideoView = this.owner;
		// Fields are read on each invoke rather than at construction, so the logged logTag and
		// savedPosition are their values at that moment. Any index outside 0–6 falls through to
		// the onMediaPlayerReady message.
		switch (i) {
			case 0:
				return CurrencyUtils.appendTwoStrings(new StringBuilder(), inAppVideoView.logTag, " onAttachedToWindow(): ");
			case 1:
				return CurrencyUtils.appendTwoStrings(new StringBuilder(), inAppVideoView.logTag, " pause(): ");
			case 2:
				StringBuilder sb = new StringBuilder();
				sb.append(inAppVideoView.logTag);
				sb.append(" pause(): ");
				sb.append("currentPosition: ");
				sb.append(inAppVideoView.savedPosition);
				return sb.toString();
			case 3:
				StringBuilder sb2 = new StringBuilder();
				sb2.append(inAppVideoView.logTag);
				sb2.append(" start(): ");
				sb2.append("currentPosition: ");
				sb2.append(inAppVideoView.savedPosition);
				return sb2.toString();
			case 4:
				return CurrencyUtils.appendTwoStrings(new StringBuilder(), inAppVideoView.logTag, " onDetachedFromWindow(): ");
			case 5:
				return CurrencyUtils.appendTwoStrings(new StringBuilder(), inAppVideoView.logTag, " setVideoPlaybackListener(): ");
			case 6:
				return CurrencyUtils.appendTwoStrings(new StringBuilder(), inAppVideoView.logTag, " resetCurrentPosition(): ");
			default:
				StringBuilder sb3 = new StringBuilder();
				sb3.append(inAppVideoView.logTag);
				sb3.append(" onMediaPlayerReady(): ");
				sb3.append("currentPosition: ");
				sb3.append(inAppVideoView.savedPosition);
				return sb3.toString();
		}
	}
}
