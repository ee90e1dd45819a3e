/*
 * Media format listener whose callback ignores every output format and does nothing.
 */
package unnamed;

import android.media.MediaFormat;

public final class NoOpVideoListener implements MediaFormatListener {
   @Override
   public final void onOutputFormat(long time, long releaseTime, AudioConfig format, MediaFormat mediaFormat) {
   }
}
