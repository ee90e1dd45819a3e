package unnamed

/** Set on a video player controller by the screen that shows it; told when the viewer closes it. */
interface VideoPlayerListener {
    fun onCloseClicked()
}
