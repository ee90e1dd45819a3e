/*
 * One-method callback receiving a MediaFormat with two timestamps and an audio configuration.
 */
package unnamed;

import android.media.MediaFormat;

public interface MediaFormatListener {

  void onOutputFormat(
      long presentationTimeUs, long renderTimeNs, AudioConfig audioConfig, MediaFormat mediaFormat);
}
