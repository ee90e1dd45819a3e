package unnamed

import android.widget.SeekBar

/**
 * The video consent screen's text-size slider (VideoCaptureFragment's seekbar, placed between the
 * small-font and the big-font sample titles of its font tabs): the slider's position, as a fraction
 * of its range, sets the teleprompter script's text size between the two samples' sizes.
 */
class ScriptTextSizeListener(private val fragment: VideoCaptureFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val max = seekBar.max
        fragment.setScriptTextSize(if (max > 0) progress.toFloat() / max else 0f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
